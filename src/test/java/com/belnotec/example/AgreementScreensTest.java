/*
 * Robolectric tests of the agreement UI opened through MeldelinSdkApi.showUserAgrement. The
 * dialog's two links open web-page dialogs at the expected URLs. The showPermissionActivity switch
 * moves the steps into a PermissionActivity that finishes after an answer. Cancelling either
 * permission's guidance continues the flow as its cancel button does. Dialogs are found through
 * ShadowDialog and ShadowAlertDialog's latest-dialog lookups, so each check relies on the most
 * recent dialog being the one just opened.
 */
package com.belnotec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belnotec.bggameSdk.R;
import com.meldelin.plugin_core.MeldelinSdkApi;
import com.meldelin.plugin_core.agreement.PermissionActivity;
import com.meldelin.plugin_core.agreement.ZwAgrementCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The agreement dialog's web pages, and the agreement steps run in PermissionActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementScreensTest {

    private final List<String> answers = new ArrayList<>();

    /**
     * Records callback answers in order for whole-list assertions.
     */
    private final ZwAgrementCallback callback = new ZwAgrementCallback() {
        @Override
        public void onAgree() {
            answers.add("agree");
        }

        @Override
        public void onDisAgree() {
            answers.add("disagree");
        }
    };

    /** Taps a link of the agreement dialog and returns the page it opened. */
    private static Dialog openPage(Dialog agreement, int link, String expectedUrl) {
        // Idling runs the click's posted work, so the page dialog exists before it is read.
        agreement.findViewById(link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog page = ShadowDialog.getLatestDialog();
        assertNotSame(agreement, page);
        // The page's layout is the first child of the content frame. Its first child is the
        // WebView and, as the terms check uses it, its second child is the close ImageView.
        ViewGroup layout = (ViewGroup) page.findViewById(android.R.id.content);
        layout = (ViewGroup) layout.getChildAt(0);
        assertEquals(expectedUrl, shadowOf((WebView) layout.getChildAt(0)).getLastLoadedUrl());
        return page;
    }

    @Test
    public void linksOpenTheAgreementAndPrivacyPages() {
        // Meta-data sets the terms link, while the privacy link, with no meta-data set for it
        // here, opens the fixed page checked below.
        Game.metaData("agreement_URL", "https://game.example/terms");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MeldelinSdkApi.showUserAgrement(activity, callback);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog agreement = ShadowDialog.getLatestDialog();

        Dialog terms = openPage(agreement, R.id.tv_user_agreement, "https://game.example/terms");
        ImageView close = (ImageView) ((ViewGroup) ((ViewGroup) terms.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        close.performClick();
        // Closing dismisses only the page, and the agreement dialog stays shown.
        assertFalse(terms.isShowing());
        assertTrue(agreement.isShowing());

        openPage(agreement, R.id.tv_user_privacy, "https://cdn.example/agreement/llprivacy.html");
    }

    private PermissionActivity permissionScreen(Activity game) {
        MeldelinSdkApi.showUserAgrement(game, callback);
        // Robolectric records the started intent without launching it, so the test builds
        // PermissionActivity from that intent itself.
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void permissionActivityRunsTheStepsAndFinishes() {
        Game.metaData("showPermissionActivity", "true");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionActivity declined = permissionScreen(game);
        Game.tap(R.id.tv_disagree);
        // Disagreeing answers onDisAgree and finishes the screen.
        assertTrue(declined.isFinishing());

        // a later screen shows the agreement on itself, not on the finished one
        PermissionActivity screen = permissionScreen(game);
        // The latest dialog's context wraps the new screen, showing that the agreement is attached
        // to the live activity.
        assertSame(screen, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        Game.agreeToAll(screen);
        assertEquals(List.of("disagree", "agree"), answers);
        // The second screen also finishes once every step is agreed.
        assertTrue(screen.isFinishing());
    }

    /** Back on either permission's guidance goes on as its cancel button does. */
    @Test
    public void backOnTheGuidanceGoesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MeldelinSdkApi.showUserAgrement(activity, callback);
        Game.tap(R.id.tv_agree);
        // For each of the two steps, decline the step dialog, then cancel the guidance alert that
        // follows, as a back press would.
        for (int step = 0; step < 2; step++) {
            Game.tap(R.id.tv_disagree);
            ShadowAlertDialog.getLatestAlertDialog().cancel();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Both declined steps still end in onAgree, because the agreement itself was accepted.
        assertEquals(List.of("agree"), answers);
    }
}
