/*
 * Asks the update server for the latest plugin and downloads it into the cache folder as
 * zw_update_plugin.apk, where PluginManager picks it up on its next load. checkPluginUpdate posts
 * the request, and when the reply has code 1 with a URL, version and MD5, checkPlugin saves those
 * values to preferences and skips the download if an identical file is already there.
 * downloadNewPlugin checks the MD5 of the stored file and, on a match, records the old and new SDK
 * versions for the recall check. A channel id is also resolved from a channel SDK or a fallback
 * lookup.
 */
package com.meldelin.plugin_core.plugin_update;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.meldelin.core.interfaces.UnionCallBack;
import com.meldelin.plugin_core.common.DeviceInfo;
import com.meldelin.plugin_core.net.CommonFunctionUtils;
import com.meldelin.plugin_core.net.HttpResultData;
import com.meldelin.plugin_core.utils.BHttpUtil;
import com.meldelin.plugin_core.utils.FileUtils;
import com.meldelin.plugin_core.utils.LogUtil;
import com.meldelin.plugin_core.utils.PreferenceUtil;
import com.meldelin.plugin_core.utils.SDKTools;

import java.io.File;

import org.json.JSONObject;

public class PluginUpdateManager{

    private PluginUpdateManager() {
    }

    /**
     * Created lazily by getInstance; the update methods are static and need no instance.
     */
    private static PluginUpdateManager mInstance;
    public   static final String ZW_SDK_PLUGIN_UPDATE_CONFIG ="zw_sdk_plugin_update_config";

    /**
     * 单例模式，返回全局唯一的PluginUpdateManager对象
     * @return PluginUpdateManager
     */
    
    public static synchronized PluginUpdateManager getInstance() {
        if (mInstance == null) {
            mInstance = new PluginUpdateManager();
        }
        return mInstance;
    }

    public  void init() {
    }



    private static final String SDK_HOST_VERSION = "4";
    private static final int SDK_TYPE = 1;

    /**
     * 查询SDK插件更新
     */
    public static void checkUpdate(Context context, UnionCallBack callBack){
        checkPluginUpdate(context);
    }

