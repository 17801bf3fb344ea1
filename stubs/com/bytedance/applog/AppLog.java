package com.bytedance.applog;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for ByteDance's AppLog SDK (not rebuilt here). It logs what it is given under the tag
 * "AppLog"; init gives the device an id (from its ANDROID_ID), the install an id, and the session
 * the user's unique id; the OAID observer is answered with the same device id.
 */
public class AppLog {

    private static final String TAG = "AppLog";
    private static String userUniqueId = "";
    private static String did = "";
    private static String iid = "";

    public static void setUserUniqueID(String id) {
        Log.i(TAG, "setUserUniqueID " + id);
        userUniqueId = id;
    }

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init " + config);
        did = UUID.nameUUIDFromBytes(("" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).getBytes()).toString();
        if (iid.isEmpty()) {
            iid = UUID.randomUUID().toString();
        }
        if (config.logger != null) {
            config.logger.log("init " + config, null);
        }
    }

    public static void setOaidObserver(IOaidObserver observer) {
        Log.i(TAG, "setOaidObserver");
        observer.onOaidLoaded(did.isEmpty() ? null : new IOaidObserver.Oaid(did));
    }

    public static String getSsid() {
        return userUniqueId;
    }

    public static String getDid() {
        return did;
    }

    public static String getIid() {
        return iid;
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }
}
