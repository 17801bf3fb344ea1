/*
 * Immutable record of price, goods name and goods id, all strings; toString gives the name, the id
 * in brackets, then the price, e.g. Gem(g1) 6.
 */
package com.meldelin.plugin_common_classes;

/**
 * A payment, as the plug-in reports it.
 */
public class PayParam {

    /**
     * price is a String here, unlike the int price in PayParams.
     */
    private final String price;
    private final String goodsName;
    private final String goodsID;

    public PayParam(String price, String goodsName, String goodsID) {
        this.price = price;
        this.goodsName = goodsName;
        this.goodsID = goodsID;
    }

    public String getPrice() {
        return price;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsID() {
        return goodsID;
    }

    @Override
    public String toString() {
        return goodsName + "(" + goodsID + ") " + price;
    }
}
