/*
 * Connects the framework's ISDK calls to MeldelinSdkApi and turns the channel's listener callbacks
 * into chinaImpl events. init stores the context and registers the ChannelListener. It then
 * installs the lifecycle adapter in chinaImpl, resolves the app id and key, and calls sdkInit
 * last. Login, pay, data reports and logout are forwarded with numeric fields turned into strings.
 * Their outcomes come back later through the listener. Shared state includes the last login's uid
 * and username, the last PayParams, and the isInit flag that limits chinaImpl.onInit to one
 * report.
 */
package com.belnotec.yegameSdk.yegame.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.belnotec.yegameSdk.yegame.ActivityCallbackAdapter;
import com.belnotec.yegameSdk.yegame.ISDK;
import com.belnotec.yegameSdk.yegame.SDKTools;
import com.belnotec.yegameSdk.yegame.chinaImpl;
import com.belnotec.yegameSdk.yegame.log.LogUtil;
import com.belnotec.yegameSdk.yegame.param.PayParams;
import com.belnotec.yegameSdk.yegame.param.ShareParams;
import com.belnotec.yegameSdk.yegame.param.UserExtraData;
import com.meldelin.plugin_common_classes.LoginResult;
import com.meldelin.plugin_common_classes.callback.ZwExitCallback;
import com.meldelin.plugin_common_classes.listener.ChannelListener;
import com.meldelin.plugin_core.MeldelinSdkApi;

/**
 * Singleton that connects the framework's ISDK calls to MeldelinSdkApi and passes channel
 * callbacks back to chinaImpl.
 */
public class Channel_gameSDK implements ISDK {

    /**
     * App id given to sdkInit. It stays empty until init fills it from the "yyappid" meta-data or,
     * failing that, the merge app id.
     */
    private String mAppid = "";
    /**
     * App key given to sdkInit, filled from the "yyappkey" meta-data or else the merge app key.
     */
    private  String mAppKey = "";
    /**
     * Uid and username from the most recent onLoginResult, overwritten on each login.
     */
    private String mUid;
    private String mUsername;
    /**
     * Context saved by init. Both sdkInit and exit cast it to Activity, so init has to be given an
     * Activity.
     */
    private Context ctx;
    /**
     * Params of the most recent pay call, kept after the call returns.
     */
    private PayParams mPayParams;

    /**
     * Set by the first onInit, so that chinaImpl.onInit is reported only once even if the channel
     * calls onInit again.
     */
    private boolean isInit = false;
    private static Channel_gameSDK instance = null;
    /**
     * Registered in chinaImpl by init. Each override calls super first and then the matching
     * MeldelinSdkApi hook, so the channel gets lifecycle events only after init has run.
     */
    ActivityCallbackAdapter mActivityCallbackAdapter = new ActivityCallbackAdapter() {
        @Override
        public void onCreate() {
            super.onCreate();
        }

        // The Activity variant calls the no-argument super.onCreate and only logs; no
        // MeldelinSdkApi hook exists for creation.
        @Override
        public void onCreate(Activity activity) {
            super.onCreate();
            LogUtil.d( "onCreate");

        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            MeldelinSdkApi.sdkonActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onPause() {
            super.onPause();
            MeldelinSdkApi.sdkonPause();
        }

        @Override
        public void onResume() {
            super.onResume();
            MeldelinSdkApi.sdkonResume();
        }

        @Override
        public void onStop() {
            super.onStop();
            MeldelinSdkApi.sdkonStop();
        }

        @Override
        public void onStart() {
            super.onStart();
            MeldelinSdkApi.sdkonStart();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            MeldelinSdkApi.sdkonDestroy();
        }

        @Override
        public void onRestart() {
            super.onRestart();
            MeldelinSdkApi.sdkonRestart();
        }

        @Override
        public void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            MeldelinSdkApi.sdkonNewIntent(intent);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            MeldelinSdkApi.sdkonConfigurationChanged(newConfig);
        }
    };
    /**
     * Taken once when the instance is built; every channel result is reported to this chinaImpl.
     */
    private chinaImpl sdkImpl = chinaImpl.getInstance();

