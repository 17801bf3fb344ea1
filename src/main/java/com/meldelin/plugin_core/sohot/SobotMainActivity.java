package com.meldelin.plugin_core.sohot;

import com.meldelin.plugin_core.ui.MeldelinWebViewActivity;

/**
 * The customer-service page, given in the extra "kefu_url".
 */
public class SobotMainActivity extends MeldelinWebViewActivity {

    @Override
    protected String getUrlExtra() {
        return "kefu_url";
    }
}
