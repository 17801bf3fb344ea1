/*
 * Immutable: uid, user_name and extension are fixed by the constructor and only read back through
 * getters, whose names keep the underscore, as in getUser_name.
 */
package com.meldelin.plugin_common_classes;

/**
 * What the plug-in answers to a login.
 */
public class LoginResult {

    private final String uid;
    private final String user_name;
    private final String extension;

    public LoginResult(String uid, String user_name, String extension) {
        this.uid = uid;
        this.user_name = user_name;
        this.extension = extension;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getExtension() {
        return extension;
    }
}
