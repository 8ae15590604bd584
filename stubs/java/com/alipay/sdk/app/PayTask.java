/*
 * Stand-in for the Alipay pay SDK's PayTask (com.alipay.sdk.app.PayTask). Alipay can't be reached
 * here and nothing may count as paid, so every payment ends as left by the user: result status
 * "6001", which the callers report as an unpaid, cancelled payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Alipay's result status of a payment the user left unpaid. */
    static final String STATUS_CANCELLED = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * App payment with a signed order string; blocks like the real call, so callers run it on a
     * worker thread. The map holds "resultStatus", "result" and "memo".
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }

    /**
     * Takes over a web page's link when it is an Alipay cashier page (an alipay.com address):
     * returns true and reports the outcome to the callback on a worker thread. Any other link is
     * left to the caller (false).
     */
    public boolean payInterceptorWithUrl(String url, boolean showPayLoading, final H5PayCallback callback) {
        if (url == null || !isAlipayPage(url)) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPayResult(new H5PayResultModel(STATUS_CANCELLED));
                }
            }
        }).start();
        return true;
    }

    private static boolean isAlipayPage(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals("alipay.com") || host.endsWith(".alipay.com"));
    }
}
