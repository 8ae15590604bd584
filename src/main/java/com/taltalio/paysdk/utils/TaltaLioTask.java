package com.taltalio.paysdk.utils;

import android.app.Activity;
import android.content.Intent;

import com.taltalio.paysdk.activity.CashierActivity;
import com.taltalio.paysdk.bean.Order;
import com.taltalio.paysdk.bean.PayBean;
import com.taltalio.paysdk.bean.PayBeanPro;
import com.taltalio.paysdk.gson.Gson;
import com.taltalio.paysdk.net.GenericsCallback;
import com.taltalio.paysdk.net.NetRequest;
import com.taltalio.paysdk.net.StringUtil;
import com.taltalio.paysdk.net.UrlConstant;
import com.taltalio.paysdk.result.PayResuleListener;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.result.ResultUtil;

import org.json.JSONObject;

/**
 * Entry of the pay SDK. pay opens the cashier for a charge number; payByChannel pays either with
 * the payment data a merchant server returned or, from the cashier, with the channel the user
 * chose (the cashier service then gives that channel's payment data). Each payment goes to its
 * channel in PayChannel, and its outcome reaches the listener given here.
 */
public class TaltaLioTask {

    private static TaltaLioTask instance;

    /**
     * Test mode of the payment controls (UnionPay test server). The host app turns it on nowhere.
     */
    private boolean debug = false;

    private TaltaLioTask() {
    }

    public static synchronized TaltaLioTask getInstance() {
        if (instance == null) {
            instance = new TaltaLioTask();
        }
        return instance;
    }

    /**
     * Address of the pay platform (its cashier service lives below it).
     */
    public void setUrlConfig(String baseUrl) {
        UrlConstant.BASE_URL = baseUrl;
    }

    public boolean getDebug() {
        return debug;
    }

    /**
     * Opens the cashier for the charge; its outcome reaches the listener once the cashier closes.
     */
    public void pay(Activity activity, String chargeNo, PayResuleListener listener) {
        if (StringUtil.isEmpty(chargeNo)) {
            if (listener != null) {
                listener.payResp(ResultUtil.getErrRespBean(RespBean.ERR_NO_CHARGENO, "缺少订单号", "收银台"));
            }
            return;
        }
        ResultUtil.setCashierListener(listener);
        activity.startActivity(CashierActivity.getIntent(activity, chargeNo));
    }

    /**
     * Pays with the payment data (a PayBean's JSON) a merchant server returned for one channel.
     */
    public void payByChannel(Activity activity, String payData, PayResuleListener listener) {
        ResultUtil.mChannelListener = listener;
        PayBean payBean = new PayBean();
        payBean.parseFromJson(payData);
        if (StringUtil.isEmpty(payBean.getChannel())) {
            ResultUtil.setChannelResult(RespBean.ERR_LACK_PARAM, "参数不全", "支付");
            return;
        }
        toChannel(activity, payBean.getChannel(), payBean);
    }

    /**
     * The cashier's payment: asks the cashier service for the charge's payment data on the chosen
     * channel and pays through that channel.
     */
    public void payByChannel(final Activity activity, final String chargeNo, final String channelId,
                             PayResuleListener listener) {
        ResultUtil.mChannelListener = listener;
        if (StringUtil.isEmpty(chargeNo)) {
            ResultUtil.setChannelResult(RespBean.ERR_NO_CHARGENO, "缺少订单号", "收银台");
            return;
        }
        NetRequest.doGetRequest(UrlConstant.BASE_URL + "/cashier/pay?chargeNo=" + chargeNo + "&channelId=" + channelId
                + "&platType=app", new GenericsCallback<String>() {
            @Override
            public void onResponse(String code, String msg, String entity) {
                PayBeanPro payBeanPro = new PayBeanPro();
                payBeanPro.parseFromJson(entity);
                if ("SUCCESS".equals(payBeanPro.getStatus()) && payBeanPro.getResult() != null) {
                    PayBean payBean = payBeanPro.getResult();
                    if (StringUtil.isEmpty(payBean.getChargeNo())) {
                        payBean.setChargeNo(chargeNo);
                    }
                    toChannel(activity, channelId, payBean);
                } else {
                    String message = errorText(entity);
                    ResultUtil.setChannelResult(RespBean.errcode_unknown,
                            StringUtil.isEmpty(message) ? "下单失败" : message, "收银台");
                }
            }

            @Override
            public void onError(String code, String message) {
                ResultUtil.setChannelResult(RespBean.ERR_NET_ERROR, message, "收银台");
            }
        });
    }

