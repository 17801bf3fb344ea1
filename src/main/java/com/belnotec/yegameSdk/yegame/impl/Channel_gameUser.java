/*
 * Gives the framework the channel's user operations by delegating each one to the Channel_gameSDK
 * singleton. Creating an instance runs the channel SDK's init with the given Activity. Support
 * queries are answered from a fixed list of method names.
 */
package com.belnotec.yegameSdk.yegame.impl;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.belnotec.yegameSdk.yegame.IUser;
import com.belnotec.yegameSdk.yegame.param.UserExtraData;
import com.belnotec.yegameSdk.yegame.utils.Arrays;

/**
 *  提供渠道用户接口
 */
public class Channel_gameUser implements IUser {

    /**
     * Names that isSupportMethod reports as supported. Names missing from it, such as "exit" or
     * "showAccountCenter", are reported unsupported even though matching methods exist here.
     */
    private String[] supportedMethods = {"login", "submitExtraData", "logout"};
    private Activity context;

    /**
     * Every new instance calls Channel_gameSDK.init again with its own Activity, which updates the
     * saved context and registers the listener once more.
     */
    public Channel_gameUser(Activity context) {
        this.context = context;
        Channel_gameSDK.getInstance().init(this.context);
    }

    // 登录
    @Override
    public void login() {
        Channel_gameSDK.getInstance().login();
    }

    // 带参登录
    @Override
    public void loginCustom(String param){
        Channel_gameSDK.getInstance().loginCustom(param);
    }

    // 切换账号
    @Override
    public void switchLogin() {
    	Channel_gameSDK.getInstance().switchLogin();
    }

    // 注销
    @Override
    public void logout() {
    	Channel_gameSDK.getInstance().logout();
    }

    @Override
    public void postGiftCode(String code){
    }

    @Override
    public void queryAntiAddiction(){
    }

    @Override
    public boolean showAccountCenter(){
        // Always reports that no account center was shown.
        return false;
    }
    // 上报数据
    @Override
    public void submitExtraData(UserExtraData extraData) {
    	Channel_gameSDK.getInstance().submitExtendData(extraData);
    }

    @Override
    public void exit(){
    	Channel_gameSDK.getInstance().exit();
        }

    @Override
    public void realNameRegister(){
        Channel_gameSDK.getInstance().realNameRegister();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Support is decided only by looking the name up in supportedMethods.
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        Channel_gameSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCpLoginRsp(String rsp)
    {
        Channel_gameSDK.getInstance().onCpLoginRsp(rsp);
    }

    @Override
    public int getTrueNameAge()
    {
        // Returns whatever age MeldelinSdkApi reports from real-name verification.
        return Channel_gameSDK.getInstance().getTrueNameAge();
    }
}
