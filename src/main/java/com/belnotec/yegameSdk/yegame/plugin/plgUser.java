/*
 * Lazily created singleton that, once init runs, holds a Channel_gameUser built on chinaSDK's
 * context and forwards each user call to it. The calls that return values give fixed answers
 * before init: isSupport gives false and getTrueNameAge gives 18.
 */
package com.belnotec.yegameSdk.yegame.plugin;

import com.belnotec.yegameSdk.yegame.IUser;
import com.belnotec.yegameSdk.yegame.chinaSDK;
import com.belnotec.yegameSdk.yegame.impl.Channel_gameSDK;
import com.belnotec.yegameSdk.yegame.impl.Channel_gameUser;
import com.belnotec.yegameSdk.yegame.param.UserExtraData;

/**
 * Holds the channel's user plug-in; every call before init does nothing, except permission
 * results, which reach the agreement steps that may run before init.
 */
public class plgUser {

    private static plgUser instance;
    private IUser userPlugin;

    public static plgUser getInstance() {
        if (instance == null) {
            instance = new plgUser();
        }
        return instance;
    }

    /**
     * @param sdkChannelID 渠道子渠道的id
     */
    public void init(int sdkChannelID) {
        // Reads chinaSDK's context at this moment, so init belongs after chinaSDK has one; each
        // call builds a new Channel_gameUser and drops the earlier one.
        userPlugin = new Channel_gameUser(chinaSDK.getInstance().getContext());
    }

    public boolean isSupport(String method) {
        return userPlugin != null && userPlugin.isSupportMethod(method);
    }

    public void login() {
        if (userPlugin != null) userPlugin.login();
    }

    /**
     * The overload taking a string goes to loginCustom, while the plain login goes to login.
     */
    public void login(String customData) {
        if (userPlugin != null) userPlugin.loginCustom(customData);
    }

    public void switchLogin() {
        if (userPlugin != null) userPlugin.switchLogin();
    }

    public void logout() {
        if (userPlugin != null) userPlugin.logout();
    }

    public void showAccountCenter() {
        // IUser.showAccountCenter returns a boolean, but this wrapper discards it and returns
        // void.
        if (userPlugin != null) userPlugin.showAccountCenter();
    }

    public void exit() {
        if (userPlugin != null) userPlugin.exit();
    }

    public void realNameRegister() {
        if (userPlugin != null) userPlugin.realNameRegister();
    }

    public void submitExtraData(UserExtraData extraData) {
        if (userPlugin != null) userPlugin.submitExtraData(extraData);
    }

    public void postGiftCode(String code) {
        if (userPlugin != null) userPlugin.postGiftCode(code);
    }

    public void queryAntiAddiction() {
        if (userPlugin != null) userPlugin.queryAntiAddiction();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // With no user plug-in, the result goes to Channel_gameSDK's singleton instead of being
        // dropped.
        if (userPlugin != null) userPlugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        else Channel_gameSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onCpLoginRsp(String rsp) {
        if (userPlugin != null) userPlugin.onCpLoginRsp(rsp);
    }

    public int getTrueNameAge() {
        // 18 is the fallback age before init; once the plug-in exists, its own value is returned.
        return userPlugin == null ? 18 : userPlugin.getTrueNameAge();
    }
}