    private Channel_gameSDK() {
    }

    /**
     * Builds the single instance on first use and returns it on every later call.
     */
    public static Channel_gameSDK getInstance() {
        if (instance == null) {
            instance = new Channel_gameSDK();
        }
        return instance;
    }

    @Override
    public void init(Context ctx) {
        LogUtil.i("channel platform init");
        this.ctx=ctx;
        // MeldelinSdkApi.init runs before the listener is registered and long before sdkInit,
        // which comes last once the id and key are known.
        MeldelinSdkApi.init(ctx);

        MeldelinSdkApi.setSdkListener(new ChannelListener() {
            @Override
            public void onResult(int type, String msg) {
                // Only types -1 to -4 are forwarded, each mapped to a framework code: -1 gives
                // -10, -2 gives -30, -3 gives -50 and -4 gives -70. Any other type is logged but
                // never reaches chinaImpl.
                LogUtil.i( "Channel_gameSDK onResult callback" + type);
                // map channel failure codes to framework result codes
                switch (type) {
                    case -1:
                        sdkImpl.onResult(-10, msg);
                        break;
                    case -2:
                        sdkImpl.onResult(-30, msg);
                        break;
                    case -3:
                        sdkImpl.onResult(-50, msg);
                        break;
                    case -4:
                        sdkImpl.onResult(-70, msg);
                        break;
                }
            }

            @Override
            public void onInit() {
                LogUtil.d("onInit");
                // The game URL is stored on every onInit, repeats included, because this happens
                // before the isInit check.
                String url = MeldelinSdkApi.getGameUrl();
                sdkImpl.getSdk().gameUrl=url;
                // On a repeated onInit the method returns here, so chinaImpl.onInit and the flag
                // update run just once.
                if (isInit == true) {
                    return;
                }

                sdkImpl.onInit();
                isInit = true;
                LogUtil.d( "初始化成功!!");
            }

            @Override
            public void onEnterGameResult() {

            }

            @Override
            public void onLoginResult(LoginResult result) {
                mUid = result.getUid();

                mUsername = result.getUser_name();

                LogUtil.i( "Channel_gameSDK:onLoginResult" + mUid + mUsername);
                // chinaImpl's userID is replaced only when the channel reports a non-empty id;
                // otherwise the earlier value stays. The login extension is passed on either way.
                if(!TextUtils.isEmpty(MeldelinSdkApi.getUserID()))
                {
                    LogUtil.i("MeldelinSdkApi.getUserID():"+MeldelinSdkApi.getUserID());
                    chinaImpl.getInstance().getSdk().userID=MeldelinSdkApi.getUserID();
                }
                sdkImpl.onLoginResult(result.getExtension());
            }

            @Override
            public void onLogout() {
                LogUtil.i("Channel_gameSDK logout callback");
                sdkImpl.onLogout();
                // Once the logout is reported, sdkLogin starts again straight away, so a logout
                // started by the channel leads directly into a new login.
                login();
            }

            @Override
            public void onPayResult(String orderid) {
                // chinaImpl hears of the pay result first and then gets the channel's order id
                // through onPayNotify.
                sdkImpl.onPayResult();
                sdkImpl.onPayNotify(orderid);
            }

            @Override
            public void onIDVerification(boolean isAdult, int age) {
                LogUtil.e("onIDVerification......" + isAdult + " age = " + age);
            }
        });
        sdkImpl.setActivityCallback(mActivityCallbackAdapter);

        // A non-empty manifest value wins. If "yyappid" is missing or empty, for example, mAppid
        // falls back to getMergeAppId(), and the key is resolved the same way.
        String metaAppidString = SDKTools.getMetaData(ctx, "yyappid");
        String metaAppKeyString = SDKTools.getMetaData(ctx, "yyappkey");

        if(!TextUtils.isEmpty(metaAppidString)){
            mAppid = metaAppidString;
        }else{
            mAppid = sdkImpl.getSdk().getMergeAppId();
        }

        if(!TextUtils.isEmpty(metaAppKeyString)){
            mAppKey = metaAppKeyString;
        }else{
            mAppKey = sdkImpl.getSdk().getMergeAppKey();
        }

        // Needs ctx to be an Activity, since it is cast here.
        MeldelinSdkApi.sdkInit((Activity) ctx, mAppid, mAppKey);
    }

