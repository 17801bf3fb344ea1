/*
 * Forwards the host game's calls to a plugin loaded from a separate APK, and runs the start-up
 * steps that must come first. init stores the context and asks PluginManager to load the plugin.
 * setDexClassLoader stores the loader, and every later call finds the static methods of
 * com.gartatia.SdkInner through it by reflection. onApplicationCreate should run before sdkInit,
 * so the report protocol it builds is handed to the plugin. sdkInit does the plugin's own
 * initialisation only after the user agreement is accepted. Most forwarding methods do nothing, or
 * return a default, while no loader is set, and they route reflection failures to crashLog.
 */
package com.meldelin.plugin_core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.snail.antifake.jni.EmulatorDetectUtil;
import com.meldelin.core.interfaces.UnionCallBack;
import com.meldelin.plugin_common_classes.callback.ZwExitCallback;
import com.meldelin.plugin_common_classes.listener.ChannelListener;
import com.meldelin.plugin_common_classes.protocol.IReportProtocol;
import com.meldelin.plugin_common_classes.protocol.ISdkProtocol;
import com.meldelin.plugin_core.agreement.AgreementManager;
import com.meldelin.plugin_core.agreement.PermissionActivity;
import com.meldelin.plugin_core.agreement.ZwAgrementCallback;
import com.meldelin.plugin_core.common.DeviceInfo;
import com.meldelin.plugin_core.plugin_update.PluginManager;
import com.meldelin.plugin_core.proxy.ProxyImpl;
import com.meldelin.plugin_core.proxy.ReportProxyImpl;
import com.meldelin.plugin_core.proxy.UmengProxyImpl;
import com.meldelin.plugin_core.service.BackupUrlHelper;
import com.meldelin.plugin_core.plugin_update.PluginUpdateManager;
import com.meldelin.plugin_core.utils.LogUtil;
import com.meldelin.plugin_core.utils.PreferenceUtil;
import com.meldelin.plugin_core.utils.SDKTools;

import java.lang.reflect.Method;

import dalvik.system.DexClassLoader;

/**
 * 功能描述：游戏sdk调用类
 */
public class MeldelinSdkApi {

    /**
     * Set by init and kept for the life of the process.
     */
    public static Context mContext;
    /*
    插件classloader
     */
    public static DexClassLoader mDexClassLoader;
    public static String mAppKey;
    public static String mAppid;
    /**
     * These start as empty strings rather than null, so readers get "" until a value is assigned;
     * sdkInit fills mChannelId.
     */
    public static String mChannelId = "";
    /**
     * Written only by the OaidInit listeners, which copy the same value into mUDID; it stays "" if
     * OAID is skipped or unsupported.
     */
    public static String mOaid = "";
    public static String mUDID = "";


    /**
     * Built in onApplicationCreate and null until then; sdkInit passes whatever it holds at that
     * moment to the plugin.
     */
    private static IReportProtocol mReportProtocol; // 上报统计回调方法

    /**
     * Replaced by a new instance on every sdkInit call.
     */
    public static ProxyImpl mProxyImpl;  // 插件回调方法
    /**
     * Set only when the agreement is still pending, so the callback outlives showUserAgrement
     * while a dialog or PermissionActivity is shown.
     */
    public static ZwAgrementCallback mZwAgrementCallback;

    /**
     * 初始化方法，加载插件
     *
     * @param context
     */
    public static void init(Context context) {
        LogUtil.d("plugin init start time:" + System.currentTimeMillis());
        // The context must be stored before loading starts, because the plugin load happens inside
        // this same call.
        mContext = context;
        //插件加载初始化
        PluginManager.loadPluginApk(context);
    }


    /**
     * 加载dexClassLoader设置为当前的全局变量
     *
     * @param dexClassLoader
     */
    public static void setDexClassLoader(DexClassLoader dexClassLoader) {
        // This is the only method in this class that assigns the loader, and every reflective
        // lookup below depends on it.
        mDexClassLoader = dexClassLoader;
    }


