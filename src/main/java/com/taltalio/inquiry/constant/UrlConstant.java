/*
 * Keeps the server base address and app credentials in mutable static fields, plus fixed request
 * paths and method names for the inquiry service. The setDefaultConfig overloads fill the
 * credentials either from explicit arguments or from application meta-data read through
 * DeviceUtils, and getBaseUrl joins BASE_URL with a relative path. The fields start empty, so a
 * setDefaultConfig call must run before getBaseUrl can build a full address; until then a relative
 * path comes back with nothing in front of it. The constants that start with a slash are relative
 * paths, while the dotted names are kept as plain strings.
 */
package com.taltalio.inquiry.constant;

import android.content.Context;

import com.taltalio.inquiry.utils.DeviceUtils;
import com.taltalio.inquiry.utils.InquiryLogs;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 接口数据地址类
 *
 */
public class UrlConstant {

	//如果是开发调试请务必在 AndroidManifest 配置
    public static String BASE_URL = "";
	/**
	 * Empty until one of the setDefaultConfig overloads runs; these fields are shared by the whole
	 * process and can be overwritten again at any time.
	 */
	public static String APP_ID = "";
	public static String APP_SECRET = "";
	/**
	 * Every overload copies PLAT_ID, but the meta-data overload does not check it for emptiness,
	 * so it is stored even when it is missing and the other three values are present.
	 */
	public static String PLAT_ID = "";
	/**
	 * Only the five-argument overload writes PHOS_PID; the other two overloads leave any earlier
	 * value in place.
	 */
	public static String PHOS_PID = "";
	/**
	 * Unlike the fields above, this flag is final and fixed at false, so it cannot be switched at
	 * runtime.
	 */
	public static final boolean IS_ENTRY = false;// 是否从主页进入

	/**
	 * Overwrites the four connection fields with the given values without any checks, so null or
	 * empty arguments replace earlier values.
	 */
	public static void setDefaultConfig(String baseUrl, String appId, String appSecret, String platId) {
		BASE_URL = baseUrl;
		APP_ID = appId;
		APP_SECRET = appSecret;
		PLAT_ID = platId;
	}

	/**
	 * Same as the four-argument overload, but it also sets PHOS_PID.
	 */
	public static void setDefaultConfig(String baseUrl, String appId, String appSecret, String platId, String pid) {
		BASE_URL = baseUrl;
		APP_ID = appId;
		APP_SECRET = appSecret;
		PLAT_ID = platId;
		PHOS_PID = pid;
	}

	/**
	 * Reads the values from the application's manifest meta-data and applies them only when
	 * StringUtil reports that the base URL, app id and secret are all non-empty. Otherwise it logs
	 * a debug message and leaves every field unchanged, including values set earlier.
	 */
	public static void setDefaultConfig(Context context){
		String appId = DeviceUtils.getMetaDataFromAppication(context, "YLZ_INQUIRY_APP_ID");
		String platId = DeviceUtils.getMetaDataFromAppication(context, "YLZ_INQUIRY_PLAT_ID");
		// The secret is read from a key with a different prefix from the other three, so the
		// manifest must declare it under exactly this name.
		String appSecret = DeviceUtils.getMetaDataFromAppication(context, "YLZ_PAY_MEDICARE_APP_SECRET");
		String baseUrl = DeviceUtils.getMetaDataFromAppication(context, "YLZ_INQUIRY_APP_URL");

		// platId is not part of this check, so a manifest with a URL, id and secret but no plat id
		// still applies the configuration.
		if (StringUtil.isEmpty(baseUrl) || StringUtil.isEmpty(appId) || StringUtil.isEmpty(appSecret)) {
			InquiryLogs.d("没有在AndroidManifest配置医保移动支付相关参数。");
		} else {
			// Delegates to the four-argument overload, so PHOS_PID is never set from the manifest.
			setDefaultConfig(baseUrl, appId, appSecret, platId);
		}
	}

	/**
	 * Returns url unchanged when it already begins with "http", which also covers "https".
	 * Otherwise it puts BASE_URL in front with no separator added: "/user/detail" becomes BASE_URL
	 * followed by "/user/detail". The path constants below each start with the slash that acts as
	 * the separator.
	 */
	public static String getBaseUrl(String url) {
		// The prefix test is case-sensitive, so a url starting with "HTTP" is treated as relative
		// and gets BASE_URL put in front of it.
		if (url != null && url.startsWith("http")) {
			return url;
		}
		return UrlConstant.BASE_URL + url;
	}

