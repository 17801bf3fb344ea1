/*
 * Each builder setter appends its key=value text to one description, which build freezes into a
 * config whose toString returns that text.
 */
package com.kwai.monitor.log;

import android.content.Context;

/**
 * Stand-in for the settings of Kuaishou's Turbo ad SDK (not rebuilt here).
 */
public class TurboConfig {

    private final String description;

    private TurboConfig(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }

    public static class TurboConfigBuilder {
        private final StringBuilder description = new StringBuilder();

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            description.append("appId=").append(appId).append(' ');
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            description.append("appName=").append(appName).append(' ');
            return this;
        }

        public TurboConfigBuilder setAppChannel(String channel) {
            description.append("appChannel=").append(channel).append(' ');
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean debug) {
            description.append("debug=").append(debug);
            return this;
        }

        public TurboConfig build() {
            return new TurboConfig(description.toString());
        }
    }
}
