/*
 * Checks the OAID lookup that the application runs in onCreate. The value lands in
 * MeldelinSdkApi.mOaid, mUDID and the zw_oaid preference, under either interface version. The
 * lookup is skipped when the meta-data switches it off or the build fingerprint is an emulator's.
 */
package com.belnotec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meldelin.plugin_core.MeldelinSdkApi;
import com.meldelin.plugin_core.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

/**
 * The OAID lookup that the application start runs.
 */
@RunWith(RobolectricTestRunner.class)
public class OaidTest {

    /**
     * Clears the OAID and UDID in memory and in preferences, then reruns the application's
     * onCreate, so the returned value is only what this start found.
     */
    private static String restart() {
        MeldelinSdkApi.mOaid = "";
        MeldelinSdkApi.mUDID = "";
        PreferenceUtil.putString(Game.app(), "zw_oaid", "");
        Game.app().onCreate();
        return MeldelinSdkApi.mOaid;
    }

    @Test
    public void bothInterfacesSetTheOaid() {
        // the start Robolectric just made, on the newer interface
        String oaid = MeldelinSdkApi.mOaid;
        assertFalse(oaid.isEmpty());
        // The newer interface also fills mUDID and the preference with the same value.
        assertEquals(oaid, MeldelinSdkApi.mUDID);
        assertEquals(oaid, PreferenceUtil.getString(Game.app(), "zw_oaid"));

        // OAID_VERSION 1.0.13 makes the start take the other interface, which logs the version it
        // read.
        Game.metaData("OAID_VERSION", "1.0.13");
        ShadowLog.reset();
        assertEquals(oaid, restart());
        assertEquals(oaid, MeldelinSdkApi.mUDID);
        assertEquals(oaid, PreferenceUtil.getString(Game.app(), "zw_oaid"));
        assertTrue(ShadowLog.getLogsForTag("gameSDK").stream().anyMatch(l -> l.msg.equals("the oaid version is 1.0.13")));
    }

    @Test
    public void skippedWhenSwitchedOffOrOnAnEmulator() {
        // Even the value "false" in yy_OAID_NOT_INIT skips the lookup, so mOaid stays empty.
        Game.metaData("yy_OAID_NOT_INIT", "false");
        assertEquals("", restart());

        // Emptied so the switch no longer blocks the lookup, and only the emulator fingerprint set
        // below keeps it off.
        Game.metaData("yy_OAID_NOT_INIT", "");
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:user/release-keys");
        assertEquals("", restart());
        assertEquals("", PreferenceUtil.getString(Game.app(), "zw_oaid"));
    }
}
