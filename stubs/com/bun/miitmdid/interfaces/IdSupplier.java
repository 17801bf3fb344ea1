package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the id supplier of the newer MSA OAID SDK (not rebuilt here).
 */
public interface IdSupplier {

    boolean isSupported();

    String getOAID();
}
