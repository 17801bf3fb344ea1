/*
 * All state is static and shared across calls. registerSdkProtocol and setSdkListener must run
 * before sdkInit, because init, login, logout and payment answers call the listener without a
 * check, while the report protocol is checked for null each time. sdkInit keeps the activity that
 * login, payment, pause and resume later use. Only when both app id and key are present does it
 * run the report protocol's init and answer onInit. The login uid is the first 8 characters of a
 * name-based UUID, so one app id on one device always gets the same uid, while the session id is
 * random each time.
 */
package com.gartatia;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.meldelin.core.interfaces.UnionCallBack;
import com.meldelin.plugin_common_classes.LoginResult;
import com.meldelin.plugin_common_classes.PayParam;
import com.meldelin.plugin_common_classes.callback.ZwExitCallback;
import com.meldelin.plugin_common_classes.listener.ChannelListener;
import com.meldelin.plugin_common_classes.protocol.IReportProtocol;
import com.meldelin.plugin_common_classes.protocol.ISdkProtocol;
import com.meldelin.plugin_core.MeldelinSdkApi;
import com.meldelin.plugin_core.utils.SDKTools;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the channel's plug-in (the maker's sign-in and billing service, not rebuilt here),
 * which MeldelinSdkApi loads from zw_sdk.apk and calls by reflection. It signs the device in with
 * an id made from the app id and the device's udid, pays through the host's Alipay screen, tells
 * the host's report protocol what happened, and notes every call it gets in {@link #calls}.
 */
public class SdkInner {

    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private static ChannelListener listener;
    private static ISdkProtocol sdkProtocol;
    private static IReportProtocol reportProtocol;
    private static UnionCallBack logoutCallBack;
    private static Activity activity;
    private static String appId;
    private static String uid;
    private static int age;

    private static void note(String call, Object... args) {
        calls.add(args.length == 0 ? call : call + " " + Arrays.toString(args));
    }

    public static void registerSdkProtocol(ISdkProtocol sdk, IReportProtocol report) {
        note("registerSdkProtocol");
        sdkProtocol = sdk;
        reportProtocol = report;
    }

    public static void setSdkListener(ChannelListener channelListener) {
        note("setSdkListener");
        listener = channelListener;
    }

    public static void setLogoutCallBack(UnionCallBack callBack) {
        note("setLogoutCallBack");
        logoutCallBack = callBack;
    }

    public static void setPackageName(String packageName) {
        note("setPackageName", packageName);
    }

    public static void sdkInit(Activity act, String appid, String appkey) {
        note("sdkInit", appid, appkey);
        activity = act;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey)) {
            listener.onResult(-1, "appid或appkey为空");
            return;
        }
        appId = appid;
        if (reportProtocol != null) {
            reportProtocol.init(act, SDKTools.getMetaData(act, "channel_name"), MeldelinSdkApi.mChannelId);
        }
        listener.onInit();
    }

    public static void sdkLogin() {
        note("sdkLogin");
        uid = UUID.nameUUIDFromBytes((appId + ":" + SDKTools.creatUUID(activity)).getBytes()).toString().substring(0, 8);
        String sid = UUID.randomUUID().toString();
        String extension = "{\"data\":{\"uid\":\"" + uid + "\",\"sid\":\"" + sid + "\"}}";
        if (reportProtocol != null) {
            reportProtocol.login(activity);
        }
        listener.onLoginResult(new LoginResult(uid, "player" + uid, extension));
    }

    public static void sdkLogin(String roleId) {
        note("sdkLogin", roleId);
        sdkLogin();
    }

    public static void sdkSwitch() {
        note("sdkSwitch");
        sdkLogout();
        sdkLogin();
    }

    public static void sdkLogout() {
        note("sdkLogout");
        uid = null;
        if (logoutCallBack != null) {
            logoutCallBack.onSuccess(null);
        }
        listener.onLogout();
    }

    /**
     * Arguments in the order Channel_gameSDK.submitExtendData sends them.
     */
    public static void sdkSubExtraData(String dataType, String serverId, String serverName, String roleId, String roleName,
                                       String roleLevel, String payLevel, String extension, String roleCreateTime, String roleZsLevel) {
        note("sdkSubExtraData", dataType, serverId, serverName, roleId, roleName, roleLevel, payLevel, extension, roleCreateTime, roleZsLevel);
    }

    /**
     * Arguments in the order Channel_gameSDK.pay sends them.
     */
    public static void sdkPay(final String price, String serverName, String serverId, String roleName, String roleId, String roleLevel,
                              final String productName, final String productId, final String orderId, String extension, String notifyUrl) {
        note("sdkPay", price, serverName, serverId, roleName, roleId, roleLevel, productName, productId, orderId, extension, notifyUrl);
        String payInfo = "out_trade_no=" + orderId + "&total_amount=" + price + "&subject=" + productName;
        sdkProtocol.startAlipay(activity, payInfo, new UnionCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (reportProtocol != null) {
                    reportProtocol.pay(new PayParam(price, productName, productId), activity);
                }
                listener.onPayResult(orderId);
            }

            @Override
            public void onFailure(String msg) {
                listener.onResult(-3, "支付失败");
            }
        });
    }

    public static void sdkonActivityResult(Integer requestCode, Integer resultCode, Intent data) {
        note("sdkonActivityResult", requestCode, resultCode);
    }

    public static void sdkonStart() {
        note("sdkonStart");
    }

    public static void sdkonPause() {
        note("sdkonPause");
        if (reportProtocol != null) {
            reportProtocol.onPause(activity);
        }
    }

    public static void sdkonResume() {
        note("sdkonResume");
        if (reportProtocol != null) {
            reportProtocol.onResume(activity);
        }
    }

    public static void sdkonNewIntent(Intent intent) {
        note("sdkonNewIntent");
    }

    public static void sdkonStop() {
        note("sdkonStop");
    }

    public static void sdkonDestroy() {
        note("sdkonDestroy");
    }

    public static void sdkonRestart() {
        note("sdkonRestart");
    }

    public static void sdkonConfigurationChanged(Configuration newConfig) {
        note("sdkonConfigurationChanged");
    }

    public static void sdkOnRequestPermissionsResult() {
        note("sdkOnRequestPermissionsResult");
    }

    public static void sdkExit(Activity act, ZwExitCallback callback) {
        note("sdkExit");
        if (reportProtocol != null) {
            reportProtocol.exit();
        }
        callback.onExitGame();
    }

    /**
     * The game's server answer to its login; its "age" is the player's verified age.
     */
    public static void sdkOnCpLoginRsp(String rsp) {
        note("sdkOnCpLoginRsp", rsp);
        try {
            age = new JSONObject(rsp).optInt("age", age);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Integer getTrueNameAge() {
        return age;
    }

    /**
     * This stand-in serves no game page.
     */
    public static String getGameUrl() {
        return null;
    }

    public static String getUid() {
        return uid;
    }

    public static void setTtId(String iId, String dId, String ssId) {
        note("setTtId", iId, dId, ssId);
    }

    public static IReportProtocol getReportProtocol() {
        return reportProtocol;
    }
}
