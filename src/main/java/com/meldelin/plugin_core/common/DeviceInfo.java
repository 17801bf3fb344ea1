/*
 * Singleton that stores an Activity's application context on init and reads the SDK config through
 * it; before init it falls back to MeldelinSdkApi's context.
 */
package com.meldelin.plugin_core.common;

import android.app.Activity;
import android.content.Context;

import com.meldelin.plugin_core.MeldelinSdkApi;
import com.meldelin.plugin_core.utils.ConfigUtils;

import org.json.JSONObject;

public class DeviceInfo {

    private static DeviceInfo instance;
    private Context mContext;

    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public void init(Activity activity) {
        mContext = activity.getApplicationContext();
    }

    /**
     * The bundled plug-in's version (SDK_VERSION of the SDK config), "" when unknown.
     */
    public String getSdkVer() {
        Context context = mContext != null ? mContext : MeldelinSdkApi.mContext;
        // With neither context set, the config is not read and the result is the empty string.
        JSONObject config = context == null ? null : ConfigUtils.getConfigJson(context);
        return config == null ? "" : config.optString("SDK_VERSION");
    }
}
