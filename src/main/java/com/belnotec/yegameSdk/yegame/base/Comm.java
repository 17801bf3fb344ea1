/*
 * Gives the game one entry point into the SDK by forwarding almost every call to the chinaSDK
 * singleton. Account-center and exit queries go to the plgUser singleton instead. wdInital has to
 * come first, since it hands over the context and merge id and key before init and onCreate run.
 * The wdon methods pass Activity lifecycle events and their arguments on unchanged, so chinaSDK
 * only sees the events the host Activity relays.
 */
package com.belnotec.yegameSdk.yegame.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.belnotec.yegameSdk.BelnoTecListener;
import com.belnotec.yegameSdk.yegame.ActivityCallbackAdapter;
import com.belnotec.yegameSdk.yegame.chinaSDK;
import com.belnotec.yegameSdk.yegame.param.OrderParams;
import com.belnotec.yegameSdk.yegame.param.PayParams;
import com.belnotec.yegameSdk.yegame.param.SDKParams;
import com.belnotec.yegameSdk.yegame.param.ShareParams;
import com.belnotec.yegameSdk.yegame.param.UserExtraData;
import com.belnotec.yegameSdk.yegame.plugin.plgUser;

/**
 * 提供通用接口
 */
public class Comm {

    private Comm() {
    }

    /**
     * One shared instance, created lazily by getInstance and reused after that.
     */
    private static Comm instance = null;

    /**
     * Creates the instance on the first call and returns the same object on every later call.
     */
    public static Comm getInstance() {
        if (instance == null)
            instance = new Comm();
        return instance;
    }

    /**
     * Attaches the context to chinaSDK and stores the merge app id and key there; wdInital is its
     * only caller here.
     */
    private void initApp(Context context, String merge_appid,  String merge_appKey) {
        chinaSDK.getInstance().onAppAttachBaseContext(context);
        chinaSDK.getInstance().setMergeParams(merge_appid, merge_appKey);
    }

    /**
     * 初始化
     *
     * @param act
     * @param isDebug
     * @param merge_appid
     * @param merge_appKey
     */
    public  void wdInital(Activity act, Boolean isDebug, String merge_appid, String merge_appKey){
        // Context and merge parameters are handed to chinaSDK first, so they are already stored
        // when init and then onCreate run.
        initApp(act, merge_appid, merge_appKey);
        chinaSDK.getInstance().init(act,isDebug);
        chinaSDK.getInstance().onCreate();
    }

    public  void wdSetSdkListener(BelnoTecListener listener){
        chinaSDK.getInstance().setSDKListener(listener);
    }

    public  void wdLogin(){
        chinaSDK.getInstance().login();
    }

    public  void wdLogin(String thirdUserInfo){
        chinaSDK.getInstance().login(thirdUserInfo);
    }

    public  void wdSwitchLogin(){
        chinaSDK.getInstance().switchLogin();
    }

    public  void wdLogout(){
        chinaSDK.getInstance().logout();
    }

    /**
     * Does nothing unless the user plugin reports "showAccountCenter" as supported; when it does,
     * the plugin call is posted through chinaSDK's main-thread runner, not run on the caller's
     * thread.
     */
    public  void wdShowAccountCenter(){
        if (plgUser.getInstance().isSupport("showAccountCenter")) {
            chinaSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    plgUser.getInstance().showAccountCenter();
                }
            });
        }
    }

    public  void wdSubmitExtraData(UserExtraData extraData)
    {
         chinaSDK.getInstance().submitExtraData(extraData);
    }


    public  void wdRunOnMainThread(Runnable runnable)
    {
        chinaSDK.getInstance().runOnMainThread(runnable);
    }

    public  void wdShare(ShareParams shareParams){
        chinaSDK.getInstance().share(shareParams);
    }

    /**
     * isServerUnify is passed to chinaSDK.pay unchanged, and that call decides how the order is
     * handled.
     */
    public  void wdPay(PayParams payParams, boolean isServerUnify){
        chinaSDK.getInstance().pay(payParams, isServerUnify);
    }

    public  SDKParams wdGetSDKparams(){
       return chinaSDK.getInstance().getSDKParams();
    }

    /**
     * Answers from the user plugin's support list for "exit", so callers can check it before
     * wdExit.
     */
    public boolean wdIsSupportExit(){
        return  plgUser.getInstance().isSupport("exit");
    }

    /**
     * Passes the result to chinaSDK with the same three arguments; each wdon method below likewise
     * relays one lifecycle event without changing it.
     */
    public  void wdonActivityResult(int requestCode, int resultCode, Intent data){
        chinaSDK.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    public  void wdonStart() {
        chinaSDK.getInstance().onStart();
    }

    public  void wdonPause(){
        chinaSDK.getInstance().onPause();
    }

    public  void wdonResume() {
        chinaSDK.getInstance().onResume();
    }

    public  void wdonNewIntent(Intent intent) {
        chinaSDK.getInstance().onNewIntent(intent);
    }

    public  void wdonStop() {
        chinaSDK.getInstance().onStop();
    }

    public  void wdonDestroy() {
        chinaSDK.getInstance().onDestroy();
    }

    public  void wdonRestart() {
        chinaSDK.getInstance().onRestart();
    }

    public void wdSetActivityCallback(ActivityCallbackAdapter listener){
        chinaSDK.getInstance().setActivityCallback(listener);
    }

    /**
     * Goes straight to the user plugin's exit rather than through chinaSDK.
     */
    public void wdExit(){
        plgUser.getInstance().exit();
    }

    public void wdRealName(){
        chinaSDK.getInstance().realName();
    }

    public  String wdOrder(OrderParams params){
        return  null;
    }

    public  void wdPostGiftCode(String code){
        chinaSDK.getInstance().postGiftCode(code);
    }

    public  void wdQueryAntiAddiction(){
        chinaSDK.getInstance().queryAntiAddiction();
    }

    /**
     * Permission results reach chinaSDK exactly as the Activity received them.
     */
    public void wdOnRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        chinaSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Hands the game's own login response string to chinaSDK.
     */
    public void wdOnCpLoginRsp(String rsp)
    {
        chinaSDK.getInstance().onCpLoginRsp(rsp);
    }
}
