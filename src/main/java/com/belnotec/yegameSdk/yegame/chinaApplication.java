/*
 * Forwards the Application's base-context attach, creation and configuration changes to a
 * GameApplication held in a public static field, calling super first each time.
 */
package com.belnotec.yegameSdk.yegame;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.belnotec.yegameSdk.yegame.impl.GameApplication;

/**
 * The Application a game declares: it hands its lifecycle to the channel's GameApplication.
 */
public class chinaApplication extends Application {

    public static IApplicationListener listener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate and onConfigurationChanged in Android's start-up
        // order, so listener is set before either of them uses it.
        listener = new GameApplication();
        listener.onProxyAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        listener.onProxyCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        listener.onProxyConfigurationChanged(newConfig);
    }
}
