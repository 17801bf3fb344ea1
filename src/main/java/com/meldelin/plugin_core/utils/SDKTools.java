package com.meldelin.plugin_core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.snail.antifake.jni.EmulatorDetectUtil;

import java.util.UUID;

public class SDKTools {

    /**
     * Kept by creatUUID, read back as the device's udid by the ad reporting.
     */
    private static final String UDID_KEY = "zw_udid";

    /**
     * The manifest meta-data value, "" when absent (also in an app with no meta-data at all).
     */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A UUID made once per install and kept in the preferences.
     */
    public static String creatUUID(Context context) {
        String uuid = PreferenceUtil.getString(context, UDID_KEY);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferenceUtil.putString(context, UDID_KEY, uuid);
        }
        return uuid;
    }

    public static void checkEmulator(Activity activity) {
        PreferenceUtil.putBoolean(activity, "zw_is_emulator", EmulatorDetectUtil.isEmulator(activity));
    }

    /**
     * @return true when granted; otherwise asks the system with requestCode and returns false
     */
    public static boolean checkPermission(Activity activity, String permission, int requestCode) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        activity.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }
}
