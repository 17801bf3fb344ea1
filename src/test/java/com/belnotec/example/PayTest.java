/*
 * Pays twice through BelnoTecSDK and the plug-in. The first payment runs without a preset payment
 * status, and the game receives it as a failed result. The second runs after a status is set and
 * ends in onPayResult and a success toast.
 */
package com.belnotec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.belnotec.yegameSdk.BelnoTecSDK;
import com.belnotec.yegameSdk.yegame.param.PayParams;
import com.gartatia.SdkInner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Pay: BelnoTecSDK -> Channel_gameSDK -> the plug-in -> ProxyImpl's Alipay screen -> back.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Test
    public void unpaidThenPaid() {
        Game.startInitialised();
        PayParams pay = new PayParams();
        pay.setPrice(6);
        pay.setBuyNum(3);
        pay.setServerName("s7");
        pay.setServerID(7);
        pay.setRoleName("hero");
        pay.setRoleID("r1");
        pay.setRoleLevel(30);
        pay.setProductName("gems");
        pay.setProductID("p1");
        pay.setOrderID("order-1");
        pay.setExtension("ext");
        pay.setPayNotifyUrl("https://game.example/notify");

        BelnoTecSDK.getInstance().sdkPay(pay, false);
        Game.awaitEvent("onResult -50 支付失败");
        // A price of 6 and a buy count of 3 reach the plug-in as 18, their product, followed by
        // the other fields in the order they were set.
        assertTrue(SdkInner.calls.contains("sdkPay [18, s7, 7, hero, r1, 30, gems, p1, order-1, ext, https://game.example/notify]"));

        // Set before the second call so the payment screen reports this status back to the game.
        PayTask.setNextResultStatus("9000");
        BelnoTecSDK.getInstance().sdkPay(pay, false);
        // The event text ends in a space, so the payment result arrives with an empty payload
        // after the name.
        Game.awaitEvent("onPayResult ");
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    }
}
