package com.bytedance.applog;

/**
 * Stand-in for the OAID observer of ByteDance's AppLog SDK (not rebuilt here).
 */
public interface IOaidObserver {

    void onOaidLoaded(Oaid oaid);

    class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }
}
