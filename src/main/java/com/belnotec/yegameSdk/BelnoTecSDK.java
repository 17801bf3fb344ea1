/*
 * Gives a game one entry point into the SDK. A lazily created singleton holds a Comm instance
 * fetched when it is built, and it forwards each call, mostly unchanged, to the matching
 * wd-prefixed method on that instance. Initialization, the listener, login, payment, sharing,
 * lifecycle callbacks and permission results all go through Comm. The user agreement dialog and
 * the real-name age go to chinaSDK's shared instance instead.
 */
package com.belnotec.yegameSdk;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.belnotec.yegameSdk.yegame.SDKTools;
import com.belnotec.yegameSdk.yegame.ZW2UserAgrementCallback;
import com.belnotec.yegameSdk.yegame.base.Comm;
import com.belnotec.yegameSdk.yegame.log.LogUtil;
import com.belnotec.yegameSdk.yegame.param.OrderParams;
import com.belnotec.yegameSdk.yegame.param.PayParams;
import com.belnotec.yegameSdk.yegame.param.ShareParams;
import com.belnotec.yegameSdk.yegame.param.UserExtraData;

public class BelnoTecSDK  {
    /**
     * Fetched once in the constructor, so every forwarding method below uses this same reference.
     */
    private Comm sdk;
    /**
     * Created by the first getInstance call; every later call returns the same object.
     */
    private static BelnoTecSDK instance;
    private BelnoTecSDK(){sdk= Comm.getInstance();}
    public static BelnoTecSDK getInstance() {
        if (instance == null) {
            instance = new BelnoTecSDK();
        }
        return instance;
    }

    /**
     * Passes the caller's orientation flag, id and key straight to Comm without checking them,
     * unlike the one-argument form below.
     */
    public void sdkInit(Activity myContext,Boolean isLandScape,String appId,String appKey) {
        LogUtil.i("cp click sdkInit");
        sdk.wdInital(myContext, isLandScape, appId, appKey);
    }

    /**
     * Reads the app id and key from the manifest meta-data and always initializes in landscape.
     * The id and key go to the four-argument form as its appId and appKey.
     */
    public void sdkInit(Activity myContext) {
        LogUtil.i("cp click sdkInit");
        String appId = SDKTools.getMetaData(myContext, "YY_APPID");
        String appKey = SDKTools.getMetaData(myContext, "YY_APPKEY");

        // TextUtils.isEmpty treats null and an empty string alike, so a missing or blank meta-data
        // entry shows a short error toast and returns before Comm is initialized.
        if(TextUtils.isEmpty(appId)||TextUtils.isEmpty(appKey)) {
            Toast.makeText(myContext, "参数配置错误，请检查纠正", Toast.LENGTH_SHORT).show();
            return;
        }
        sdk.wdInital(myContext, true, appId, appKey);
    }

    public void setSdkListener(BelnoTecListener listener) {
        sdk.wdSetSdkListener(listener);
    }

    public void sdkLogin() {
        LogUtil.i("cp click sdkLogin");
        sdk.wdLogin();
    }

    /**
     * Passes the caller's third-party user string to Comm's one-argument login.
     */
    public void sdkLogin(String thirdUserInfo) {
        sdk.wdLogin(thirdUserInfo);
    }

    public void sdkRealName() {
        sdk.wdRealName();
    }

    public void sdkPostGiftCode(String postVal) {
        sdk.wdPostGiftCode(postVal);
    }

    public void sdkQueryAntiAddiction() {
        sdk.wdQueryAntiAddiction();
    }

    public void sdkSwitch() {
        LogUtil.i("cp click sdkSwitch");
        sdk.wdSwitchLogin();
    }

    public void sdkLogout() {
        LogUtil.i("cp click sdkLogout");
        sdk.wdLogout();
    }

    public void sdkSubmit(UserExtraData extraData) {
        LogUtil.i("cp click sdkSubmit");
        sdk.wdSubmitExtraData(extraData);
    }

    public void sdkRunOnMainThread(Runnable runnable) {
        sdk.wdRunOnMainThread(runnable);
    }

    public void sdkShare(ShareParams shareParams) {
        sdk.wdShare(shareParams);
    }

    /**
     * isOrder is forwarded unchanged; what it changes is decided inside Comm.
     */
    public void sdkPay(PayParams payInfo,boolean isOrder) {
        LogUtil.i("cp click sdkPay");
        sdk.wdPay(payInfo,isOrder);
    }

    /**
     * Returns whatever string Comm's wdOrder produces.
     */
    public String sdkOrder(OrderParams orderParams) {
        return sdk.wdOrder(orderParams);
    }

    /**
     * This and the lifecycle methods after it pass the host activity's callback arguments
     * unchanged to the matching Comm method.
     */
    public void sdkonActivityResult(int requestCode, int resultCode,Intent data) {
        sdk.wdonActivityResult(requestCode, resultCode, data);
    }

    public void sdkonStart() {
        sdk.wdonStart();
    }

    public void sdkonPause() {
        sdk.wdonPause();
    }

    public void sdkonResume() {
        sdk.wdonResume();
    }

    public void sdkonNewIntent(Intent intent) {
        sdk.wdonNewIntent(intent);
    }

    public void sdkonStop() {
        sdk.wdonStop();
    }

    public void sdkonDestroy() {
        sdk.wdonDestroy();
    }

    public void sdkonRestart() {
        sdk.wdonRestart();
    }

    public boolean sdkIsSupportExit() {
        return sdk.wdIsSupportExit();
    }

    public void sdkExit() {
        sdk.wdExit();
    }

    /**
     * Both this method and sdkonRequestPermissionsResult below forward to the same Comm method
     * with the same arguments.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        sdk.wdOnRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    public void sdkonRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        sdk.wdOnRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    public void sdkGetChannelVersion(){
    }

    /**
     * Hands the game's own login response string to Comm.
     */
    public void onCpLoginRsp(String rsp) {
        sdk.wdOnCpLoginRsp(rsp);
    }

    /**
     * This method and getTrueNameAge go to chinaSDK's shared instance rather than the held Comm.
     */
    public void showUserAgrement(Activity activity, ZW2UserAgrementCallback mCallback){
        com.belnotec.yegameSdk.yegame.chinaSDK.getInstance().showUserAgrement(activity,mCallback);
    }

    public int getTrueNameAge() {
        return com.belnotec.yegameSdk.yegame.chinaSDK.getInstance().getTrueNameAge();
    }

}
