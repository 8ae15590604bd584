/*
 * Bridges a hybrid web page to native screens and payment SDKs. One handler,
 * "YHJavaScriptCallHandler", receives every page message as JSON and parses it into a
 * BaseJsEntity. The entity's method selects an action: open a payment or appointment screen, call
 * the pay SDK, scan, close the activity, force a re-login or open a QQ chat. The last parsed
 * entity stays in baseJsEntity, and its callback name is used when results go back to the page
 * through "YHAPPCallHandler". handleJsBridge must run first, because it stores the view and
 * activity. After destroy, replies to the page are silently dropped.
 */
package com.taltalio.jyt.js;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.entity.DoctorEntity;
import com.module.appointment.entity.SchedulesEntity;
import com.module.appointment.entity.SourceNumEntity;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.customView.CustomX5WebView;
import com.taltalio.jyt.family.bean.AliFaceCertifyBean;
import com.taltalio.jyt.guide.activity.MisListActivity;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.guide.bean.MisEntity;
import com.taltalio.jyt.home.activity.SesActivity;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.Constant;
import com.taltalio.jyt.utils.messageDeal.PasswordTool;
import com.taltalio.paysdk.result.PayResuleListener;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.utils.TaltaLioTask;
import com.kaozhibao.mylibrary.utils.UrlManager;

import java.util.Map;

public class HFAndroidApp {

    /**
     * Values the page sends in the method field, matched by the switch in the handler.
     */
    private final String JS_GOTO_REGISTER_PAY = "gotoRegisterPay";
    private final String JS_GOTO_APPOINTMENT_PAY = "gotoAppointmentPay";
    private final String JS_GOTO_SETTLE_PAY = "gotoSettlePay";
    private final String JS_GOTO_SETTLE_LIST = "gotoWaitSettlePresListVC";
    private final String JS_GOTO_DEPARTMENT = "jump2Department";
    private final String JS_GOTO_ADVANCE_PAY = "advancePayment";
    private final String JS_GOTO_ADMITTED_ADVANCE_PAY = "admittedAdvancePayment";
    private final String JS_GOTO_PRESCRIPTION_CIRCLE_PAY = "paymentWithChargeNo";
    private final String JS_GOTO_ALIPAY_FACE = "alipayFace";
    private final String JS_GOTO_RE_LOGIN = "reLogin";
    private final String JS_SCAN = "scan";
    private final String JS_SUBMIT_QUESTION = "submitQuestion";
    private final String JS_CLOSE_WEBVIEW = "closeWebView";
    private final String JS_GOTO_QQ = "gotoQQ";


    /**
     * These three values lead to the same forced-logout branch; RE_LOGIN holds the same string as
     * JS_GOTO_RE_LOGIN.
     */
    private final String LOGIN_OUT = "logout";
    private final String LOGIN = "login";
    private final String RE_LOGIN = "reLogin";

    /**
     * Set in handleJsBridge and cleared to null in destroy.
     */
    private CustomX5WebView mCustomX5WebView;
    private Activity mActivity;
    /**
     * Overwritten by each incoming message, so the public reply methods answer whichever message
     * arrived last.
     */
    private BaseJsEntity baseJsEntity;

    public void handleJsBridge(CustomX5WebView view, Activity activity) {
        this.mCustomX5WebView = view;
        mActivity = activity;
        view.registerHandler("YHJavaScriptCallHandler", new MyBridgeHandler());
    }

    /**
     * baseJsEntity is not cleared here, but handleAppCallJs and handleAppCallJs2 return early once
     * the view is null.
     */
    public void destroy() {
        mCustomX5WebView = null;
        mActivity = null;
    }


    /* js调用原生h5跳转原生方法 使用 bridge */
    private class MyBridgeHandler implements BridgeHandler {

