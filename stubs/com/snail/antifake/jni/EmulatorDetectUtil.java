package com.snail.antifake.jni;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for an emulator-detection library (not rebuilt here): it judges from the build
 * properties that emulator images carry.
 */
public class EmulatorDetectUtil {

    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("Emulator");
    }
}
