/*
 * Runs a one-time consent chain. The steps are a user-agreement dialog, then a device-information
 * step that asks for READ_PHONE_STATE, then a storage step that asks for WRITE_EXTERNAL_STORAGE;
 * after that it reports success through the caller's ZwAgrementCallback. showAgreement loads one
 * flag per step from PreferenceUtil and two manifest meta-data values, then showNextRequestDialog
 * runs the first step whose flag is still true. A finished step clears its flag in memory and in
 * preferences, and every continuation re-enters showNextRequestDialog, so the chain moves one step
 * per call. Refusing the agreement is the only path that ends the chain through onDisAgree.
 */
package com.meldelin.plugin_core.agreement;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.meldelin.plugin_core.utils.PreferenceUtil;
import com.meldelin.plugin_core.utils.SDKTools;

public class AgreementManager
{
    private ZWAgreementDialog zwAgreementDialog;
    private static AgreementManager singleInstance;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so the
     * flags, context, callback and cached agreement dialog outlive any single Activity.
     */
    public static AgreementManager getInstance()
    {
        if (singleInstance == null)
        {
            singleInstance = new AgreementManager();
        }
        return singleInstance;
    }

    /**
     * Set by showAgreement and used to build every dialog; the permission steps cast it to
     * Activity, so a non-Activity context throws ClassCastException once the device or storage
     * step runs.
     */
    public Context mContext;

    /**
     * Preference keys where a stored false means the step is done; getBoolean is given a default
     * of true, so a fresh install runs every step.
     */
    public final String ZW_REQUEST_AGREEMENT = "zw_request_agreement";
	public final String ZW_REQUEST_LOG_INFO = "zw_request_log_info";
    public final String ZW_REQUEST_STORAGE = "zw_request_storage";
    public final String ZW_REQUEST_DEVICE_INFO = "zw_request_device_info";

    /**
     * In-memory copies of those preferences; clearing one is what makes the next
     * showNextRequestDialog call skip to the following step.
     */
    boolean mNeedRequestAgreement = true;
    boolean mNeedRequestDevice = true;
    boolean mNeedRequestStorage = true;

    /**
     * HIDE_AGREEMENT is only tested for emptiness, use_game_request_agreement only for the exact
     * value "true".
     */
    private String mIsHideAgreement;
    private String mUseGameRequestAgreement;

    public ZwAgrementCallback mZwAgrementCallback;

    private AgreementManager()
    {

    }

	/**
	 * Example: on a launch after all three steps finished, the three flags read false, so
	 * showNextRequestDialog calls onAgree at once without showing anything.
	 */
	public void showAgreement(Context context, ZwAgrementCallback zwAgrementCallback)
	{
		mZwAgrementCallback = zwAgrementCallback;
		// A dialog built for an earlier Activity is not shown on this one.
		if (context != mContext) zwAgreementDialog = null;
		mContext = context;

        mIsHideAgreement = SDKTools.getMetaData(mContext, "HIDE_AGREEMENT");
        mUseGameRequestAgreement = SDKTools.getMetaData(context, "use_game_request_agreement");
        mNeedRequestAgreement = PreferenceUtil.getBoolean(mContext, ZW_REQUEST_AGREEMENT, true);
        mNeedRequestDevice = PreferenceUtil.getBoolean(mContext, ZW_REQUEST_DEVICE_INFO, true);
        mNeedRequestStorage = PreferenceUtil.getBoolean(mContext, ZW_REQUEST_STORAGE, true);

        // The game requests the device and storage permissions itself
        if (!TextUtils.isEmpty(mUseGameRequestAgreement) && mUseGameRequestAgreement.equals("true")) {
			// Only this run's flags are cleared; the stored preferences stay true, so dropping the
			// meta-data later brings both steps back.
			mNeedRequestDevice = false;
			mNeedRequestStorage = false;
        }

		showNextRequestDialog();
	}

