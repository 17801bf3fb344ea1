/*
 * onCreate switches to a title-less full-screen window and then starts the chain with this
 * Activity as the context, so the system delivers permission results to this Activity.
 * requestWindowFeature runs before any content is set, as the platform requires.
 */
package com.meldelin.plugin_core.agreement;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.meldelin.plugin_core.MeldelinSdkApi;

/**
 * Full-screen host for the agreement flow. It supplies the Activity context the permission steps
 * need, forwards the outcome to MeldelinSdkApi's callback, then finishes.
 */
public class PermissionActivity extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // MeldelinSdkApi.mZwAgrementCallback must be non-null by the time either outcome arrives,
        // since it is called without a check.
        AgreementManager.getInstance().showAgreement(this, new ZwAgrementCallback() {

            @Override
            public void onAgree() {
                MeldelinSdkApi.mZwAgrementCallback.onAgree();
                PermissionActivity.this.finish();
            }

            @Override
            public void onDisAgree() {
                MeldelinSdkApi.mZwAgrementCallback.onDisAgree();
                PermissionActivity.this.finish();
            }
        });

    }

    /**
     * Resumes the chain directly for code 200, the same check
     * AgreementManager.onRequestPermissionsResult makes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (requestCode == 200)
        {
            AgreementManager.getInstance().showNextRequestDialog();
        }
    }
}
