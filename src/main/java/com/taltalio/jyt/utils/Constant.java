/*
 * Holds app-wide key names, request codes, type codes and service endpoints. Most fields are
 * compile-time constants. The H5 addresses and the pay URL are different: they are computed once,
 * when the class is first loaded, from UrlManager's state at that moment. Switching the
 * environment later leaves them unchanged until the process restarts. Several fields are non-final
 * statics, so any code can reassign them at run time.
 */
package com.taltalio.jyt.utils;

import com.kaozhibao.mylibrary.utils.UrlManager;
import com.taltalio.jyt.BuildConfig;

/**
 * 常量
 */
public class Constant {

    /**
     * IntentUtil's overloads that take no slideRight argument pass this flag, so those starts use
     * no slide transition.
     */
    public static final boolean TRANSFER_ANIM = false;
    /**
     * Read from the generated BuildConfig, so it is fixed per build type and cannot be switched at
     * run time.
     */
    public static final boolean DEBUG_MODE = BuildConfig.DEBUG;
    public static final String MSG_ERROR_NOTE_PRESCRIBE_CHECK = "020601";
    public static final String MSG_SUB_TYPE_UNPAY = "0109";
    public static final String MSG_SYSTEM_NOTE = "01";

    /**
     * Extra key names whose value is the key string itself, so sender and receiver must both use
     * these fields.
     */
    public static final String PARAM_KEY_RELATION_DTO = "PARAM_KEY_RELATION_DTO";

    public static final String KEY_FAMILYVO = "KEY_FAMILYVO";
    public static final String KEY_SERVICE_ID = "serviceId";

    /**
     * 当前Adapter请求数据的默认条数
     */
    public static final int DEFAULT_PAGE_SIZE = 10;
    public static final String DEFAULT_ENCODING = "UTF-8";

    /**
     * 标识是否显示过闪屏
     */
    public static final String SP_SPLASH_SCANED = "SP_SPLASH_SCANED";

    /**
     * H5不带模块头部地址
     */
    public static final String H5_BASE = UrlManager.getInstance().isTest() ? "https://staging.example/ihp" : "https://app.example/ihp";
    /**
     * 健康档案H5地址，测试环境路径不同
     */
    public static final String H5_EMR = H5_BASE + (UrlManager.getInstance().isTest() ? "/userFever" : "/user") + "/index.html#/userEhr";

    /**
     * Built on H5_BASE, so it shares the environment that was read from UrlManager when the class
     * loaded. H5_EMR above also switches its path segment by environment.
     */
    public static final String H5_SHARE = H5_BASE + "/consult/index.html#/docHomePage";


    public static final String SP_KEY_USER_PROTOCOL = "sp_user_protocol";
    public static final String SP_KEY_PRIVACY_PROTOCOL = "sp_privacy_protocol";
    public static final String SP_KEY_AGREEMENT_VERSION = "sp_agreement_version";

    /**
     * Distinct codes 1 to 4 that name which field is being modified.
     */
    public static final int MODIFY_PHONE=1;
    public static final int MODIFY_SB_NO=2;
    public static final int MODIFY_ID_NO=3;

    public static final int MODIFY_EHC_NO=4;
    /**
     * 挂失的账号
     */
    public static final String LOSS_ACCOUNT = "100001";

    /**
     * Non-final, unlike most fields here, so the algorithm names can be reassigned while the app
     * runs.
     */
    public static String signType = "MD5";

    public static String encryptType = "AES";
    /**
     * 支付平台接口地址
     */
    public static final String YLZ_PAY_URL = UrlManager.local("http://203.0.113.10:8060/onepay-web");

    public static final String YLZ_PAY_APP_ID = "YOUR_PAY_APP_ID";

    public static final String YLZ_PAY_APP_SECRET = "YOUR_PAY_APP_SECRET";

    /**
     * 图文问诊支付请求码
     */
    public static final int REQUEST_CODE_TXT_CONSULT_PAY = 101;

