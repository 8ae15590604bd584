/*
 * Gathers the server base address, one relative API path, and a set of dotted operation keys for
 * login, agreement, area, team, hospital and doctor lookups, sign-form lists, cancelling a
 * signing, and family data.
 */
package com.valterio.plugin.familyDoctor.constant;

public class UrlConstant {

    /**
     * Unlike the other fields this one is not final, so any code can reassign it at runtime and
     * later reads see the new value. It has no trailing slash and UNIFY_API has no leading slash,
     * so joining the two needs a separator.
     */
    public static String BASE_URL = "http://portal.example:6060";

    /**
     * 相对路径
     */
    public static final String UNIFY_API = "portal-app/app/unifyapi";

    // 协议
    public static final String SIGN_PROTOCOL = "portal.app.findAgreeMent";
    // 登录
    public static final String LOGIN = "portal.app.login";
    // 城市列表
    public static final String APPO_CITY_LIST = "portal.app.findArea";
    // 根据城市查询团队列表
    public static final String APPO_TEAM_LIST = "portal.app.findTeam";
    // 根据团队查询医院列表
    public static final String APPO_HOSPITAL_LIST = "portal.app.findHosp";
    // 根据医院查询医生列表
    public static final String APPO_DOCTOR_LIST = "portal.app.findDoctorList";
    // 根据医生code查询医生详情
    public static final String APPO_DOCTOR_INFO = "portal.app.findDrInfo";

    // 签约列表
    public static final String APPO_SIGN_LIST = "portal.app.findSignFormList";
    //historyList
    public static final String APPO_SIGN_HISTORY = "portal.app.findSignFormListHistory";
    //撤销签约
    public static final String CANCEL_SIGN = "portal.app.cancelSign";
    // 家庭信息
    public static final String FAMILY_LIST = "portal.family.getFamily";

}
