/*
 * Asks the plug-in service for a backup address for the current game id and, when the reply
 * reports success, stores it in the SDK preferences under ZW_BACKUP_URL. The request goes through
 * RequestTask with an anonymous callback. MeldelinSdkApi.mAppid and mContext are read here, so
 * both must be set before requestBackupUrl is called.
 */
package com.meldelin.plugin_core.service;

import com.meldelin.core.interfaces.UnionCallBack;
import com.meldelin.plugin_core.MeldelinSdkApi;
import com.meldelin.plugin_core.plugin_update.RequestTask;
import com.meldelin.plugin_core.plugin_update.Url;
import com.meldelin.plugin_core.utils.LogUtil;
import com.meldelin.plugin_core.utils.PreferenceUtil;

import org.json.JSONObject;

/**
 * Asks the plug-in service for its backup address and keeps it in the preferences.
 */
public class BackupUrlHelper {

    /**
     * Preference key under which the received address is stored.
     */
    public static final String ZW_BACKUP_URL = "zw_backup_url";

    public void requestBackupUrl() {
        JSONObject params = new JSONObject();
        // A failed put is only printed, and the request is still sent, possibly without game_id.
        try {
            params.put("game_id", MeldelinSdkApi.mAppid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new RequestTask(Url.BACKUP_URL, params.toString(), new UnionCallBack() {
            @Override
            public void onSuccess(Object data) {
                try {
                    JSONObject result = new JSONObject((String) data);
                    // Only state.code 1 stores the address. Any other code leaves the stored value
                    // unchanged, because optInt gives 0 when the field is missing. A missing state
                    // or data object, or non-JSON data, throws and is caught below with the same
                    // result.
                    if (result.getJSONObject("state").optInt("code") == 1) {
                        PreferenceUtil.putString(MeldelinSdkApi.mContext, ZW_BACKUP_URL, result.getJSONObject("data").getString("url"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                LogUtil.d("requestBackupUrl onFailure:" + msg);
            }
        }).execute();
    }
}