    /**
     * 视频问诊支付请求码
     */
    public static final int REQUEST_CODE_VIDEO_CONSULT_PAY = 102;

    /**
     * Follows 101 and 102, so the three pay request codes stay distinct when results come back to
     * onActivityResult.
     */
    public static final int REQUEST_CODE_TEST_PAY = 103;

    /**
     * Menu type codes are kept as the two-digit strings "01" to "03".
     */
    public static final String MENU_TYPE_DOOR = "01";
    public static final String MENU_TYPE_INTERNET_HOSP = "02";
    public static final String MENU_TYPE_NCP = "03";

    /**
     * 问诊类型
     */
    public static final String CONSULT_TYPE_TXT_FIRST = "01"; //图文初诊
    public static final String CONSULT_TYPE_VIDEO_FIRST = "02"; //视频初诊
    public static final String CONSULT_TYPE_TXT_REVISIT = "03"; //图文复诊
    public static final String CONSULT_TYPE_VIDEO_REVISIT = "04"; //视频复诊

    /**
     * 图片选择后续关联
     */
    public static final String CONSULT_PIC_CHOICE_RES = "jdy_consult_pic_choice_add";

    /**
     * 医院ID
     */
    public static String JYT_HOSP_ID = "1300210001";

    /**
     * 医生类型 0：问诊医生 1：复诊医生
     */
    public static final String CONSULT_DOCTOR = "0";
    public static final String REVISIT_DOCTOR = "1";

    /**
     * IntentUtil.jumpToApplet passes this value as the app id to WXAPIFactory.createWXAPI.
     */
    public static final String SP_WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * OCR核验接口
     */
    public static String VERIFY_TYPE_OCR = "03";
    /**
     * 人脸核验接口
     */
    public static String VERIFY_TYPE_FACE = "05";
    /**
     * 银行卡四要素核验接口
     */
    public static String VERIFY_TYPE_BANK = "09";
    /**
     * 人脸识别sdk
     */
    public static String licenseID = "ehealthcard-face-android"; // licence name
    public static String licenseFileName = "idl-license.face-android"; // licence 文件名

    /**
     * 请求安装apk结果
     */
    public static int INSTALL_APK_REQUEST_CODE = 378;
    /**
     * 开放状态 0已开放
     */
    public static final String OPEN_STATUS_OPEN ="0";


    /**
     * 机构类型
     */
    /**
     * 基层机构
     */
    public static final String EHC_TYPE_STATIC = "static";
    /**
     * 大中型机构
     */
    public static final String EHC_TYPE_DYNAMIC = "dynamic";
    /**
     * app类型
     */
    public static int APP_TYPE_ANDROID = 1;

    /**
     * 医生历史搜索记录
     */
    public static String KEY_DOCTOR_SEARCH_HISTORY = "_doctor_search_history";
    /**
     * 资讯配置类型-公告
     */
    public static final String HEALTE_INFO_TYPE_NOTICE = "08";

