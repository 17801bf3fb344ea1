/*
 * Loads assets/developer_config.properties into an SDKParams kept in the singleton; getSDKParams
 * triggers the load on first use, and loadPluginInfo can be called again to reload it. getMetaData
 * reads the manifest meta-data separately and never returns null.
 */
package com.belnotec.yegameSdk.yegame;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.belnotec.yegameSdk.yegame.log.LogUtil;
import com.belnotec.yegameSdk.yegame.param.SDKParams;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the developer settings shipped in the assets and the game's manifest meta-data.
 */
public class PluginFactory {

    private static final String DEVELOPER_CONFIG = "developer_config.properties";
    private static PluginFactory instance;
    private SDKParams developInfo;

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    public void loadPluginInfo(Context context) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(DEVELOPER_CONFIG)) {
            properties.load(in);
        } catch (Exception e) {
            // A missing or unreadable file is only logged; developInfo still gets an SDKParams
            // over the empty Properties, so later lookups return null instead of failing and no
            // reload is tried.
            LogUtil.e("no " + DEVELOPER_CONFIG + ": " + e);
        }
        developInfo = new SDKParams(properties);
    }

    public SDKParams getSDKParams(Context context) {
        if (developInfo == null) {
            loadPluginInfo(context);
        }
        return developInfo;
    }

    public Bundle getMetaData(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none; returning an empty Bundle spares
            // callers the null check.
            return appInfo.metaData == null ? new Bundle() : appInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }
}
