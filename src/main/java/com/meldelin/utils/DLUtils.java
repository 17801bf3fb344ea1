/*
 * Reads package metadata, including activities, from an APK file that need not be installed.
 * getPackageArchiveInfo returns null when the file can't be parsed.
 */
package com.meldelin.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class DLUtils {

    public static PackageInfo getPackageInfo(Context context, String apkFilepath) {
        return context.getPackageManager().getPackageArchiveInfo(apkFilepath, PackageManager.GET_ACTIVITIES);
    }
}
