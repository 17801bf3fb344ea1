/*
 * A lazily created singleton with no state of its own: each method looks up chinaSDK's singleton
 * on every call and forwards its arguments unchanged.
 */
package com.belnotec.yegameSdk.yegame;

/**
 * The channel's way back into chinaSDK: each call is passed on to it.
 */
public class chinaImpl {

    private static chinaImpl instance;

    public static chinaImpl getInstance() {
        if (instance == null) {
            instance = new chinaImpl();
        }
        return instance;
    }

    /**
     * Looked up on every call rather than cached, so each call reaches whatever
     * chinaSDK.getInstance returns at that moment.
     */
    public chinaSDK getSdk() {
        return chinaSDK.getInstance();
    }

    public void onResult(int code, String msg) {
        getSdk().onResult(code, msg);
    }

    public void onInit() {
        getSdk().onInit();
    }

    public void onLoginResult(String result) {
        getSdk().onLoginResult(result);
    }

    public void onLogout() {
        getSdk().onLogout();
    }

    /**
     * onPayResult passes no order; onPayNotify is the path that carries the order string.
     */
    public void onPayResult() {
        getSdk().onPayResult();
    }

    public void onPayNotify(String order) {
        getSdk().onPayNotify(order);
    }

    public void setActivityCallback(IActivityCallback callback) {
        getSdk().setActivityCallback(callback);
    }

    public void onExit() {
        getSdk().onExit();
    }
}
