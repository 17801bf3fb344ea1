/*
 * Every body is empty, so a subclass that overrides one event needs no call to super, and any
 * event it leaves alone returns without effect.
 */
package com.belnotec.yegameSdk.yegame;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Empty IActivityCallback: override only the events you need.
 */
public class ActivityCallbackAdapter implements IActivityCallback {

    /**
     * Two onCreate overloads exist, one without arguments and one taking the Activity; both are
     * empty here, and a subclass may override either or both.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
