/*
 * Starts the system package installer for an APK file by sending an ACTION_VIEW intent with the
 * APK MIME type.
 */
package com.meldelin.plugin_core.utils.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class InstallUtils {

    /**
     * Opens the system installer on the APK at path.
     */
    public static void install(String path, String subChannel, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
