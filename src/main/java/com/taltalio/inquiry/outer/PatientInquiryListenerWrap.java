/*
 * Gives PatientTask.InquiryListener a default implementation in which every callback is empty, so
 * a subclass can override only the events it needs and the rest do nothing.
 */
package com.taltalio.inquiry.outer;

public class PatientInquiryListenerWrap implements PatientTask.InquiryListener{
    @Override
    public void openEmr(String orderNo) {

    }

    @Override
    public void openContinueRecordDetail(String flowId) {

    }

    @Override
    public void updateUnreadMsgCount(int unreadCount) {

    }

    @Override
    public void openShareDialog(String doctorInfo) {

    }

    @Override
    public void updateNoticeList() {

    }

    @Override
    public void focreLogout() {

    }

    @Override
    public void openH5(String url, String title) {

    }

    @Override
    public void openSurveyWeb(String title, String url, String orderNo, String platId) {

    }

    @Override
    public void openPrescriptionWeb(String title, String url, String orderNo) {

    }

}
