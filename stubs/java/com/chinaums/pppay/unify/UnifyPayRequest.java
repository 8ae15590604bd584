/*
 * Stand-in for the chinaums unified pay SDK's UnifyPayRequest
 * (com.chinaums.pppay.unify.UnifyPayRequest): one payment request handed to UnifyPayPlugin.
 */
package com.chinaums.pppay.unify;

public class UnifyPayRequest {

    /** "01" WeChat, "02" Alipay app, "04" Alipay mini program, as the callers set it. */
    public String payChannel;

    /** The order's pay parameters as JSON text. */
    public String payData;
}
