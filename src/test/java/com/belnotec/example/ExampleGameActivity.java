/*
 * Minimal game Activity for the tests. onCreate installs a BelnoTecListener and calls sdkInit.
 * Every lifecycle, new-intent, activity-result and permission-result callback is forwarded to the
 * matching BelnoTecSDK method after the super call. Each listener callback is printed and appended
 * to the static events list, and the latest login token is kept in the static token, so tests read
 * results without holding a reference to the activity.
 */
package com.belnotec.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnotec.yegameSdk.BelnoTecListener;
import com.belnotec.yegameSdk.BelnoTecSDK;
import com.belnotec.yegameSdk.yegame.verify.SDKToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The example game: one Activity that does what a game does with the SDK. It prints every
 * callback it gets and keeps them in {@link #events}.
 */
public class ExampleGameActivity extends Activity {

    /**
     * Static and synchronized, so entries from every instance collect here until a test clears
     * them.
     */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    /**
     * The last token from onLoginResult. It is static and never reset here, so it survives across
     * instances.
     */
    public static SDKToken token;

    private static void record(String event) {
        System.out.println("game got " + event);
        events.add(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set before sdkInit so that callbacks of the init, such as onInit, reach
        // it.
        BelnoTecSDK.getInstance().setSdkListener(new BelnoTecListener() {
            @Override
            public void onResult(int code, String msg) {
                record("onResult " + code + " " + msg);
            }

            @Override
            public void onLoginResult(SDKToken sdkToken) {
                // Stored before the event is recorded, so a test that sees the event also sees
                // this token.
                token = sdkToken;
                record("onLoginResult " + sdkToken.getUserID());
            }

            @Override
            public void onLogout() {
                record("onLogout");
            }

            @Override
            public void onInit() {
                record("onInit");
            }

            @Override
            public void onPayResult(String order) {
                record("onPayResult " + order);
            }

            @Override
            public void onExit() {
                record("onExit");
            }

            @Override
            public void onIDVerification(boolean isOpen, int age) {
                record("onIDVerification " + isOpen + " " + age);
            }
        });
        // Runs on every onCreate, so a recreated activity initialises the SDK again.
        BelnoTecSDK.getInstance().sdkInit(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BelnoTecSDK.getInstance().sdkonStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BelnoTecSDK.getInstance().sdkonResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BelnoTecSDK.getInstance().sdkonPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BelnoTecSDK.getInstance().sdkonStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BelnoTecSDK.getInstance().sdkonRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BelnoTecSDK.getInstance().sdkonDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BelnoTecSDK.getInstance().sdkonNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BelnoTecSDK.getInstance().sdkonActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the SDK's agreement steps continue once the system permission prompt has
        // been answered.
        BelnoTecSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
