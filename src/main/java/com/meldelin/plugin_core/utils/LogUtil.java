package com.meldelin.plugin_core.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "gameSDK";
    /**
     * Debug lines are written only in debug mode; info and error lines always.
     */
    protected static boolean debug = true;

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
