/*
 * Resolves the appointment server's base URL once and lists the fixed request names of its unified
 * API. The static block runs when the class is first used: it asks RetrofitBaseUrlManager for the
 * URL registered under "appointment" and keeps that URL's string form. The remaining fields are
 * constant request names, such as "portal.app.book", plus a relative path suffix. Because
 * AppointmentConstant builds its links from BASE_URL, the manager must already hold the
 * "appointment" entry before either class is first touched, since this block runs only once.
 */
package com.module.appointment.constant;

import com.lorvivan.ehui.http.manager.RetrofitBaseUrlManager;
import com.lorvivan.ehui.utils.StringUtils;

import okhttp3.HttpUrl;

public class UrlConstant {
    /**
     * Non-final; it stays empty when the manager has no "appointment" entry, and this class never
     * refreshes it after class initialization.
     */
    public static String BASE_URL;

    static {
        // Reset to empty before the lookup, so the emptiness check below passes and any fetched
        // URL is taken.
        BASE_URL = "";
        HttpUrl httpUrl = RetrofitBaseUrlManager.getInstance().fetchBaseUrl("appointment");
        // A null HttpUrl leaves BASE_URL as the empty string instead of failing class
        // initialization.
        if(httpUrl != null && StringUtils.isEmpty(BASE_URL)){
            BASE_URL = httpUrl.toString();
        }
    }
    /**
     * Relative path with no host; this class does not join it with BASE_URL.
     */
    public static final String BASE_URL_SUFFIX = "ehc-portal-app/app/unifyapi/";
    public static final String APPOINT_HOSPITAL_INFO = "portal.app.getHospInfo.old";               //获取医院信息
    public static final String APPO_DEPART_LIST = "portal.app.getDeptList";                   //科室列表
    public static final String APPO_DOCTOR_SUMMARY = "portal.app.getDoctorList";                    //医生列表
    public static final String APPOINT_DOCTOR_SOURCE_SUMMARY = "portal.app.getSourceList";          //单个医生号源列表
    public static final String APPOINT_DEPT_SOURCE_SUMMARY = "portal.app.getDeptSourceList";        //科室号源列表
    public static final String APPOINT_DEPT_SCHEDULE = "portal.app.getDeptSchedList";               //某天科室班次列表
    public static final String APPOINT_DOCTOR_SCHEDULE = "portal.app.getDocSchedule";               //某天医生班次列表
    public static final String APPOINT_START_BOOK = "portal.app.book";                              //开始预约
    public static final String APPOINT_BOOK_SUMMARY = "portal.app.getOrderList";                    //患者预约列表
    public static final String APPOINT_REQUEST_DOCTOR_INFOS = "portal.app.getDoctorInfo";   //请求预约的医生信息
    public static final String APPOINT_DEPT_SCHEDULE_SOURCE = "portal.app.getSourceCollect";    //请求某日科室有号班次
    public static final String APPOINT_CANCEL_BOOK = "portal.app.cancelBook";                       //取消预约
    public static final String APPOINT_REQUEST_DATE_SUMMARY = "portal.app.getDateList";             //请求某段时期内的日期号源概况
    public static final String APPOINT_REQUEST_FAMILY = "portal.family.getFamily";                  //请求就诊人
    public static final String REQUEST_DEPT_CATEGORY = "portal.app.getDeptCategory";                //获取科室类别
    public static final String REQUEST_DEPARTMENT_SUMMARY = "basis.app.listDepartment";             //获取科室列表信息
    public static final String SEARCH_BY_KEYWORD = "basis.app.search";                              //关键字搜索
    public static final String UPDATE_USER_PREFERENCE = "portal.app.updateUserPreference";          //更新用户浏览记录
    public static final String REQUEST_BOOK_ORDER_INFO = "portal.app.getOrderInfo";                 //获取预约的订单信息
    public static final String REQUEST_REGISTER_ORDER_INFO = "portal.app.getRegisterInfo";                 //获取挂号的订单信息
    public static final String APPO_DEPT_SUMMARY_REG = "portal.app.getRegDeptSchedule";          //某天科室班次列表

    /**
     * The register doctor list and department list use the "portal.jyt" namespace rather than
     * "portal.app".
     */
    public static final String APPO_DOCTOR_SUMMARY_REG = "portal.jyt.getDoctorList";                   //医生列表

    public static final String REQUEST_SYN_PAY_STATUS = "portal.app.synPayStatus";    //主动同步支付状态
    public static final String APPO_DEPART_LIST_REG = "portal.jyt.registerDeptList";                   //科室列表
    public static final String GUIDE_MEDICAL_LIST_AND_LOCATION = "portal.app.getHospList";          //获取指定范围内医院列表

    //家医通挂号
    public static final String APPOINT_BOOK_SUMMARY_REG = "portal.app.getRegList";                    //患者挂号列表
    public static final String APPOINT_REQUEST_DO_PAY = "portal.app.pay";                             //请求支付
    public static final String APPOINT_REQUEST_PAY_CHANNEL = "portal.app.chargeChannel";              //请求支付渠道
    public static final String APPOINT_DEPT_SCHEDULE_SOURCE_REG_DOCTOR = "portal.app.getRegSourceList";          //单个医生号源列表
    /**
     * Holds the same request name as APPO_DEPT_SUMMARY_REG, so both constants name one request.
     */
    public static final String APPOINT_DEPT_SCHEDULE_SOURCE_REG_DEPREATMENT = "portal.app.getRegDeptSchedule";
    public static final String APPOINT_DEPT_SCHEDULE_REG = "portal.app.getRegDocSchedule";        //某天科室班次列表
    /**
     * Distinct from APPOINT_REQUEST_DO_PAY's "portal.app.pay"; this name carries the
     * appointment-side payment.
     */
    public static final String APPOINT_PAY_BY_BOOK = "portal.app.appointment.pay";                          //请求支付
    public static final String APPOINT_REQUEST_BUDGET = "portal.app.budget";                          //总金额显示
    public static final String APPOINT_CANCEL_REG = "portal.app.cancel";                       //取消挂号
    public static final String REQUEST_SEND_BURY_POINT = "portal.app.sendBuryPointFunc";       //上传家医通埋点
    public static final String REQUEST_UPDATE_BOOK_STATUS = "portal.app.updateStatus";       // 更新预约状态
    public static final String REQUEST_UPDATE_REGISTER_STATUS = "portal.app.updateRegInfo";       // 更新挂号状态
}
