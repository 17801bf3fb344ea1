/*
 * Callbacks to the game for SDK results: init, login with an SDKToken, logout, payment, exit and
 * ID verification.
 */
package com.belnotec.yegameSdk.yegame;

import com.belnotec.yegameSdk.yegame.verify.SDKToken;

public interface IListener {

    void onResult(int code, String msg);

    void onLoginResult(SDKToken token);

    void onLogout();

    void onInit();

    void onPayResult(String order);

    void onExit();

    void onIDVerification(boolean isOpen, int age);
}
