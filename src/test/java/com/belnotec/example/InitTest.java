/*
 * Checks the game when its manifest lacks the app key: no plug-in call is made, an init with an
 * empty key is reported as failed and leaves login inert, and a later init with both values
 * succeeds.
 */
package com.belnotec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnotec.yegameSdk.BelnoTecSDK;
import com.belnotec.yegameSdk.yegame.chinaSDK;
import com.gartatia.SdkInner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void missingParametersThenEmptyKeyThenFourArgumentInit() {
        // merge parameters set before the developer settings are read: the default channel
        chinaSDK.getInstance().setMergeParams("10001", "key1");
        assertEquals("2", chinaSDK.getInstance().getMergeChannel());

        // No YY_APPKEY is set, so start shows the configuration error toast and SdkInner records
        // no call.
        Game.metaData("YY_APPID", "10001", "local_privacy_switch_block", "1");
        ExampleGameActivity game = Game.start().get();
        assertEquals("参数配置错误，请检查纠正", ShadowToast.getTextOfLatestToast());
        assertTrue(SdkInner.calls.isEmpty());

        // an empty key reaches the plug-in, which refuses it: init fails and login does nothing
        BelnoTecSDK.getInstance().sdkInit(game, true, "10001", "");
        // The failure arrives as a result event carrying the code and the plug-in's message.
        Game.awaitEvent("onResult -10 appid或appkey为空");
        BelnoTecSDK.getInstance().sdkLogin();
        Game.await(() -> true);
        assertFalse(SdkInner.calls.contains("sdkLogin"));

        // The four-argument init passes its own app id and key rather than the manifest values,
        // and both appear in the recorded plug-in call.
        BelnoTecSDK.getInstance().sdkInit(game, true, "10001", "key1");
        Game.awaitEvent("onInit");
        assertTrue(SdkInner.calls.contains("sdkInit [10001, key1]"));
    }
}