    /**
     * Checks the steps in a fixed order (agreement, device, storage) and reports success when none
     * is pending. Each call shows at most one dialog or issues one permission request and then
     * returns, so a callback must call back in to go further.
     */
    public void showNextRequestDialog()
    {
        Log.i("gameSDK", "mIsHideAgreement1:" + mIsHideAgreement);
        Log.i("gameSDK","showNextRequestDialog:mNeedRequestAgreement="+mNeedRequestAgreement+" mNeedRequestDevice="+mNeedRequestDevice+" mNeedRequestStorage="+mNeedRequestStorage);
        if (mNeedRequestAgreement)
        {
            // Built once per Activity and reused on later calls.
            if (zwAgreementDialog == null)
            {
                zwAgreementDialog = new ZWAgreementDialog(mContext, new ZwAgrementCallback()
                {

                    @Override
                    public void onAgree()
                    {
                        Log.i("gameSDK","ZWAgreementDialog:onAgree");
                        // Cleared before recursing; otherwise the recursive call would show the
                        // agreement dialog again.
                        mNeedRequestAgreement = false;
                        PreferenceUtil.putBoolean(mContext, ZW_REQUEST_AGREEMENT, false);
                        showNextRequestDialog();
                    }

                    @Override
                    public void onDisAgree()
                    {
                        // The agreement flag stays true here, so the next showAgreement shows the
                        // agreement again.
                        mZwAgrementCallback.onDisAgree();
                    }
                });
            }

            zwAgreementDialog.show();
        }
        else if (mNeedRequestDevice)
        {
            if (!TextUtils.isEmpty(mIsHideAgreement))
            {
                // With HIDE_AGREEMENT set, no explanation dialog is shown. The flag is cleared
                // before the request, so the re-entry from onRequestPermissionsResult moves on to
                // storage whether the permission was granted or denied.
                PreferenceUtil.putBoolean(mContext, ZW_REQUEST_DEVICE_INFO, false);
                mNeedRequestDevice = false;

                // A true result continues the chain now; otherwise it waits for
                // onRequestPermissionsResult with request code 200.
                if (SDKTools.checkPermission((Activity) mContext, Manifest.permission.READ_PHONE_STATE, 200))
                {
                    showNextRequestDialog();
                }
            }
            else
            {
                ZwRequestDeviceInfoDialog zwRequestDeviceInfoDialog = new ZwRequestDeviceInfoDialog(mContext, new ZwAgrementCallback()
                {
                    @Override
                    public void onAgree()
                    {
                        PreferenceUtil.putBoolean(mContext, ZW_REQUEST_DEVICE_INFO, false);
                        mNeedRequestDevice = false;

                        if (SDKTools.checkPermission((Activity) mContext, Manifest.permission.READ_PHONE_STATE, 200))
                        {
                            showNextRequestDialog();
                        }
                    }

                    @Override
                    public void onDisAgree()
                    {
                    		// A refusal is also stored as done, so the device step is not offered
                    		// again; the guidance dialog then continues the chain.
                    		PreferenceUtil.putBoolean(mContext,ZW_REQUEST_DEVICE_INFO,false);
                        mNeedRequestDevice = false;
                        showPhoneStateGuidence();
                    }
                });

                zwRequestDeviceInfoDialog.show();
            }
        }
        else if (mNeedRequestStorage)
        {
            // Same handling as the device step, with WRITE_EXTERNAL_STORAGE and the storage flag.
            if (!TextUtils.isEmpty(mIsHideAgreement))
            {
                PreferenceUtil.putBoolean(mContext, ZW_REQUEST_STORAGE, false);
                mNeedRequestStorage = false;

                if (SDKTools.checkPermission((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 200))
                {
                    showNextRequestDialog();
                }
            }
            else
            {
                ZwRequestStorageDialog zwRequestStorageDialog = new ZwRequestStorageDialog(mContext, new ZwAgrementCallback()
                {
                    @Override
                    public void onAgree()
                    {
                        PreferenceUtil.putBoolean(mContext, ZW_REQUEST_STORAGE, false);
                        mNeedRequestStorage = false;

                        if (SDKTools.checkPermission((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 200))
                        {
                            showNextRequestDialog();
                        }
                    }

                    @Override
                    public void onDisAgree()
                    {
                        PreferenceUtil.putBoolean(mContext, ZW_REQUEST_STORAGE, false);
                        mNeedRequestStorage = false;
                        showStorageGuidence();
                    }
                });

                zwRequestStorageDialog.show();
            }
        }
        else
        {
            // Reached only when all three flags are false.
            mZwAgrementCallback.onAgree();
        }
    }

    /**
     * grantResults is not read: any result for code 200 just advances, because the step's flag was
     * cleared before the request.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults)
    {
        if (requestCode == 200)
        {
            showNextRequestDialog();
        }
    }

    /**
     * Both buttons, and cancelling, continue the chain. Opening settings does not wait for the user to come back.
     */
    private void showPhoneStateGuidence()
    {
        // By the time this shows, the device flag is already false, so each way out leads to the
        // storage step.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("为方便您找回丢失的账号密码，保障账号安全，配合落实防沉迷，需收集设备信息，如您拒绝，则可能无法找回丢失的账号密码，存在账号风险，影响防沉迷落实");
        builder.setCancelable(true);
        // Back or a touch outside goes on as the cancel button does.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                showNextRequestDialog();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                showNextRequestDialog();
            }
        });
        builder.setNeutralButton("去开启权限", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI opens this app's own details page in the system settings.
                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                mContext.startActivity(intent);

                showNextRequestDialog();
            }
        });
        builder.show();
    }


    private void showStorageGuidence()
    {
        // Shown after storage is refused, when every flag is already false, so each way out
        // reaches the final branch of showNextRequestDialog and fires onAgree.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("用于访问您的存储空间，向您提供游戏资源缓存、更新、下载游戏资源包的服务，如您拒绝，则部分功能可能无法使用");
        builder.setCancelable(true);
        // Back or a touch outside goes on as the cancel button does.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                showNextRequestDialog();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                showNextRequestDialog();
            }
        });
        builder.setNeutralButton("去开启权限", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                mContext.startActivity(intent);

                showNextRequestDialog();
            }
        });
        builder.show();
    }


}
