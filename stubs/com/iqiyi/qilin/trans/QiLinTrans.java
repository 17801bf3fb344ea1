package com.iqiyi.qilin.trans;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for iQIYI's QiLin ad SDK (not rebuilt here): it logs what it is given under the tag
 * "QiLinTrans".
 */
public class QiLinTrans {

    private static final String TAG = "QiLinTrans";

    public static void setDebug(TransParam.LogLevel level, boolean debug, String tag) {
        Log.i(TAG, "setDebug " + level + " " + debug);
    }

    public static void init(Context context, String appId, String channel, String deviceId) {
        Log.i(TAG, "init " + appId + " " + channel + " " + deviceId);
    }

    public static void uploadTrans(String event) {
        Log.i(TAG, "uploadTrans " + event);
    }

    public static void uploadTrans(String event, JSONObject params) {
        Log.i(TAG, "uploadTrans " + event + " " + params);
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
