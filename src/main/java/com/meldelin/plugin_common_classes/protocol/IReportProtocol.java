/*
 * Reporting hooks for application start, init, account, role, payment and activity lifecycle
 * events; every role value is passed as a String, and a payment as a PayParam with a Context.
 */
package com.meldelin.plugin_common_classes.protocol;

import android.app.Application;
import android.content.Context;

import com.meldelin.plugin_common_classes.PayParam;

/**
 * Ad-channel reporting the plug-in asks the host for.
 */
public interface IReportProtocol {

    void applicationInit(Application application);

    void init(Context context, String platform, String channel);

    void register(Context context);

    void login(Context context);

    void createRole(String serverId, String serverName, String playerLevel, String playerName, String playerId, String playerVipLevel, String playerGold, String playerParty);

    /**
     * Parameters start with playerLevel here, while createRole starts with serverId; pass them in
     * each method's own order.
     */
    void levelUplevelUp(String playerLevel, String serverId, String serverName, String playerName, String playerId, String playerVipLevel, String playerGold, String playerParty);

    void pay(PayParam pay, Context context);

    void exit();

    void onResume(Context context);

    void onPause(Context context);

    void onLaunchApp(Context context);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
