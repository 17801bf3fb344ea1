/*
 * Keeps the SDK plugin APK in a cache subfolder and loads it through DLPluginManager, choosing
 * between the copy bundled in assets and a downloaded update whose expected MD5 and version the
 * update check saved in preferences. loadPluginApk fills the cache paths first, so the other
 * methods that use sPluginApk or sUpdatePluginApk rely on it having run. It then wipes the cache
 * when the app version or the configured SDK version has risen, syncs the files, and hands the
 * loaded class loader and package name to MeldelinSdkApi. All state is static, and isPluginLoad
 * turns later loadPluginApk calls into no-ops once a sync has returned true.
 */
package com.meldelin.plugin_core.plugin_update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.meldelin.core.interfaces.UnionCallBack;
import com.meldelin.dynamicload.internal.DLPluginManager;
import com.meldelin.dynamicload.internal.DLPluginPackage;
import com.meldelin.plugin_core.MeldelinSdkApi;
import com.meldelin.plugin_core.utils.ApkUtils;
import com.meldelin.plugin_core.utils.ConfigUtils;
import com.meldelin.plugin_core.utils.FileUtils;
import com.meldelin.plugin_core.utils.LogUtil;
import com.meldelin.plugin_core.utils.PreferenceUtil;
import com.meldelin.utils.DLUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

// SDK的插件管理
public class PluginManager {
    /**
     * File name of the downloaded update inside the cache folder; PluginUpdateManager writes the
     * download to this same name under the same folder.
     */
    private final static String updatePluginName ="zw_update_plugin.apk";
    /**
     * Set from the result of syncPluginApk; once true, loadPluginApk returns at once without
     * touching any files.
     */
    private static boolean isPluginLoad = false;
    private static DLPluginPackage pluginPackage = null;


    public static DLPluginPackage getPluginPackage() {
        return pluginPackage;
    }

    public static void setPluginPackage(DLPluginPackage pluginPackage) {
        PluginManager.pluginPackage = pluginPackage;
    }

    /**
     * Path of the plugin that is actually loaded, filled either from the assets copy or from a
     * verified update.
     */
    private static String sCacheApkName = "zw_app_plugin.apk";
    private static final String SDK_PLUGIN_IN_ASSETS = "zw_sdk.apk";
    /**
     * These three paths stay empty until loadPluginApk fills them, so deletePlugin and
     * syncPluginApk rely on it having run first.
     */
    private static String sPluginApkDir = "";
    private static String sPluginApk = "";
    private static String sUpdatePluginApk = "";
    private static final String ZW_APP_CACHE_VERSION_CODE = "zw_app_cache_version_code";
    private static final String ZW_SDK_CACHE_VERSION_CODE = "zw_sdk_cache_version_code";
    /**
     * Preferences key for the JSON with fileMd5 and sdk_version that PluginUpdateManager saves
     * before downloading; it is the same string as that class's key.
     */
    private static final String ZW_SDK_PLUGIN_UPDATE_CONFIG = "zw_sdk_plugin_update_config";
    /**
     * Holds "old&new" SDK versions after a verified download; PluginRecallManager reads it to ask
     * whether that update should be recalled.
     */
    public static final String ZW_SDK_PLUGIN_VERSION_OLD_AND_NEW = "zw_sdk_plugin_version_old_and_new";

