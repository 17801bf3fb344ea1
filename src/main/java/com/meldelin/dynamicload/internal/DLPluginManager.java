/*
 * A singleton that keeps the application context of its first caller; loadApk checks that the path
 * opens as a zip and has package info, then builds a DexClassLoader over it and wraps that loader
 * in a DLPluginPackage.
 */
package com.meldelin.dynamicload.internal;

import android.content.Context;

import com.meldelin.utils.DLUtils;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

import dalvik.system.DexClassLoader;

/**
 * Loads plug-in APKs with a DexClassLoader over the host's own loader.
 */
public class DLPluginManager {

    private static DLPluginManager instance;
    private final Context mContext;

    private DLPluginManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static DLPluginManager getInstance(Context context) {
        if (instance == null) {
            instance = new DLPluginManager(context);
        }
        return instance;
    }

    /**
     * @return the loaded package, or null when the file is no readable APK
     */
    public DLPluginPackage loadApk(String dexPath) {
        try (ZipFile apk = new ZipFile(dexPath)) {
            if (DLUtils.getPackageInfo(mContext, dexPath) == null) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        File dexOutputDir = mContext.getDir("dex", Context.MODE_PRIVATE);
        // The host's class loader is the parent, so classes it already has are resolved there
        // before the APK is searched; optimized dex goes to the app's private dex directory.
        DexClassLoader loader = new DexClassLoader(dexPath, dexOutputDir.getAbsolutePath(), null, mContext.getClassLoader());
        return new DLPluginPackage(loader);
    }
}
