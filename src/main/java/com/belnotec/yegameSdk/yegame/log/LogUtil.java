package com.belnotec.yegameSdk.yegame.log;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

/**
 * The channel host's LogUtil; debug output follows the game's debuggable flag.
 */
public class LogUtil extends com.meldelin.plugin_core.utils.LogUtil {

    public static void setDebugMode(Activity activity) {
        debug = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
