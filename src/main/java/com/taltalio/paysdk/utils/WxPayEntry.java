package com.taltalio.paysdk.utils;

import android.app.Activity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.result.ResultUtil;

/**
 * The work of the app's WeChat pay result screen (wxapi.WXPayEntryActivity): reads WeChat's answer
 * from the screen's intent, reports it to the payment's listener (0 paid = 9000, -2 cancelled =
 * 6001, any other code failed = 4000) and then tells the screen to close.
 */
public class WxPayEntry implements IWXAPIEventHandler {

    /**
     * App id of the last WeChat payment started (set by PayChannel.payWx).
     */
    public static String WX_APP_ID;

    private final Activity activity;
    private final OnRespListener listener;
    private final IWXAPI api;

    public WxPayEntry(Activity activity, OnRespListener listener) {
        this.activity = activity;
        this.listener = listener;
        api = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
        handlerIntent();
    }

    /**
     * Handles the intent the screen holds now (call again after onNewIntent/setIntent).
     */
    public void handlerIntent() {
        api.handleIntent(activity.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                RespBean respBean = new RespBean();
                respBean.setErrCode(RespBean.ERR_OK);
                respBean.setMessage("支付成功");
                respBean.setMethod("微信支付");
                respBean.setSuccess(true);
                ResultUtil.setChannelResult(respBean);
            } else if (resp.errCode == -2) {
                ResultUtil.setChannelResult(RespBean.ERR_USER_CANCEL, "取消支付", "微信支付");
            } else {
                ResultUtil.setChannelResult(RespBean.ERR_FAILURE, "支付失败", "微信支付");
            }
        }
        if (listener != null) {
            listener.onResp();
        }
    }

    public interface OnRespListener {
        void onResp();
    }
}
