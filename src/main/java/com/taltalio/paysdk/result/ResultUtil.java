/*
 * Sends payment results to two static listeners. The channel listener is a public field that stays
 * registered and gets every result. The cashier listener is registered through setCashierListener
 * and is cleared after one delivery, so each later call does nothing until it is set again. Error
 * results are built by getErrRespBean. setIcbcPayResult turns a bank PayResp into a RespBean
 * before handing it to the channel listener.
 */
package com.taltalio.paysdk.result;

import com.icbc.paysdk.model.PayResp;
import com.taltalio.paysdk.net.StringUtil;
import com.taltalio.paysdk.utils.PayLogs;

public class ResultUtil {
    /**
     * Public and never cleared here, so it must be reset by its callers; the setChannelResult
     * calls are silent no-ops while it is null.
     */
    public static PayResuleListener mChannelListener = null;
    private static PayResuleListener mCashierListener = null;

    public static void setCashierListener(PayResuleListener listener) {
        mCashierListener = listener;
    }
    /**
     * Clearing after the call makes this one-shot: a second result for the same payment is dropped
     * unless a listener is set again.
     */
    public static void setCashierResult(RespBean respBean) {
        if (mCashierListener != null) {
            mCashierListener.payResp(respBean);
            mCashierListener = null;
        }
    }

    public static void setCashierResult(int errCode, String message, String method) {
        if (mCashierListener != null) {
            mCashierListener.payResp(getErrRespBean(errCode, message, method));
            mCashierListener = null;
        }
    }

    public static void setChannelResult(int errCode, String message, String method) {
        if (mChannelListener != null) {
            mChannelListener.payResp(getErrRespBean(errCode, message, method));
        }
    }

    public static void setChannelResult(RespBean respBean) {
        if (mChannelListener != null) {
            mChannelListener.payResp(respBean);
        }
    }

    /**
     * Maps the bank response onto a RespBean. A tranCode of "1" becomes ERR_OK, any other code
     * becomes errcode_unknown, and a null code becomes ERR_NO_RESULT. A non-empty tranMsg replaces
     * the default message in every case. Nothing is built unless a channel listener is set.
     */
    public static void setIcbcPayResult(PayResp payResp){
        PayLogs.d("PayMan获取工行e支付结果");
        if (mChannelListener != null) {
            RespBean respBean = new RespBean();
            if(payResp!=null){
                String tranCode = payResp.getTranCode();
                String tranMsg = payResp.getTranMsg();
                if(tranCode!=null){
                    if(tranCode.equals("1")){
                        PayLogs.d("PayMan工行e支付结果9000");
                        respBean.setErrCode(RespBean.ERR_OK);
                        respBean.setMessage(StringUtil.isEmpty(tranMsg) ? "\u652f\u4ed8\u6210\u529f" : tranMsg);
                        respBean.setMethod("工行e支付");
                        respBean.setSuccess(true);
                    }else{
                        PayLogs.d("PayMan支付宝支付结果未知");
                        respBean.setErrCode(RespBean.errcode_unknown);
                        respBean.setMessage(StringUtil.isEmpty(tranMsg) ? "\u652f\u4ed8\u9519\u8bef" : tranMsg);
                        respBean.setMethod("工行e支付");
                        respBean.setSuccess(false);
                    }
                }else{
                    PayLogs.d("PayMan支付宝支付结果未知");
                    respBean.setErrCode(RespBean.ERR_NO_RESULT);
                    respBean.setMessage(StringUtil.isEmpty(tranMsg) ? "\u6ca1\u6709\u83b7\u53d6\u5230\u8fd4\u56de\u7ed3\u679c" : tranMsg);
                    respBean.setMethod("工行e支付");
                    respBean.setSuccess(false);
                }
            }else{
                PayLogs.d("PayMan工行e支付结果未知");
                respBean = getErrRespBean(RespBean.ERR_NO_RESULT,"没有返回数据","工行e支付");
            }
            mChannelListener.payResp(respBean);
        }
    }

    /**
     * Always yields success false with a null payload, even when errCode is ERR_OK.
     */
    public static RespBean getErrRespBean(int errCode, String message, String method) {
        RespBean respBean = new RespBean();
        respBean.setErrCode(errCode);
        respBean.setMessage(message);
        respBean.setSources(null);
        respBean.setOpenid("");
        respBean.setSuccess(false);
        respBean.setMethod(method);
        return respBean;
    }
}
