/*
 * Requests the device's OAID from the MDID library and stores it in MeldelinSdkApi.mOaid, mUDID
 * and the "zw_oaid" preference. The OAID_VERSION meta-data picks between two listener and supplier
 * type sets, with "1.0.13" using the older package. MdidSdkHelper.InitSdk is found and called by
 * reflection, and the results reach the shared fields only through the listener's OnSupport.
 * Failures are printed and passed to crashLog.
 */
package com.meldelin.plugin_core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.meldelin.plugin_core.proxy.UmengProxyImpl;
import com.meldelin.plugin_core.utils.LogUtil;
import com.meldelin.plugin_core.utils.PreferenceUtil;
import com.meldelin.plugin_core.utils.SDKTools;

import java.lang.reflect.Method;

/**
 * @Description 获取oaid工具类， 对应sdk:oaid
 */
public class OaidInit {


    public static void init(final Context context) {

        // May be empty; any value other than exactly "1.0.13" takes the else branch.
        String oaidVer = SDKTools.getMetaData(context, "OAID_VERSION");

        try {
            // Loaded with the caller's class loader, not the plugin's; if the library is absent,
            // ClassNotFoundException goes straight to the catch.
            Class mdidSdkHelper = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");

            if (!TextUtils.isEmpty(oaidVer) && oaidVer.equals("1.0.13")) {
                Log.i("gameSDK", "the oaid version is 1.0.13");
                // Only this branch calls JLibrary.InitEntry, and it runs before InitSdk.
                JLibrary.InitEntry(context);
                Method initSdk = mdidSdkHelper.getMethod("InitSdk", Context.class, boolean.class, IIdentifierListener.class);
                initSdk.invoke(null, context, true, new IIdentifierListener() {
                    @Override
                    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                        // When the supplier is null or unsupported, the fields keep their previous
                        // values ("" at start-up), and that value is still saved below.
                        if (_supplier != null && _supplier.isSupported()) {
                            LogUtil.d("oaid isSupported = " + _supplier.isSupported());
                            MeldelinSdkApi.mOaid = _supplier.getOAID();
                            MeldelinSdkApi.mUDID = MeldelinSdkApi.mOaid;
                        }

                        LogUtil.d("MeldelinSDKApi:oaid = " + MeldelinSdkApi.mOaid);
                        PreferenceUtil.putString(context, "zw_oaid", MeldelinSdkApi.mOaid);
                    }
                });
            } else {
                Log.i("gameSDK", "the oaid version is 1.0.25");
                // Same call shape, but the listener type comes from com.bun.miitmdid.interfaces.
                // getMethod must see that exact interface, or NoSuchMethodException is thrown.
                Method initSdk = mdidSdkHelper.getMethod("InitSdk", Context.class, boolean.class, com.bun.miitmdid.interfaces.IIdentifierListener.class);
                initSdk.invoke(null, context, true, new com.bun.miitmdid.interfaces.IIdentifierListener() {
                    @Override
                    public void OnSupport(boolean isSupport, com.bun.miitmdid.interfaces.IdSupplier _supplier) {
                        if (_supplier != null && _supplier.isSupported()) {
                            LogUtil.d("oaid isSupported = " + _supplier.isSupported());
                            MeldelinSdkApi.mOaid = _supplier.getOAID();
                            MeldelinSdkApi.mUDID = MeldelinSdkApi.mOaid;
                        }

                        LogUtil.d("MeldelinSDKApi:oaid = " + MeldelinSdkApi.mOaid);
                        // Saved even when nothing new was read, so the preference mirrors whatever
                        // mOaid holds.
                        PreferenceUtil.putString(context, "zw_oaid", MeldelinSdkApi.mOaid);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }


}