	/**
	 * 默认科室列表
	 */
	public final static String REQUEST_DEPT_TABLES = "/hospInfo/getPubCodeList";
	/**
	 * 基础初始化信息
	 */
	public final static String REQUEST_BASEBA_INIT = "/base/initial";
    /**
     * 医院协议地址
     */
	public final static String GET_USER_AGREENMENT = "/base/userAgreement";
	/**
	 * 用户基础信息
	 */
	public final static String GET_USER_BY_TOKEN = "hopMMPayAppSms.getUserInfoByToken";
	/**
	 * 用户信息
	 */
	public final static String REQUEST_PATIENT_DETAIL = "/user/detail";
	/**
	 * 用户就诊记录列表
	 */
	public final static String GET_LIST_OUT_RECORDS = "/patient/out/listOutRecords";
	/**
	 * 消息列表
	 */
	public final static String REQUEST_MSG_SUMMARY = "/cms/msg/list";
	/**
	 * 问诊单详情
	 */
	public final static String ORDER_DETAIL = "/consult/getConsultInfoByOrderNo";
	/**
	 * 话单列表
	 */
	public final static String ORDER_LIST = "/consult/getConsultList";
	/**
	 * 登录
	 */
	public final static String LOGIN = "/account/login";
	/**
	 * 查询渠道列表
	 */
	public static final String PAY_CHANNEL = "/consult/chargeChannel";
	/**
	 * 查询未支付的处方
	 */
	public static final String WAIT_PAY = "hop.query.wait.pay";
	/**
	 * 接触绑定
	 */
	public static final String BIND_CARD = "hop.mmpay.bind.card";
	/**
	 * 是否绑定
	 */
	public static final String BIND_QUERY = "hop.mmpay.bind.query";
	/**
	 * 通用参数
	 */
	public static final String COMMON = "hop.sdk.common";
	/**
	 * 查询医保交易
	 */
	public static final String QUERY_TRADE = "hop.trade.query";
	/**
	 * 结算
	 */
	public static final String TRADE_RECPAY = "hop.trade.recpay";
	/**
	 * 查询对账
	 */
	public static final String QUERY_SETTLE = "hop.query.settle";
	/**
	 * 预结算
	 */
	public static final String MIS_COUNT = "hopMMPayAppSms.mmpay";
	/**
	 * 查询通道
	 */
	public static final String GET_CHANNEL = "hopMMPayAppSms.getChannel";
	/**
	 * token验签
	 */
	public static final String VALIDATE_SIGN = "hopMMPayAppSms.validateSign";
	/**
	 * 发送短信
	 */
	public static final String SEND_MSG = "hopMMPayAppSms.sendSms";
	/**
	 * 获取问诊列表
	 */
	public static final String RECENT_DOCTOR_LIST = "/consult/queryInquiryDoctor";
	/**
	 * 获取可退款列表
	 */
	public static final String RETREAT_DOCTOR_LIST = "/hospInfo/queryDoctorRetreat";
	/**
	 * 提交症状描述
	 */
	public static final String SUBMIT_SYMPTOM = "/consult/submissionSymptomDesc";
	/**
	 * 获取问诊提交症状模板
	 */
	public static final String GET_CONSULT_SYMPTOMDICTLIST = "/consult/getConsultSymptomDictList";
	/**
	 * 获取评价标签
	 */
	public static final String GET_EVA_TAG = "/evaluation/label/count";
	/**
	 * 查看评价
	 */
	public static final String GET_EVA_LIST = "/evaluation/list";
	/**
	 * 查看就诊评价
	 */
	public static final String EVALUATION_SUMMARY = "/evaluation/items";
	/**
	 * 查看健康档案，历史就诊记录
	 */
    public static final String REQUEST_MER = "/medical/getMedRecore";

	/**
	 * Points at an HTML page with a hash route after the path; passed through getBaseUrl, it
	 * resolves against the same BASE_URL as the API paths.
	 */
	public static final String REQUEST_CONSULT_URL = "/ihp/consult/index.html#/informedConsent";

	/**
	 * 医生详情
	 */
	public static final String REQUEST_DOCTOR_DETAIL = "/doctor/patient/getDoctorDetail";
	/**
	 * 更新阅读状态
	 */
	public static final String UPDATE_MSG_STATUS = "/cms/msg/update";
    /**
	 * 科室列表
	 */
	public static final String DEPART_LIST = "/hospInfo/findConsultDepart";
	/**
	 * 医院列表
	 */
	public static final String HOSP_LIST = "/hospInfo/findConsultHospital";
	/**
	 * 有号医生列表
	 */
	public static final String DOCTOR_LIST = "/hospInfo/queryConsultDoctor";
	/**
	 * 医生详情
	 */
	public static final String DOCTOR_DETAIL = "/hospInfo/queryDoctorInfoDetail";
	/**
	 * 获取排班列表
	 */
	public static final String GET_SCHEDULE_LIST = "/reservation/getSchedulList";
	/**
	 * 根据医生编号和选择的科室编号查排班
	 */
	public static final String GET_SCHEDULE_CURRENT = "/reservation/getSchedulCurrent";
	/**
	 * 发起问诊
	 */
	public static final String SEND_ORDER = "/consult/sendInstructionsMsg";
	/**
	 * 是否存在处方用药可以退药
	 */
	public static final String EXIST_DRUG_USE_ORDER = "/consult/existDrugUseOrder";
	/**
	 * 支付问诊单
	 */
	public static final String PAY = "/consult/pay";

