package com.belnotec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnotec.yegameSdk.BelnoTecSDK;
import com.gartatia.SdkInner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import pluginservice.PluginService;

/**
 * The example game's run (the README's start command): a fresh start, sdkInit through the
 * agreement steps to the loaded plug-in's onInit, then a login, with the plug-in service stand-in
 * offering no update.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void initThenLogin() throws Exception {
        PluginService service = new PluginService(null, "", Set.of(), PluginService.HOST);
        service.start();
        try {
            run();
        } finally {
            service.stop();
        }
    }

    private static void run() {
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
