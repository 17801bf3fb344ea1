/*
 * Loads the plug-in bundled as an asset into the cache and a class loader. A broken update is
 * cleared and the bundled copy used in its place. The channel id comes from a META-INF entry in
 * the APK, or, when juliang_appid is set, from the APK's zip comment.
 */
package com.belnotec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.gartatia.SdkInner;
import com.meldelin.plugin_core.MeldelinSdkApi;
import com.meldelin.plugin_core.plugin_update.PluginManager;
import com.meldelin.plugin_core.plugin_update.PluginUpdateManager;
import com.meldelin.plugin_core.utils.FileUtils;
import com.meldelin.plugin_core.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Loading the bundled plug-in (assets/zw_sdk.apk) and the channel lookup.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginLoadTest {

    /**
     * Preference key holding the stored update's md5 and version as JSON.
     */
    private static final String UPDATE_CONFIG = "zw_sdk_plugin_update_config";

    /**
     * Files the plug-in code keeps under a youyu folder in the cache directory.
     */
    private static File youyu(String name) {
        return new File(Game.app().getCacheDir(), "youyu/" + name);
    }

    /** An update plug-in that is no APK, with its md5 and a newer version stored. */
    private static File storeBrokenUpdate(Context context) throws Exception {
        File update = youyu("zw_update_plugin.apk");
        // Creates the folder if it is absent, as it can be on the first call in a run.
        update.getParentFile().mkdirs();
        Files.write(update.toPath(), "no apk".getBytes());
        PreferenceUtil.putString(context, UPDATE_CONFIG,
                "{\"fileMd5\":\"" + FileUtils.getMd5ByFile(update) + "\",\"sdk_version\":\"3.1\"}");
        // Records an upgrade from 3.0 to 3.1, in the ampersand-joined pair format.
        PreferenceUtil.putString(context, PluginManager.ZW_SDK_PLUGIN_VERSION_OLD_AND_NEW, "3.0&3.1");
        return update;
    }

    @Test
    public void loadsTheBundledPluginAndFallsBackFromABrokenUpdate() throws Exception {
        Context context = Game.app();
        // a new app version code clears what an older one cached
        File staleUpdate = storeBrokenUpdate(context);
        // The first load in this process is expected to treat the stored update as stale and to
        // remove both the file and both keys.
        assertTrue(PluginManager.loadPluginApk(context));
        assertFalse(staleUpdate.exists());
        assertEquals("", PreferenceUtil.getString(context, UPDATE_CONFIG));
        assertEquals("", PreferenceUtil.getString(context, PluginManager.ZW_SDK_PLUGIN_VERSION_OLD_AND_NEW));
        File cached = youyu("zw_app_plugin.apk");
        assertTrue(cached.exists());
        // A non-null class loader shows the plug-in code was loaded, and the recorded
        // setPackageName call shows the plug-in was given its package.
        assertNotNull(MeldelinSdkApi.mDexClassLoader);
        assertTrue(SdkInner.calls.contains("setPackageName [com.gartatia]"));

        // loaded once per process
        cached.delete();
        assertTrue(PluginManager.loadPluginApk(context));
        assertFalse(cached.exists());

        // an update that is no APK is cleared, and the bundled plug-in loaded in its place
        File update = storeBrokenUpdate(context);
        // false marks a first attempt: the broken update is cleared and the bundled plug-in copied
        // to the cache instead.
        assertTrue(PluginManager.syncPluginApk(context, false));
        assertFalse(update.exists());
        assertEquals("", PreferenceUtil.getString(context, UPDATE_CONFIG));
        // target/plugin/zw_sdk.apk is expected to match the bundled asset, so equal md5s show the
        // fallback copy.
        assertTrue(FileUtils.compareMd5(cached, new File("target/plugin/zw_sdk.apk")));

        // when the retry finds no APK either, it gives up
        storeBrokenUpdate(context);
        try {
            // true marks the retry: finding a broken update again throws with the message checked
            // below, and fail() catches the case where nothing is thrown.
            PluginManager.syncPluginApk(context, true);
            fail();
        } catch (RuntimeException e) {
            assertEquals("sdk plugin not legal", e.getMessage());
        }
    }

    @Test
    public void channelFromTheApkOrFromHume() throws Exception {
        Context context = Game.app();
        File apk = new File(context.getCacheDir(), "game.apk");
        // Builds a minimal zip with one empty entry, whose name carries the channel after the
        // underscore, and a zip comment.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/u8channel_1042"));
            zip.closeEntry();
            zip.setComment("hume77");
        }
        // Pointing sourceDir at this file makes the lookup read it as the installed APK.
        context.getApplicationInfo().sourceDir = apk.getPath();
        // Without juliang_appid, the id is the part of the entry name after the underscore:
        // u8channel_1042 gives 1042.
        assertEquals("1042", PluginUpdateManager.getChannelId(context));

        Game.metaData("juliang_appid", "j1");
        // With juliang_appid set, the zip comment is returned instead of the entry's id.
        assertEquals("hume77", PluginUpdateManager.getChannelId(context));

        // A sourceDir with no file behind it gives an empty id rather than an exception.
        context.getApplicationInfo().sourceDir = new File(context.getCacheDir(), "none.apk").getPath();
        assertEquals("", PluginUpdateManager.getChannelId(context));
    }
}
