/*
 * Runs the recall, backup-address and plain request calls against a local PluginService that lists
 * 3.1 and serves a backup URL. Each UnionCallBack answer is appended to answers as "success" or
 * "failure" followed by its data. The test waits on the list's size and then checks the texts.
 */
package com.belnotec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.meldelin.core.interfaces.UnionCallBack;
import com.meldelin.plugin_core.MeldelinSdkApi;
import com.meldelin.plugin_core.plugin_update.PluginManager;
import com.meldelin.plugin_core.plugin_update.PluginRecallManager;
import com.meldelin.plugin_core.plugin_update.RequestTask;
import com.meldelin.plugin_core.plugin_update.Url;
import com.meldelin.plugin_core.service.BackupUrlHelper;
import com.meldelin.plugin_core.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import pluginservice.PluginService;

/**
 * Recall, backup address and plain requests against the plug-in service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginRecallTest {

    /**
     * Answers in arrival order; checks wait on its size through Game.await.
     */
    private final List<String> answers = new ArrayList<>();

    private final UnionCallBack callBack = new UnionCallBack() {
        @Override
        public void onSuccess(Object data) {
            // The data is joined as text, so a null result reads "success null".
            answers.add("success " + data);
        }

        @Override
        public void onFailure(String msg) {
            answers.add("failure " + msg);
        }
    };

    private static File youyu(String name) {
        return new File(Game.app().getCacheDir(), "youyu/" + name);
    }

    @Test
    public void recallBackupAddressAndRequests() throws Exception {
        PluginService service = new PluginService(null, "", Set.of("3.1"), "https://backup.example/api");
        service.start();
        try {
            Context context = Game.app();
            MeldelinSdkApi.init(context);

            PluginRecallManager.requestRecall(context, callBack);
            // With no version pair stored, recall fails at once with an empty message, since the
            // list is checked without waiting.
            assertEquals(List.of("failure "), answers);

            PreferenceUtil.putString(context, PluginManager.ZW_SDK_PLUGIN_VERSION_OLD_AND_NEW, "3.0&3.1");
            // With 3.0&3.1 stored, the request goes to the service and answers later with null
            // data, hence the wait for a second entry.
            PluginRecallManager.requestRecall(context, callBack);
            Game.await(() -> answers.size() == 2);
            assertEquals("success null", answers.get(1));

            // the update check asks first, and a recalled plug-in is cleared
            File update = youyu("zw_update_plugin.apk");
            // A file written here lets its removal after checkUpdate be observed.
            Files.write(update.toPath(), "recalled".getBytes());
            PluginManager.checkUpdate(context, null);
            Game.await(() -> !update.exists());
            // Both the file and the stored version pair are cleared for the recalled version.
            assertEquals("", PreferenceUtil.getString(context, PluginManager.ZW_SDK_PLUGIN_VERSION_OLD_AND_NEW));

            new BackupUrlHelper().requestBackupUrl();
            // Polls the preferences until the helper has stored the backup URL the service
            // returned.
            Game.await(() -> !PreferenceUtil.getString(context, BackupUrlHelper.ZW_BACKUP_URL).isEmpty());
            assertEquals("https://backup.example/api", PreferenceUtil.getString(context, BackupUrlHelper.ZW_BACKUP_URL));

            answers.clear();
            // Three requests: the backup endpoint answers with its JSON, while the unknown path
            // and port 1 on the local host each fail; arrival order is not fixed, so contains is
            // used.
            new RequestTask(Url.BACKUP_URL, "{}", callBack).execute();
            new RequestTask(PluginService.HOST + "/nothing", "{}", callBack).execute();
            new RequestTask("https://127.0.0.1:1/", "{}", callBack).execute();
            Game.await(() -> answers.size() == 3);
            // The raw JSON body is passed to onSuccess unchanged.
            assertTrue(answers.contains("success {\"state\":{\"code\":1,\"msg\":\"\"},\"data\":{\"url\":\"https://backup.example/api\"}}"));
            assertTrue(answers.contains("failure 网络异常"));
            assertTrue(answers.contains("failure 数据异常"));
        } finally {
            service.stop();
        }
    }
}
