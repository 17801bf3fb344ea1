/*
 * Drives the example game under Robolectric the way its manifest, its user and the system would.
 * metaData writes string pairs into the app's package meta-data before start builds and sets up
 * ExampleGameActivity. await and awaitEvent then run the main looper until a condition holds or an
 * event appears in ExampleGameActivity.events. tap and answerPermission work the dialogs and
 * permission prompts the game shows after start, and agreeToAll chains them in the order the game
 * asks.
 */
package com.belnotec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.belnotec.bggameSdk.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * What the tests do as the game's manifest, the user and the system would.
 */
public final class Game {

    private Game() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The game's manifest meta-data. */
    public static void metaData(String... keyValues) {
        // Edits the package info that Robolectric keeps for this app in place, so any later read
        // of the application meta-data, including the game's own read at start, sees these keys.
        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        // Keeps earlier keys: a second call adds to or overwrites entries of the existing bundle
        // instead of replacing the whole bundle.
        Bundle bundle = info.applicationInfo.metaData == null ? new Bundle() : info.applicationInfo.metaData;
        // The arguments are key, value pairs; an odd count makes the last keyValues[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        info.applicationInfo.metaData = bundle;
    }

    public static ActivityController<ExampleGameActivity> start() {
        // setup() runs create, start, post-create, resume and visible, so the activity is in the
        // foreground when this returns.
        return Robolectric.buildActivity(ExampleGameActivity.class).setup();
    }

    /** The example game, initialised with the agreement steps switched off. */
    public static ExampleGameActivity startInitialised() {
        // Written before start() so the values are already in place while the activity is being
        // created.
        metaData("YY_APPID", "10001", "YY_APPKEY", "key1", "local_privacy_switch_block", "1");
        ExampleGameActivity game = start().get();
        // Returns only after the game has recorded onInit, so callers can use the SDK straight
        // away.
        awaitEvent("onInit");
        return game;
    }

    /** Runs the main looper until the condition holds (ten seconds at most). */
    public static void await(BooleanSupplier condition) {
        // The deadline is checked once per pass before idling, so a condition that is already true
        // returns without touching the looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass drains queued main-thread work and then sleeps 10 ms, giving work from
            // background threads time to be posted before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    public static void awaitEvent(String event) {
        // Matches whole entries, so a result event must be given with its code and message exactly
        // as the game records it.
        await(() -> ExampleGameActivity.events.contains(event));
    }

    /** Taps a button of the dialog on top: R.id.tv_agree or R.id.tv_disagree. */
    public static void tap(int buttonId) {
        // Idles first so a dialog that was posted but not yet shown becomes the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        // Idles again so whatever the click posts, such as the next dialog or a permission
        // request, has run before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system's answer to the last permission prompt (request code 200). */
    public static void answerPermission(Activity activity, boolean grant) {
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The game must have asked with request code 200; any other code fails here.
        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);
        if (grant) {
            // Granting in the shadow application makes later permission checks agree with the
            // result being delivered.
            shadowOf(app()).grantPermissions(asked);
        }
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Delivers the answer through the activity-result path that the platform uses for
        // requestPermissions, so the activity's onRequestPermissionsResult runs.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 200, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The agreement, device-info and storage steps, each agreed and granted. */
    public static void agreeToAll(Activity activity) {
        // The order follows the game's prompts: the agreement dialog, the device-info dialog and
        // its prompt, then the storage dialog and its prompt. If the game asks in another order,
        // tap or answerPermission fails.
        tap(R.id.tv_agree);
        tap(R.id.tv_agree);
        answerPermission(activity, true);
        tap(R.id.tv_agree);
        answerPermission(activity, true);
    }
}
