/*
 * Wraps the Properties it is given without copying, so later changes to that object show through;
 * getString returns null for a missing key.
 */
package com.belnotec.yegameSdk.yegame.param;

import java.util.Properties;

/**
 * The developer settings (assets/developer_config.properties).
 */
public class SDKParams {

    private final Properties values;

    public SDKParams(Properties values) {
        this.values = values;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public String getString(String key) {
        return values.getProperty(key);
    }
}
