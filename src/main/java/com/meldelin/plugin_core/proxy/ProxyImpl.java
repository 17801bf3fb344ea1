/*
 * Runs the host-side actions of the SDK protocol: it launches web, customer-service and H5 payment
 * screens, installs an APK, shows toasts and runs Alipay payments. An Alipay payment runs on a new
 * worker thread through PayTask. The result string is posted as an SDK_PAY_FLAG message to
 * payHandler, which parses it into a PayResult and reports success or failure to the stored
 * callback. startAlipay and startH5Pay both overwrite that one callback field, so a result goes to
 * whichever callback was stored last.
 */
package com.meldelin.plugin_core.proxy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.meldelin.core.interfaces.UnionCallBack;
import com.meldelin.core.server.pay.PayResult;
import com.meldelin.plugin_common_classes.protocol.ISdkProtocol;
import com.meldelin.plugin_core.MeldelinSdkApi;
import com.meldelin.plugin_core.pay.H5PayActivity;
import com.meldelin.plugin_core.sohot.SobotMainActivity;
import com.meldelin.plugin_core.ui.MeldelinWebViewActivity;
import com.meldelin.plugin_core.utils.LogUtil;
import com.meldelin.plugin_core.utils.install.InstallUtils;

public class ProxyImpl implements ISdkProtocol {
    /**
     * Message code for a finished Alipay call; payHandler parses msg.obj only when it sees this
     * code.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * payHandler only logs this code and calls no callback.
     */
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Callback for the latest payment request, written by startAlipay and startH5Pay and read by
     * payHandler when an Alipay result arrives.
     */
    public UnionCallBack mUnionCallBack;

    @Override
    public void startAlipay(Activity activity, String payInfo, UnionCallBack callBack) {
        // Stored before the worker thread starts, so payHandler can find it when the result
        // message arrives.
        mUnionCallBack = callBack;
        invokeAlipay(activity, payInfo);
    }

    @Override
    public void startWebViewActivity(final Activity activity, String url) {
        Log.i("gameSDK", "host:startWebViewActivity");
        Intent intent = new Intent(activity, MeldelinWebViewActivity.class);
        intent.putExtra("url", url);
        // The intent only names the target class. The launch goes through MeldelinSdkApi.mContext,
        // not the passed activity.
        MeldelinSdkApi.mContext.startActivity(intent);
    }

    @Override
    public void startSobotActivity(Activity activity, String url) {
        // Uses the same launch path as startWebViewActivity, with the URL under the "kefu_url"
        // extra.
        Intent intent = new Intent(activity, SobotMainActivity.class);
        intent.putExtra("kefu_url", url);
        MeldelinSdkApi.mContext.startActivity(intent);
    }

    @Override
    public void startH5Pay(final Activity activity, String url, String parameter, String method, String referer, UnionCallBack callBack) {
        mUnionCallBack = callBack;
        // The request travels as four string extras bundled under the keys method, referer, url
        // and postdata.
        Intent intent = new Intent(activity, H5PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("method",method);
        bundle.putString("referer",referer);
        bundle.putString("url",url);
        bundle.putString("postdata",parameter);
        intent.putExtras(bundle);
        // Unlike the web and customer-service launchers, this one starts the activity from the
        // passed activity.
        activity.startActivity(intent);
    }

    @Override
    public void startMiniProgramPay(Activity activity, String parameter, UnionCallBack callBack) {

    }

    @Override
    public void installApk(Context context, String targetApkPath, String subChannel) {
        // Passes the arguments on in a different order: path, then sub-channel, then context.
        InstallUtils.install(targetApkPath, subChannel, context);
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs
     * ProxyImpl, so handleMessage runs there and not on the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the raw string returned by PayTask.pay, and PayResult parses its
                    // fields.
                    PayResult payResult = new PayResult((String) msg.obj);
                    LogUtil.d("alipay payResult: " + payResult);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        LogUtil.d("alipay success");
                        mUnionCallBack.onSuccess(null);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            LogUtil.d("alipay in process");
                            // A pending result is reported through onFailure, the same as a cancel
                            // or an error, so the callback cannot tell these cases apart.
                            mUnionCallBack.onFailure(null);
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            //判断取消
                            if (TextUtils.equals(resultStatus, "6001")) {
                                LogUtil.d("cancel");
                                mUnionCallBack.onFailure(null);
                                // The early return skips the generic "alipay fail" log, and the
                                // callback still receives exactly one onFailure.
                                return;
                            }
                            LogUtil.d("alipay fail");
                            mUnionCallBack.onFailure(null);
                        }
                    }
                    break;
                case SDK_CHECK_FLAG: {
                    LogUtil.d("alipay, check result");
                    break;
                }
                // Any other message code is only logged.
                default:
                    LogUtil.d("alipay fail.");
                    break;
            }
        }
    };

    /**
     * PayTask.pay blocks until the payment ends, so it runs on its own thread, and the result
     * returns through payHandler instead of the callback being called from the worker thread.
     */
    private void invokeAlipay(final Activity context, final String payInfo) {
        LogUtil.i(this.getClass().getSimpleName() + " invokeAlipay, payInfo: " + payInfo);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                // Carries SDK_PAY_FLAG and the raw result string; sendMessage queues it on
                // payHandler's looper.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showToast(String msg) {
        // Uses the SDK-wide context, so a toast can be shown without an activity.
        Toast.makeText(MeldelinSdkApi.mContext, msg, Toast.LENGTH_SHORT).show();
    }

}
