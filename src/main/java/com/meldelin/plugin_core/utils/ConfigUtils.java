/*
 * Loads zw_sdk_config.json from the app's assets and parses it as a single JSON object.
 */
package com.meldelin.plugin_core.utils;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ConfigUtils {

    private static final String SDK_CONFIG = "zw_sdk_config.json";

    /**
     * The SDK's config from the assets (SDK_VERSION: the version of the bundled plug-in), or null.
     */
    public static JSONObject getConfigJson(Context context) {
        try (InputStream in = context.getAssets().open(SDK_CONFIG)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
