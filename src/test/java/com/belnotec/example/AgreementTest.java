/*
 * Robolectric test of the agreement chain that BelnoTecSDK.sdkInit runs. Declining the agreement
 * keeps the plug-in's sdkInit from running. On a second sdkInit, a declined device-info step shows
 * its guidance, and a denied storage prompt still lets init reach the plug-in with the app id and
 * key from meta-data.
 */
package com.belnotec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.belnotec.bggameSdk.R;
import com.belnotec.yegameSdk.BelnoTecSDK;
import com.gartatia.SdkInner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The agreement steps that sdkInit runs before the plug-in starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    /**
     * Idles so the alert is shown, checks its message, presses its positive button, then idles
     * again so the next step appears.
     */
    private static void tapGuidance(String message) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog guidance = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(guidance).getMessage());
        guidance.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void disagreeStopsThenDeclinedStepsShowGuidanceAndGoOn() {
        Game.metaData("YY_APPID", "10001", "YY_APPKEY", "key1");
        ExampleGameActivity game = Game.start().get();

        Game.tap(R.id.tv_disagree);
        // After disagreeing, no sdkInit call of any form has reached the plug-in.
        assertFalse(SdkInner.calls.stream().anyMatch(c -> c.startsWith("sdkInit")));

        // A second sdkInit restarts the steps from the agreement dialog.
        BelnoTecSDK.getInstance().sdkInit(game);
        Game.tap(R.id.tv_agree);
        // device info declined: its guidance, then the storage step
        Game.tap(R.id.tv_disagree);
        tapGuidance("为方便您找回丢失的账号密码，保障账号安全，配合落实防沉迷，需收集设备信息，如您拒绝，则可能无法找回丢失的账号密码，存在账号风险，影响防沉迷落实");
        // storage agreed, but the system prompt denied: the chain still goes on to init
        Game.tap(R.id.tv_agree);
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        Game.answerPermission(game, false);
        Game.awaitEvent("onInit");
        assertTrue(SdkInner.calls.contains("sdkInit [10001, key1]"));
    }
}
