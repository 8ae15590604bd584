/*
 * Gives DoctorTask.InquiryListener a default implementation in which most callbacks do nothing and
 * both boolean queries return false. Only two callbacks do any work. openH5 writes the URL to the
 * debug log. onPatientDocument posts the user and order ids to the server, then shows a hint or
 * logs the URL it gets back.
 */
package com.taltalio.inquiry.outer;

import android.text.TextUtils;
import android.util.Log;

import com.sherlockshi.toast.ToastUtils;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;

import java.util.TreeMap;

public class DoctorInquiryListenerWrap implements DoctorTask.InquiryListener{
    @Override
    public void openMainActivity() {

    }

    @Override
    public void updateUnreadMsgCount(int unreadCount) {

    }

    @Override
    public void focreLogout() {

    }

    @Override
    public boolean isShowCfkd() {
        // Always false, so every caller that checks this flag gets a negative answer, whatever the
        // user or order.
        return false;
    }

    @Override
    public void feverReport(String orderNo, String patientId) {

    }

    @Override
    public void admittedHospital(String orderNo, String hospitalId) {

    }

    @Override
    public void switchToHospital(String orderNo) {

    }

    @Override
    public void healthMissions(String orderNo, String patientId) {

    }

    @Override
    public void kjcjy(String orderNo, String inspectionRecordIds) {

    }

    @Override
    public void openH5(String url, String title) {
        // Only the URL is logged and the title is ignored; no page is opened.
        Log.d("testtestttt", "url = " + url);
    }

    @Override
    public void openRenewalToBeAudited(String flowId, String orderNo) {

    }

    @Override
    public void openRenewalDetail(String flowId) {

    }

    @Override
    public void onPrescriptionOrder(String orderNo, String idNo, String medicalCard) {

    }

    @Override
    public void renewalApply(String patientIdNo, String patientName,String doctorId, String doctorName, String orderNo,  String cardNo) {

    }

    @Override
    public void openSurveyWeb(String title, String url, String orderNo, String platId) {

    }

    @Override
    public void settingLabel(String userId) {

    }

    @Override
    public void switchDeptSuccess(String doctorinfo) {

    }

    @Override
    public void onPushUrl(String url) {

    }

    @Override
    public void onChangeApplay(String idNo) {

    }

    @Override
    public void onPatientDocument(String userId, String orderNo) {
        // A TreeMap keeps its keys sorted, so this map iterates orderNo before userId whatever
        // order they are put in.
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("userId", userId);
        param.put("orderNo", orderNo);
        NetRequest.doPostRequest("/patient/check/healthRecordAuthApply", param, new Callback() {
            @Override
            public void onError(String errcode, String errmgs) {

            }

            @Override
            public void onResponse(XBaseResponse data) {
                // The cast relies on the response param being a String, which is the type passed
                // as String.class at the end of the doPostRequest call.
                String url = (String) data.getParam();
                // TextUtils.isEmpty is true for both null and an empty string, so a missing URL
                // and an empty one both show the no-data hint.
                if(TextUtils.isEmpty(url)){
                    ToastUtils.showHint("暂无数据");
                }else{
                    Log.d("testettttttt","url = " + url);
                }

            }
        }, false, String.class);
    }

    @Override
    public void initUser() {

    }

    @Override
    public void finishWaitAuditActivity() {

    }

    @Override
    public boolean isShowZzsq() {
        // Also always false, so callers that check this flag never get a positive answer from this
        // default.
        return false;
    }

    @Override
    public void checkPrescriptions() {

    }

    @Override
    public void openEmr(String orderNo) {

    }

    @Override
    public void outPrescribe(String userId, String orderId) {

    }

    @Override
    public void outPrescribeDetail(String prescribeId) {

    }

    @Override
    public void openPrescriptionWeb(String title, String url, String orderNo) {

    }
}
