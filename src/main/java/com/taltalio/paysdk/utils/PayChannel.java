/*
 * Routes an order's payment credential to the right mobile payment SDK or in-app web page, and
 * reports outcomes as RespBean objects to the static ResultUtil.mChannelListener, which every
 * method here shares. Alipay app payments run on a background thread; the static handler then
 * turns the SDK's result map into a RespBean with a numeric code. WeChat and Alipay mini-program
 * credentials are handed to UnifyPayPlugin on the UI thread. payQMFPay rewrites the credential in
 * place and then hands it to the WeChat or UnionPay path. Bank and URL orders open WebActivity,
 * and ICBC wallet orders open IcbcWalletActivity.
 */
package com.taltalio.paysdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.taltalio.paysdk.activity.IcbcWalletActivity;
import com.taltalio.paysdk.activity.WebActivity;
import com.taltalio.paysdk.bean.IcbcWalletInfo;
import com.taltalio.paysdk.bean.Order;
import com.taltalio.paysdk.bean.PayBean;
import com.taltalio.paysdk.bean.PayCredential;
import com.taltalio.paysdk.net.StringUtil;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.result.ResultUtil;

import java.util.Map;

import org.json.JSONObject;

import static com.taltalio.paysdk.result.ResultUtil.mChannelListener;

public class PayChannel {
    /**
     * Posted with the raw Map returned by PayTask.payV2, which is carried in msg.obj and decoded
     * by the handler.
     */
    public final static int HANDLER_ALI_PAY_RESULT = 101;
    /**
     * Posted with no payload by the Alipay entry points whenever the order, credential or pay
     * string is absent; the handler reports it as code 6005.
     */
    public final static int HANDLER_ALI_PAY_LACK_PARAM = 102;
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads PayChannel, so
     * handleMessage, and therefore every Alipay listener callback, runs on that thread rather than
     * on the payment thread.
     */
    static Handler mAliRespHandler = new Handler() {
        public void handleMessage(Message msg) {
            Object objResult = msg.obj;
            switch (msg.what) {
                case HANDLER_ALI_PAY_RESULT: {
                    PayLogs.d("PayMan获取支付宝支付结果" + (objResult != null ? objResult.toString() : ""));

                    // With no listener registered, the result is logged and then dropped; nothing
                    // is queued for later delivery.
                    if (mChannelListener != null) {
                        RespBean respBean = new RespBean();
                        // 将结果转换成map
                        if (objResult != null && objResult instanceof Map) {
                            @SuppressWarnings("unchecked")
                            Map<String, String> result = (Map<String, String>) objResult;
                            // 设置原始信息
                            respBean.setSources(result.get("result"));

                            // Only "9000" sets success to true. For example, "6001" with an empty
                            // memo gives code 6001 and message "取消支付", but a non-empty memo is
                            // passed through as the message. "4000" appends the memo to "支付失败".
                            String resultStatus = result.get("resultStatus");
                            if (resultStatus != null) {
                                if (resultStatus.equals("9000")) {
                                    PayLogs.d("PayMan支付宝支付结果9000");
                                    respBean.setErrCode(9000);
                                    respBean.setMessage("支付成功");
                                    respBean.setMethod("支付宝支付");
                                    respBean.setSuccess(true);
                                } else if (resultStatus.equals("8000")) {
                                    PayLogs.d("PayMan支付宝支付结果8000");
                                    respBean.setErrCode(8000);
                                    respBean.setMessage("支付正在处理中");
                                    respBean.setMethod("支付宝支付");
                                    respBean.setSuccess(false);
                                } else if (resultStatus.equals("4000")) {
                                    PayLogs.d("PayMan支付宝支付结果4000");
                                    respBean.setErrCode(4000);
                                    respBean.setMessage("支付失败" + result.get("memo"));
                                    respBean.setMethod("支付宝支付");
                                    respBean.setSuccess(false);
                                } else if (resultStatus.equals("6001")) {
                                    PayLogs.d("PayMan支付宝支付z结果6001");
                                    respBean.setErrCode(6001);
                                    respBean.setMessage(StringUtil.isEmpty(result.get("memo")) ? "取消支付" : result.get("memo"));
                                    respBean.setMethod("支付宝支付");
                                    respBean.setSuccess(false);
                                } else if (resultStatus.equals("6002")) {
                                    PayLogs.d("PayMan支付宝支付结果6002");
                                    respBean.setErrCode(6002);
                                    respBean.setMessage("链接出错");
                                    respBean.setMethod("支付宝支付");
                                    respBean.setSuccess(false);
                                } else if (resultStatus.equals("6004")) {
                                    PayLogs.d("PayMan支付宝支付结果6004");
                                    respBean.setErrCode(6004);
                                    respBean.setMessage("支付结果未知");
                                    respBean.setMethod("支付宝支付");
                                    respBean.setSuccess(false);
                                } else {
                                    PayLogs.d("PayMan支付宝支付结果未知");
                                    // Any status not matched above, for example "5000", is
                                    // reported as 6006 "支付错误" rather than passing the SDK code
                                    // through.
                                    respBean.setErrCode(6006);
                                    respBean.setMessage("支付错误");
                                    respBean.setMethod("支付宝支付");
                                    respBean.setSuccess(false);
                                }
                            } else {
                                PayLogs.d("PayMan支付宝支付结果未知");
                                // A map that lacks a resultStatus key gets 6004, the same code as
                                // the SDK's unknown-result status, but with its own message.
                                respBean.setErrCode(6004);
                                respBean.setMessage("没有获取到返回结果");
                                respBean.setMethod("支付宝支付");
                                respBean.setSuccess(false);
                            }
                        } else {
                            PayLogs.d("PayMan支付宝支付结果未知");
                            // Reached when msg.obj is null or is not a Map, so a null result from
                            // payV2 still produces a 6004 response.
                            respBean = ResultUtil.getErrRespBean(6004, "没有返回数据", "支付宝支付");
                        }
                        if (mChannelListener != null) {
                            mChannelListener.payResp(respBean);
                        }
                    }

                    break;
                }
                case HANDLER_ALI_PAY_LACK_PARAM: {
                    PayLogs.d("PayMan支付宝支付，参数不全");

                    if (mChannelListener != null) {
                        // Unlike the result case, this path builds a fresh error bean and sends
                        // nothing from msg.obj.
                        RespBean respBean = ResultUtil.getErrRespBean(6005, "参数不全", "支付宝支付");
                        mChannelListener.payResp(respBean);
                    }

                    break;
                }
            }

        }
    };

