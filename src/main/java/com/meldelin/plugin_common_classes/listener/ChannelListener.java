/*
 * Login arrives as a LoginResult and payment as an order id string; onIDVerification passes an
 * adult flag along with the age.
 */
package com.meldelin.plugin_common_classes.listener;

import com.meldelin.plugin_common_classes.LoginResult;

/**
 * The plug-in's callbacks to the channel.
 */
public interface ChannelListener {

    void onResult(int type, String msg);

    void onInit();

    void onEnterGameResult();

    void onLoginResult(LoginResult result);

    void onLogout();

    void onPayResult(String orderid);

    void onIDVerification(boolean isAdult, int age);
}