    /**
     * 注册sdk插件与上报插件接口实现
     *
     * @param sdkProtocol
     * @param reportProtocol
     */
    private static void registerSdkProtocol(ISdkProtocol sdkProtocol, IReportProtocol reportProtocol) {
        try {
            // The pattern used by every forwarder: Class.forName with initialize=true runs the
            // plugin class's static initialisers on first use. getMethod needs a public method
            // with these exact parameter types, and invoke(null, ...) calls it as a static method.
            // A missing class or method, or an exception thrown inside the plugin, ends in the
            // catch. With a null loader the lookup goes to the bootstrap loader and fails there.
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method registerSdkProtocol = sdkClazz.getMethod("registerSdkProtocol", ISdkProtocol.class, IReportProtocol.class);
            // If onApplicationCreate has not run yet, the report protocol passed here is null.
            registerSdkProtocol.invoke(null, sdkProtocol, reportProtocol);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are printed and passed to crashLog rather than rethrown, so a broken plugin
            // never crashes the caller.
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }


    /**
     * 设置注销监听
     *
     * @param listener
     */
    public static void setLogoutCallBack(UnionCallBack listener) {
        try {
            // Has no null-loader guard, so when no plugin is loaded the lookup fails and the
            // failure is reported through the catch.
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method setLogoutCallBack = sdkClazz.getMethod("setLogoutCallBack", UnionCallBack.class);
            setLogoutCallBack.invoke(null, listener);
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }


    /**
     * 初始化sdk
     *
     * @param activity
     * @param appid
     * @param appkey
     */
    public static void sdkInit(final Activity activity, final String appid, final String appkey) {
        // 获取接口实现类
        mProxyImpl = new ProxyImpl();
        // 注册接口实现的插件
        registerSdkProtocol(mProxyImpl, mReportProtocol);
        mAppid = appid;
        mAppKey = appkey;

        // The channel id is read before the agreement flow, so it is set whether or not the user
        // agrees.
        mChannelId = PluginUpdateManager.getChannelId(activity);
        //模拟器检测
        SDKTools.checkEmulator(activity);
        //获取备份域名
        new BackupUrlHelper().requestBackupUrl();
        // Plugin initialisation is deferred into onAgree, so the plugin's sdkInit runs only once
        // the agreement is accepted. Declining does nothing, and the plugin stays uninitialised.
        ZwAgrementCallback agrementCallback = new ZwAgrementCallback() {
            @Override
            public void onAgree() {
                Log.i("gameSDK", "MeldelinSdkApi>showUserAgrement>onAgree");
                // Uses the final parameters captured by this anonymous class. The shared fields
                // are not used, although they hold the same values.
                pluginInit(activity, appid, appkey);
            }

            @Override
            public void onDisAgree() {

            }
        };
        // onAgree may run inside this call, when the agreement is blocked or already accepted, or
        // later from a dialog or activity.
        showUserAgrement(activity, agrementCallback);

        // Starts right after the agreement flow returns, without waiting for agreement, and both
        // callbacks ignore the outcome.
        PluginManager.checkUpdate(activity, new UnionCallBack() {
            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onSuccess(Object o) {

            }
        });


    }

    /**
     * Device info is initialised before the plugin's sdkInit, so the plugin can read it during
     * start-up.
     */
    private static void pluginInit(Activity activity, String appid, String appkey) {
        //初始化设备信息
        DeviceInfo.getInstance().init(activity);

        try {
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method sdkInit = sdkClazz.getMethod("sdkInit", Activity.class, String.class, String.class);
            sdkInit.invoke(null, activity, appid, appkey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置包名
     *
     * @param packageName
     */
    public static void setPackageName(String packageName) {
        try {
            LogUtil.d("setPackageName");
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method setPackageName = sdkClazz.getMethod("setPackageName", String.class);
            setPackageName.invoke(null, packageName);
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }


    /**
     * 项目的appcalictaion的oncreate方法回调
     *
     * @param application
     */
    public static void onApplicationCreate(Application application) {
        LogUtil.d("onApplicationCreate");
        // OAID setup is attempted before the report protocol exists, so its listener can fill
        // mOaid early.
        initOaid(application);

        // Must happen before sdkInit, because registerSdkProtocol hands this object to the plugin.
        mReportProtocol = new ReportProxyImpl();
        mReportProtocol.applicationInit(application);

        LogUtil.d("zwhost onApplicationCreate");

    }

    /**
     * sdk登录
     */

    public static void sdkLogin() {
        Log.i("gameSDK", "sdkLogin");
        try {
            // The guard used by most forwarders below: with no loader, the call returns silently
            // instead of failing reflection and filing a crash log.
            if (null == mDexClassLoader) {
                return;
            }
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method sdkLogin = sdkClazz.getMethod("sdkLogin");
            sdkLogin.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }

    }

    /**
     * 由SDK 外层调用 可以处理很多回调
     *
     * @param iThirdSdkFuc
     */
    public static void setSdkListener(ChannelListener channelListener) {
        // Called from outside the SDK, and the listener is passed straight to the plugin's
        // setSdkListener.
        Log.i("gameSDK", "setSdkListener");
        try {
            if (null == mDexClassLoader) {
                return;
            }
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method setSdkListener = sdkClazz.getMethod("setSdkListener", ChannelListener.class);
            setSdkListener.invoke(null, channelListener);
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }

    }

    /**
     * sdk登录
     *
     * @param roleId 角色id
     */
    public static void sdkLogin(String roleId) {

        try {
            if (null == mDexClassLoader) {
                return;
            }

            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            // This overload matches the plugin method that takes one String, separate from the
            // no-argument sdkLogin.
            Method sdkLogin = sdkClazz.getMethod("sdkLogin", String.class);
            sdkLogin.invoke(null, roleId);
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }

    /**
     * sdk 切换账号
     */
    public static void sdkSwitch() {
        try {
            if (null == mDexClassLoader) {
                return;
            }

            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method sdkSwitch = sdkClazz.getMethod("sdkSwitch");
            sdkSwitch.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }

    /**
     * sdk退出登录
     */
    public static void sdkLogout() {
        try {
            if (null == mDexClassLoader) {
                return;
            }
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method sdkLogout = sdkClazz.getMethod("sdkLogout");
            sdkLogout.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }


    /**
     * sdk附加数据上传
     *
     * @param serverId   服id
     * @param serverName 服名称
     * @param roleId     角色id
     * @param roleName   角色名
     * @param roleLevel  角色等级
     * @param roleVip    角色vip等级
     * @param vipLevel   vip等级
     * @param gold       金币
     * @param invoice
     * @param power
     */

    public static void sdkSubExtraData(String serverId, String serverName, String roleId, String roleName, String roleLevel, String roleVip, String vipLevel, String gold, String invoice, String power) {
        try {
            if (null == mDexClassLoader) {
                return;
            }
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            // Ten String parameters. getMethod matches only on count and type, so the plugin must
            // declare them in this same order or values land in the wrong slots without error.
            Method sdkSubExtraData = sdkClazz.getMethod("sdkSubExtraData", String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class);
            sdkSubExtraData.invoke(null, serverId, serverName, roleId, roleName, roleLevel, roleVip, vipLevel, gold, invoice, power);
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }


    /**
     * sdk支付
     *
     * @param serverId    区服id
     * @param serverName  区服名称
     * @param orderId     订单号id
     * @param gameOrderNo cp订单号
     * @param price       实际金额
     * @param productName 商品名称
     * @param gameMoney   游戏币
     * @param gameBate    游戏币比例
     * @param otherChn    账单渠道号
     * @param thirdId     第三方用户id
     * @param thirdName   第三方用户名称
     */
    public static void sdkPay(String serverId, String serverName, String orderId, String gameOrderNo, String price, String productName, String gameMoney, String gameBate, String otherChn, String thirdId, String thirdName) {
        try {
            if (null == mDexClassLoader) {
                return;
            }
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            // Eleven String parameters, matched by position in the same way, so the plugin's
            // declaration order must match this list.
            Method sdkPay = sdkClazz.getMethod("sdkPay", String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class);
            sdkPay.invoke(null, serverId, serverName, orderId, gameOrderNo, price, productName, gameMoney, gameBate, otherChn, thirdId, thirdName);
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }


    /**
     * Activity 相关方法通过回调进行控制
     * sdkOnActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void sdkonActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (null == mDexClassLoader) {
                return;
            }
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            // The lookup uses boxed Integer types. The plugin method must therefore declare
            // Integer parameters, not int, for getMethod to find it.
            Method sdkonActivityResult = sdkClazz.getMethod("sdkonActivityResult",
                    Integer.class,
                    Integer.class,
                    Intent.class);
            // The int arguments are autoboxed to Integer by the varargs call to invoke.
            sdkonActivityResult.invoke(null, requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }

    /**
     * This and the following lifecycle forwarders take no decisions of their own. Each hands the
     * host's Activity event to the plugin method of the matching name, only when a loader is set.
     */
    public static void sdkonStart() {
        try {
            if (null == mDexClassLoader) {
                return;
            }
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method sdkonStart = sdkClazz.getMethod("sdkonStart");
            sdkonStart.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }

    public static void sdkonPause() {
        Log.i("gameSDK", "host=>sdkonPause");
        try {
            if (null == mDexClassLoader) {
                return;
            }
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method sdkonPause = sdkClazz.getMethod("sdkonPause");
            sdkonPause.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }

    public static void sdkonResume() {
        try {
            if (null == mDexClassLoader) {
                return;
            }
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method sdkonResume = sdkClazz.getMethod("sdkonResume");
            sdkonResume.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }


    public static void sdkonNewIntent(Intent intent) {
        try {
            if (null == mDexClassLoader) {
                return;
            }
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method sdkonNewIntent = sdkClazz.getMethod("sdkonNewIntent", Intent.class);
            sdkonNewIntent.invoke(null, intent);
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }

    public static void sdkonStop() {
        try {
            if (null == mDexClassLoader) {
                return;
            }
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method sdkonStop = sdkClazz.getMethod("sdkonStop");
            sdkonStop.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }

    public static void sdkonDestroy() {
        try {
            if (null == mDexClassLoader) {
                return;
            }
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method sdkonDestroy = sdkClazz.getMethod("sdkonDestroy");
            sdkonDestroy.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }


    public static void sdkonRestart() {
        try {
            if (null == mDexClassLoader) {
                return;
            }
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method sdkonRestart = sdkClazz.getMethod("sdkonRestart");
            sdkonRestart.invoke(null);

        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }


    public static void sdkonConfigurationChanged(Configuration newConfig) {
        try {
            if (null == mDexClassLoader) {
                return;
            }
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method sdkonConfigurationChanged = sdkClazz.getMethod("sdkonConfigurationChanged", Configuration.class);
            sdkonConfigurationChanged.invoke(null, newConfig);
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }



    public static void sdkOnRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtil.i("onRequestPermissionsResult controlCenter");
        if (null != mReportProtocol) {
            // The report protocol sees every permission result before it is routed below,
            // including the agreement-flow ones.
            mReportProtocol.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // 200：协议弹窗流程中的权限申请
        if (requestCode == 200) {
            // Results for request code 200 go to AgreementManager to move on to its next dialog,
            // and are never forwarded to the plugin.
            AgreementManager.getInstance().showNextRequestDialog();
        } else {
            try {
                if (null == mDexClassLoader) {
                    return;
                }
                Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
                // Finds the plugin method that takes no parameters, so the request code,
                // permissions and results are not passed on.
                Method sdkOnRequestPermissionsResult = sdkClazz.getMethod("sdkOnRequestPermissionsResult");
                sdkOnRequestPermissionsResult.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
                UmengProxyImpl.newInstance().crashLog(e);
            }
        }
    }


    public static void sdkExit(final Activity activity, final ZwExitCallback callback) {

        try {
            // With no loader the method returns without invoking the callback, so the caller gets
            // no exit result.
            if (null == mDexClassLoader) {
                return;
            }
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method sdkExit = sdkClazz.getMethod("sdkExit", Activity.class, ZwExitCallback.class);
            sdkExit.invoke(null, activity, callback);
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }


    /**
     * 初始化oaid
     *
     * @param context
     */
    private static void initOaid(Context context) {

        // Any non-empty value of this meta-data, for example "1", skips OAID entirely, and mOaid
        // stays "".
        final String notInit = SDKTools.getMetaData(context, "yy_OAID_NOT_INIT");
        if (!TextUtils.isEmpty(notInit)) {
            return;
        } else {
            // Emulators are skipped as well, so OAID is requested only on devices that
            // EmulatorDetectUtil does not flag.
            if (EmulatorDetectUtil.isEmulator(context)) {
                return;
            }
            try {
                //获取oaid
                OaidInit.init(context);
            } catch (Exception e) {
                e.printStackTrace();
                UmengProxyImpl.newInstance().crashLog(e);
            }
        }
    }


    /**
     * 通知sdk CP登录接口协议返回
     */
    public static void sdkOnCpLoginRsp(String jsonStr) {
        try {
            if (null == mDexClassLoader) {
                return;
            }
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method sdkOnCpLoginRsp = sdkClazz.getMethod("sdkOnCpLoginRsp", String.class);
            sdkOnCpLoginRsp.invoke(null, jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
        }
    }


    /**
     * Returns 18 in two cases: when no loader is set, and when anything fails.
     */
    public static int getTrueNameAge() {
        try {
            if (null == mDexClassLoader) {
                return 18;
            }
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method getTrueNameAge = sdkClazz.getMethod("getTrueNameAge");
            // The result is cast to Integer and unboxed. A null return from the plugin throws a
            // NullPointerException, which the catch turns into 18.
            int age = (Integer) getTrueNameAge.invoke(null);
            LogUtil.d("实名111 " + age);
            return age;
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
            LogUtil.d("实名111222");
            return 18;
        }
    }

    /**
     * 判断获取用户同意协议
     *
     * @param context
     * @param callback 同意用户协议回调
     */
    public static void showUserAgrement(final Context context, final ZwAgrementCallback callback) {

        Log.d("gameSDK", "zw showUserAgrement");

        // 是否屏蔽用户隐私协议
        final String privacySwitchBlock = SDKTools.getMetaData(context, "local_privacy_switch_block");
        // Any non-empty value of this meta-data accepts on the user's behalf without showing
        // anything or saving a preference.
        if (!TextUtils.isEmpty(privacySwitchBlock)) {
            callback.onAgree();
            return;
        } else {
            // A saved true value means the agreement was accepted earlier, so onAgree runs at
            // once. A missing key is read by PreferenceUtil.getBoolean, whose default is defined
            // there.
            boolean isAgree = PreferenceUtil.getBoolean(context, "zw_request_agreement");
            if (isAgree) {
                callback.onAgree();
            } else {
                // Stored before either branch, because the Intent below carries no callback and
                // only this static field keeps a reference to it.
                mZwAgrementCallback = callback;
                final String showPermissionActivity = SDKTools.getMetaData(context, "showPermissionActivity");
                // Only the exact string "true" opens PermissionActivity; values such as "True" or
                // "1" fall through to the AgreementManager dialog.
                if (!TextUtils.isEmpty(showPermissionActivity) && showPermissionActivity.equals("true")) {
                    Intent intent = new Intent(context, PermissionActivity.class);
                    context.startActivity(intent);
                } else {
                    AgreementManager.getInstance().showAgreement(context, callback);
                }
            }
        }
    }


    /**
     * 获取游戏链接
     */
    public static String getGameUrl() {

        try {
            if (null == mDexClassLoader) {
                // null means either that no plugin is loaded or that the call failed; callers
                // cannot tell which.
                return null;
            }
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            Method getGameUrl = sdkClazz.getMethod("getGameUrl");
            String url = (String) getGameUrl.invoke(null);
            LogUtil.d("gameUrl " + url);
            return url;
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
            return null;
        }

    }

    /**
     * 获取用户ID
     */
    public static String getUserID() {

        try {
            if (null == mDexClassLoader) {
                return null;
            }
            Class sdkClazz = Class.forName("com.gartatia.SdkInner", true, mDexClassLoader);
            // The public name getUserID maps to the plugin's getUid, and the result is cast to
            // String.
            Method getUid = sdkClazz.getMethod("getUid");
            String uid = (String) getUid.invoke(null);
            LogUtil.d("getUid " + uid);
            return uid;
        } catch (Exception e) {
            e.printStackTrace();
            UmengProxyImpl.newInstance().crashLog(e);
            return null;
        }

    }

}
