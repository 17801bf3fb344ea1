/*
 * Runs checkUpdate against a local PluginService that offers version 3.1, then calls syncPluginApk
 * under different stored configs. It checks the download and its stored md5 and version, and that
 * a file with a matching md5 is not fetched again. It also checks which stored versions replace
 * the cached plug-in, and that an update whose md5 differs from the stored one is deleted.
 */
package com.belnotec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.meldelin.plugin_core.MeldelinSdkApi;
import com.meldelin.plugin_core.plugin_update.PluginManager;
import com.meldelin.plugin_core.utils.FileUtils;
import com.meldelin.plugin_core.utils.PreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Set;

import pluginservice.PluginService;

/**
 * Update check, download and sync against the plug-in service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginUpdateTest {

    private static final String UPDATE_CONFIG = "zw_sdk_plugin_update_config";
    /** The bundled plug-in with a zip comment: still an APK, with another md5. */
    private static Path plugin(String comment) throws Exception {
        // Appends a comment to the bundled plug-in: the archive stays readable, but its md5
        // changes with each comment.
        byte[] apk = Files.readAllBytes(Paths.get("target/plugin/zw_sdk.apk"));
        byte[] bytes = Arrays.copyOf(apk, apk.length + comment.length());
        // The last two bytes of a zip's end record hold the comment length, little-endian. Writing
        // only the low byte needs a comment under 256 bytes and a bundled file with no comment of
        // its own; "3.1" gives 3.
        bytes[apk.length - 2] = (byte) comment.length();
        System.arraycopy(comment.getBytes(), 0, bytes, apk.length, comment.length());
        // A new temp file per call, so the "3.1" and "tampered" variants get separate paths and
        // different md5s.
        Path path = Files.createTempFile("plugin", ".apk");
        Files.write(path, bytes);
        return path;
    }

    private static File youyu(String name) {
        return new File(Game.app().getCacheDir(), "youyu/" + name);
    }

    @Test
    public void downloadsTheUpdateAndSyncsIt() throws Exception {
        Path offered = plugin("3.1");
        PluginService service = new PluginService(offered, "3.1", Set.of(), null);
        service.start();
        try {
            Context context = Game.app();
            MeldelinSdkApi.init(context);
            PluginManager.checkUpdate(context, null);
            // The md5 of the offered file must appear both in the stored config and on the
            // downloaded copy.
            String md5 = FileUtils.getMd5ByFile(offered.toFile());
            JSONObject config = new JSONObject(PreferenceUtil.getString(context, UPDATE_CONFIG));
            assertEquals(md5, config.getString("fileMd5"));
            assertEquals("3.1", config.getString("sdk_version"));
            File update = youyu("zw_update_plugin.apk");
            assertEquals(md5, FileUtils.getMd5ByFile(update));
            assertEquals("3.0&3.1", PreferenceUtil.getString(context, PluginManager.ZW_SDK_PLUGIN_VERSION_OLD_AND_NEW));

            // already downloaded with the same md5: not fetched again
            update.setLastModified(1000000L);
            PluginManager.checkUpdate(context, null);
            assertEquals(1000000L, update.lastModified());

            // the bundled plug-in is newer than the stored update: it stays
            File cached = youyu("zw_app_plugin.apk");
            File bundled = new File("target/plugin/zw_sdk.apk");
            // 2.9 is below the bundled plug-in's version, so syncing keeps the bundled copy in the
            // cache.
            PreferenceUtil.putString(context, UPDATE_CONFIG, "{\"fileMd5\":\"" + md5 + "\",\"sdk_version\":\"2.9\"}");
            PluginManager.syncPluginApk(context, false);
            assertTrue(FileUtils.compareMd5(cached, bundled));

            // an update a major version up replaces the cached plug-in
            PreferenceUtil.putString(context, UPDATE_CONFIG, config.toString().replace("3.1", "4.0"));
            PluginManager.syncPluginApk(context, false);
            assertTrue(FileUtils.compareMd5(cached, update));
            // Puts the bundled copy back so the next sync has to replace it again for the check to
            // pass.
            Files.copy(bundled.toPath(), cached.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);

            // so does one a minor version up
            PreferenceUtil.putString(context, UPDATE_CONFIG, config.toString());
            PluginManager.syncPluginApk(context, false);
            assertTrue(FileUtils.compareMd5(cached, update));

            // an update whose md5 is not the stored one is deleted
            Files.copy(plugin("tampered"), update.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            PluginManager.syncPluginApk(context, false);
            assertFalse(update.exists());
            // The cached copy still carries the earlier md5, showing the rejected file never
            // reached the cache.
            assertEquals(md5, FileUtils.getMd5ByFile(cached));
        } finally {
            service.stop();
        }
    }
}
