/*
 * The game-facing calls a channel implements; plgPay keeps one as its pay plug-in and passes each
 * payment to its pay method. getTrueNameAge returns an int age, while every other method returns
 * void.
 */
package com.belnotec.yegameSdk.yegame;

import android.content.Context;

import com.belnotec.yegameSdk.yegame.param.PayParams;
import com.belnotec.yegameSdk.yegame.param.ShareParams;
import com.belnotec.yegameSdk.yegame.param.UserExtraData;

public interface ISDK {

    void init(Context ctx);

    void login();

    int getTrueNameAge();

    void onCpLoginRsp(String rsp);

    void logout();

    void loginCustom(String param);

    void pay(PayParams para);

    void submitExtendData(UserExtraData extraData);

    void switchLogin();

    void share(ShareParams p);

    void realNameRegister();

    void exit();

    void postGiftCode(String code);

    void queryAntiAddiction();

    void showAccountCenter();
}
