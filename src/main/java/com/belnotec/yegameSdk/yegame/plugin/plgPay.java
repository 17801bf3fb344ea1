/*
 * Lazily created singleton holding Channel_gameSDK's instance, typed as ISDK, as its pay plug-in;
 * init sets it and pay forwards each PayParams object unchanged, so payments go through only after
 * init has run.
 */
package com.belnotec.yegameSdk.yegame.plugin;

import com.belnotec.yegameSdk.yegame.ISDK;
import com.belnotec.yegameSdk.yegame.impl.Channel_gameSDK;
import com.belnotec.yegameSdk.yegame.param.PayParams;

/**
 * Holds the channel's pay plug-in; a payment before init does nothing.
 */
public class plgPay {

    private static plgPay instance;
    private ISDK payPlugin;

    public static plgPay getInstance() {
        if (instance == null) {
            instance = new plgPay();
        }
        return instance;
    }

    public void init(int sdkChannelID) {
        payPlugin = Channel_gameSDK.getInstance();
    }

    public void pay(PayParams payParams) {
        if (payPlugin != null) payPlugin.pay(payParams);
    }
}
