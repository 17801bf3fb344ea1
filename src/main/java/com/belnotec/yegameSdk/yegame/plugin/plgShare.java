/*
 * Lazily created singleton that forwards each share straight to Channel_gameSDK's instance; unlike
 * plgPay it keeps no plug-in field and needs no init before use.
 */
package com.belnotec.yegameSdk.yegame.plugin;

import com.belnotec.yegameSdk.yegame.impl.Channel_gameSDK;
import com.belnotec.yegameSdk.yegame.param.ShareParams;

public class plgShare {

    private static plgShare instance;

    public static plgShare getInstance() {
        if (instance == null) {
            instance = new plgShare();
        }
        return instance;
    }

    public void share(ShareParams params) {
        Channel_gameSDK.getInstance().share(params);
    }
}
