package com.bun.supplier;

/**
 * Stand-in for the listener of the MSA OAID SDK, version 1.0.13 (not rebuilt here).
 */
public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
