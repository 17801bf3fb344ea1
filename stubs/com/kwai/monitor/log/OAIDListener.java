package com.kwai.monitor.log;

/**
 * Stand-in for the OAID listener of Kuaishou's Turbo ad SDK (not rebuilt here).
 */
public interface OAIDListener {

    void OnOAIDValid(String oaid);
}
