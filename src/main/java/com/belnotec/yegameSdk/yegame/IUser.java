/*
 * The user plug-in that plgUser forwards to once initialized; unlike ISDK, showAccountCenter
 * returns a boolean, and isSupportMethod lets callers ask by method name whether a call is
 * supported.
 */
package com.belnotec.yegameSdk.yegame;

import com.belnotec.yegameSdk.yegame.param.UserExtraData;

public interface IUser {

    void login();

    void loginCustom(String param);

    void switchLogin();

    void logout();

    void postGiftCode(String code);

    void queryAntiAddiction();

    boolean showAccountCenter();

    void submitExtraData(UserExtraData extraData);

    void exit();

    void realNameRegister();

    boolean isSupportMethod(String methodName);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onCpLoginRsp(String rsp);

    int getTrueNameAge();
}
