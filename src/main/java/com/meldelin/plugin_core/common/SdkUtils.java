package com.meldelin.plugin_core.common;

import android.content.Context;

import com.meldelin.plugin_core.MeldelinSdkApi;

public class SdkUtils {

    /**
     * The app id that sdkInit was given.
     */
    public static String getAppId(Context context) {
        return MeldelinSdkApi.mAppid;
    }
}