	/**
	 * 是否允许复诊
	 */
	public static final String REQUEST_CONSUTL_STATUS_BY_ORDER_NO = "/consult/getConsultStatusByOrderNo";
	/**
	 * 复诊
	 */
	public static final String RESEND_ORDER = "/consult/againOrder";
	/**
	 * 提交评价
	 */
	public static final String COMMIT_EVALUATION = "/evaluation/submit/app";
	/**
     * 关注医生
     */
    public static final String FOLLOW_DOCTOR = "/hospInfo/followDoctor";
    /**
     * 手术申请
     */
    public static final String GET_CONSULT_ADDCONSULTGIVE = "/consultGive/addConsultGive";
    /**
     * 手术申请---申请单类型
     */
    public static final String GET_CONSULT_GIVEDICTLIST = "/consultGive/getGiveDictList";
    /**
     * 手术申请---撤销申请
     */
    public static final String GET_CONSULT_UPDATECONSULTGIVERECORD = "/consultGive/updateConsultGiveRecord";

    /**
     * 修改接诊状态
     */
    public static final String UPDATE_DOCTOR_ONLINE_STATUS = "/doctor/update/status";
	/**
     * 关注列表
     */
    public static final String FOLLOW_DOCTOR_LIST = "/user/follow/doctors";
    /**
     * 创建登录账号
     */
    public static final String LOGIN_ACCOUNT = "/account/ext/login";
    /**
     * 医生创建登录账号
     */
    public static final String DOCTOR_LOGIN_ACCOUNT = "/doctor/account/extLogin";
    /**
     * 共同医院相关的科室列表
     */
    public static final String REQUEST_CONSULT_DEPART = "portal.app.getConsultDepart";
	/**
	 * 医生手机号登录
	 */
	public static final String LOGIN_DOCTOR = "/doctor/account/login";
	/**
	 * 查询问诊单信息以及更新医生姓名
	 */
	public static final String GET_USER_CONSULT_INFO = "/consult/getInitiateConsultInfo";
	/**
	 * 更新认证状态
	 */
	public static final String UPDATE_AUTH_STATUS = "/patient/check/updateAuthStatus";
	/**
	 * 常见症状
	 */
	public static final String SYMPTOM_LIST = "/consult/getSymptomDescList";

	/**
	 * 消息模板---搜索
	 */
	public static final String MSG_TEMPLATE_SEARCH = "/custom/msg/search";
	/**
	 * 消息模板---新增
	 */
	public static final String MSG_TEMPLATE_ADD = "/custom/msg/save";
	/**
	 * 消息模板---修改
	 */
	public static final String MSG_TEMPLATE_EDIT = "/custom/msg/update";
	/**
	 * 消息模板---删除
	 */
	public static final String MSG_TEMPLATE_DEL = "/custom/msg/delete";
	/**
	 * 消息模板---所有
	 */
	public static final String MSG_TEMPLATE_LIST = "/custom/msg/list";

	/**
	 * 健康档案会话ID
	 */
	public static final String REQUEST_HEALTH_RECORD_SESSION_ID = "/third/cert/getJdyHealthRecordSessionId";
	/**
	 * 未读消息个数
	 */
	public static final String REQUEST_MSG_UNREAD_CNT = "/cms/msg/unread/cnt";
	/**
	 * 首页未完成问诊和未读消息数量
	 */
	public static final String REQUEST_MSG_CONSULT_COUNT = "/consult/getConsultCount";
	/**
	 * 首页未完成问诊和未读消息数量 聊天对话消息
	 */
	public static final String REQUEST_MSG_CONSULT_COUNT2 = "/consult/getConsultCountWithUnreadMsg";
	/**
	 * 读取消息
	 */
	public static final String READ_MESSAGE = "/cms/msg/update";
	/**
	 * 发起退款
	 */
	public static final String ORDER_REBACK = "/consult/doctorRefund";
	/**
	 * 查询医生话单参数
	 */
	public static final String P2P_MORE_ACTION = "/consult/getPlatImResourceList";
	/**
	 * 保存用户对严格选择的发药方式
	 */
	public static final String SET_DRUG_DELIVERY_METHOD = "/pres/medical/setIfAbsent";
	/**
	 * 医生科室切换
	 */
	public static final String REQUEST_SWITCH_DEPT = "/doctor/account/switch";
}
