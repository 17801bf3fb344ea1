package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the listener of the newer MSA OAID SDK (not rebuilt here).
 */
public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