        /**
         * Every exception is caught by the outer catch and only printed, and function is never
         * invoked, so the page never gets a direct reply or error. This covers malformed JSON, a
         * null method (switching on a null string throws) and a null activity.
         */
        @Override
        public void handler(String data, CallBackFunction function) {
            try {
                // 设置支付请求地址
                TaltaLioTask.getInstance().setUrlConfig(UrlManager.local("http://203.0.113.10:8060/onepay-web"));
                baseJsEntity = JSON.parseObject(data, BaseJsEntity.class);

                Intent intent;
                switch (baseJsEntity.getMethod()) {
                    case JS_GOTO_REGISTER_PAY:
                        // Sets the shared static function type before building the pay data,
                        // marking registration here and booking in the next case.
                        AppointmentConstant.CURRENT_FUNC_TYPE = AppointmentConstant.FUNC_TYPE_REGISTER;
                        // Writes the loose param object back to JSON text and parses it again to
                        // map it onto the typed appointment entity.
                        handlePay(JSON.parseObject(JSON.toJSONString(baseJsEntity.getParam()), JSAppointmentEntity.class));
                        break;
                    case JS_GOTO_APPOINTMENT_PAY:
                        AppointmentConstant.CURRENT_FUNC_TYPE = AppointmentConstant.FUNC_TYPE_BOOK;
                        handlePay(JSON.parseObject(JSON.toJSONString(baseJsEntity.getParam()), JSAppointmentEntity.class));
                        break;
                    case JS_GOTO_DEPARTMENT:
                        ARouter.getInstance().build("/appointment/HospitalChoiceActivity").navigation();
                        break;
                    case JS_GOTO_SETTLE_PAY:
                        // Converts the param the same way into a Mis object, passed as a
                        // serializable extra.
                        MisEntity.Mis mis = JSON.parseObject(JSON.toJSONString(baseJsEntity.getParam()), MisEntity.Mis.class);
                        ARouter.getInstance().build("/jyt/MisCountActivity")
                                .withSerializable("mis", mis)
                                .navigation();
                        break;
                    case JS_GOTO_SETTLE_LIST:
                        // The hospital id and names are fixed here; nothing is taken from the
                        // message param.
                        MedicalGuideDTO medicalGuideDTO = new MedicalGuideDTO();
                        medicalGuideDTO.setMerchId(Constant.JYT_HOSP_ID);
                        medicalGuideDTO.setMerchName("样例诊疗中心");
                        medicalGuideDTO.setFullName("样例诊疗中心");
                        intent = new Intent(mActivity, MisListActivity.class);
                        intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                        mActivity.startActivity(intent);

                        break;
                    case JS_GOTO_ADVANCE_PAY:
                    // Both advance-payment methods hand the whole param, as a JSON string, to the
                    // pay SDK.
                    case JS_GOTO_ADMITTED_ADVANCE_PAY:
                        handleAdvancePay(JSON.toJSONString(baseJsEntity.getParam()));
                        break;
                    case JS_GOTO_PRESCRIPTION_CIRCLE_PAY:
                        handlePrescriptionCircle();
                        break;
                    case JS_GOTO_ALIPAY_FACE:
                        ((ShareWebViewActivity) mActivity).getAliFaceCertify();
                        break;
                    case JS_SCAN:
                        // Skipped after destroy; the scan result comes back to the activity under
                        // request code 103.
                        if (mActivity != null) {
                            intent = new Intent(mActivity, SesActivity.class);
                            intent.putExtra("forResult", true);
                            mActivity.startActivityForResult(intent, 103);
                        }
                        break;
                    case JS_SUBMIT_QUESTION:
                    case JS_CLOSE_WEBVIEW:
                        // mActivity is not null-checked here, so after destroy the outer catch
                        // absorbs the error.
                        if (!mActivity.isFinishing()) {
                            mActivity.finish();
                        }
                        break;
                    case LOGIN_OUT:
                    case LOGIN:
                    case RE_LOGIN:
                        // All three methods clear the cached user info, log out with the service
                        // and open the login screen, showing the same message.
                        ToastUtils.showHint("当前账号已在其它设备登录，请重新登录");
                        CommonUserInfos.getInstance().release();
                        LoginHelper.getInstance().loginOutForService();
                        ARouter.getInstance().build("/jyt/LoginActivity").navigation();
                        break;
                    case JS_GOTO_QQ:
                        try {
                            // A missing param throws here and is caught below, so the user sees
                            // the install-QQ hint. The same hint appears when no app can open the
                            // mqqwpa scheme.
                            String qq = baseJsEntity.getParam().getString("qq");
                            if (TextUtils.isEmpty(qq)) {
                                ToastUtils.showHint("暂无在线客服，请稍后再试！");
                            } else {
                                String QQUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(QQUrl)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showHint("请检查是否安装QQ");
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Maps the flat page entity onto SourceNumEntity with nested doctor and schedule params.
         * regFee fills three fields: the doctor total fee, the schedule registration fee and the
         * schedule total fee.
         */
        private void handlePay(JSAppointmentEntity jsAppointmentEntity) {
            SourceNumEntity sourceNumEntity = new SourceNumEntity();
            DoctorEntity.Param doctorParams = new DoctorEntity.Param();
            doctorParams.setName(jsAppointmentEntity.getDoctorName());
            doctorParams.setDepartName(jsAppointmentEntity.getDepartName());
            doctorParams.setHospName(jsAppointmentEntity.getHospName());
            doctorParams.setDepartId(jsAppointmentEntity.getDepartId());
            doctorParams.setId(jsAppointmentEntity.getDoctorId());
            doctorParams.setTotalFee(jsAppointmentEntity.getRegFee());
            SchedulesEntity.Param scheduleParams = new SchedulesEntity.Param();
            scheduleParams.setTreatTime(jsAppointmentEntity.getTreatTime());
            scheduleParams.setSchedId(jsAppointmentEntity.getSchedId());
            scheduleParams.setSchedPeriod(jsAppointmentEntity.getSchedPeriod());
            scheduleParams.setRegFee(jsAppointmentEntity.getRegFee());
            scheduleParams.setTotalFee(jsAppointmentEntity.getRegFee());
            sourceNumEntity.setOrderUserId(jsAppointmentEntity.getTreatUserId());
            sourceNumEntity.setPhone(jsAppointmentEntity.getPhone());
            sourceNumEntity.setSequence(jsAppointmentEntity.getSequence());
            sourceNumEntity.setDoctorParams(doctorParams);
            sourceNumEntity.setScheduleParams(scheduleParams);
            sourceNumEntity.setAppointId(jsAppointmentEntity.getId());
            sourceNumEntity.setMerchId(jsAppointmentEntity.getMerchId());
            sourceNumEntity.setRegId(jsAppointmentEntity.getRegId());
            sourceNumEntity.setType(jsAppointmentEntity.getOrderType());
            sourceNumEntity.setSelectTime(jsAppointmentEntity.getSourceTime());
            ARouter.getInstance().build("/appointment/PayActivity")
                    .withSerializable("SourceNumEntity", sourceNumEntity)
                    .navigation();
        }
    }


    /**
     * 预缴金-签名充值
     */
    private void handleAdvancePay(String jsonStr) {
        // An empty string shows the invalid-order hint and nothing is sent to the SDK.
        if (TextUtils.isEmpty(jsonStr)) {
            ToastUtils.showHint("无效订单");
            return;
        }
        // Captures the message that started this payment, because baseJsEntity may be replaced by
        // a later message before the asynchronous result arrives.
        final BaseJsEntity payEntity = baseJsEntity;
        TaltaLioTask payTask = TaltaLioTask.getInstance();
        payTask.payByChannel(mActivity, jsonStr, new PayResuleListener() {
            @Override
            public void payResp(RespBean resp) {
                String errStr = "充值结果未知";
                if (resp == null) {
                    ToastUtils.showHint(errStr);
                    return;
                }
                // 9000 counts as success. Any other code shows the SDK message, or the default
                // text if that is empty, but the code is still forwarded. For example, errCode
                // 4000 is sent to the page as result "4000".
                if (9000 != resp.getErrCode()) {
                    ToastUtils.showHint(!TextUtils.isEmpty(resp.getMessage()) ? resp.getMessage() : errStr);
                }
                handleAppCallJs(String.valueOf(resp.getErrCode()), payEntity);
            }
        });
    }

    /**
     * 处方详情-缴费
     */
    private void handlePrescriptionCircle() {
        // The param must contain a chargeNo key; for example {"chargeNo":"A1"} passes "A1" to the
        // SDK's pay call.
        if (baseJsEntity.getParam() == null || !baseJsEntity.getParam().containsKey("chargeNo")) {
            ToastUtils.showHint("无效订单");
            return;
        }
        // Captured for the same reason as in handleAdvancePay.
        final BaseJsEntity payEntity = baseJsEntity;
        TaltaLioTask payTask = TaltaLioTask.getInstance();
        payTask.pay(mActivity, baseJsEntity.getParam().getString("chargeNo"), new PayResuleListener() {
            @Override
            public void payResp(RespBean resp) {
                String errStr = "充值结果未知";
                if (resp == null) {
                    ToastUtils.showHint(errStr);
                    return;
                }
                if (9000 != resp.getErrCode()) {
                    ToastUtils.showHint(!TextUtils.isEmpty(resp.getMessage()) ? resp.getMessage() : errStr);
                }
                handleAppCallJs(String.valueOf(resp.getErrCode()), payEntity);
            }
        });
    }


    /**
     * Public entry that replies to the callback of the most recent page message.
     */
    public void handleAppCallJs(String arg) {
        handleAppCallJs(arg, baseJsEntity);
    }

    private void handleAppCallJs(String arg, BaseJsEntity entity) {
        // Drops the reply when destroy has run or no message has been received yet.
        if (mCustomX5WebView == null || entity == null) {
            return;
        }
        JSONObject object = new JSONObject();
        object.put("result", arg);
        // Only when the original param has an orderNo does the reply add orderNo, payId, payStatus
        // (equal to result) and an encrypted web login value; otherwise it carries only result.
        if (entity.getParam().containsKey("orderNo")) {
            object.put("orderNo", entity.getParam().getString("orderNo"));
            object.put("payId", entity.getParam().getString("payId"));
            object.put("payStatus", arg);
            object.put("PWEBAPPLOGIN", new PasswordTool().encryptWebMessage());
        }
        // The reply reuses the BaseJsEntity shape: method is the callback name the page supplied,
        // and param is the built object. The value named url is this JSON text.
        BaseJsEntity baseJsEntity1 = new BaseJsEntity();
        baseJsEntity1.setMethod(entity.getCallback());
        baseJsEntity1.setParam(object);
        String url = JSON.toJSONString(baseJsEntity1);
        mCustomX5WebView.callHandler("YHAPPCallHandler", url, null);
    }

    /**
     * Sends the face-certification outcome as passFlag and certifyId to the callback of the most
     * recent message, with the same early return as handleAppCallJs.
     */
    public void handleAppCallJs2(String arg, String certifyId) {
        if (mCustomX5WebView == null || baseJsEntity == null) {
            return;
        }
        JSONObject object = new JSONObject();
        object.put("passFlag", arg);
        object.put("certifyId", certifyId);
        BaseJsEntity baseJsEntity1 = new BaseJsEntity();
        baseJsEntity1.setMethod(baseJsEntity.getCallback());
        baseJsEntity1.setParam(object);
        String url = JSON.toJSONString(baseJsEntity1);
        mCustomX5WebView.callHandler("YHAPPCallHandler", url, null);
    }

    /**
     * 支付宝人脸识别
     *
     * @param aliFaceCertifyBean
     */
    public void alipayFace(AliFaceCertifyBean aliFaceCertifyBean) {
        // The request needs the keys bizcode, url and certifyId, all taken from the bean.
        JSONObject requestInfo = new JSONObject();
        requestInfo.put("bizcode", aliFaceCertifyBean.getBizCode());// BIZCODE为产品BIZCODE
        requestInfo.put("url", aliFaceCertifyBean.getCertifyUrl());// 认证url
        requestInfo.put("certifyId", aliFaceCertifyBean.getCertifyId());

        ServiceFactory.build().startService(mActivity, requestInfo, new ICallback() {

            @Override
            public void onResponse(Map<String, String> data) {
                // TextUtils.equals accepts null, so a missing resultStatus still triggers the
                // result query. Only "6001" skips it.
                String status = data.get("resultStatus");
                // 6001 表示用户取消，不查询认证结果
                if (!TextUtils.equals(status, "6001")) {
                    ((ShareWebViewActivity) mActivity).getAliFaceCertifyResult(aliFaceCertifyBean.getCertifyId());
                }
            }
        });
    }

}
