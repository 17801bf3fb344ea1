/*
 * Checks that each lifecycle and result callback of BelnoTecSDK is forwarded to the plug-in, whose
 * calls SdkInner records in order as strings. Pause and resume arrive after a delay, a CP login
 * answer updates the real-name age, and exit ends in the game's onExit.
 */
package com.belnotec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belnotec.yegameSdk.BelnoTecSDK;
import com.gartatia.SdkInner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * Lifecycle, activity and permission results, CP login answer, real-name age and exit reaching the plug-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Test
    public void lifecycleReachesThePlugin() {
        // The age reads 18 before any login answer has been given.
        assertEquals(18, BelnoTecSDK.getInstance().getTrueNameAge());
        Game.startInitialised();
        BelnoTecSDK sdk = BelnoTecSDK.getInstance();
        // Idles one second so that work the start posted with a delay has run before the recorded
        // calls are cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Cleared so the list check below sees exactly these six calls, in call order.
        SdkInner.calls.clear();
        sdk.sdkonStart();
        sdk.sdkonStop();
        sdk.sdkonRestart();
        sdk.sdkonNewIntent(new Intent());
        sdk.sdkonDestroy();
        // The request and result codes appear in the recorded call as "[5, -1]".
        sdk.sdkonActivityResult(5, -1, new Intent());
        assertEquals(List.of("sdkonStart", "sdkonStop", "sdkonRestart", "sdkonNewIntent", "sdkonDestroy", "sdkonActivityResult [5, -1]"),
                SdkInner.calls);

        // pause and resume reach the plug-in 800 ms later
        SdkInner.calls.clear();
        sdk.sdkonPause();
        sdk.sdkonResume();
        // 799 ms is one short of the delay, so nothing may have arrived yet; the next single
        // millisecond releases both calls, in the order they were made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(799));
        assertTrue(SdkInner.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("sdkonPause", "sdkonResume"), SdkInner.calls);

        sdk.onRequestPermissionsResult(300, new String[]{"android.permission.CAMERA"}, new int[]{0});
        assertTrue(SdkInner.calls.contains("sdkOnRequestPermissionsResult"));

        // The age of 16 from the answer's JSON replaces the default of 18 read at the start of the
        // test.
        sdk.onCpLoginRsp("{\"age\":16}");
        assertTrue(SdkInner.calls.contains("sdkOnCpLoginRsp [{\"age\":16}]"));
        assertEquals(16, sdk.getTrueNameAge());
    }

    @Test
    public void exitEndsInTheGamesOnExit() {
        Game.startInitialised();
        // The SDK reports no exit support, yet sdkExit still calls the plug-in and the game still
        // gets onExit.
        assertFalse(BelnoTecSDK.getInstance().sdkIsSupportExit());
        BelnoTecSDK.getInstance().sdkExit();
        Game.awaitEvent("onExit");
        assertTrue(SdkInner.calls.contains("sdkExit"));
    }
}
