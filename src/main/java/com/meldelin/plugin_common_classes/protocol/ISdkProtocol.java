/*
 * Only the three payment starters take a UnionCallBack for their outcome; web pages, support
 * pages, APK install and toast take no callback and return nothing. The callback type is raw, so
 * data arrives untyped.
 */
package com.meldelin.plugin_common_classes.protocol;

import android.app.Activity;
import android.content.Context;

import com.meldelin.core.interfaces.UnionCallBack;

/**
 * What the host does for the plug-in: pay screens, web pages, install, toast.
 */
public interface ISdkProtocol {

    void startAlipay(Activity activity, String payInfo, UnionCallBack callBack);

    void startWebViewActivity(Activity activity, String url);

    void startSobotActivity(Activity activity, String url);

    void startH5Pay(Activity activity, String url, String parameter, String method, String referer, UnionCallBack callBack);

    void startMiniProgramPay(Activity activity, String parameter, UnionCallBack callBack);

    void installApk(Context context, String targetApkPath, String subChannel);

    void showToast(String msg);
}
