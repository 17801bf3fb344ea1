package com.bytedance.hume.readapk;

import android.content.Context;

import java.util.zip.ZipFile;

/**
 * Stand-in for ByteDance's channel reader (not rebuilt here): it reads the channel that the ad
 * platform writes into the installed APK, here the APK's zip comment; "" when there is none.
 */
public class HumeSDK {

    public static String getChannel(Context context) {
        try (ZipFile zip = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = zip.getComment();
            return comment == null ? "" : comment.trim();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersion() {
        return "stand-in";
    }
}