    /**
     * Result of a payment screen the paying activity started for a result: the UnionPay control
     * answers "pay_result" success, fail or cancel. Other results are not this SDK's.
     */
    public void onActivityResult(Intent data) {
        if (data == null || data.getExtras() == null) {
            return;
        }
        String payResult = data.getExtras().getString("pay_result");
        if (payResult == null) {
            return;
        }
        if ("success".equalsIgnoreCase(payResult)) {
            RespBean respBean = new RespBean();
            respBean.setErrCode(RespBean.ERR_OK);
            respBean.setMessage("支付成功");
            respBean.setMethod("银联支付");
            respBean.setSuccess(true);
            ResultUtil.setChannelResult(respBean);
        } else if ("cancel".equalsIgnoreCase(payResult)) {
            ResultUtil.setChannelResult(RespBean.ERR_USER_CANCEL, "取消支付", "银联支付");
        } else {
            ResultUtil.setChannelResult(RespBean.ERR_FAILURE, "支付失败", "银联支付");
        }
    }

    /**
     * Hands the payment to its channel. The channel names follow the credential keys (ALI_APP,
     * WX_MIN, UP_APP, ...); chinaums channels start with QMF; any other channel pays on a web page
     * (directUrl or html form).
     */
    void toChannel(final Activity activity, String channel, PayBean payBean) {
        String name = channel.toUpperCase();
        PayLogs.d("PayMan渠道:" + name);
        if (name.startsWith("QMF")) {
            PayChannel.payQMFPay(activity, payBean);
        } else if ("ALI_APP".equals(name)) {
            PayChannel.payAli(activity, payBean);
        } else if ("ALI_MIN".equals(name)) {
            PayChannel.payAliMin(activity, payBean);
        } else if ("UP_ALI_MIN".equals(name)) {
            PayChannel.payUpAliMin(activity, payBean);
        } else if ("WX_APP".equals(name)) {
            PayChannel.payWx(activity, payBean);
        } else if ("WX_MIN".equals(name)) {
            PayChannel.payWXMin(activity, payBean);
        } else if ("UP_WX_MIN".equals(name)) {
            PayChannel.payUpWxMin(activity, payBean);
        } else if ("UP_APP".equals(name)) {
            PayChannel.payUpApp(activity, payBean);
        } else if ("ICBC_WALLET".equals(name)) {
            payIcbcWallet(activity, payBean.getChargeNo());
        } else {
            PayChannel.payDefault(activity, payBean);
        }
    }

    /**
     * The ICBC wallet pays on its own screen, which needs the cashier order of the charge and the
     * wallet info (card and mobile) the cashier fetched.
     */
    private void payIcbcWallet(final Activity activity, String chargeNo) {
        NetRequest.doGetRequest(UrlConstant.BASE_URL + "/cashier/info?chargeNo=" + chargeNo + "&platType=app",
                new GenericsCallback<String>() {
                    @Override
                    public void onResponse(String code, String msg, String entity) {
                        Order order = null;
                        try {
                            order = new Gson().fromJson(entity, Order.class);
                        } catch (RuntimeException e) {
                            PayLogs.d("PayMan订单解析失败:" + e);
                        }
                        if (order == null || !"SUCCESS".equals(order.getStatus())) {
                            ResultUtil.setChannelResult(RespBean.ERR_YLZ_ERR, "订单异常", "ICBC_WALLET");
                            return;
                        }
                        PayChannel.payIcbcWallet(activity, order, activity instanceof CashierActivity
                                ? ((CashierActivity) activity).getIcbcWalletInfo() : null);
                    }

                    @Override
                    public void onError(String code, String message) {
                        ResultUtil.setChannelResult(RespBean.ERR_NET_ERROR, message, "ICBC_WALLET");
                    }
                });
    }

    private static String errorText(String entity) {
        try {
            return new JSONObject(entity).optString("result");
        } catch (Exception e) {
            return null;
        }
    }
}
