/*
 * Public fields filled from outside; this class parses nothing itself.
 */
package com.meldelin.plugin_core.net;

import org.json.JSONObject;

/**
 * A service answer: {"state":{"code":..,"msg":..},"data":{..}}
 */
public class HttpResultData {

    public JSONObject state;
    public JSONObject data;
}
