/*
 * Opens the app's own installed APK as a zip on every call and reads a channel from an entry name;
 * no result is cached.
 */
package com.meldelin.plugin_core.net;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CommonFunctionUtils {

    /**
     * The channel written into the installed APK as an empty entry META-INF/&lt;prefix&gt;&lt;channel&gt;,
     * "" when there is none.
     */
    public static String getLogicChannel(Context context, String prefix) {
        String start = "META-INF/" + prefix;
        try (ZipFile zip = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(start)) {
                    // The first matching entry wins; with prefix chn_, the entry META-INF/chn_1001
                    // gives 1001.
                    return name.substring(start.length());
                }
            }
        } catch (Exception e) {
            // Any failure opening or reading the APK is printed, and the method then returns "".
            e.printStackTrace();
        }
        return "";
    }
}
