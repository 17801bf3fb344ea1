/*
 * Forwards game lifecycle and business events (init, register, login, pay, resume, pause, exit) to
 * the one attribution SDK chosen by a platform key: AppLog, GDTAction, TurboAgent, BaiduAction,
 * GismSDK or QiLinTrans. applicationInit runs first with the Application and sets up Baidu, Gism
 * and GDT whenever their manifest meta-data is present. init then stores the platform and channel
 * and starts the SDK that matches the platform. Most event methods re-read the "channel_name"
 * meta-data and overwrite mPlatformChannel when that value is non-empty, so the manifest value
 * wins over the one passed to init. The udid, the channel, the UC app id and name, and the GDT
 * start flags are state shared across these calls.
 */
package com.meldelin.plugin_core.proxy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mobads.action.BaiduAction;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.gism.sdk.GismConfig;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.iqiyi.qilin.trans.QiLinTrans;
import com.iqiyi.qilin.trans.TransParam;
import com.kwai.monitor.log.OAIDListener;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.meldelin.plugin_common_classes.PayParam;
import com.meldelin.plugin_common_classes.protocol.IReportProtocol;
import com.meldelin.plugin_core.MeldelinSdkApi;
import com.meldelin.plugin_core.plugin_update.PluginUpdateManager;
import com.meldelin.plugin_core.utils.LogUtil;
import com.meldelin.plugin_core.utils.PreferenceUtil;
import com.meldelin.plugin_core.utils.SDKTools;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class ReportProxyImpl implements IReportProtocol {

    /**
     * Platform keys compared with mPlatformChannel; each one selects a single SDK branch in the
     * event methods.
     */
    public String juliang = "juliang";//巨量引擎（头条）
    public String asgardstudio = "asgardstudio";
    public String gdt = "gdt";//腾讯广点通
    public String kuaishou = "kuaishou";//快手
    public String baidu = "baidu";//百度
    public String uc = "uc";//uc
    public String iqy = "iqy";//爱奇艺
    /**
     * Last non-null context given to onResume; onGDTApplication passes it to onGDTResume.
     */
    private Context mContext;
    /**
     * Set only by applicationInit; onGDTApplication and onRequestPermissionsResult read meta-data
     * through it, so applicationInit has to run before them.
     */
    private Application mApplication;
    /**
     * login, onPause and onGDTResume do nothing while this is false.
     */
    private boolean isUpload = true;

    /**
     * 判断application的onCreate方法是否走完了
     */
    private boolean isOnApplicationCreate = false;
    /**
     * Becomes true on the first onGDTResume that passes its checks; once it is set,
     * onGDTApplication no longer calls onGDTResume.
     */
    private boolean isOnResume = false;

    private String TAG = "zw_host_report:";

    /**
     * Current platform key; init sets it, and the event methods replace it with the non-empty
     * "channel_name" meta-data.
     */
    public String mPlatformChannel = "";

    /**
     * Channel handed to the SDKs; applicationInit fills it from PluginUpdateManager and init
     * replaces it.
     */
    public String mChannelId = "";

    // geme SDK 对应参数
    private String mUdid = "";
    /**
     * Read in applicationInit; init does Baidu setup only when this value is non-empty.
     */
    private String mBaiduActionId;
    /**
     * Every Gism call in this class needs both the UC app id and app name to be non-empty.
     */
    private String ucAppid;
    private String ucAppname;

    public ReportProxyImpl() {

    }


    @Override
    public void applicationInit(Application application) {
        this.mApplication = application;
        mChannelId = PluginUpdateManager.getChannelId(application);
        Log.i("gameSDK", TAG + " applicationInit===========");
        mBaiduActionId = SDKTools.getMetaData(application, "baidu_actionId");
        if (!TextUtils.isEmpty(mBaiduActionId)) {
            BaiduAction.enableClip(false);
            BaiduAction.setPrintLog(true);
            // Reads baidu_actionId again and parses it as a long; a non-numeric value throws
            // NumberFormatException out of applicationInit.
            BaiduAction.init(application, Long.parseLong(SDKTools.getMetaData(application,
                    "baidu_actionId")), SDKTools.getMetaData(application, "baidu_actionkey"));
            // On API 23 and lower, a granted READ_PHONE_STATE result is passed to BaiduAction
            // straight away.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                BaiduAction.onRequestPermissionsResult(1024, new
                        String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager
                        .PERMISSION_GRANTED});
            }
        }

        ucAppid = SDKTools.getMetaData(application, "uc_appid");
        ucAppname = SDKTools.getMetaData(application, "uc_appname");

        // Gism is set up only when both UC meta-data values exist, and it receives the channel
        // from PluginUpdateManager.
        if (!TextUtils.isEmpty(ucAppid) && !TextUtils.isEmpty(ucAppname)) {
            GismSDK.debug();
            GismSDK.init(
                    GismConfig.newBuilder(application)
                            .appID(ucAppid) //填写创建产品时生成的appId
                            .appName(ucAppname)//填写创建产品时的名称
                            .appChannel(mChannelId)//推广渠道
                            .build()
            );
        }

        String actionID = SDKTools.getMetaData(application, "gdt_actionId");
        String actionkey = SDKTools.getMetaData(application, "gdt_actionkey");

        //非空判断
        if (!TextUtils.isEmpty(actionID)) {
            Log.i("gameSDK", "gdt" + " init");
            // mChannelId comes from PluginUpdateManager here. init later replaces it with its channel
            // argument.
            GDTAction.init(application, actionID, actionkey, mChannelId);
        }
    }

    @Override
    public void init(Context context, String platform, String channel) {
        LogUtil.i(this.TAG + " 上报init=================ReportProxyImpl");
        // The stored udid is loaded only while mUdid is empty, so a later init keeps the first
        // non-empty value.
        if (TextUtils.isEmpty(mUdid)) {
            mUdid = PreferenceUtil.getString(context, "zw_udid");
        }


        // 这里直接取值
        mPlatformChannel = platform;
        mChannelId = channel;

        LogUtil.i(this.TAG + " uploadmanager init " + mPlatformChannel + " channel =" + mChannelId);

        // With no platform, init returns before onResume, so no SDK is started or resumed.
        if (TextUtils.isEmpty(mPlatformChannel)) {
            return;
        }
        // Kuaishou starts TurboAgent from meta-data, reports app activation at once, and only logs
        // the OAID when it arrives.
        if (mPlatformChannel.equals(kuaishou)) {

            TurboAgent
                    .init(TurboConfig.TurboConfigBuilder.create(context)
                            .setAppId(SDKTools.getMetaData(context, "kuaishou_appid"))
                            .setAppName(SDKTools.getMetaData(context, "kuaishou_appname"))
                            .setAppChannel(mChannelId)
                            .setEnableDebug(true)
                            .build());
            TurboAgent.onAppActive();
            TurboAgent.registerOAIDListener(context, new OAIDListener() {
                @Override
                public void OnOAIDValid(String oaid) {
                    LogUtil.i("the kuaishou oaid is:" + oaid);
                }
            });
        } else if (mPlatformChannel.equals(gdt)) {
            // Calls GDTAction.init again, this time with the channel from init, and may send
            // START_APP through onGDTResume.
            onGDTApplication(mApplication);
        } else if (mPlatformChannel.equals(juliang)) {
            String juliangid = SDKTools.getMetaData(context, "juliang_appid");
            LogUtil.i(TAG + " juliang:" + juliangid);
            // Reads juliang_appid a second time; it is the same key that juliangid holds.
            final InitConfig config = new InitConfig(SDKTools.getMetaData(context, "juliang_appid"),// [分配的 APPID]
                    mChannelId);
            config.setUriConfig(0);//[联网方案]
            config.setAutoStart(true);//[是否在进程启动后自动触发启动事件]
            config.setEnablePlay(true);//[是否开启游戏]
            config.setLogger(new ILogger() { // [是否开启日志信息]
                @Override
                public void log(String msg, Throwable throwable) {
                    Log.i("juliang", msg);
                }
            });
            LogUtil.i(TAG + " the client uuid is " + mUdid);
            AppLog.setUserUniqueID(mUdid); // 设置host游戏<统一>id，不需要可以删除
            AppLog.init(context, config);//初始化
            LogUtil.i("juliang: init success");


            // 设置 OAID 监听器 获取oaid
            AppLog.setOaidObserver(new IOaidObserver() {
                @Override
                public void onOaidLoaded(Oaid oaid) {
                    if (oaid != null) {
                        LogUtil.i("juliang:aoid=" + oaid.id);
                        AppLog.init(context, config);
                        // 巨量设置日志
                        setTtId();
                    } else {
                        LogUtil.i("aoid is null");
                    }
                }
            });

            // Pushes the ids AppLog holds at this moment; the OAID callback pushes them again
            // later.
            setTtId();
        } else if (mPlatformChannel.equals(baidu)) {
            // Baidu work happens only when baidu_actionId was found in applicationInit. It turns
            // on privacy status and clipboard reading, passes the OAID if known, and reports a
            // READ_PHONE_STATE result.
            if (!TextUtils.isEmpty(mBaiduActionId)) {
                BaiduAction.setPrivacyStatus(1);
                BaiduAction.enableClip(true);
                LogUtil.d("百度初始化：");
                if (!TextUtils.isEmpty(MeldelinSdkApi.mOaid)) {
                    BaiduAction.setOaid(MeldelinSdkApi.mOaid);
                }
                BaiduAction.onRequestPermissionsResult(100, new String[]{Manifest.permission
                        .READ_PHONE_STATE}, new int[]{0});
            }
        }else if (mPlatformChannel.equals(iqy)) {
            // The device code is the first non-empty value of the SDK OAID, the stored udid, and
            // finally a new id from SDKTools.creatUUID.
            String deviceCode = "";
            if (!TextUtils.isEmpty(MeldelinSdkApi.mOaid)) {
                deviceCode = MeldelinSdkApi.mOaid;
            } else {
                if(!TextUtils.isEmpty(mUdid)) {
                    deviceCode = mUdid;
                } else {
                    deviceCode = SDKTools.creatUUID(context);
                }
            }
            Log.i("gameSDK",deviceCode);
            try {
                QiLinTrans.setDebug(TransParam.LogLevel.LOG_DEBUG, true, "");
                String appid = SDKTools.getMetaData(context, "aiqiyi_appid");
                // Drops the first seven characters of the meta-data value; a null or shorter value
                // throws, and the catch only prints it, which leaves QiLin uninitialised.
                appid = appid.substring(7);
                QiLinTrans.init(
                        context,//应用上下文
                        appid,//爱奇艺移动广告投放平台为该应用分配的AppID
                        mChannelId,//该应用在T-Board平台配置的渠道号
                        deviceCode);//OpenUDID/AndroidID中的一种
                Log.i("QiLinTransLog", "uploadmanager init iqy appid="+appid+" channel = "+mChannelId+" deviceid="+deviceCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (mPlatformChannel.equals(uc)) {
            // For UC, only a launch is reported here; Gism itself was set up in applicationInit.
            onLaunchApp(context);
        }
        // Every platform that passes the empty check ends here, and onResume re-reads
        // channel_name.
        onResume(context);
    }

    @Override
    public void register(Context context) {
        LogUtil.i(TAG + " uploadmanager register 1 : " + mPlatformChannel);
        String platform = SDKTools.getMetaData(context, "channel_name");
        if (!TextUtils.isEmpty(platform)) {
            mPlatformChannel = platform;
        }
        LogUtil.i(TAG + " uploadmanager register 2 : " + mPlatformChannel);
        if (TextUtils.isEmpty(mPlatformChannel)) {
            return;
        }

        // Kuaishou has its own if outside the else-if chain below, so the chain still runs after
        // it.
        if (mPlatformChannel.equals(kuaishou)) {
            TurboAgent.onRegister();
            LogUtil.i("uploadmanager register kuaishou");
        }

        if (mPlatformChannel.equals(gdt)) {
            ActionUtils.onRegister("REGISTER", true);
        } else if (mPlatformChannel.equals(juliang)) {
            GameReportHelper.onEventRegister("platform", true);
        } else if (mPlatformChannel.equals(baidu)) {
                BaiduAction.logAction("REGISTER");
        } else if (mPlatformChannel.equals(uc)) {
            if (!TextUtils.isEmpty(ucAppid) && !TextUtils.isEmpty(ucAppname)) {
                GismSDK.onEvent(
                        GismEventBuilder.onRegisterEvent()
                                .isRegisterSuccess(true)
                                .registerType("fast")
                                .build()
                );
                LogUtil.i(TAG + " uc register");
            }
        }else if (mPlatformChannel.equals(iqy)) {
            //for 注册行为
            QiLinTrans.uploadTrans("register");
            LogUtil.i("uploadmanager register iqy");
        }
    }

    @Override
    public void login(Context context) {

        LogUtil.d(TAG + " 登陆：isUpload = " + isUpload);
        if (!isUpload) {
            return;
        }
        String platform = SDKTools.getMetaData(context, "channel_name");
        if (!TextUtils.isEmpty(platform)) {
            mPlatformChannel = platform;
        }
        LogUtil.i(TAG + " uploadmanager login:" + mPlatformChannel);

        // login has no empty check; only gdt, juliang, baidu and iqy report a login, and kuaishou
        // and uc report none.
        if (mPlatformChannel.equals(gdt)) {
            ActionUtils.onLogin("LOGIN", true);
        } else if (mPlatformChannel.equals(juliang)) {
            // The AppLog ids are only logged here.
            LogUtil.i(AppLog.getSsid() + "======:getSsid");
            LogUtil.i(AppLog.getDid() + "======:getDid");
            LogUtil.i(AppLog.getIid() + "======:getIid");
            GameReportHelper.onEventLogin("login", true);

        } else if (mPlatformChannel.equals(baidu)) {
            BaiduAction.logAction("LOGIN");
        }else if (mPlatformChannel.equals(iqy)) {
            //for 登录行为
            QiLinTrans.uploadTrans("login");
            LogUtil.i("uploadmanager login iqy");
        }
    }


    /**
     * Empty: role creation is reported to no platform.
     */
    @Override
    public void createRole(String serverId, String serverName, String playerLevel, String playerName, String playerId, String playerVipLevel, String playerGold, String playerParty) {

    }

    // 角色升级，在升级之后调用
    @Override
    public void levelUplevelUp(String playerLevel, String serverId, String serverName, String playerName, String playerId, String playerVipLevel, String playerGold, String playerParty) {
    }

    @Override
    public void pay(PayParam pay, Context context) {
        String platform = SDKTools.getMetaData(context, "channel_name");
        if (!TextUtils.isEmpty(platform)) {
            mPlatformChannel = platform;
        }
        if (TextUtils.isEmpty(mPlatformChannel)) {
            return;
        }
        // getPrice() is a yuan amount in a string; a null or unparsable value throws before any
        // platform is called.
        float price = Float.parseFloat(pay.getPrice());
        LogUtil.d("reportProxy pay " + mPlatformChannel + price);

        if (mPlatformChannel.equals(kuaishou)) {
            // Kuaishou gets yuan as a double parsed again from the string; this is a separate if,
            // so the chain below still runs.
            TurboAgent.onPay(Double.parseDouble(pay.getPrice()));
        }
        if (mPlatformChannel.equals(gdt)) {
            LogUtil.i(TAG + " upload " + pay);
            // GDT receives fen as an int, rounded to the nearest fen, so "2.10" becomes 210.
            ActionUtils.onPurchase("PURCHASE", pay.getGoodsName(), pay.getGoodsID(), 1, "platform", "CNY", Math.round(price * 100), true);
        } else if (mPlatformChannel.equals(juliang)) {
            // Juliang gets whole yuan because the cast truncates, so "2.90" becomes 2.
            GameReportHelper.onEventPurchase("gift", pay.getGoodsName(), pay.getGoodsID(), 1, "platform", "rmb", true, (int) price);
        } else if (mPlatformChannel.equals(baidu)) {
                try {
                    JSONObject object = new JSONObject();
                    // Baidu receives fen as a float, rounded to the nearest fen, so "2.10" becomes 210.0.
                    object.put("purchase_money", (float) Math.round(price * 100));
                    BaiduAction.logAction("PURCHASE", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        } else if (mPlatformChannel.equals(uc)) {
            if (!TextUtils.isEmpty(ucAppid) && !TextUtils.isEmpty(ucAppname)) {
                GismSDK.onEvent(
                        GismEventBuilder.onPayEvent()
                                .isPaySuccess(true)//是否支付成功，必填
                                .payAmount(price)//支付金额，支付成功时建议必填;单位：元
                                .contentName(pay.getGoodsName())//基础参数，商品显示名称，建议必填
                                .build()
                );
                LogUtil.d(TAG + " uc pay " + pay.getPrice());
            }
        }else if (mPlatformChannel.equals(iqy)) {
            try {
                JSONObject mJsonObj = new JSONObject();
                // iQiyi gets the price string unchanged.
                mJsonObj.put("money",pay.getPrice());
                QiLinTrans.uploadTrans("purchase",mJsonObj);
                LogUtil.i("uploadmanager pay iqy , money= "+pay.getPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.i(TAG + " uploadmanager pay +" + pay.getPrice());
    }

    @Override
    public void exit() {
        LogUtil.d(TAG + " uploadmanager onExit");
        // exit does not re-read channel_name and uses the last stored platform.
        if (mPlatformChannel.equals(uc)) {
            if (!TextUtils.isEmpty(ucAppid) && !TextUtils.isEmpty(ucAppname)) {
                GismSDK.onExitApp();
                LogUtil.d(TAG + " uc exit");
            }
        }else if (mPlatformChannel.equals(iqy)) {
            QiLinTrans.onDestroy();
            LogUtil.i("uploadmanager exit iqy");
        }
    }

    @Override
    public void onResume(Context context) {
        LogUtil.i(TAG + " 上报onResume=================");
        // A null context returns before mContext is stored.
        if (context == null) {
            return;
        }
        mContext = context;
        String platform = SDKTools.getMetaData(context, "channel_name");
        if (!TextUtils.isEmpty(platform)) {
            mPlatformChannel = platform;
        }
        // Only null is rejected here, so an empty platform falls through and matches no branch.
        if (mPlatformChannel == null) {
            return;
        }
        if (mPlatformChannel.equals(kuaishou)) {
            // The cast needs an Activity; for kuaishou a plain Context would throw
            // ClassCastException.
            TurboAgent.onPageResume((Activity) context);
        }
        if (mPlatformChannel.equals(juliang)) {
            AppLog.onResume(context);
        }
        if (mPlatformChannel.equals(iqy)) {
            //for 前台调用
            QiLinTrans.onResume();
            LogUtil.i("QiLinTransLog uploadmanager onResume iqy");
        }
    }

    @Override
    public void onPause(Context context) {
        if (!isUpload) {
            return;
        }
        LogUtil.i(TAG + " onPause=================ReportProxyImpl");

        String platform = SDKTools.getMetaData(context, "channel_name");
        if (!TextUtils.isEmpty(platform)) {
            mPlatformChannel = platform;
        }

        if (TextUtils.isEmpty(mPlatformChannel)) {
            return;
        }

        if (mPlatformChannel.equals(kuaishou)) {
            TurboAgent.onPagePause((Activity) context);
        }
        if (mPlatformChannel.equals(gdt)) {

        } else if (mPlatformChannel.equals(juliang)) {
            AppLog.onPause(context);
        }

    }

    @Override
    public void onLaunchApp(Context context) {
        LogUtil.d(TAG + " onLaunchApp channel= " + mPlatformChannel);
        // Runs for any platform and is gated only by the UC meta-data; init calls it only for uc.
        if (!TextUtils.isEmpty(ucAppid) && !TextUtils.isEmpty(ucAppname)) {
            GismSDK.onLaunchApp();
            LogUtil.d("uc onLaunchApp");
        }
    }

    /**
     * Starts GDT with the channel set by init, marks application setup as done, and sends
     * START_APP through onGDTResume unless a resume has already been recorded.
     */
    private void onGDTApplication(Application application) {
        Log.i("MergeSDK", TAG + " applicationInit=========== gdt");
        String actionID = SDKTools.getMetaData(application, "gdt_actionId");
        String actionkey = SDKTools.getMetaData(application, "gdt_actionkey");

        //非空判断
        if (TextUtils.isEmpty(actionID)) {
            return;
        }
        GDTAction.init(application, actionID, actionkey, mChannelId);
        Log.i("MergeSDK", TAG + " gdt channel=" + mChannelId);
        isOnApplicationCreate = true;
        if (!isOnResume) {
            // onGDTResume never reads its context, so the possibly null mContext does no harm
            // here.
            onGDTResume(mContext);
        }

    }

    /**
     * Sends START_APP only when uploads are on, GDT setup is done and the platform is gdt. It sets
     * isOnResume even when the platform is not gdt.
     */
    public void onGDTResume(Context context) {
        if (isUpload && isOnApplicationCreate) {
            isOnResume = true;
            if (mPlatformChannel.equals(gdt)) {
                GDTAction.logAction("START_APP");
                LogUtil.d(TAG + " onGDTResume=========== gdt");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("MergeSDK", "UploadInfoManager:onRequestPermissionsResult");

         // Looks up the meta-data through mApplication and forwards results to Baidu only when
         // baidu_actionId is configured.
         String actionID =  SDKTools.getMetaData(mApplication, "baidu_actionId");
         //非空判断
         if (!TextUtils.isEmpty(actionID)) {
             BaiduAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
         }

    }

    /**
     * Passes AppLog's iid, did and ssid to the static setTtId(String, String, String) of
     * com.gartatia.SdkInner, loaded through MeldelinSdkApi.mDexClassLoader. Any reflection failure is
     * only printed.
     */
    public static void setTtId() {
        // The ids are read before the reflection, so they are logged even when the class lookup
        // fails.
        String iId = AppLog.getIid();
        String dId = AppLog.getDid();
        String ssId = AppLog.getSsid();

        LogUtil.d("juliang:头条设备id= iId=" + iId + " dId=" + dId + " ssId=" + ssId);
        try {
            Class<?> clazz = Class.forName("com.gartatia.SdkInner", true, MeldelinSdkApi.mDexClassLoader);
            Method getCode = clazz.getMethod("setTtId", String.class, String.class, String.class);
            // The target method is static, so the receiver is null.
            getCode.invoke(null,iId,dId,ssId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
