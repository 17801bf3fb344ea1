package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Alipay's payment SDK (not rebuilt here). Nothing is ever paid: every payment
 * answers "user cancelled" (6001), unless a test itself sets the status it wants next.
 */
public class PayTask {

    private static String nextResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Test hook: the resultStatus the next payment answers with.
     */
    public static void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = nextResultStatus;
        nextResultStatus = "6001";
        Log.i("PayTask", "pay " + orderInfo + " -> " + status);
        return "resultStatus={" + status + "};memo={};result={" + ("9000".equals(status) ? orderInfo : status) + "}";
    }
}
