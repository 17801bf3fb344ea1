package com.iqiyi.qilin.trans;

/**
 * Stand-in for the settings of iQIYI's QiLin ad SDK (not rebuilt here).
 */
public class TransParam {

    public enum LogLevel {
        LOG_DEBUG
    }
}
