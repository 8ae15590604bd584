/*
 * Integer codes carried in the "type" field of custom message JSON, brought into
 * CustomAttachParser by a static import and used there as switch labels. Small hex values sit
 * alongside codes in the 301xxx, 302xxx and 303xxx ranges.
 */
package com.taltalio.inquiry.ImMessage;

/**
 * Interface fields are implicitly public static final, so each of these is a compile-time constant
 * that can serve as a case label.
 */
public interface CustomAttachmentType {
    /**
     * Guess, SnapChat and RTS have no case in the parser's switch, so a message of one of these
     * types parses to null.
     */
    int Guess = 0x01;
    int SnapChat = 0x02;
    /**
     * Sticker is the only type that packData stores under "data" rather than "body".
     */
    int Sticker = 0x03;
    int RTS = 0x04;
    int PATIEND_DESC = 0x05;
    /**
     * 病人发起问诊
     */
    int IM_START_INQUARY = 301001;
    /**
     * 病人取消订单
     */
    int IM_CANCLE_ORDER = 301002;
    /**
     * 病人结束问诊
     */
    int IM_END_INQUARY = 301003;
    /**
     * 申请处方
     */
    int IM_APPLE_PRESCRIPTION = 301004;
    /**
     * 医生接诊超时
     */
    int IM_WAIT_TIMEOUT = 301005;
    /**
     * 问诊最大时长超时
     */
    int IM_INQUARY_TIMEOUT = 301006;
    /**
     * 支付超时
     */
    int IM_PAY_TIMEOUT = 301007;
    /**
     * 取消申请处方
     */
    int IM_PATIENT_CANCEL_PRESCRIPTION = 301008;
    /**
     * 问诊前填写信息
     */
    int IM_BEFORE_SURVEY_RESULT = 301009;
    /**
     * 确认继续问诊
     */
    int IM_CONFIRM_CONTINUE_CONSULT=301010;

    /**
     * 医生发起问诊
     */
    int IM_DOCTOR_INQUARY = 302001;
    /**
     * 医生取消问诊
     */
    int IM_DOCTOR_CANCLE = 302002;
    /**
     * 医生结束问诊
     */
    int IM_DOCTOR_END = 302003;
    /**
     * 查看处方
     */
    int IM_CHECK_PRESCRIPTION = 302004;
    /**
     * 开具处方
     */
    int IM_OPEN_PRESCRIPTION = 302005;
    /**
     * 医生接诊超时
     */
    int IM_DOCTOR_TIMEOUT = 302006;
    /**
     * 医生提醒准备视频
     */
    int IM_DOCTOR_VIDEO_TIP = 302007;
    /**
     * 病人提示插入视频
     */
    int IM_PATIENT_CAN_VIDEO = 302008;
    /**
     * 视频连接失败
     */
    int IM_VIDEO_ERROR = 302009;
    /**
     * 预约责任指派提醒
     */
    int IM_DOCTOR_NOTIME = 302010;
    /**
     * 防止医生接诊的时候突然下线
     */
    int IM_DOCTOR_OFF_LINE = 302011;
    /**
     * 请患者填写问卷提醒
     */
    int IM_BEFORE_SURVEY = 302012;
    /**
     * Codes need not be contiguous: 302016 and 302017 are skipped here, and any code without a
     * parser case yields null.
     */
    int IM_END_CONSULT = 302013;
    int IM_DOCTOR_KZD = 302014;
    int IM_DOCTOR_KJCJY = 302015;
    int IM_HEALTH_MISSIONS = 302018;
    /**
     * 申请处方无结果
     */
    int IM_TIP = 303001;
    /**
     * 通用卡片
     */
    int IM_COMMON_CARD_TYPE = 303002;

    /**
     * 医生端结束问诊
     */
    int IM_YS_END_CONSULT = 303003;
}
