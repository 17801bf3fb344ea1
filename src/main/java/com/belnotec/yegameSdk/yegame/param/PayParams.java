/*
 * Mutable holder for one payment request, which the game fills through setters and plgPay hands to
 * the channel's ISDK.pay; nothing here validates or converts a value.
 */
package com.belnotec.yegameSdk.yegame.param;

public class PayParams {

    /**
     * Stays 0, like the other int fields, until set; this class applies no unit or currency to it.
     */
    private int price;
    private int buyNum;
    private String serverName;
    /**
     * serverID is an int here, while roleID and productID are Strings.
     */
    private int serverID;
    private String roleName;
    private String roleID;
    /**
     * An int here, whereas UserExtraData keeps roleLevel as a String; convert the value when
     * copying between the two.
     */
    private int roleLevel;
    private String productName;
    private String productID;
    /**
     * Left null unless the caller sets it; this class generates no id.
     */
    private String orderID;
    /**
     * Carried through as an opaque string; no code here reads or parses it.
     */
    private String extension;
    /**
     * Stored as given; its form is not checked.
     */
    private String payNotifyUrl;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }
}
