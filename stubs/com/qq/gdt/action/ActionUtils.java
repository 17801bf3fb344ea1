package com.qq.gdt.action;

import android.util.Log;

/**
 * Stand-in for the event helpers of Tencent's GDT ad-action SDK (not rebuilt here): it logs what
 * it is given under the tag "GDTAction".
 */
public class ActionUtils {

    private static final String TAG = "GDTAction";

    public static void onRegister(String method, boolean success) {
        Log.i(TAG, "onRegister " + method + " " + success);
    }

    public static void onLogin(String method, boolean success) {
        Log.i(TAG, "onLogin " + method + " " + success);
    }

    public static void onPurchase(String type, String name, String id, int num, String channel, String currency, int value, boolean success) {
        Log.i(TAG, "onPurchase " + type + " " + name + " " + id + " " + num + " " + channel + " " + currency + " " + value + " " + success);
    }
}
