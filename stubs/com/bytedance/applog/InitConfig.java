/*
 * Keeps only app id, channel and logger; toString shows the first two.
 */
package com.bytedance.applog;

/**
 * Stand-in for the init settings of ByteDance's AppLog SDK (not rebuilt here).
 */
public class InitConfig {

    final String appId;
    final String channel;
    ILogger logger;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setAutoStart(boolean autoStart) {
    }

    public void setEnablePlay(boolean enablePlay) {
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    @Override
    public String toString() {
        return "appId=" + appId + " channel=" + channel;
    }
}
