/*
 * Acts as a process-wide singleton between the game and the user, pay, share and analytics
 * plugins. onAppAttachBaseContext loads configuration first. init then binds the host Activity and
 * reads device ids. If the network is up it initializes the user and pay plugins from a locally
 * built channel string; otherwise a retry/exit dialog appears. Most public operations check
 * isInited, which only onInit sets true, and post the plugin call to the main thread. Plugin
 * results come back through onLoginResult, onInit, onPayResult, onLogout and similar methods,
 * which update login state and notify the single registered IListener. Activity lifecycle events
 * go to the single IActivityCallback, some after an 800 ms delay.
 */
package com.belnotec.yegameSdk.yegame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.belnotec.yegameSdk.yegame.log.LogUtil;
import com.belnotec.yegameSdk.yegame.param.PayParams;
import com.belnotec.yegameSdk.yegame.param.SDKParams;
import com.belnotec.yegameSdk.yegame.param.ShareParams;
import com.belnotec.yegameSdk.yegame.param.UserExtraData;
import com.belnotec.yegameSdk.yegame.plugin.plgAnalytics;
import com.belnotec.yegameSdk.yegame.plugin.plgPay;
import com.belnotec.yegameSdk.yegame.plugin.plgShare;
import com.belnotec.yegameSdk.yegame.plugin.plgUser;
import com.belnotec.yegameSdk.yegame.utils.DeviceInfo;
import com.belnotec.yegameSdk.yegame.utils.PreferenceUtil;
import com.belnotec.yegameSdk.yegame.verify.SDKToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class chinaSDK {
    /**
     * Created lazily by getInstance with no synchronization, so the first call is expected to come
     * from one thread.
     */
    private static chinaSDK instance;
    /**
     * Set by setMergeParams and written into the local channel JSON, so setMergeParams must run
     * before initSDK; otherwise string concatenation writes the text "null" there.
     */
    private String mergeAppId;
    private String mergeAppKey;
    private String mergeChannel;
    public String gameUrl;
    private Bundle metaData;
    private String channelInfo;
    /**
     * Loaded in onAppAttachBaseContext and null until then, which is why every getter that reads
     * it checks for null first.
     */
    private SDKParams developInfo;
    /**
     * Host activity bound by init; it is used for dialogs, toasts, preferences and UI-thread
     * posts.
     */
    private Activity mContext;
    /** 游戏信息相关 ***/
    public String packageName = "";//包名
    public String mUUID;//当前设备唯一识别id
    public String imei = "";

    /** 账号相关 **/
    SDKToken token;
    /**
     * Both ids stay "0" until a successful auth result overwrites them.
     */
    private String sdkUserID = "0";//渠道的用户userID
    public String userID = "0";
    /**
     * Last successful login token; login() replays it and submitExtraData copies ids from it.
     */
    private SDKToken tokenData = null;//渠道的token
    private String orderID = null;//订单号
    /**
     * Passed unchanged to each listener by onPayResult.
     */
    private String orderID_bg = "";//发货成功后cp回调的错误原因

    /**
     * Set only by a successful onAuthResult; cleared by onLogout, onExit and onIDVerification.
     */
    private boolean isLogined = false;//登陆成功
    /**
     * Set true only by onInit and set false by onResult with code -10; it gates most public calls.
     */
    private boolean isInited = false;//初始化成功
    private int sdkChannelID = 0;//安卓端渠道子渠道ID
    /**
     * When "1", login() skips doLogin; doLogin and onLogout both reset it to "0".
     */
    private String isCheckAccountPwd = "0";//检测手机密码
    /**
     * Text shown in the retry dialog; replaced by the network failure message, by onResult(-10) or
     * by the state msg that isSuccess reads.
     */
    String errMsg = "初始化错误";//初始化错误
    private int mH5Type = 0;//默认个人用户
    /**
     * Bound to the main looper, so runOnMainThread can post from any thread.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    // SDK回调，由CP去实现
    private List<IListener> listeners = new ArrayList<IListener>();

    /**
     * Initial capacity 1 matches the single-callback rule in setActivityCallback.
     */
    private List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>(1);

    private chinaSDK() {

    }

    public static chinaSDK getInstance() {
        if (instance == null) {
            instance = new chinaSDK();
        }
        return instance;
    }

    public SDKParams getSDKParams() {
        return developInfo;
    }

    public String getOrderID() {
        return orderID;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public String getMergeAppId() {
        return mergeAppId;
    }

    public String getMergeAppKey() {
        return mergeAppKey;
    }

    public String getMergeChannel() {
        return mergeChannel;
    }

    /**
     * 获取UUID
     *
     * @return
     */
    public String getUUID() {
        // Before init has stored mUUID, the id is computed from the current mContext on each call
        // and not cached.
        if (!TextUtils.isEmpty(mUUID))
            return mUUID;
        else
            return SDKTools.creatUUID(mContext);
    }

    /**
     * 用合服的方式，设置appId,appKey
     *
     * @param appId
     * @param appKey
     */
    public void setMergeParams(String appId, String appKey) {
        mergeAppId = appId;
        mergeAppKey = appKey;
        // Falls back to "2" when onAppAttachBaseContext has not run or the config lacks
        // MERGE_CHANNEL.
        if (developInfo != null && developInfo.contains("MERGE_CHANNEL")) {
            mergeChannel = developInfo.getString("MERGE_CHANNEL");
        } else {
            mergeChannel = "2";//其他
        }
        LogUtil.d("MERGE_CHANNEL = " + mergeChannel);
    }

    public String getSDKVersionCode() {
        // Returns "" rather than null when the params or the key are missing.
        if (developInfo != null && developInfo.contains("SDK_VERSION_CODE")) {
            return developInfo.getString("SDK_VERSION_CODE");
        } else {
            return "";
        }
    }

    public String getSDKVersionLocal() {
        // A fixed local value that ignores the loaded configuration.
        return "2";
    }


    /**
     * SDK是否要求开启渠道闪屏
     *
     * @return
     */
    public boolean isSDKShowSplash() {
        if (developInfo != null && developInfo.contains("SDK_SHOW_SPLASH")) {
            // Only a case-insensitive "true" enables the splash; for example "TRUE" gives true,
            // while "1" or "yes" gives false.
            return "true".equalsIgnoreCase(developInfo.getString("SDK_SHOW_SPLASH"));
        }
        return false;
    }

    /**
     * 设置SDK监听，只保留第一次设置的监听
     *
     * @param l
     */
    public void setSDKListener(IListener l) {
        // The first non-null listener wins; later different listeners and null are ignored without
        // notice.
        if (listeners.contains(l)) {
            return;
        }
        if (listeners.size() == 0 && l != null) {
            listeners.add(l);
        }
    }

    /**
     * 设置Activity回调，只保留第一次设置的回调
     *
     * @param l
     */
    public void setActivityCallback(IActivityCallback l) {
        if (activityCallbacks.contains(l)) {
            return;
        }
        if (activityCallbacks.size() == 0 && l != null) {
            activityCallbacks.add(l);
        }
    }

    public String getSDKUserID() {
        return sdkUserID;
    }

    /**
     * 获得马甲包userID
     *
     * @return
     */
    public String getUserID() {
        return userID;
    }

    public void setSdkUserID(String uid) {
        sdkUserID = uid;
    }

    public SDKToken getUToken() {
        return tokenData;
    }

    /**
     * 执行Application的attachBaseContext方法，读取渠道对应的配置信息，必须在attachBaseContext方法里执行
     *
     * @param context
     */
    public void onAppAttachBaseContext(Context context) {
        // The plugin info is loaded before params and metadata are read from the same factory;
        // this must happen before setMergeParams so MERGE_CHANNEL is not defaulted.
        PluginFactory.getInstance().loadPluginInfo(context);
        developInfo = PluginFactory.getInstance().getSDKParams(context);
        metaData = PluginFactory.getInstance().getMetaData(context);
    }

    /**
     * 初始化SDK，只能在主类执行 ，初始化步骤 1.init 2.设置回调setListener 3.调用 sdk 相应的方法
     *
     * @param activity 主活动
     */
    public void init(Activity activity, Boolean isOverseaLogin) {
        // A second, different activity finishes the earlier one, so only one game activity stays
        // bound to the SDK.
        if (mContext != null && !mContext.equals(activity)) {
            Log.d("MergeSDK", "Warning!Reduplicate game activity was detected.Activity will finish immediately!");
            mContext.finish();
        }
        this.mContext = activity;
        mUUID = SDKTools.creatUUID(mContext);
        imei = DeviceInfo.getIMEI(this.mContext);
        packageName = mContext.getPackageName();
        // Schedules the delayed onCreate dispatch to the activity callback before initialization
        // starts.
        onCreate(mContext);
        LogUtil.setDebugMode(activity);
        // 网络不可用时弹窗提示重试或退出
        if (SDKTools.isNetworkAvailable(mContext)) {
            initSDK();
        } else {
            errMsg = "网络连接失败";
            reInit();
        }
    }

    /**
     * 初始化SDK，初始化失败后可再次调用重试
     */
    @SuppressLint("StaticFieldLeak")
    public void initSDK() {
        Log.i("MergeSDK", "initSDK");

        // Also runs as the retry button's action, so each retry regenerates the UUID, rebuilds the
        // channel info and re-initializes both plugins.
        initWithLocalChannelInfo();
    }

    /**
     * 生成UUID并用本地渠道参数初始化插件
     */
    private void initWithLocalChannelInfo() {
        mUUID = SDKTools.creatUUID(mContext);
        channelInfo = localChannelInfo();
        // Matches the sdkChannelID value written into the local channel JSON.
        sdkChannelID = 2;
        initPlg(sdkChannelID);
    }

    /**
     * 马甲包默认的渠道参数
     *
     * @return
     */
    private String localChannelInfo() {
        // Quotes are escaped so the inner object becomes a JSON string value; with appId "a1" and
        // key "k1" the outer field reads "{\"appid\":\"a1\",\"cpLoginKey\":\"k1\"}", which parses
        // to the text {"appid":"a1","cpLoginKey":"k1"}.
        String extensionJson = "{\\\"appid\\\":\\\"" + mergeAppId + "\\\",\\\"cpLoginKey\\\":\\\"" + mergeAppKey + "\\\"}";
        // state.code is 1, which isSuccess treats as success because any nonzero code passes.
        String RETRY_CHANNEL_INFO = "{\"state\":{\"code\":1,\"msg\":\"\"},\"data\":{\"extension\":"
                + "\"" + extensionJson + "\""
                + ",\"sdkChannelID\":" + 2
                + ",\"adExtension\":" + "\"\""
                + ",\"isCheckAccountPwd\":\"0\""
                + ",\"isBanSimulator\":" + 0
                + "}}";

        LogUtil.i("localChannelInfo appid:" + mergeAppId);
        return RETRY_CHANNEL_INFO;
    }

    /**
     * 判断返回结果中state的code是否表示成功
     *
     * @param result
     * @return
     */
    private boolean isSuccess(String result) {
        // Empty input fails; a state code of 0 or a missing code fails; any other code succeeds.
        // Each parsed call also overwrites errMsg with state.msg.
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        try {
            JSONObject resultJson = new JSONObject(result);
            JSONObject stateJson = resultJson.optJSONObject("state");
            int code = stateJson.optInt("code", 0);
            errMsg = stateJson.optString("msg");
            if (code == 0) {
                return false;
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 初始化失败后弹窗提示重试或退出
     */
    private void reInit() {
        LogUtil.e("context:" + mContext);
        // Needs init to have bound mContext, because the dialog is built on that activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("错误");
        builder.setMessage("未初始化成功:" + errMsg);
        // Dismissing the dialog leaves the SDK uninitialized; the next guarded public call opens
        // the dialog again.
        builder.setCancelable(true);
        builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                initSDK();
            }
        });
        builder.setNeutralButton("退出", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContext.finish();
                // Finishing the activity and then exiting ends the whole process, not just the
                // screen.
                System.exit(0);
            }
        });
        builder.show();
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    /**
     * 初始化用户和支付插件
     *
     * @param sdkChannleID 初始化时候获取的渠道子渠道的id
     */
    private void initPlg(int sdkChannleID) {
        // Exceptions are printed only. A failure in the user plugin skips the pay plugin init, and
        // nothing reaches the listeners from here.
        try {
            // 设置子渠道id，子渠道
            plgUser.getInstance().init(sdkChannleID);
            plgPay.getInstance().init(sdkChannleID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always posts, even from the main thread, so the action runs later and never inline.
     */
    public void runOnMainThread(Runnable action) {
        if (mainThreadHandler != null) {
            mainThreadHandler.post(action);
        } else if (mContext != null) {
            mContext.runOnUiThread(action);
        }
    }

    /**
     * 登录(调用登录接口 分为两步：1.登录 2.登陆结果回调到渠道 onAuthResult)
     */
    public void login() {
        LogUtil.i("cp click login");
        // Unlike the other entry points, this returns silently when not initialized and shows no
        // dialog.
        if (!isInited)
            return;

        // When already logged in, the stored token is replayed to the listener and the plugin is
        // not contacted.
        if (isLogined) {
            LogUtil.i("islogined");
            for (IListener l : listeners) {
                l.onLoginResult(this.tokenData);
            }
            return;
        }

        // 需要校验账号密码时不直接登录
        if ("1".equals(isCheckAccountPwd)) {
            LogUtil.d("showLoginDialog");
        } else {
            doLogin();
        }
    }

    /**
     * 登录(调用登录接口 分为两步：1.登录 2.登陆结果回调到渠道 onAuthResult)
     */
    public void login(final String customData) {
        if (!isInited) {
            reInit();
            return;
        }

        // A second call while logged in does nothing and notifies no one.
        if (isLogined) {
            return;
        }

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plgUser.getInstance().login(customData);
            }
        });
    }

    /**
     * 切换登录(账号服务)
     *
     */
    public void switchLogin() {
        if (!isInited) {
            reInit();
            return;
        }

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plgUser.getInstance().switchLogin();
            }
        });
    }

    private void doLogin() {
        // 这里只是防止上次的登录数据没有清除
        isCheckAccountPwd = "0";
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plgUser.getInstance().login();
            }
        });
    }

    /**
     * 登出(调用登出接口)
     */
    public void logout() {
        if (!isInited) {
            reInit();
            return;
        }

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plgUser.getInstance().logout();
            }
        });
    }

    /**
     * 支付
     *
     * @param payParams 支付所需参数
     */
    public void pay(PayParams payParams, boolean showAgreement) {
        if (!isInited) {
            reInit();
            return;
        }

        // Only logs; the payment goes ahead whether or not a userID is set.
        if (!TextUtils.isEmpty(chinaSDK.getInstance().getUserID())) {
            LogUtil.i("chinaSDK.getInstance().getUserID():" + chinaSDK.getInstance().getUserID());
        }
        // 发送到插件执行支付接口
        switchPay(payParams);
    }

    /**
     * 支付
     *
     * @param payParams 支付所需参数
     */
    private void switchPay(PayParams payParams) {
        // The showAgreement flag from pay is not passed on; every payment goes to the plugin
        // through doPlgPay.
        doPlgPay(payParams);
    }

    /**
     * 支付
     *
     * @param payParams 支付所需参数
     */
    private void doPlgPay(final PayParams payParams) {
        // Logs and hands off to the pay plugin on the main thread; the result returns later
        // through onPayResult.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("payParams::"+payParams);
                plgPay.getInstance().pay(payParams);
            }
        });
    }

    /**
     * 实名认证
     */
    public void realName() {
        if (!isInited) {
            reInit();
            return;
        }

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plgUser.getInstance().realNameRegister();
            }
        });
    }

    /**
     * 分享
     *
     * @param parms 分享所需参数
     */
    public void share(final ShareParams parms) {
        if (!isInited) {
            reInit();
            return;
        }

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plgShare.getInstance().share(parms);
            }
        });
    }

    /**
     * 获取上下文
     *
     * @return
     */
    public Activity getContext() {
        return mContext;
    }

    /**
     * 执行CP回调
     *
     * @param resultCode
     */
    public void onResult(int resultCode, String msg) {
        // 初始化失败
        if (resultCode == -10) {
            // Code -10 marks the SDK uninitialized and keeps the message for the retry dialog;
            // every code, including -10, is still forwarded to the listener.
            isInited = false;
            errMsg = msg;
            LogUtil.e("init faile!!!" + errMsg);
        }
        for (IListener l : listeners) {
            l.onResult(resultCode, msg);
        }
    }

    /**
     * 上报用户参数数据（联运渠道）
     *
     * @param extraData
     */
    public void submitExtraData(final UserExtraData extraData) {
        // Reports -40 through onResult instead of throwing when no login has succeeded.
        if (!isLogined) {
            onResult(-40, "用户未登录");
            return;
        }

        if (!TextUtils.isEmpty(chinaSDK.getInstance().getUserID())) {
            LogUtil.i("chinaSDK.getInstance().getUserID():" + chinaSDK.getInstance().getUserID());
        }
        // 下面这两个数据是之前登陆返回的渠道userid和用户名
        extraData.setUserID(tokenData.getUserID());
        extraData.setUserName(tokenData.getSdkUsername());
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plgUser.getInstance().submitExtraData(extraData);
            }
        });
    }

    public void postGiftCode(final String giftCode) {
        if (!isInited) {
            reInit();
            return;
        }

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plgUser.getInstance().postGiftCode(giftCode);
            }
        });
    }

    public void queryAntiAddiction() {
        if (!isInited) {
            reInit();
            return;
        }

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plgUser.getInstance().queryAntiAddiction();
            }
        });
    }

    /**
     * 解析登录结果中的uid和sid，在主线程回调登录结果
     *
     * @param result
     */
    public void onLoginResult(final String result) {
        // Parsing runs on a worker thread and the result returns to the UI thread through
        // mContext. For example, {"data":{"uid":"42","sid":"s9"}} yields a successful token with
        // userID 42 and bg token s9.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each result gets its own token, so two results close together don't share one.
                final SDKToken token = new SDKToken();
                try {
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    String uid = data.getString("uid");
                    String sid = data.getString("sid");
                    // Reached only after data, uid and sid all parse; any missing field jumps to
                    // the empty catch and skips setSuc(true).
                    token.setSuc(true);
                    token.setbgToken(sid);
                    token.setUserID(uid);
                } catch (Exception e) {
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onAuthResult(token);
                    }
                });
            }
        }).start();
    }

    /**
     * 处理登录验证结果并回调CP
     */
    private void onAuthResult(SDKToken tokenData) {
        // On success the ids, token and login flag are stored, the listener is notified and the
        // userID is saved under "YYProxySdkUserID"; on failure only a toast appears and the state
        // is unchanged.
        if (tokenData.isSuc()) {
            sdkUserID = tokenData.getSdkUserID();//后台的userID
            userID = tokenData.getUserID();//渠道的userID
            this.tokenData = tokenData;
            isLogined = true;
            for (IListener l : listeners) {
                LogUtil.e("logincallback to cp");
                l.onLoginResult(tokenData);
                PreferenceUtil.putString(mContext, "YYProxySdkUserID", userID);
            }
        } else {
            showToast("登录失败!");
        }
    }

    /**
     * 退出登陆
     */
    public void onLogout() {
        // The listener is notified before isLogined is cleared, so a login() call made inside
        // onLogout still replays the old token.
        for (IListener l : listeners) {
            LogUtil.e("logoutcallback to cp");
            l.onLogout();
        }
        plgAnalytics.getInstance().logout();
        isLogined = false;
        isCheckAccountPwd = "0";
    }

    /**
     * 初始化成功
     */
    public void onInit() {
        // The only place isInited becomes true; it is called from outside this class once plugin
        // init completes.
        isInited = true;//设置为true;

        for (IListener l : listeners) {
            l.onInit();
            LogUtil.e("init success!!!");
        }


    }

    /**
     * 支付成功回调
     */
    public void onPayResult() {
        // The toast is shown before the listener gets the order value.
        showToast("充值成功");
        for (IListener l : listeners) {
            l.onPayResult(orderID_bg);
        }

    }

    /**
     * 退出SDK
     */
    public void onExit() {
        // Clears the login flag before notifying the listener, so a later login() goes back to the
        // plugin.
        isLogined = false;
        LogUtil.d("游戏退出onExit");
        for (IListener l : listeners) {
            LogUtil.d("游戏退出listeners");
            l.onExit();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (activityCallbacks != null) {
            for (IActivityCallback l : activityCallbacks) {
                LogUtil.e("onActivityResult");
                l.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * new Handler() binds to the calling thread's looper. The callback list is read after 800 ms,
     * so a callback registered in that window still receives onCreate.
     */
    public void onCreate(final Activity activity) {
        Log.e("MergeSDK", "onCreate" + activity);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activityCallbacks != null) {
                    for (IActivityCallback l : activityCallbacks) {
                        LogUtil.e("onCreate");
                        l.onCreate(activity);
                    }
                }
            }
        }, 800);

    }

    /**
     * Runs the no-argument onCreate on the callback immediately, with no delay.
     */
    public void onCreate() {
        if (activityCallbacks != null) {
            for (IActivityCallback l : activityCallbacks) {
                LogUtil.e("onCreate");
                l.onCreate();
            }
        }
    }

    /**
     * Dispatched immediately, while onCreate(Activity), onPause and onResume are delayed.
     */
    public void onStart() {
        if (activityCallbacks != null) {
            for (IActivityCallback l : activityCallbacks) {
                LogUtil.e("onStart");
                l.onStart();
            }
        }
    }

    public void onPause() {
        // Delayed 800 ms while onStop is not, so an onPause followed quickly by onStop delivers
        // onStop to the callback first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activityCallbacks != null) {
                    for (IActivityCallback l : activityCallbacks) {
                        LogUtil.e("onPause");
                        l.onPause();
                    }
                }
            }
        }, 800);

    }

    public void onResume() {

        // Also delayed 800 ms on the calling thread's looper, matching onPause.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activityCallbacks != null) {
                    for (IActivityCallback l : activityCallbacks) {
                        LogUtil.e("onResume");
                        l.onResume();
                    }
                }
            }
        }, 800);

    }

    /**
     * Forwards the new intent to the callback at once.
     */
    public void onNewIntent(Intent intent) {
        if (activityCallbacks != null) {
            for (IActivityCallback l : activityCallbacks) {
                LogUtil.e("onNewIntent");
                l.onNewIntent(intent);
            }
        }
    }

    public void onStop() {
        if (activityCallbacks != null) {
            for (IActivityCallback l : activityCallbacks) {
                LogUtil.e("onStop");
                l.onStop();
            }
        }
    }

    /**
     * Dispatched immediately, so onDestroy can reach the callback before a pending delayed onPause
     * or onResume.
     */
    public void onDestroy() {
        if (activityCallbacks != null) {
            for (IActivityCallback l : activityCallbacks) {
                LogUtil.e("onDestroy");
                l.onDestroy();
            }
        }
    }

    public void onRestart() {
        if (activityCallbacks != null) {
            for (IActivityCallback l : activityCallbacks) {
                LogUtil.e("onRestart");
                l.onRestart();
            }
        }
    }

    /**
     * 显示提示信息
     *
     * @param msg
     */
    public void showToast(final String msg) {
        // The message is always logged; the toast is skipped when no activity is bound yet.
        LogUtil.e("" + msg);
        if (mContext == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onPayNotify(String order) {
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards permission results only to the user plugin, not to the activity callback.
        plgUser.getInstance().onRequestPermissionsResult( requestCode,  permissions,  grantResults);
    }

    /**
     * 子渠道自己拼接好发送给服务器
     * @param uid
     */
    public void onCpLoginRsp(String uid) {
        // Hands the uid to the user plugin unchanged.
        plgUser.getInstance().onCpLoginRsp(uid);
    }

    /**
     * 获取实名认证年龄
     * @return
     */
    public int getTrueNameAge() {
        // The age comes straight from the user plugin; nothing here caches it.
        return plgUser.getInstance().getTrueNameAge();
    }

    public void onIDVerification(boolean isOpen,int age){

        // Clears the login flag before the listener is told the verification state and age.
        isLogined = false;
        LogUtil.d("onIDVerification");
        for (IListener l : listeners) {
            LogUtil.d("onIDVerification");
            l.onIDVerification(isOpen,age);
        }
    }

    /**
     * 用户协议弹窗
     */
    public void showUserAgrement(final Activity activity, final ZW2UserAgrementCallback callback) {
        // A stored agreement skips the prompt; otherwise the application-level listener shows it
        // with false, and when that listener is null the user is treated as having agreed.
        if(PreferenceUtil.getBoolean(activity, "user_agrement_agree")){
            callback.onAgree();
        }else{
            if (chinaApplication.listener != null) {
                chinaApplication.listener.showUserAgrement(activity, callback,false);
            } else {
                callback.onAgree();
            }
        }
    }

}
