/*
 * Stand-in for the Alipay pay SDK's H5PayCallback (com.alipay.sdk.app.H5PayCallback): receives the
 * outcome of a web payment taken over by PayTask.payInterceptorWithUrl, on a worker thread.
 */
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {

    void onPayResult(H5PayResultModel result);
}
