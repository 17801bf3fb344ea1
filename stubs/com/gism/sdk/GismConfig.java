/*
 * Each Builder call appends one key=value to a description, which toString returns; newBuilder
 * ignores its context.
 */
package com.gism.sdk;

import android.content.Context;

/**
 * Stand-in for the settings of UC's Gism ad SDK (not rebuilt here).
 */
public class GismConfig {

    private final String description;

    private GismConfig(String description) {
        this.description = description;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Override
    public String toString() {
        return description;
    }

    public static class Builder {
        private final StringBuilder description = new StringBuilder();

        public Builder appID(String appId) {
            description.append("appID=").append(appId).append(' ');
            return this;
        }

        public Builder appName(String appName) {
            description.append("appName=").append(appName).append(' ');
            return this;
        }

        public Builder appChannel(String channel) {
            description.append("appChannel=").append(channel);
            return this;
        }

        public GismConfig build() {
            return new GismConfig(description.toString());
        }
    }
}
