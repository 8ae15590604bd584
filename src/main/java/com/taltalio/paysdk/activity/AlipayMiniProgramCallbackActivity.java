/*
 * Turns the return from an Alipay mini program into a RespBean and passes it to the static
 * ResultUtil.mChannelListener, then finishes. The errCode query parameter of the intent's data URI
 * is parsed as an int and given a message from a table built in onCreate. It is marked successful
 * only for 9000 or 0000. A missing intent, or any exception while reading or parsing the code,
 * reports a 4000 failure instead. If no listener is set, nothing is reported, but the activity
 * still finishes.
 */
package com.taltalio.paysdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.result.ResultUtil;

import java.util.HashMap;
import java.util.Map;

/***
 * 支付宝小程序跳转回调
 */
public class AlipayMiniProgramCallbackActivity extends Activity {
    /**
     * Maps a code string to its message. It holds two groups of codes: 0000 to 9999 and
     * 9000/4000/6xxx, and it is rebuilt on each onCreate.
     */
    private Map<String, String> payResultCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getResultMsg is called below, or that lookup would hit a null map.
        initPayResultCode();
        // This path builds its failure through ResultUtil.getErrRespBean and must call finish
        // itself, because the try/finally below is never reached.
        if (getIntent() == null) {
            if (ResultUtil.mChannelListener != null) {
                ResultUtil.mChannelListener.payResp(ResultUtil.getErrRespBean(4000,
                        "支付宝支付失败", "支付宝支付"));
            }
            finish();
            return;
        }
        try {
            // A missing data URI or a missing errCode parameter throws NullPointerException here,
            // and the catch turns that into a 4000 failure.
            String errCode = getIntent().getData().getQueryParameter("errCode").trim();
            if (!TextUtils.isEmpty(errCode)) {
                errCode = errCode.trim();
            }
            if (ResultUtil.mChannelListener != null) {
                RespBean respBean = new RespBean();
                // A non-numeric code throws NumberFormatException, which is also caught. "0000"
                // parses to 0, so that success is reported with errCode 0.
                respBean.setErrCode(Integer.parseInt(errCode));
                respBean.setMessage(getResultMsg(errCode));
                respBean.setMethod("支付宝支付");
                // Success is judged on the string, so "9000" and "0000" succeed, while "09000"
                // parses to 9000 but is not successful.
                respBean.setSuccess(String.valueOf(9000).equals(errCode) ||
                        "0000".equals(errCode));
                ResultUtil.mChannelListener.payResp(respBean);
            }
        } catch (Exception e) {
            if (ResultUtil.mChannelListener != null) {
                RespBean respBean = new RespBean();
                respBean.setErrCode(4000);
                respBean.setMessage("支付失败");
                respBean.setMethod("支付宝支付");
                respBean.setSuccess(false);
                ResultUtil.mChannelListener.payResp(respBean);
            }
        } finally {
            // Finishes after both the normal and the exception path.
            finish();
        }
    }

    private void initPayResultCode() {
        payResultCode = new HashMap<>();
        payResultCode.put("0000", "支付成功");
        payResultCode.put("1000", "用户取消支付");
        payResultCode.put("1001", "参数错误");
        payResultCode.put("1002", "网络连接错误");
        payResultCode.put("1003", "支付客户端未安装");

        payResultCode.put("2001", "订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态");
        payResultCode.put("2002", "订单号重复");
        payResultCode.put("2003", "订单支付失败");
        payResultCode.put("9999", "其他支付错误");

        payResultCode.put("9000", "支付成功");
        payResultCode.put("4000", "订单支付失败");
        payResultCode.put("6001", "用户取消");
        payResultCode.put("6002", "网络出错");
        payResultCode.put("6003", "授权失败");
        payResultCode.put("6004", "结果未知");
        payResultCode.put("6005", "参数不全");
        payResultCode.put("6006", "未知错误");
        payResultCode.put("6010", "订单已经支付");
    }

    /***
     * 根据code获取响应message
     */
    private String getResultMsg(String code) {
        // An unknown code such as "1234" gets the fallback message instead of null.
        String msg = payResultCode.get(code);
        if (TextUtils.isEmpty(msg)) {
            msg = "状态不存在";
        }
        return msg;
    }
}
