/*
 * Runs a GET through BHttpUtil.request on a new thread for each call. The outcome is handed back
 * to the main thread through a Handler, so callbacks can touch the UI.
 */
package com.meldelin.plugin_core.utils;

import android.os.Handler;
import android.os.Looper;

import com.meldelin.core.interfaces.UnionCallBack;

public class HttpUtil {

    /**
     * GETs url on a worker thread and answers on the main thread with the body, or with the
     * error's message.
     */
    public static void getAsyn(final String url, final UnionCallBack<String> callBack) {
        // Created on the caller's thread but bound to the main looper, so it works even when the
        // calling thread has no looper.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = BHttpUtil.getInstance().request("GET", url, null);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(body);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // e.toString() gives the exception's class name followed by its
                            // message.
                            callBack.onFailure(e.toString());
                        }
                    });
                }
            }
        }).start();
    }
}
