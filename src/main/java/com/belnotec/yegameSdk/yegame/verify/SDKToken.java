/*
 * Plain holder with setters for suc, bgToken and userID and getters for all five fields; suc is
 * false until setSuc(true) is called.
 */
package com.belnotec.yegameSdk.yegame.verify;

/**
 * The login result handed to the game.
 */
public class SDKToken {

    private boolean suc;
    private String bgToken;
    private String userID;
    private String sdkUserID;
    private String sdkUsername;

    public boolean isSuc() {
        return suc;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    /**
     * The accessor is named getbgToken with a lowercase b, matching the field, and callers must
     * use that exact spelling.
     */
    public String getbgToken() {
        return bgToken;
    }

    public void setbgToken(String bgToken) {
        this.bgToken = bgToken;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getSdkUsername() {
        return sdkUsername;
    }
}
