/*
 * Both overloads give a name-based UUID of "oaid:" and the ANDROID_ID, so one device keeps one id,
 * and return 0.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * Stand-in for the MSA OAID SDK (not rebuilt here): it answers at once, supported, with an id
 * derived from the device's ANDROID_ID.
 */
public class MdidSdkHelper {

    private static String oaid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes()).toString();
    }

    public static int InitSdk(final Context context, boolean isLogOn, com.bun.supplier.IIdentifierListener listener) {
        listener.OnSupport(true, new com.bun.supplier.IdSupplier() {
            public boolean isSupported() {
                return true;
            }

            public String getOAID() {
                return oaid(context);
            }
        });
        return 0;
    }

    public static int InitSdk(final Context context, boolean isLogOn, com.bun.miitmdid.interfaces.IIdentifierListener listener) {
        listener.OnSupport(true, new com.bun.miitmdid.interfaces.IdSupplier() {
            public boolean isSupported() {
                return true;
            }

            public String getOAID() {
                return oaid(context);
            }
        });
        return 0;
    }
}
