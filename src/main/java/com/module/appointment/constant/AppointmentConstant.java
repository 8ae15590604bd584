/*
 * Holds the appointment module's shared preference keys, server status codes and page links as
 * strings, so callers compare against these values instead of literal codes. Appointment-order
 * statuses and register-order statuses are separate code sets that share some values: "3" is
 * cancelled and "4" is expired in both, but a treated visit is "7" for appointments and "5" for
 * registrations.
 */
package com.module.appointment.constant;

public class AppointmentConstant {
    public static final String GROUP_NAME = "/appointment/";
    public static final String KEY_SOURCE_NUM = "SourceNumEntity";
    public static final String APPOINTMENT_STATUS_BOOKED_PAYED = "1";       //已预约 已支付
    public static final String APPOINTMENT_STATUS_CANCELED = "3";           //预约已取消
    public static final String APPOINTMENT_STATUS_BOOKED_UNPAYED = "8";     //未支付
    public static final String APPOINTMENT_STATUS_EXPIRED = "4";            //预约过期
    public static final String APPOINTMENT_STATUS_TREATMENTED = "7";        //已就诊
    public static final String AVAILABLE_SOURCE = "0";                      //有号
    public static final String FUNC_TYPE = "funcType";
    public static String FUNC_TYPE_BOOK = "book";
    public static String FUNC_TYPE_REGISTER = "register";
    public static String MEDICAL_GUIDE = "medicalGuideEntity";
    public static String MERCH_ID = "merchId";
    public static String FULL_NAME = "fullName";
    /**
     * Non-final and starts with the same "book" value as FUNC_TYPE_BOOK, so an assignment here
     * changes it for every reader in the process.
     */
    public static String CURRENT_FUNC_TYPE = "book";
    /**
     * Reading these links first initializes UrlConstant, so they pick up its resolved BASE_URL; if
     * no base URL was found it is empty and the link becomes a bare relative path such as
     * "ehc-portal-web/appointAgreement".
     */
    public static String PROTOCOL_SERVICE = UrlConstant.BASE_URL + "ehc-portal-web/appointAgreement";
    public static String PROTOCOL_REGISTER  = UrlConstant.BASE_URL + "ehc-portal-web/payAgreement";
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCVm97c9C0SpJxbHCpf2L6rpB9qZKOMe1cSfIaRw79XyrMe9dnA4NfvdV/vmtiGDWijxm1LgUeHbJ2XHiNdxCHbr6WB30K/SYD70nAtgoGczt+i4NPQP7SzWLg2vZEcOLAGF3lVOe8d3yxKf/L89n/ye4OQFzjk23HOGhcKdrTeMQIDAQAB";
    public static String AM = "S";
    public static final String RESPONSE_SUCCESS = "000000";
    public static String ORDER_STATUS_BOOK_SETTLEMENTING = "9";    // 预约中的状态码
    public static String ORDER_STATUS_REGISTER_SETTLEMENTING = "2";    // 挂号中的状态码
    /**
     * Unlike the protocol links, these paths carry no host and are not prefixed with BASE_URL
     * here.
     */
    public static String H5_MY_ORDER = "ehc-portal-web/account/myOrder";            // 我的预约链接
    public static String H5_MY_REG = "ehc-portal-web/account/myReg";                // 我的挂号链接


    public static final String REGISTER_STATUS_UN_BALANCE = "0";    //待结算
    public static final String REGISTER_STATUS_BALANCE_ING = "2";   //结算中
    public static final String REGISTER_STATUS_UN_TREATMENT = "1";  //待就诊
    public static final String REGISTER_STATUS_CANCEL = "3";        //已取消
    public static final String REGISTER_STATUS_EXPIRED = "4";       //已失效
    public static final String REGISTER_STATUS_TREATMENTED = "5";   //已就诊

    /**
     * The query types and schedule types reuse "1" and "2" with crossed meanings: by-schedule is
     * "1" while the department schedule is "2", and by-doctor is "2" while the doctor schedule is
     * "1". Compare a value only against its own pair.
     */
    public static final String TYPE_BY_SCHEDULE = "1";  //按时间，type=1
    public static final String TYPE_SCHEDULE_DEPART = "2";  //科室下班次
    public static final String TYPE_BY_DOCTOR = "2";    //按医生，type=2
    public static final String TYPE_SCHEDULE_DOCTOR = "1";  //医生下班次
    public static final String VERSION = "202112131413";
}
