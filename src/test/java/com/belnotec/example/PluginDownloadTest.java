/*
 * Serves one plug-in in the update offer and different bytes in the download, then checks three
 * things. The downloaded file holds the served bytes, the offer's config stays stored, and no
 * old-and-new version pair is recorded. A named pipe lets a helper thread choose what each read of
 * the plug-in file returns.
 */
package com.belnotec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.meldelin.plugin_core.MeldelinSdkApi;
import com.meldelin.plugin_core.plugin_update.PluginManager;
import com.meldelin.plugin_core.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import pluginservice.PluginService;

/**
 * A downloaded plug-in whose md5 is not the one the service offered.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginDownloadTest {

    @Test
    public void aDownloadWithAnotherMd5StoresNoVersions() throws Exception {
        Context context = Game.app();
        // the service's file changes between its offer and the download: a FIFO that gives the
        // offer one plug-in and, once the offer is stored, the download another
        Path fifo = Files.createTempDirectory("service").resolve("plugin.apk");
        // Needs a system with the mkfifo command; each time the pipe is opened for reading, the
        // reader gets whatever the next write supplies.
        new ProcessBuilder("mkfifo", fifo.toString()).start().waitFor();
        Thread changingFile = new Thread(() -> {
            try {
                // Blocks until the service opens the pipe for the offer, so these bytes are what
                // the offer is built from.
                Files.write(fifo, "offered".getBytes());
                long end = System.currentTimeMillis() + 10000;
                // Waits, for at most ten seconds, until the stored config mentions version 3.2,
                // the sign that the offer has been read and stored.
                while (!PreferenceUtil.getString(context, "zw_sdk_plugin_update_config").contains("3.2")
                        && System.currentTimeMillis() < end) {
                    Thread.sleep(10);
                }
                // This write blocks until the download opens the pipe, then hands it these
                // different bytes.
                Files.write(fifo, "served".getBytes());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // A daemon thread, so a write still blocked on the pipe cannot keep the JVM running after
        // the test.
        changingFile.setDaemon(true);
        changingFile.start();
        PluginService service = new PluginService(fifo, "3.2", Set.of(), null);
        service.start();
        try {
            MeldelinSdkApi.init(context);
            PluginManager.checkUpdate(context, null);
            File update = new File(context.getCacheDir(), "youyu/zw_update_plugin.apk");
            // The cache holds the bytes that were served, so the check below is about the stored
            // versions, not the file.
            assertEquals("served", new String(Files.readAllBytes(update.toPath())));
            // An empty pair shows that the mismatched download was not taken as an accepted
            // update.
            assertEquals("", PreferenceUtil.getString(context, PluginManager.ZW_SDK_PLUGIN_VERSION_OLD_AND_NEW));
            assertTrue(PreferenceUtil.getString(context, "zw_sdk_plugin_update_config").contains("3.2"));
        } finally {
            service.stop();
        }
    }
}