    /**
     * Saves MD5 and version first, so PluginManager checks whatever file is present against these
     * values even if the download never finishes. Returns false only when the update file exists
     * and its MD5 equals fileMd5; a different file is deleted and true is returned so it is
     * fetched again. If hashing throws, the file is kept and true is returned.
     */
    private static boolean checkPlugin(Context context,final String apk_url,String fileMd5,String sdkVersion){
        saveCachePluginFile(context,fileMd5,sdkVersion);
        LogUtil.d("requestPluginUpdate has new plugin:"+apk_url);
        // Must match PluginManager's sUpdatePluginApk: cache dir, then youyu, then
        // zw_update_plugin.apk.
        String filePath =context.getCacheDir().getAbsolutePath() + File.separator + UPDATE_PLUGIN_END_DIR_PATH +
                File.separator + UPDATE_PLUGIN_NAME;

        File file = new File(filePath);
        if(file.exists()){
            LogUtil.d("插件已经存在");
            try {
                String localFileMd5 = FileUtils.getMd5ByFile(file);
                if(!TextUtils.isEmpty(fileMd5)){
                    if(fileMd5.equals(localFileMd5)){
                        LogUtil.d("插件已经存在 并且md5 一模一样");
                        return false;
                    }else{
                        LogUtil.d("插件已经存在 但是md5 不一样");
                        FileUtils.deleteFile(file.getAbsolutePath());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return true;

    }

    /**
     * The keys fileMd5 and sdk_version are the ones PluginManager.syncPluginApk reads back.
     */
    private static void saveCachePluginFile(Context context,String fileMd5, String sdkVersion) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fileMd5",fileMd5);
            jsonObject.put("sdk_version",sdkVersion);
            PreferenceUtil.putString(context,ZW_SDK_PLUGIN_UPDATE_CONFIG,jsonObject.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 下载更新包（插件）
     * @param url  plugin url
     */
    private static void downloadNewPlugin(final Context context, final String url,final String sdkVersion,final String fileMd5, final UnionCallBack callBack ){
        LogUtil.d("start downloadNewPlugin");
        if(!TextUtils.isEmpty(url)&&!url.startsWith("https://")){
            LogUtil.d("url不合法");
            return;
        }
        final  String updatePluginPath =context.getCacheDir().getAbsolutePath() + File.separator + UPDATE_PLUGIN_END_DIR_PATH +
                File.separator + UPDATE_PLUGIN_NAME;
        LogUtil.d("插件下载存储地址："+updatePluginPath);
        // The download writes straight to the path PluginManager reads; a file with the wrong MD5
        // stays until PluginManager's own check or the next checkPlugin deletes it.
        BHttpUtil.getInstance(context).download(url, updatePluginPath, new UnionCallBack(){
            @Override
            public void onSuccess(Object data) {
                LogUtil.d("downloadNewPlugin onSuccess");
                File newPlugin = new File(updatePluginPath);
                if(newPlugin.exists()){
                    String md5 =FileUtils.getMd5ByFile(newPlugin);
                    if(md5.equals(fileMd5)){
                        // Stored as "currentSdkVer&newVersion", for example "2.3&2.4", the form
                        // PluginRecallManager splits on &.
                        PreferenceUtil.putString(context,PluginManager.ZW_SDK_PLUGIN_VERSION_OLD_AND_NEW, DeviceInfo.getInstance().getSdkVer() +"&"+sdkVersion);
                        LogUtil.d("downloadNewPlugin md5 onSuccess");
                        callBack.onSuccess("");
                    }else{
                        LogUtil.d("downloadNewPlugin md5 onFailure plugin md5="+md5+" server md5="+fileMd5);
                        callBack.onFailure("");
                    }
                }else{
                    LogUtil.d("downloadNewPlugin no exists");
                    callBack.onFailure("");
                }
            }
            @Override
            public void onFailure(String msg) {
                LogUtil.d("downloadNewPlugin onFail");
                callBack.onFailure("");
            }
        });
    }



    /**
     * 查询 SDK plugin更新
     */
    public static void checkPluginUpdate(Context context) {

        try {
            HttpResultData hrd = new HttpResultData();
            // post returns the reply body, so the check waits for it on the calling thread; any
            // exception, such as bad JSON or a missing state object, ends the check quietly.
            String jsonStr = BHttpUtil.getInstance().post(Url.BASE_URL, null,context);
            JSONObject jb = new JSONObject(jsonStr);
            hrd.state = jb.optJSONObject("state");
            hrd.data = jb.optJSONObject("data");
            int code = hrd.state.optInt("code",0);
            if (code == 1) {
                hrd.data = jb.optJSONObject("data");
                if(hrd.data!=null){
                    String apk_url = hrd.data.optString("apk_url");
                    String sdkVersion = hrd.data.optString("sdk_version");
                    String fileMd5 = hrd.data.optString("md5_str");
                    LogUtil.d("apk_url："+apk_url+" sdkVersion="+sdkVersion+" fileMd5 = "+fileMd5);
                    // All three fields are needed; one empty value ends the check before anything
                    // is saved.
                    if(TextUtils.isEmpty(apk_url)||TextUtils.isEmpty(sdkVersion)||TextUtils.isEmpty(fileMd5)){
                        return;
                    }
                    if(checkPlugin(context,apk_url,fileMd5,sdkVersion)){
                        // The outcome of the download is not acted on here; PluginManager reads
                        // the file on its next sync.
                        downloadNewPlugin(context, apk_url,sdkVersion,fileMd5, new UnionCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                            }
                            @Override
                            public void onFailure(String msg) {

                            }
                        });
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String getChannelId(Context context) {
        String channel = "";
        // The channel SDK is asked only when the juliang_appid meta-data is set; an empty answer
        // falls back to CommonFunctionUtils with the u8channel_ prefix.
        String juliang_appid = SDKTools.getMetaData(context, "juliang_appid");
        if (!TextUtils.isEmpty(juliang_appid)) {
            channel = HumeSDK.getChannel(context);
            LogUtil.d("头条channel 热更 ="+channel+" version="+HumeSDK.getVersion());
        }
        if(!TextUtils.isEmpty(channel)){
            return channel;
        }
        return CommonFunctionUtils.getLogicChannel(context,"u8channel_");
    }


    /**
     * Together these must equal PluginManager's cache folder and update file name.
     */
    private static final String UPDATE_PLUGIN_END_DIR_PATH="youyu";
    private static final String UPDATE_PLUGIN_NAME ="zw_update_plugin.apk";

}
