/*
 * Asks the server whether the last verified plugin update should be withdrawn, sending the saved
 * "old&new" version pair and the app id. A reply with ret 1 and content.status true calls
 * onSuccess, which PluginManager answers by clearing its cached plugins. A missing pair reports
 * onFailure at once.
 */
package com.meldelin.plugin_core.plugin_update;

import android.content.Context;
import android.text.TextUtils;

import com.meldelin.core.interfaces.UnionCallBack;
import com.meldelin.plugin_core.common.SdkUtils;
import com.meldelin.plugin_core.utils.HttpUtil;
import com.meldelin.plugin_core.utils.LogUtil;
import com.meldelin.plugin_core.utils.PreferenceUtil;

import org.json.JSONObject;

public class PluginRecallManager {
    private static String recallUrl = "https://plugin-service.example/v1/game/replacePlanRecall";
    /**
     * Same key that PluginManager declares and that PluginUpdateManager writes after a verified
     * download.
     */
    public  static  final  String ZW_SDK_PLUGIN_VERSION_OLD_AND_NEW = "zw_sdk_plugin_version_old_and_new";
    public static void requestRecall(final Context context, final UnionCallBack callBack){
        String plunginVersionOldAndNew =PreferenceUtil.getString(context,ZW_SDK_PLUGIN_VERSION_OLD_AND_NEW);

        if(TextUtils.isEmpty(plunginVersionOldAndNew)){
            if(callBack!=null){
                callBack.onFailure("");
            }
            return;
        }
        // Example: "2.3&2.4" gives old 2.3 and new 2.4; any other number of parts ends the request
        // here.
        String[] versionParts =plunginVersionOldAndNew.split("&");
        if(versionParts.length!=2){
            LogUtil.d("requestRecall:"+versionParts.length);
            callBack.onFailure("");
            return;
        }
        String oldSdkVersion = versionParts[0];
        String newSdkVersion = versionParts[1];
        String appId = SdkUtils.getAppId(context);
        // The versions and app id are appended to the query string as they are, without encoding.
        HttpUtil.getAsyn(recallUrl+"?sdk_version="+newSdkVersion+"&old_sdk_version="+oldSdkVersion+"&game_id="+appId, new UnionCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if(!TextUtils.isEmpty(data)){
                    try {
                        JSONObject object =new JSONObject(data);
                        int ret = object.optInt("ret");
                        LogUtil.d("检查插件是否需要撤回:"+data);
                        // Only ret 1 with status true calls onSuccess; any other reply, a parse
                        // error or a network failure leaves the callback uncalled.
                        if(ret==1){
                            JSONObject content = object.optJSONObject("content");
                            boolean status = content.optBoolean("status");
                            if(status){
                                callBack.onSuccess(null);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                LogUtil.d("onSuccess:"+data);
            }
            @Override
            public void onFailure(String msg) {
                LogUtil.d("onFailure:"+msg);
            }
        });

    }


}
