/*
 * Mirrors the Activity lifecycle and result events as callbacks; chinaImpl.setActivityCallback
 * hands an implementation to chinaSDK, and ActivityCallbackAdapter gives empty defaults for all of
 * them.
 */
package com.belnotec.yegameSdk.yegame;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

public interface IActivityCallback {

    void onCreate();

    void onCreate(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onStart();

    void onPause();

    void onResume();

    void onNewIntent(Intent intent);

    void onStop();

    void onDestroy();

    void onRestart();

    void onConfigurationChanged(Configuration newConfig);
}
