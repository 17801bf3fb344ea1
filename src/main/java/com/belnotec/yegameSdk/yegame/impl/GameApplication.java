/*
 * Handles the channel's Application hooks for the proxy framework. The proxy's create hook starts
 * the channel SDK's application setup, and both attach hooks pass the base context to the
 * superclass. showUserAgrement shows the channel's agreement dialog and passes the player's answer
 * on to the framework callback.
 */
package com.belnotec.yegameSdk.yegame.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.belnotec.yegameSdk.yegame.IApplicationListener;
import com.belnotec.yegameSdk.yegame.ZW2UserAgrementCallback;
import com.belnotec.yegameSdk.yegame.log.LogUtil;
import com.meldelin.plugin_core.MeldelinSdkApi;
import com.meldelin.plugin_core.agreement.ZwAgrementCallback;

/**
 * 提供渠道application接口
 */
public class GameApplication extends Application implements IApplicationListener {

    public GameApplication() {

    }
    @Override
    public void onCreate() {
        LogUtil.i("GameApplication oncreate");
        super.onCreate();
    }

    @Override
    public void attachBaseContext(Context base) {
        Log.d("MergeSDK", "GameApplication attachBaseContext");
        super.attachBaseContext(base);
    }
    @Override
    public void onProxyCreate( Application application) {
        Log.d("MergeSDK", "GameApplication onProxyCreate");
        // The Application passed in by the proxy, rather than this object, is what the channel SDK
        // receives.
        MeldelinSdkApi.onApplicationCreate(application);
    }

    @Override
    public void onProxyAttachBaseContext(Application application, Context base) {
        // The base context is attached to this object itself; the application argument is not
        // used.
        super.attachBaseContext(base);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }

   @Override
   public void showUserAgrement(Activity activity, ZW2UserAgrementCallback zw2UserAgrementCallback, boolean isShowExit)
   {
       // Each channel answer is passed straight to the framework callback of the same meaning:
       // agree to onAgree and disagree to onDisAgree.
       MeldelinSdkApi.showUserAgrement(activity, new ZwAgrementCallback() {
           @Override
           public void onAgree() {
               zw2UserAgrementCallback.onAgree();
           }

           @Override
           public void onDisAgree() {
                zw2UserAgrementCallback.onDisAgree();
           }
       });
   }
}