    /**
     * 资讯配置类型-头条
     */
    public static final String HEALTE_INFO_TYPE_HEADLINES = "09";
    /**
     * 资讯配置类型-资讯
     */
    public static final String HEALTE_INFO_TYPE_NEWS = "10";
    /**
     * 资讯配置类型-防疫科普
     */
    public static final String HEALTE_INFO_TYPE_SICENCE = "11";
    /**
     * 资讯配置类型-自测指南
     */
    public static final String HEALTE_INFO_TYPE_SELF_TEST = "12";
    /**
     * 资讯配置类型-健康百科
     */
    public static final String HEALTE_INFO_TYPE_BAIKE = "13";
    /**
     * 资讯配置类型-健康知识
     */
    public static final String HEALTE_INFO_TYPE_KNOWLEDGE = "14";
    /**
     * 资讯配置类型-育儿宝典
     */
    public static final String HEALTE_INFO_TYPE_YUER = "15";
    /**
     * 资讯配置类型-中医药膳
     */
    public static final String HEALTE_INFO_TYPE_ZHONGYI = "16";
    /**
     * 资讯配置类型-两性健康
     */
    public static final String HEALTE_INFO_TYPE_LIANGXING = "17";
    /**
     * 资讯配置类型
     */
    public static final String HEALTE_INFO_TYPE_BJJY = "20";
    /**
    * 发起问诊前的信息校验类型
     */
    public static String  APP_CHECK_INITIATE_CONSULT_INFO="02";
    /**
     * 认证等级-普通认证
     */
    public static final int LEVEL_PRIMARY = 1;
    /**
     * 认证等级-中级认证
     */
    public static final int LEVE_INTERMEDIATE = 2;
    /**
     * 认证等级-高级认证
     */
    public static final int LEVEL_ADVANCED = 3;
    /**
     * 认证等级-未登录
     */
    public static final int LEVEL_UNLOGIN = -1;
    /**
     * 认证等级-未认证
     */
    public static final int LEVEL_NO_VERIFY = 0;

    /**
     * 认证功能  普通处理
     */
    public static final int VERIFY_FUNC_TYPE_NORMAL_HANDLE = 0;

    /**
     * 认证功能 高级认证
     */
    public static final int VERIFY_FUNC_TYPE_SENIOR = 1;

    /**
     * 核查的人员类型  1主账号 2亲属账号
     */
    public static final int VERIFY_TYPE_PRIMARY_ACCOUNT = 1;

    public static final int VERIFY_TYPE_FAMILY_ACCOUNT = 2;

    public static String SMART_GUIDE_APP_ID = "YOUR_SMART_GUIDE_APP_ID";

    /**
     * 开方授权状态 0申请中 1已取消 2已通过 3未通过
     */
    public static final String PRESCRIPTION_STATUS_APPLYING="0";
    public static final String PRESCRIPTION_STATUS_CANCELED="1";
    public static final String PRESCRIPTION_STATUS_PASSED="2";
    public static final String PRESCRIPTION_STATUS_UN_PASS="3";

    /**
     * 答案反馈 1有识别内容
     */
    public static String ANSWER_FEED_BACK_ENABLE = "1";
    /**
     * 答案错误 -1
     */
    public static String ANSWER_FEED_BACK_USELESS = "-1";


    //自定义渠道
    public static  String getAllChannelStrings(){
        // Joins the four device codes defined below with no separator, giving
        // "nlandunionzhongphone". The codes can be read here despite their later declaration
        // because they are compile-time constants.
        String nland=DEVICE_NEWLAND;
        String union=DEVICE_LANDI;
        String zhong=DEVICE_ZHONG;
        String phone=DEVICE_PHONE;
        return nland+union+zhong+phone;
    }
    /**
     * Device channel codes; getAllChannelStrings above concatenates all four.
     */
    public static final String DEVICE_NEWLAND = "nland";
    public static final String DEVICE_LANDI = "union";
    public static final String DEVICE_ZHONG = "zhong";
    public static final String DEVICE_PHONE = "phone"; //手机
    /**
     * 推荐问诊tabType：专家推荐、全科推荐、当前在线医生
     **/
    public static final String TAB_TYPE_EXPERT_REC = "expertRec";
    /**
     * Keys for the three recommendation tabs named in the comment above.
     */
    public static final String TAB_TYPE_GENERAL_DEPART = "generalDepart";
    public static final String TAB_TYPE_ONLINE_DOCTOR = "onlineDoctor";
    /**
     * 药品价格查询类型
     **/
    public static final String MEDICINE_PRICE_ENQUIRY = "1";//中药
    public static final String CHINESE_MEDICINE_PRICE_ENQUIRY = "2";//成药
    public static final String MATERIAL_PRICE_ENQUIRY = "3";//材料
    public static final String WESTERN_PRICE_ENQUIRY = "0";//西药
}
