/*
 * Interface through which UI modules report events to the hosting session screen: sending, input
 * panel expand and collapse, item and footer clicks. It also carries consultation-flow events such
 * as permission replies, both-sign requests and ending the inquiry.
 */
package com.taltalio.inquiry.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * UI模块产生事件向外部回调的代理借口
 */
public interface ModuleProxy {

    /**
     * 发送消息
     *
     * @param msg
     * @return 是否成功
     */
    boolean sendMessage(IMMessage msg);

    /**
     * 输入框buttonPanel爆开
     */
    void onInputPanelExpand();

    /**
     * 点击通知以外的消息条目
     *
     * @param message
     */
    void onItemClick(IMMessage message);

    /**
     * 该消息项是否允许长按
     */
    boolean isLongClickEnabled();

    /**
     * 点击消息Footer项
     */
    void onItemFooterClick(IMMessage message);

    /**
     * 收起输入法或其他模块
     */
    void shouldCollapseInputPanel();

    /**
     * These consultation callbacks have no docs. Identifiers such as jzId and msgId are passed as
     * strings.
     */
    void onPatientRejectPermission(String jzId);

    void onPatientAgreePermission(String jzId);

    void onDoctorRequestBothSign(String msgId);

    void onAgreeOrDisagreeBothSign(String sourceMsgFromUserId, String type);

    void onPatientEndInquiry();

    void onPatientContinueInquiry();

    void onYsEndInquiry();

    void gotoModifyDoctorAdvice();

    /**
     * All five arguments are strings and are handed to the implementer unchanged.
     */
    void selectDrugDeliveryMethod(String jzId, String drugDeliveryMethod,
                                                           String receiptNum, String keyWord, String businessSubtype);

}
