/*
 * Receives the Application's lifecycle from chinaApplication, which calls onProxyAttachBaseContext
 * first and onProxyCreate after; showUserAgrement reports the user's choice through
 * ZW2UserAgrementCallback.
 */
package com.belnotec.yegameSdk.yegame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {

    void onProxyCreate(Application application);

    void onProxyAttachBaseContext(Application application, Context base);

    void onProxyConfigurationChanged(Configuration newConfig);

    void showUserAgrement(Activity activity, ZW2UserAgrementCallback callback, boolean isShowExit);
}
