/*
 * Starts the game with no active network and checks that init fails with an error dialog and no
 * plug-in call. While the game is uninitialised, each SDK call shows a fresh retry dialog. Once
 * the network is back, the dialog's positive button retries init. After that, calls reach the
 * channel and sdkRunOnMainThread runs its task on the main thread.
 */
package com.belnotec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.belnotec.yegameSdk.BelnoTecSDK;
import com.belnotec.yegameSdk.yegame.param.ShareParams;
import com.gartatia.SdkInner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NoNetworkTest {

    /**
     * Idles first so a dialog posted by the last call is shown and returned.
     */
    private static AlertDialog latestAlert() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void assertRetryDialogAfter(Runnable call) {
        // Taken before the call so the check proves that a new dialog appeared, rather than
        // finding an earlier one again.
        AlertDialog before = latestAlert();
        call.run();
        AlertDialog retry = latestAlert();
        // Compares identity, not equality, so a dialog object that is reused fails here.
        assertNotSame(before, retry);
        assertEquals("错误", shadowOf(retry).getTitle());
    }

    @Test
    public void retryDialogUntilTheNetworkIsBack() {
        Game.metaData("YY_APPID", "10001", "YY_APPKEY", "key1", "local_privacy_switch_block", "1");
        ConnectivityManager connectivity = Game.app().getSystemService(ConnectivityManager.class);
        // Kept so the network can be restored later; setting null makes getActiveNetworkInfo
        // report no connection.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ExampleGameActivity game = Game.start().get();

        AlertDialog dialog = latestAlert();
        assertEquals("错误", shadowOf(dialog).getTitle());
        // The message text is the one shown for a failed init caused by no connection.
        assertEquals("未初始化成功:网络连接失败", shadowOf(dialog).getMessage());
        assertTrue(SdkInner.calls.isEmpty());

        // while not initialised, each call shows the retry dialog instead
        BelnoTecSDK sdk = BelnoTecSDK.getInstance();
        assertRetryDialogAfter(sdk::sdkRealName);
        assertRetryDialogAfter(() -> sdk.sdkPostGiftCode("GIFT"));
        assertRetryDialogAfter(sdk::sdkQueryAntiAddiction);
        assertRetryDialogAfter(() -> sdk.sdkShare(new ShareParams()));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The network is restored before the click so the retried init can succeed.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Game.awaitEvent("onInit");

        // Cleared so the log checks below see only lines produced by these calls.
        ShadowLog.reset();
        sdk.sdkRealName();
        sdk.sdkShare(new ShareParams());
        // A one-element array lets the lambda store the thread it ran on.
        final Thread[] ranOn = new Thread[1];
        sdk.sdkRunOnMainThread(() -> ranOn[0] = Thread.currentThread());
        // Waits through the looper because the task may be posted instead of run inline.
        Game.await(() -> ranOn[0] != null);
        assertEquals(Looper.getMainLooper().getThread(), ranOn[0]);
        // The log line shows that the real-name call reached the channel, where before init it
        // only raised a dialog.
        assertTrue(ShadowLog.getLogsForTag("gameSDK").stream().anyMatch(l -> l.msg.equals("channel realNameRegister")));
        assertTrue(ShadowLog.getLogsForTag("share").stream().anyMatch(l -> l.msg.equals("分享功能未开放")));
    }
}
