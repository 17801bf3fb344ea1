/*
 * Mutable holder for the role and server data the game reports; plgUser.submitExtraData passes it
 * to the user plug-in unchanged. All fields start at Java defaults: 0 for numbers, null for
 * strings.
 */
package com.belnotec.yegameSdk.yegame.param;

public class UserExtraData {

    /**
     * An int code for the kind of report; this class defines no values for it.
     */
    private int dataType;
    private int serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * A String here, unlike PayParams, where roleLevel is an int.
     */
    private String roleLevel;
    /**
     * payLevel is kept as a String, like roleLevel.
     */
    private String payLevel;
    private String extension;
    /**
     * A long; this class applies no unit or range to it.
     */
    private long roleCTime;
    private int roleZsLevel;
    /**
     * userID and userName have setters only, so within this class they can be written but not read
     * back.
     */
    private String userID;
    private String userName;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getPayLevel() {
        return payLevel;
    }

    public void setPayLevel(String payLevel) {
        this.payLevel = payLevel;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public long getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public int getRoleZsLevel() {
        return roleZsLevel;
    }

    public void setRoleZsLevel(int roleZsLevel) {
        this.roleZsLevel = roleZsLevel;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