    /**
     * Starts a WeChat app payment from credential.WX_APP, unless a mini-program credential is
     * present. Parameter errors are reported to the listener synchronously on the caller's thread
     * and are not sent through a handler.
     */
    static void payWx(Activity activity, PayBean orderInfo) {
        if (orderInfo == null) {
            PayLogs.d("PayMan微信支付参数不全");
            if (mChannelListener != null) {
                mChannelListener.payResp(ResultUtil.getErrRespBean(6005, "参数不全", "微信支付"));
            }
            return;
        }

        PayCredential payCredential = orderInfo.getCredential();
        if (payCredential == null) {
            PayLogs.d("PayMan微信支付参数不全");
            if (mChannelListener != null) {
                mChannelListener.payResp(ResultUtil.getErrRespBean(6005, "参数不全", "微信支付"));
            }
            return;
        }
        // Either mini-program credential diverts to payWXMin or payUpWxMin before WX_APP is read.
        if (payCredential.getWX_MIN() != null || payCredential.getUP_WX_MIN() != null) {
            if (payCredential.getWX_MIN() != null)
                payWXMin(activity, orderInfo);
            else
                payUpWxMin(activity, orderInfo);
            return;
        }

        // WX_APP must already be a JSONObject. A String holding JSON fails the instanceof test and
        // is reported as 6005, which is why payQMFPay parses it first.
        Object payParam = payCredential.getWX_APP();
        if (payParam instanceof JSONObject) {
            PayLogs.d("PayMan开始微信支付");
            JSONObject jsonObject = (JSONObject) payParam;
            // The API is registered with the order's own appid before sendReq, so each payment can
            // use a different app id.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
            api.registerApp(jsonObject.optString("appid"));
            // The appid is also stored in a static field of WxPayEntry, and each WeChat payment
            // overwrites it.
            WxPayEntry.WX_APP_ID = jsonObject.optString("appid");
            PayReq req = new PayReq();

            // optString returns "" for any missing key, so a partial JSON object still produces a
            // request rather than an error here.
            req.appId = jsonObject.optString("appid");
            req.partnerId = jsonObject.optString("partnerid");
            req.prepayId = jsonObject.optString("prepayid");
            req.packageValue = jsonObject.optString("package");
            req.nonceStr = jsonObject.optString("nonceStr");
            req.timeStamp = jsonObject.optString("timeStamp");
            req.sign = jsonObject.optString("sign");
            // Only a false return from sendReq reports a failure (6009). When the request is
            // accepted, this method sends no response.
            if (!api.sendReq(req)) {
                PayLogs.d("PayMan发起微信支付失败");
                if (ResultUtil.mChannelListener != null)
                    ResultUtil.mChannelListener.payResp(ResultUtil.getErrRespBean(6009, "微信支付失败", "微信支付"));
            }
        } else {
            PayLogs.d("PayMan微信支付参数不全");
            if (ResultUtil.mChannelListener != null) {
                mChannelListener.payResp(ResultUtil.getErrRespBean(6005, "参数不全", "微信支付"));
            }
        }

    }

