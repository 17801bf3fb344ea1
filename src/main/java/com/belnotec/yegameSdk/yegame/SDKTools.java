/*
 * Adds a connectivity check to the inherited helpers: it answers true only when an active network
 * exists and reports itself connected.
 */
package com.belnotec.yegameSdk.yegame;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The channel host's SDKTools (meta-data, UUID), plus the network check.
 */
public class SDKTools extends com.meldelin.plugin_core.utils.SDKTools {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network, so the method
        // returns false instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