    /*
     * 将内嵌的插件同步到缓存目录并加载
     */
    public static boolean loadPluginApk(final Context context) {

        // avoid duplicate load plugin
        if (isPluginLoad) {
            return true;
        }
        LogUtil.d("start load plugin==>>"+System.currentTimeMillis());
        LogUtil.d("start load plugin==>> context = "+context);
        // The folder sits under getCacheDir, so if the system clears it, the next sync falls back
        // to copying the plugin from assets.
        sPluginApkDir = context.getCacheDir().getAbsolutePath() + File.separator + "youyu";
        sPluginApk = sPluginApkDir + File.separator + sCacheApkName;
        LogUtil.d("sPluginApk ： "+sPluginApk);

        //update插件名字 zw_update_plugin.apk
        sUpdatePluginApk = sPluginApkDir + File.separator + updatePluginName;
        LogUtil.d("sUpdatePluginApk ： "+sUpdatePluginApk);

        File dir = new File(sPluginApkDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // Runs before syncing so that, after an app upgrade or a higher bundled SDK version, both
        // cached APKs and the saved update data are removed and the bundled plugin is copied
        // fresh.
        if (checkOverrideUpdatePlugin(context)){//插件是否需要覆盖安装
            LogUtil.d("覆盖安装...版本更新, 用包里默认的插件");
            clearCachePlugin(context);//清掉旧的插件
        }


        //同步插件
        isPluginLoad = syncPluginApk(context);
        return isPluginLoad;
    }

    private static boolean syncPluginApk(Context context){
       return syncPluginApk(context,false);
    }

    /**
     * Decides which file ends up at sPluginApk and then loads it. With no update file, the assets
     * plugin is copied. With an update file, a higher bundled version means nothing is copied and
     * the existing cached file is loaded; a matching saved MD5 means the update is copied over the
     * cached plugin unless they are already identical; otherwise the update is deleted and the
     * cached file is kept. isRetry goes to initPlugin to stop a second retry.
     */
    public static boolean syncPluginApk(Context context,boolean isRetry){
        try {
            File file = new File(sPluginApk);
            File updatePlugin  = new File(sUpdatePluginApk);
            LogUtil.d("宿主.......插件已存在");
            // Empty when no update check has saved data or after clearCachePlugin; serverMd5 and
            // sdkVersion then stay empty.
            String pluginUpdateConfig =PreferenceUtil.getString(context,ZW_SDK_PLUGIN_UPDATE_CONFIG);
            String serverMd5 ="";
            String sdkVersion= "";
            String  currentVersion  = getPluginVersion(context);
            try {
                if(!TextUtils.isEmpty(pluginUpdateConfig)){
                    JSONObject jsonObject = new  JSONObject(pluginUpdateConfig);
                    serverMd5 =jsonObject.optString("fileMd5");
                    sdkVersion = jsonObject.optString("sdk_version");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(updatePlugin.exists()){
                LogUtil.d("宿主.......更新插件也存在");
                //插件已经存在 判断md5是否相同
                String localPluginMd5 = FileUtils.getMd5ByFile(updatePlugin);
                LogUtil.d("更新 md5 匹配：localPluginMd5="+localPluginMd5+",serverPluginMd5="+serverMd5);
                // Example: bundled "3.5" against saved "3.4" returns true, so the update is
                // ignored and whatever is already at sPluginApk is loaded. An empty saved version
                // lands here too, because parsing it fails and isUseNewPlugin returns true.
                if(isUseNewPlugin(currentVersion,sdkVersion)){
                    LogUtil.d("本地插件版本更高，优先使用");
                }else  if(serverMd5.equals(localPluginMd5)){
                    LogUtil.d("本地md5 与服务器md5 匹配，插件合法");
                    // Copies only when the two files differ, so a launch with an already synced
                    // update does not rewrite the file.
                    if(!FileUtils.compareMd5(file,updatePlugin)){
                        LogUtil.d("宿主.......开始同步更新插件");
                        FileUtils.copyFile(updatePlugin,file);
                    }else{
                        LogUtil.d("宿主.......更新插件已经同步过了");
                    }
                }else{
                    // A failed check removes only the update file; the plugin already at
                    // sPluginApk stays and is loaded.
                    updatePlugin.delete();
                    LogUtil.d("插件不合法，本地插件与服务器的md5不匹配");
                }
            }else{
                // Runs whenever no update file exists, whether or not a cached plugin is already
                // there.
                FileUtils.copyFile(context.getAssets().open(SDK_PLUGIN_IN_ASSETS), sPluginApk);
            }
        } catch (IOException e) {
            // An IO failure, such as a missing assets entry, returns false without loading, so
            // isPluginLoad stays false and a later loadPluginApk tries again.
            e.printStackTrace();
            return false;
        }

        return  initPlugin(context,isRetry);


    }

    //请求后台是否要撤回插件
    private static void requestRecall(final  Context context){
        LogUtil.d("plugin==>>请求撤回接口");
        // Only a positive recall answer clears both cached APKs and the saved update data; with
        // the update file gone, the next sync copies the assets plugin.
        PluginRecallManager.requestRecall(context, new UnionCallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtil.d("plugin==>>撤回插件");
                clearCachePlugin(context);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    /**
     * Loads sPluginApk through DLPluginManager and publishes its class loader and package name. A
     * null result clears the cache and, on the first attempt, runs syncPluginApk again with
     * isRetry true, which copies from assets because the update file was deleted; a second null
     * throws. Every path that does not throw returns true.
     */
    private static boolean  initPlugin(Context context,boolean isRetry){
        String pluginPath = sPluginApk;
        File originalApk = new File(pluginPath);
        PluginItem plugin = new PluginItem();
        plugin.pluginPath = originalApk.getAbsolutePath();
        plugin.packageInfo = DLUtils.getPackageInfo(context, plugin.pluginPath);
        DLPluginPackage dlpp= DLPluginManager.getInstance(context).loadApk(plugin.pluginPath);
        if(dlpp==null){
            LogUtil.d("加载的插件不合法, 清除插件");
            clearCachePlugin(context);
            if(isRetry){//重试无效 抛出异常
                throw new RuntimeException("sdk plugin not legal");
            }else{
                retryAsynPlugin(context);
            }
        }else {
            MeldelinSdkApi.setDexClassLoader(dlpp.classLoader);
            MeldelinSdkApi.setPackageName(plugin.packageInfo.packageName);
            LogUtil.d("plugin init end time:"+System.currentTimeMillis());

        }
        LogUtil.d("end load plugin==>>"+System.currentTimeMillis());
        return  true;
    }

    /**
     * Called on reinstall, on an invalid plugin and on recall; emptying the two keys also makes
     * later recall requests stop early.
     */
    private static void clearCachePlugin(Context context){
        LogUtil.d("clearCachePlugin");
        FileUtils.deleteFile(sPluginApk);
        FileUtils.deleteFile(sUpdatePluginApk);
        PreferenceUtil.putString(context,ZW_SDK_PLUGIN_UPDATE_CONFIG,"");
        PreferenceUtil.putString(context,ZW_SDK_PLUGIN_VERSION_OLD_AND_NEW,"");
    }

    /**
     * Unlike clearCachePlugin, this keeps the saved MD5, version and recall data in preferences.
     */
    public static void deletePlugin(){
        FileUtils.deleteFile(sUpdatePluginApk);
        FileUtils.deleteFile(sPluginApk);
    }

    //判断是否是覆盖安装或插件版本更新
    private static Boolean checkOverrideUpdatePlugin(Context context ){
          int currentGameVersion =ApkUtils.getVersionCode(context);
        int oldGameVersion= PreferenceUtil.getInt(context,ZW_APP_CACHE_VERSION_CODE);
        String oldPluginSdkVersion = PreferenceUtil.getString(context,ZW_SDK_CACHE_VERSION_CODE);
        String currentPluginSdkVersion  = getPluginVersion(context);

        LogUtil.d("checkOverrideUpdatePlugin currentGameVersion:"+currentGameVersion+",oldGameVersion:"+oldGameVersion+",oldPluginSdkVersion:"+oldPluginSdkVersion+",currentPluginSdkVersion:"+currentPluginSdkVersion);
       // 第一次安装和超新插件的更新
        if(currentGameVersion>oldGameVersion
                ||isUseNewPlugin(currentPluginSdkVersion,oldPluginSdkVersion)){
            PreferenceUtil.putInt(context,ZW_APP_CACHE_VERSION_CODE,currentGameVersion);
            PreferenceUtil.putString(context,ZW_SDK_CACHE_VERSION_CODE,currentPluginSdkVersion);
            return true;
        }else{
            return false;
        }
    }


    //获取配置的插件版本号
    private static String getPluginVersion(Context context) {
        // Returns "" when no config is found or SDK_VERSION is absent, since optString gives ""
        // for a missing key.
        JSONObject sdkConfigJson = ConfigUtils.getConfigJson(context);
        String  currentPluginSdkVersion = "";
        if (sdkConfigJson != null) {
            currentPluginSdkVersion  = sdkConfigJson.optString("SDK_VERSION");
        }
        return  currentPluginSdkVersion ;
    }




    //判断当前版本是否是更新版本
    private static  boolean isUseNewPlugin(String nowSdkversion ,String cacheSdkversion){
        try {
            String[] arrNow = nowSdkversion.split("\\.");
            String[] arrCache = cacheSdkversion.split("\\.");
            int nowMajorVersion = Integer.parseInt(arrNow[0]);
            int nowMinorVersion = Integer.parseInt(arrNow[1]);
            int cacheMajorVersion = Integer.parseInt(arrCache[0]);
            int cacheMinorVersion = Integer.parseInt(arrCache[1]);
            LogUtil.d("插件判断 pluginVersion ="+nowMinorVersion+" cachePluginVersion = "+cacheMinorVersion);
            if(nowMajorVersion == cacheMajorVersion){
                if(nowMinorVersion> cacheMinorVersion){
                    LogUtil.d("使用新插件 nowSdkversion ="+nowSdkversion+" cacheSdkversion = "+cacheSdkversion);
                    return true;
                }
            }else if(nowMajorVersion > cacheMajorVersion){
                LogUtil.d("使用新插件 nowSdkversion ="+nowSdkversion+" cacheSdkversion = "+cacheSdkversion);
                return  true;
            }
            return false;
        }catch (Exception e){
            LogUtil.d("版本号错误使用新插件 nowSdkversion ="+nowSdkversion+" cacheSdkversion = "+cacheSdkversion);
            return  true;
        }

    }



    /**
     * Only pluginPath and packageInfo are filled by the code here.
     */
    public static class PluginItem {
        public PackageInfo packageInfo;
        public String pluginPath;
        public String launcherActivityName;
        public String launcherServiceName;
    }

    /**
     * Runs on the caller's thread with isRetry true, so a second failed load throws.
     */
    private static void retryAsynPlugin(Context context){
        syncPluginApk(context,true);
    }

    /**
     * Starts the recall request before the update check; the callback goes to
     * PluginUpdateManager.checkUpdate.
     */
    public static void checkUpdate(Context context, UnionCallBack callBack){
        requestRecall(context);
        PluginUpdateManager.checkUpdate(context, callBack);
    }
}
