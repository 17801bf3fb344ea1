package com.bytedance.applog;

/**
 * Stand-in for the logger interface of ByteDance's AppLog SDK (not rebuilt here).
 */
public interface ILogger {

    void log(String msg, Throwable throwable);
}
