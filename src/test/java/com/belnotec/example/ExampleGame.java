package com.belnotec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnotec.yegameSdk.BelnoTecSDK;
import com.gartatia.SdkInner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The example game's run (the README's start command): a fresh start, sdkInit through the
 * agreement steps to the loaded plug-in's onInit, then a login.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void initThenLogin() {
        Game.metaData("YY_APPID", "10001", "YY_APPKEY", "example-key");
        ExampleGameActivity game = Game.start().get();

        Game.agreeToAll(game);
        Game.awaitEvent("onInit");
        assertTrue(SdkInner.calls.contains("sdkInit [10001, example-key]"));

        BelnoTecSDK.getInstance().sdkLogin();
        Game.await(() -> ExampleGameActivity.token != null);
        assertEquals(SdkInner.getUid(), ExampleGameActivity.token.getUserID());
        System.out.println("example game: logged in as " + ExampleGameActivity.token.getUserID());
    }
}
