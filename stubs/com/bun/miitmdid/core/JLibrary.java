package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the loader of the MSA OAID SDK 1.0.13 (not rebuilt here).
 */
public class JLibrary {

    public static void InitEntry(Context context) {
        Log.i("MdidSdkHelper", "InitEntry");
    }
}
