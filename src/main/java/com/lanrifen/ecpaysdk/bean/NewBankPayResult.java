/*
 * Serializable payment result holding a success flag, error message and code, order and merchant
 * details, and a pay mode. Per its field note, the pay mode says whether url or content carries
 * the next step. It has only getters and setters; nothing is validated or derived.
 */
package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;

public class NewBankPayResult implements Serializable {

    /**
     * A primitive, so it reads false when never set.
     */
    private boolean success;
    /**
     * Object-typed fields carry no type, so callers must check or convert each value (for example
     * with String.valueOf) before use, and may get null.
     */
    private Object errorMsg;          //错误信息
    private Object errorCode;         //错误码

    private Object finInsCode;        //银商编码
    private Object merchantId;        //商户号
    private Object orderNo;           //订单号

    private Object transDate;         //交易时间
    private Object transStatus;       //交易状态
    private Object payChnlName;       //支付渠道(展示用)
    private Object payChnlId;         //支付渠道id

    /**
     * The note lists url, html and sdk as values, but nothing here enforces them or links them to
     * url or content.
     */
    private String payMode;           //支付方式。url、html、sdk
    private String url;               //URL跳转完整地址
    /**
     * One field serves both the HTML and SDK cases, so its text cannot be read correctly without
     * first checking payMode.
     */
    private String content;           //HTML跳转HTML完整代码，SDK交易结果响应报文

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public Object getFinInsCode() {
        return finInsCode;
    }

    public void setFinInsCode(Object finInsCode) {
        this.finInsCode = finInsCode;
    }

    public Object getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Object merchantId) {
        this.merchantId = merchantId;
    }

    public Object getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Object orderNo) {
        this.orderNo = orderNo;
    }

    public Object getTransDate() {
        return transDate;
    }

    public void setTransDate(Object transDate) {
        this.transDate = transDate;
    }

    public Object getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(Object transStatus) {
        this.transStatus = transStatus;
    }

    public Object getPayChnlName() {
        return payChnlName;
    }

    public void setPayChnlName(Object payChnlName) {
        this.payChnlName = payChnlName;
    }

    public Object getPayChnlId() {
        return payChnlId;
    }

    public void setPayChnlId(Object payChnlId) {
        this.payChnlId = payChnlId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
