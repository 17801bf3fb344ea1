/*
 * Hands out one lazily created shared instance through a synchronized newInstance; init and
 * crashLog have empty bodies, so calling them has no effect.
 */
package com.meldelin.plugin_core.proxy;

import android.content.Context;

public class UmengProxyImpl {

    private static UmengProxyImpl mInstance;

    private final String UMENG_APPKEY = "umeng_appkey";

    private String mUmengAppkey = "";

    private String mUmengChannel = "zw_sdk";
    
    /**
     * Synchronized so that concurrent first calls create a single instance; the public constructor
     * still allows other instances.
     */
    public synchronized static UmengProxyImpl newInstance() {
        if (mInstance == null) {
            mInstance = new UmengProxyImpl();
        }
        
        return mInstance;
    }

    public UmengProxyImpl() {

    }

    public void init(Context context) {

    }

    public void crashLog(Exception e) {

    }
}
