package com.belnotec.yegameSdk.yegame.plugin;

/**
 * No analytics plug-in ships with this channel, so there is nothing to pass a logout on to.
 */
public class plgAnalytics {

    private static plgAnalytics instance;

    public static plgAnalytics getInstance() {
        if (instance == null) {
            instance = new plgAnalytics();
        }
        return instance;
    }

    public void logout() {
    }
}
