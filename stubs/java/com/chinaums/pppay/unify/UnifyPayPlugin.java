/*
 * Stand-in for the chinaums unified pay SDK's UnifyPayPlugin
 * (com.chinaums.pppay.unify.UnifyPayPlugin). No wallet app can be opened here and nothing may
 * count as paid: each request is answered "1000" (cancelled by the user) on the main thread
 * through the listener set. Without a listener the answer would come back through the wallet's
 * mini program, which does not exist here, so nothing is answered.
 */
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {

    /** Result code of a payment the user cancelled. */
    static final String CODE_CANCELLED = "1000";

    private static UnifyPayPlugin instance;

    private UnifyPayListener listener;

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        final UnifyPayListener current = listener;
        if (current == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                current.onResult(CODE_CANCELLED, "");
            }
        });
    }
}
