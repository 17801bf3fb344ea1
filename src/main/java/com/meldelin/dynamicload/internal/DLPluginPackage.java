/*
 * Holds the DexClassLoader made for one plug-in APK in a public, mutable field.
 */
package com.meldelin.dynamicload.internal;

import dalvik.system.DexClassLoader;

/**
 * A loaded plug-in APK.
 */
public class DLPluginPackage {

    public DexClassLoader classLoader;

    public DLPluginPackage(DexClassLoader classLoader) {
        this.classLoader = classLoader;
    }
}
