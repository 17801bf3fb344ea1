package com.bun.supplier;

/**
 * Stand-in for the id supplier of the MSA OAID SDK, version 1.0.13 (not rebuilt here).
 */
public interface IdSupplier {

    boolean isSupported();

    String getOAID();
}
