/*
 * Robolectric tests of the answers BelnoTecSDK.showUserAgrement gives, recording each onAgree or
 * onDisAgree in answers. Meta-data switches are set through Game.metaData and cleared where later
 * steps need them off. Stored preference flags let the flow answer without dialogs. Every ask
 * idles the main looper so that posted dialog work runs before the test taps or asserts.
 */
package com.belnotec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belnotec.bggameSdk.R;
import com.belnotec.yegameSdk.BelnoTecSDK;
import com.belnotec.yegameSdk.yegame.ZW2UserAgrementCallback;
import com.belnotec.yegameSdk.yegame.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * BelnoTecSDK.showUserAgrement: through chinaApplication's GameApplication to the agreement steps.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementCallbackTest {

    /**
     * JUnit creates a new instance for each test, so this list starts empty in every test and the
     * whole-list assertions see only that test's answers.
     */
    private final List<String> answers = new ArrayList<>();

    private void ask(Activity activity) {
        BelnoTecSDK.getInstance().showUserAgrement(activity, new ZW2UserAgrementCallback() {
            @Override
            public void onAgree() {
                answers.add("agree");
            }

            @Override
            public void onDisAgree() {
                answers.add("disagree");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchesStoredAnswersAndTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // local_privacy_switch_block: agreed at once, no dialog
        Game.metaData("local_privacy_switch_block", "1");
        ask(activity);
        assertEquals(List.of("agree"), answers);
        assertNull(ShadowDialog.getLatestDialog());
        // Cleared so that the following asks show the dialog again.
        Game.metaData("local_privacy_switch_block", "");

        // use_game_request_agreement: the agreement dialog only, no permission steps
        Game.metaData("use_game_request_agreement", "true");
        ask(activity);
        // With use_game_request_agreement set, a single tap on the agreement dialog ends the flow.
        Game.tap(R.id.tv_disagree);
        assertEquals(List.of("agree", "disagree"), answers);
        ask(activity);
        Game.tap(R.id.tv_agree);
        assertEquals(List.of("agree", "disagree", "agree"), answers);
        // Neither ask in this mode raised a permission request.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // a stored agreement answers at once
        ShadowDialog.reset();
        PreferenceUtil.putBoolean(activity, "user_agrement_agree", true);
        ask(activity);
        // The stored user_agrement_agree flag must add a fourth answer without showing a dialog.
        assertEquals(4, answers.size());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The default steps before any sdkInit: the game forwards each permission answer. */
    @Test
    public void defaultStepsBeforeInitGoOnWithTheForwardedPermissionAnswers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ask(activity);
        Game.tap(R.id.tv_agree);
        // Two permission steps follow the agreement. For each, the tap raises a system request,
        // and the test forwards it with requestCode 200 and a zeroed results array, which equals
        // PERMISSION_GRANTED for every entry.
        for (int step = 0; step < 2; step++) {
            Game.tap(R.id.tv_agree);
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            BelnoTecSDK.getInstance().onRequestPermissionsResult(200, asked, new int[asked.length]);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A single agree arrives only after both forwarded answers.
        assertEquals(List.of("agree"), answers);
    }

    @Test
    public void aSecondStartWithEveryStepStoredAgreesAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // These three flags stored as false let the flow skip every step and dialog on this start.
        PreferenceUtil.putBoolean(activity, "zw_request_agreement", false);
        PreferenceUtil.putBoolean(activity, "zw_request_device_info", false);
        PreferenceUtil.putBoolean(activity, "zw_request_storage", false);
        ask(activity);
        assertEquals(List.of("agree"), answers);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
