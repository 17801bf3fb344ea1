package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Tencent's GDT ad-action SDK (not rebuilt here): it logs what it is given under the
 * tag "GDTAction".
 */
public class GDTAction {

    private static final String TAG = "GDTAction";

    public static void init(Context context, String actionId, String actionKey, String channel) {
        Log.i(TAG, "init " + actionId + " " + actionKey + " " + channel);
    }

    public static void logAction(String action) {
        Log.i(TAG, "logAction " + action);
    }
}
