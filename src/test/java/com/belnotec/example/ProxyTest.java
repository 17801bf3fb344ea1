/*
 * Drives the services the host hands the plug-in in one test: Alipay payment, the plain and
 * customer-service web pages, H5 payment, APK install and toast. One shared callback turns each
 * payment outcome into text in answers, tagged with the name of the thread it arrived on, so
 * assertions check both the outcome and the thread that delivered it. Screens a service starts are
 * read back from the game activity's next started intent, rebuilt with Robolectric and inspected
 * through their WebView's shadow.
 */
package com.belnotec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.meldelin.core.interfaces.UnionCallBack;
import com.meldelin.core.server.pay.PayResult;
import com.meldelin.plugin_core.MeldelinSdkApi;
import com.meldelin.plugin_core.pay.H5PayActivity;
import com.meldelin.plugin_core.proxy.ProxyImpl;
import com.meldelin.plugin_core.sohot.SobotMainActivity;
import com.meldelin.plugin_core.ui.MeldelinWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The host services that sdkInit registers with the plug-in (MeldelinSdkApi.mProxyImpl).
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyTest {

    /**
     * Filled by callBack and cleared before each payment, so index 0 is that payment's outcome.
     */
    private final List<String> answers = new ArrayList<>();

    private final UnionCallBack callBack = new UnionCallBack() {
        @Override
        public void onSuccess(Object data) {
            answers.add("success on " + Thread.currentThread().getName());
        }

        @Override
        public void onFailure(String msg) {
            answers.add("failure on " + Thread.currentThread().getName());
        }
    };

    /**
     * Assumes the page's content frame holds the WebView as its first child; setup takes the
     * activity through create, start and resume before the view is looked up.
     */
    private static <T extends Activity> WebView webViewOf(Intent started, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, started).setup();
        return (WebView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * A null status leaves the PayTask stub's default 6001 in place. The expected text names the
     * main looper's thread, so a callback that arrives on any other thread fails the check.
     */
    private void pay(ProxyImpl proxy, Activity game, String status, String expected) {
        answers.clear();
        if (status != null) {
            PayTask.setNextResultStatus(status);
        }
        proxy.startAlipay(game, "out_trade_no=o1", callBack);
        Game.await(() -> !answers.isEmpty());
        assertEquals(expected + " on " + Looper.getMainLooper().getThread().getName(), answers.get(0));
    }

    @Test
    public void hostServicesForThePlugin() {
        ExampleGameActivity game = Game.startInitialised();
        ProxyImpl proxy = MeldelinSdkApi.mProxyImpl;

        // 6001 and 8000 both count as failure here; only 9000 counts as success.
        pay(proxy, game, null, "failure");
        pay(proxy, game, "8000", "failure");
        pay(proxy, game, "9000", "success");
        // The parser strips the braces around each field, so result={out_trade_no=o1} gives
        // out_trade_no=o1.
        PayResult result = new PayResult("resultStatus={9000};memo={done};result={out_trade_no=o1}");
        assertEquals("9000", result.getResultStatus());
        assertEquals("out_trade_no=o1", result.getResult());

        proxy.startWebViewActivity(game, "https://game.example/news");
        assertEquals("https://game.example/news",
                shadowOf(webViewOf(shadowOf(game).getNextStartedActivity(), MeldelinWebViewActivity.class)).getLastLoadedUrl());
        proxy.startSobotActivity(game, "https://game.example/kefu");
        assertEquals("https://game.example/kefu",
                shadowOf(webViewOf(shadowOf(game).getNextStartedActivity(), SobotMainActivity.class)).getLastLoadedUrl());

        answers.clear();
        // With GET, the loaded URL is the address, then "?", then the params, and the referer
        // argument is sent as the Referer header.
        proxy.startH5Pay(game, "https://pay.example/h5", "order=o1&money=6", "GET", "https://game.example/", callBack);
        Intent h5 = shadowOf(game).getNextStartedActivity();
        ActivityController<H5PayActivity> page = Robolectric.buildActivity(H5PayActivity.class, h5).setup();
        WebView web = (WebView) ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://pay.example/h5?order=o1&money=6", shadowOf(web).getLastLoadedUrl());
        assertEquals("https://game.example/", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
        // After the page is torn down, answers must hold exactly one success on the test's own
        // thread, so the teardown may not add a second callback.
        page.pause().stop().destroy();
        assertEquals(List.of("success on " + Thread.currentThread().getName()), answers);

        // The version argument 7 is not checked; only the view intent's action, its APK MIME type
        // and the file path are.
        proxy.installApk(game, "/sdcard/update.apk", "7");
        Intent install = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("/sdcard/update.apk", install.getData().getPath());

        proxy.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // Neither install nor toast may answer the callback, so the single H5 success is still the
        // only entry.
        assertTrue(answers.size() == 1);
    }
}
