/*
 * A linear search by equals; a null search value matches nothing, and an empty array gives false.
 */
package com.belnotec.yegameSdk.yegame.utils;

public class Arrays {

    public static boolean contain(String[] values, String value) {
        for (String v : values) {
            if (v.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