    /**
     * Starts an Alipay payment from credential.ALI_APP, unless ALI_MIN or UP_ALI_MIN is set. Every
     * error here is posted to the handler, so the listener is called later on the handler's
     * thread, not within this call.
     */
    public static void payAli(final Activity activity, PayBean orderInfo) {
        if (orderInfo == null) {
            Message msg = mAliRespHandler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }
        PayCredential payCredential = orderInfo.getCredential();
        if (payCredential == null) {
            Message msg = mAliRespHandler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }
        // ALI_MIN takes priority: when both mini-program credentials are set, only payAliMin runs.
        if (payCredential.getALI_MIN() != null || payCredential.getUP_ALI_MIN() != null) {
            if (payCredential.getALI_MIN() != null)
                payAliMin(activity, orderInfo);
            else
                payUpAliMin(activity, orderInfo);
            return;
        }

        Object payParam = payCredential.getALI_APP();
        if (payParam == null) {
            Message msg = mAliRespHandler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }

        // ALI_APP must be a non-empty String. A JSONObject or any other type is treated as missing
        // parameters, just like null.
        if (!(payParam instanceof String)) {
            Message msg = mAliRespHandler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }

        final String aliSign = (String) payParam;

        if (TextUtils.isEmpty(aliSign)) {
            Message msg = mAliRespHandler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }

        PayLogs.d("PayMan开始支付宝支付");
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user finishes in the Alipay SDK, so it must run on this
                // worker thread and not on the UI thread. The second argument asks the SDK to show
                // its loading indicator.
                PayTask alipay = new PayTask(activity);

                Map<String, String> result = alipay.payV2(aliSign, true);

                Message msg = mAliRespHandler.obtainMessage();
                // The map is passed unchanged in obj. The handler reads its "resultStatus",
                // "result" and "memo" entries.
                msg.obj = result;
                msg.what = HANDLER_ALI_PAY_RESULT;
                mAliRespHandler.sendMessage(msg);
            }


        };

        // 在子线程中发起支付，结果通过 Handler 回传
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Sends credential.ALI_MIN to UnifyPayPlugin with channel code "04". Missing order, credential
     * or value errors go through the Alipay handler as HANDLER_ALI_PAY_LACK_PARAM.
     */
    public static void payAliMin(final Activity activity, PayBean orderInfo) {
        if (orderInfo == null) {
            Message msg = mAliRespHandler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }
        PayCredential payCredential = orderInfo.getCredential();
        if (payCredential == null) {
            Message msg = mAliRespHandler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }
        final Object value = payCredential.getALI_MIN();

        if (value == null) {
            Message msg = mAliRespHandler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }
        // The request is built on a new thread, but sendPayRequest is posted back with
        // runOnUiThread, so the plugin is always called on the UI thread. payData is the JSON text
        // of the object.
        if (value instanceof JSONObject) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UnifyPayRequest msg = new UnifyPayRequest();
                    msg.payChannel = "04";
                    msg.payData = value.toString();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UnifyPayPlugin.getInstance(activity).sendPayRequest(msg);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Sends credential.WX_MIN to UnifyPayPlugin with channel code "01". Unlike the Alipay
     * variants, parameter errors go straight to the listener on the calling thread.
     */
    public static void payWXMin(final Activity activity, PayBean orderInfo) {
        if (orderInfo == null) {
            if (mChannelListener != null)
                mChannelListener.payResp(ResultUtil.getErrRespBean(6005, "参数不全", "微信支付"));
            return;
        }

        PayCredential payCredential = orderInfo.getCredential();
        if (payCredential == null) {
            if (mChannelListener != null)
                mChannelListener.payResp(ResultUtil.getErrRespBean(6005, "参数不全", "微信支付"));
            return;
        }
        final Object value = payCredential.getWX_MIN();
        // Only a JSONObject value is sent. The request building and UI-thread dispatch follow the
        // same steps as payAliMin.
        if (value instanceof JSONObject) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UnifyPayRequest msg = new UnifyPayRequest();
                    msg.payChannel = "01";
                    msg.payData = value.toString();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UnifyPayPlugin.getInstance(activity).sendPayRequest(msg);//支付请求发送
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Opens WebActivity with the order's direct URL as the "url" extra, or, when that is empty,
     * its HTML as the "data" extra. If both are empty, only chargeNo and the fixed "DEFAULT"
     * channel are passed. orderInfo is dereferenced in the log line, so it must not be null.
     */
    static void payDefault(Activity activity, PayBean orderInfo) {
        PayLogs.d("PayMan默认支付，使用链接：" + orderInfo.getDirectUrl());
        Intent intent = new Intent(activity, WebActivity.class);
        if (!TextUtils.isEmpty(orderInfo.getDirectUrl())) {
            String url = orderInfo.getDirectUrl();
            intent.putExtra("url", url);
        } else if (!TextUtils.isEmpty(orderInfo.getHtml())) {
            intent.putExtra("data", orderInfo.getHtml());
        }
        intent.putExtra("chargeNo", orderInfo.getChargeNo());
        intent.putExtra("channel", "DEFAULT");
        activity.startActivity(intent);
    }

    /**
     * The intent is built entirely by IcbcWalletActivity.getIntent from the order and wallet info.
     * This method adds nothing else.
     */
    static void payIcbcWallet(Activity activity, Order orderInfo, IcbcWalletInfo icbcWalletInfo) {
        activity.startActivity(IcbcWalletActivity.getIntent(activity, orderInfo, icbcWalletInfo));
    }

    /**
     * Fallback used by payUpApp. Non-empty HTML wins and opens the bank form page; otherwise a
     * non-empty direct URL opens the default web page; otherwise a 6005 error is sent to the
     * listener.
     */
    static void payUp(Activity activity, PayBean orderInfo) {
        if (!TextUtils.isEmpty(orderInfo.getHtml())) {
            payBank(activity, orderInfo);
        } else if (!TextUtils.isEmpty(orderInfo.getDirectUrl())) {
            payDefault(activity, orderInfo);
        } else {
            if (mChannelListener != null)
                mChannelListener.payResp(ResultUtil.getErrRespBean(6005, "参数不全", "微信支付"));
        }
    }

    /**
     * The HTML form goes to WebActivity.getInstance with a null second argument and the "BANK"
     * tag.
     */
    static void payBank(Activity activity, PayBean orderInfo) {
        PayLogs.d("PayMan银联表单支付，表单为：" + orderInfo.getHtml());
        Intent intent = WebActivity.getInstance(activity, null, orderInfo.getHtml(), "BANK");
        activity.startActivity(intent);
    }

    /**
     * Starts the UnionPay SDK when credential.UP_APP is a String. A null credential, or a missing
     * or non-String UP_APP, falls back to payUp, which tries the order's HTML and direct URL
     * instead.
     */
    static void payUpApp(Activity activity, PayBean orderInfo) {
        PayCredential credential = orderInfo.getCredential();
        if (credential == null) {
            payUp(activity, orderInfo);
            return;
        }
        Object payParam = credential.getUP_APP();
        if (payParam != null && payParam instanceof String) {
            PayLogs.d("PayMan开始银联支付");
            // "00" 正式环境，"01" 测试环境
            String serverMode = "00";
            // Debug mode of TaltaLioTask selects the test server mode.
            if (TaltaLioTask.getInstance().getDebug())
                serverMode = "01";
            // UP_APP is read again here through orderInfo, which gives the same String checked
            // above. The two null arguments are the SDK's plugin name and package slots.
            UPPayAssistEx.startPay(activity, null, null, (String) orderInfo.getCredential().getUP_APP(), serverMode);
        } else {
            payUp(activity, orderInfo);
        }
    }

    /**
     * Dispatches on the order's channel name, matched case-insensitively as a substring. The
     * Alipay branch goes through UnifyPayPlugin with code "02", while the WeChat and UnionPay
     * branches rewrite the credential and reuse payWx or payUpApp. Any exception, such as a null
     * channel, a missing credential field or malformed JSON, is caught and reported as 6005
     * "支付失败".
     */
    static void payQMFPay(Activity activity, PayBean orderInfo) {
        final UnifyPayPlugin payPlugin = UnifyPayPlugin.getInstance(activity);
        final UnifyPayRequest payRequest = new UnifyPayRequest();
        try {
            // Order matters: a channel containing both "ALI" and "WX" takes the Alipay branch, and
            // a name matching none of the three substrings does nothing and reports nothing.
            if (orderInfo.getChannel().toUpperCase().contains("ALI")) {//支付宝
                payRequest.payChannel = "02";
                // ALI_APP is sent as its toString() text, so either a String or a JSONObject
                // credential is accepted here. A null ALI_APP throws, and the catch below reports
                // it.
                payRequest.payData = orderInfo.getCredential().getALI_APP().toString();
                // The listener is set on the plugin singleton before the request is sent, so the
                // callback is in place for this request's result.
                payPlugin.setListener(new UnifyPayListener() {
                    @Override
                    public void onResult(String resultCode, String resultInfo) {
                        PayLogs.d("全民付回调结果code:" + resultCode);
                        // "0000" in any case is mapped to 9000 and success, the same code the
                        // Alipay handler uses. An empty resultInfo falls back to "支付成功".
                        if ("0000".equalsIgnoreCase(resultCode)) {//支付完成
                            if (mChannelListener != null) {
                                PayLogs.d("全民付支付成功");
                                RespBean respBean = new RespBean();
                                respBean.setErrCode(9000);
                                respBean.setMessage(StringUtil.isEmpty(resultInfo) ? "支付成功" : resultInfo);
                                respBean.setMethod("支付宝支付");
                                respBean.setSuccess(true);
                                mChannelListener.payResp(respBean);
                            }
                        } else {//支付失败
                            // Any other result code, including null, is reported as 6005, with
                            // resultInfo as the message when it is not empty.
                            if (mChannelListener != null)
                                mChannelListener.payResp(ResultUtil.getErrRespBean(6005, StringUtil.isEmpty(resultInfo) ? "支付失败" : resultInfo, "支付宝支付"));
                        }
                    }
                });
                //在主线程中发送支付请求
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        payPlugin.sendPayRequest(payRequest);
                    }
                });
            } else if (orderInfo.getChannel().toUpperCase().contains("WX")) {//微信
                // For example, WX_APP text {"nameValuePairs":{"appid":"a"}} leaves payWx a
                // JSONObject {"appid":"a"}. If that member is missing, optJSONObject yields null,
                // and payWx then reports 6005.
                String payParam = orderInfo.getCredential().getWX_APP().toString();
                if (StringUtil.isEmpty(payParam)) {
                    if (mChannelListener != null) {
                        mChannelListener.payResp(ResultUtil.getErrRespBean(6005, "参数不全", "云闪付"));
                    }
                } else {
                    // The credential is mutated in place: WX_APP is replaced by the JSONObject
                    // value of its "nameValuePairs" member before delegating to payWx.
                    JSONObject jsonObject = new JSONObject(payParam);
                    orderInfo.getCredential().setWX_APP(jsonObject.optJSONObject("nameValuePairs"));
                    payWx(activity, orderInfo);
                }
            } else if (orderInfo.getChannel().toUpperCase().contains("UP")) {//银联
                // For example, UP_APP text {"tn":"123"} becomes the String "123" before payUpApp
                // runs. Text without "tn" becomes "", and payUpApp still starts the SDK with it
                // because only null or a non-String falls back.
                String payParam = orderInfo.getCredential().getUP_APP().toString();
                if (StringUtil.isEmpty(payParam)) {
                    if (mChannelListener != null) {
                        mChannelListener.payResp(ResultUtil.getErrRespBean(6005, "参数不全", "云闪付"));
                    }
                } else {
                    // UP_APP is replaced in place by its "tn" member, or "" if absent, before
                    // delegating to payUpApp.
                    JSONObject jsonObject = new JSONObject(payParam);
                    payParam = jsonObject.optString("tn");
                    orderInfo.getCredential().setUP_APP(payParam);
                    payUpApp(activity, orderInfo);
                }
            }
        } catch (Exception e) {
            // A JSONException from the new JSONObject calls lands here as well, so malformed
            // credential text gives a failure response rather than crashing the caller.
            e.printStackTrace();
            if (mChannelListener != null) {
                mChannelListener.payResp(ResultUtil.getErrRespBean(6005, "支付失败", "全民付"));
            }
        }
    }

    /**
     * Same flow as payWXMin, but it reads credential.UP_WX_MIN. payWx reaches it only when WX_MIN
     * is null, and it sends with channel code "01".
     */
    public static void payUpWxMin(final Activity activity, PayBean orderInfo) {
        if (orderInfo == null) {
            if (mChannelListener != null)
                mChannelListener.payResp(ResultUtil.getErrRespBean(6005, "参数不全", "微信支付"));
            return;
        }

        PayCredential payCredential = orderInfo.getCredential();
        if (payCredential == null) {
            if (mChannelListener != null)
                mChannelListener.payResp(ResultUtil.getErrRespBean(6005, "参数不全", "微信支付"));
            return;
        }
        final Object value = payCredential.getUP_WX_MIN();

        // A value that is null or not a JSONObject sends nothing. Only the order and credential
        // checks above report an error.
        if (value instanceof JSONObject) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UnifyPayRequest msg = new UnifyPayRequest();
                    msg.payChannel = "01";
                    msg.payData = value.toString();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UnifyPayPlugin.getInstance(activity).sendPayRequest(msg);//支付请求发送
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Same flow as payAliMin, but it reads credential.UP_ALI_MIN. Errors are posted to the Alipay
     * handler as HANDLER_ALI_PAY_LACK_PARAM, and payAli reaches it only when ALI_MIN is null.
     */
    public static void payUpAliMin(final Activity activity, PayBean orderInfo) {
        if (orderInfo == null) {
            Message msg = mAliRespHandler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }
        PayCredential payCredential = orderInfo.getCredential();
        if (payCredential == null) {
            Message msg = mAliRespHandler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }
        final Object value = payCredential.getUP_ALI_MIN();

        if (value == null) {
            Message msg = mAliRespHandler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }
        // The JSON text is sent with channel code "04", and the send is posted to the UI thread
        // exactly as in payAliMin.
        if (value instanceof JSONObject) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UnifyPayRequest msg = new UnifyPayRequest();
                    msg.payChannel = "04";
                    msg.payData = value.toString();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UnifyPayPlugin.getInstance(activity).sendPayRequest(msg);//支付请求发送
                        }
                    });
                }
            }).start();
        }
    }

}