    @Override
    public void login() {
        MeldelinSdkApi.sdkLogin();
    }

    @Override
    public int getTrueNameAge(){
        return MeldelinSdkApi.getTrueNameAge();
    }

    @Override
    public void onCpLoginRsp(String rsp)
    {
        MeldelinSdkApi.sdkOnCpLoginRsp(rsp);
    }

    @Override
    public void logout() {
        LogUtil.i("logout");
        MeldelinSdkApi.sdkLogout();
    }

    @Override
    public void loginCustom(String param) {
        MeldelinSdkApi.sdkLogin(param);
    }

    @Override
    public void pay(PayParams para) {
        // Total price is buy count times unit price, turned into a string; for example, buyNum 3
        // and price 6 give "18" when both are integers.
        String price = "" + (para.getBuyNum() * para.getPrice());
        String server_name = para.getServerName();
        String server_id = "" + para.getServerID();
        String role_name = para.getRoleName();
        String role_id = para.getRoleID();
        String role_level = "" + para.getRoleLevel();
        String product_name = para.getProductName();
        String product_id = para.getProductID();
        String order_id = para.getOrderID();
        String extra_param = para.getExtension();
        // The params are stored before sdkPay is called, so they hold this order even while the
        // payment is still pending.
        mPayParams = para;
        MeldelinSdkApi.sdkPay(price, server_name, server_id, role_name, role_id, role_level, product_name, product_id, order_id, extra_param,para.getPayNotifyUrl());
    }

    @Override
    public void submitExtendData(UserExtraData extraData) {
        // Numeric fields are joined with "" to make strings. The argument order, ending with
        // creation time and ZsLevel, is the order sdkSubExtraData receives them in.
        MeldelinSdkApi.sdkSubExtraData(""+extraData.getDataType(), "" + extraData.getServerID(),
                extraData.getServerName(), extraData.getRoleID(),
                extraData.getRoleName(), extraData.getRoleLevel(),
               extraData.getPayLevel(), extraData.getExtension(),
                ""+ extraData.getRoleCTime(),
                ""+ extraData.getRoleZsLevel()
        );
    }

    @Override
    public void switchLogin() {
        // Switching accounts is a channel logout followed right away by a channel login.
        MeldelinSdkApi.sdkLogout();
        MeldelinSdkApi.sdkLogin();
    }

    @Override
    public void share(ShareParams p) {
        Log.e("share", "分享功能未开放");
    }

    @Override
    public void realNameRegister() {
        LogUtil.i( "channel realNameRegister");
    }

    @Override
    public void exit() {
        // Hands the exit flow to the channel with the saved context as the Activity. onContinue
        // does nothing, so the game keeps running.
        MeldelinSdkApi.sdkExit((Activity) ctx,new ZwExitCallback() {
            @Override
            public void onContinue() {

            }

            @Override
            public void onExitGame() {
                // When the player confirms exit, the channel's destroy hook runs first and then
                // chinaImpl.onExit is reported.
                MeldelinSdkApi.sdkonDestroy();

                LogUtil.d( "游戏退出2");
                sdkImpl.onExit();
            }

        });
    }

    @Override
    public void postGiftCode(String code) {

    }

    @Override
    public void queryAntiAddiction() {

    }

    @Override
    public void showAccountCenter() {

    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults )
    {
        Log.i("MergeSDK", "Channel_gameSDK:onRequestPermissionsResult");
        // Permission results are passed to the channel unchanged.
        MeldelinSdkApi.sdkOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
