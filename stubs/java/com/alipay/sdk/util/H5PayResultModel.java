/*
 * Stand-in for the Alipay pay SDK's H5PayResultModel (com.alipay.sdk.util.H5PayResultModel): the
 * outcome of an Alipay web payment that PayTask.payInterceptorWithUrl took over.
 */
package com.alipay.sdk.util;

public class H5PayResultModel {

    private final String resultCode;

    public H5PayResultModel(String resultCode) {
        this.resultCode = resultCode;
    }

    /** Alipay's result status, e.g. "6001" for a payment the user left. */
    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "resultCode={" + resultCode + "}";
    }
}
