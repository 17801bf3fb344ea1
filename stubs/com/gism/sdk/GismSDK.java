package com.gism.sdk;

import android.util.Log;

/**
 * Stand-in for UC's Gism ad SDK (not rebuilt here): it logs what it is given under the tag
 * "GismSDK".
 */
public class GismSDK {

    private static final String TAG = "GismSDK";

    public static void debug() {
        Log.i(TAG, "debug");
    }

    public static void init(GismConfig config) {
        Log.i(TAG, "init " + config);
    }

    public static void onEvent(String event) {
        Log.i(TAG, "onEvent " + event);
    }

    public static void onExitApp() {
        Log.i(TAG, "onExitApp");
    }

    public static void onLaunchApp() {
        Log.i(TAG, "onLaunchApp");
    }
}
