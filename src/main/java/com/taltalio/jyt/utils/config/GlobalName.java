/*
 * Holds the app's shared constants: status and error code strings that are checked against server
 * replies, a few limits and delays, and two default menu definitions written as JSON text. Five
 * lookup maps turn two-digit codes into Chinese labels. Each map is built once by a private static
 * method when the class first loads, then read through its public final field. Several constants
 * share one string value, so a code's meaning depends on which field or map it is checked against,
 * not on the value alone.
 */
package com.taltalio.jyt.utils.config;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 静态常量类
 * 
 */
public class GlobalName {

	public static final String DESCRIPTOR = "com.umeng.share";
	
	/**
	 * State and level codes are two-digit strings, and "02" is reused below for a successful
	 * transaction and for certification level C2, so an equals check only means something against
	 * the intended field.
	 */
	public static final String BIND_ACCOUNT_STATE_UNKNOW = "01";
	
	public static final String BIND_ACCOUNT_STATE_FAIL = "02";
	
	/**
	 * Equals the stateMap key "02", so stateMap.get(tranStateSuccess) yields 交易成功.
	 */
	public static final String tranStateSuccess = "02";
	
	public static final String defaultAccountCode = "1";
	
	public static final String appName = "健康通";
	
	/**
	 * Levels C2 and C3 equal the identifiMap keys "02" and "03", which label them 中级实名 and 高级实名.
	 */
	public static final String cert_level_c2 = "02";
	
	public static final String cert_level_c3 = "03";
	
	/**
	 * Menu type codes run from "1" to "6". The default home menu JSON below uses "1" and "2", and
	 * the default menu uses "1" and "3".
	 */
	public static final String menu_type_http = "1";
	
	public static final String menu_type_self = "2";
	
	public static final String menu_type_third = "3";
	
	public static final String menu_type_four = "4";
	
	public static final String menu_type_five = "5";
	
	public static final String menu_type_six = "6";
	
	public static final String defaultToBankTime = "3";
	
	/**
	 * Display text kept beside the plain defaultToBankTime value. The two are separate literals,
	 * so changing one does not update the other.
	 */
	public static final String defaultToBankTimeMsg = "2-3个工作日";
	
	public static final String deviceUidLabel = "ANDROID-";
	
	public static final String ID_TYPE = "01";
	
	public static final String SSID_TYPE = "01";
	
	/** 性别：男 */
	public static final String MALE = "1";
	
	/** 性别：女 */
	public static final String FEMALE = "2";
	
	/** 前置机错误标识 */
	public static final String preposeError = "99";

	/** 登陆错误 */
	public static final String errorCodeLogin = "99";
	
	/** 无数据 */
	public static final String errorCodeNoData = "97";

	/** 其他错误 */
	public static final String errorCodeOther = "98";

	/** 连接超时 */
	public static final String errorCodeTimeout = "01";

	/** 前置机错 - 其它 */
	public static final String errorCodePreposeError = "02";

	/** 前置机错  -微信自身*/
	public static final String errorCodePreposeSelfError = "03";
	
	/** 前置机错  -无卡与账号关系*/
	public static final String errorCodeNoCert = "06";

	/** 前置机错  -无该用户信息*/
	public static final String errorCodeNoUserInfo = "05";
	
	/** 前置机错  -错误次数过多、帐号锁定*/
	public static final String errorCodeAccountPwdError = "07";
	
	/** 前置机错  -用户信息不完整*/
	public static final String errorCodeAccountPwdNull = "08";
	
	/** 前置机错  -输入密码错误*/
	public static final String errorCodePwdError = "09";
	
	/** 前置机错  -图片太大*/
	public static final String errorCodeFileTooLarge = "12";
	
	/** 前置机错  -未绑定银行卡*/
	public static final String errorCodeNoBankType = "14";
	
	/** 前置机错  -无可用的社保卡(市民卡)*/
	public static final String errorCodeUnAvailbaleSiCard = "18";
	
	/** 后台服务错  -系统返回成功*/
	public static final String errorCodeSuccess = "000000";
	
	/** 内容太长*/
	public static final String errorCodeContentTooLong = "13";
	
	/**用户名已存在**/
	public static final String errorCodeUserInfoHasExists = "050048";

	/**未提供服务**/
	public static final String NOT_PROVIDE_SERVICE = "010014";
	
	public static final String errorCodeLoginInvaild = "16";
	
	/**
	 * Same value as the bindTypeMap key for 解绑, so bindTypeMap.get(unBindType) returns 解绑.
	 */
	public static final String unBindType = "04";
	
	/**键盘随机字符串**/
	public static final String randomStr = "5bxjcj";
	/**金融通键盘随机字符串**/
	public static final String randomStrKlt = "abcdefgh";
	
	/**
	 * Static fields are initialised in textual order when the class loads. These builders read
	 * only compile-time constants such as MALE and FEMALE, which are inlined, so their order does
	 * not matter. A builder that read a non-constant static field declared further down would see
	 * null instead.
	 */
	public static final Map<String, String> bindTypeMap = initBindTypeMap();
	
	public static final Map<String, String> changeTypeMap = initChangeTypeMap();
	
	public static final Map<String, String> stateMap = initStateMap();
	
	public static final Map<String, String> sexMap = initSxtMap();
	
	public static final Map<String, String> identifiMap = initIdentifiMap();
	
	/**
	 * Anchored pattern for exactly 11 characters: a leading 1, one character from the bracketed
	 * class, then nine digits. For example, "13812345678" matches, while a 10- or 12-digit string
	 * does not.
	 */
	public static final String phoneRegular = "^[1][3,4,5,8][0-9]{9}$";
	
	public static final String errorCodeLogOut = "110002";
	
	public static final String errorCodeLogoff = "050073";
	
	public static final String errorCodeUserPhoneHasExists = "050004";
	
	public static final String tranStateOther = "99";
	
	public static final int verificationCodeDelay = 60;
	
	public static final int lockErrotTime = 5;
	
	public static final int lockDelayTime = 3;
	
	/**
	 * Six characters long like errorCodeSuccess. Equals compares the whole string, so "999999" and
	 * "000000" never match the two-digit codes above.
	 */
	public static final String QR_CODE_EXPIRE = "999999";
	
	public static final int userPicMaxWidth = 512;
	
	public static final int tnDelayTime = 25;
	
	public static final String unknowErrorTip = "请求失败";
	
	public static final String TAG_CACHE = "image_sdcard_cache";
	
	public static final int taddn = 1;
	
	/**
	 * JSON array of six menu objects, each with id, title, icon path, url, type and sort. The type
	 * "1" entries point at relative page paths, while the single type "3" entry also carries
	 * attrUrl and uses a package name as its url. Sort values are zero-padded ("01" to "13"), so
	 * string order and numeric order agree.
	 */
	public static final String defaultMenu = "[{\"crtDate\":\"20150817\",\"crtTime\":\"101839\",\"icon\":\"/images/appicon/ReportCard.png?v=1\",\"id\":\"1\",\"platform\":\"1\",\"sort\":\"01\",\"state\":\"1\",\"subTitle\":\"在线提取报告单,更便捷\",\"title\":\"提取报告单\",\"type\":\"1\",\"url\":\"/report/province.html\",\"useRange\":\"1\"},{\"crtDate\":\"20150817\",\"crtTime\":\"102233\",\"icon\":\"/images/appicon/MedicalInsurance.png?v=2\",\"id\":\"21\",\"platform\":\"1\",\"sort\":\"02\",\"state\":\"1\",\"subTitle\":\"查询医保账户详细信息\",\"title\":\"医疗保险查询\",\"type\":\"1\",\"url\":\"/normal/enterHealthInsAccount.html?type=1\",\"useRange\":\"1\"},{\"crtDate\":\"20150817\",\"crtTime\":\"102233\",\"icon\":\"/images/appicon/Yanglao.png?v=2\",\"id\":\"22\",\"platform\":\"1\",\"sort\":\"03\",\"state\":\"1\",\"subTitle\":\"查询养老保险详细信息\",\"title\":\"养老保险查询\",\"type\":\"1\",\"url\":\"/normal/enterEndowmentInsAccount.html\",\"useRange\":\"1\"},{\"crtDate\":\"20150817\",\"crtTime\":\"102233\",\"icon\":\"/images/appicon/Website.png?v=2\",\"id\":\"23\",\"platform\":\"1\",\"sort\":\"04\",\"state\":\"1\",\"subTitle\":\"全省联网定点医疗机构和定点药店查询\",\"title\":\"网点查询\",\"type\":\"1\",\"url\":\"/normal/enterQueryPoiMedOnlineCondition.html\",\"useRange\":\"1\"},{\"crtDate\":\"20150817\",\"crtTime\":\"102233\",\"icon\":\"/images/appicon/Drug.png?v=2\",\"id\":\"24\",\"platform\":\"1\",\"sort\":\"05\",\"state\":\"1\",\"subTitle\":\"药品目录查询\",\"title\":\"药品查询\",\"type\":\"1\",\"url\":\"/normal/enterQueryDrugsCondition.html\",\"useRange\":\"1\"},{\"attrUrl\":\"http://www.app-download.example/m/download.html\",\"crtDate\":\"20150817\",\"crtTime\":\"102233\",\"icon\":\"/images/appicon/icon_yjy.png?v=1\",\"id\":\"3\",\"platform\":\"1\",\"sort\":\"13\",\"state\":\"1\",\"subTitle\":\"医就医,把医院装进口袋!\",\"title\":\"易就医\",\"type\":\"3\",\"url\":\"com.ylzinfo.palmhospital\",\"useRange\":\"1\"}]";

	/**
	 * Built from literal pieces joined with +, so it is still one compile-time constant. Each
	 * piece ends with a comma except the last, which closes the array. Sort values here are
	 * unpadded "1" to "6", which sort the same as strings only while they stay single-digit.
	 */
	public static final String defaultHomeMenu = "[{\"crtDate\":\"20151010\",\"crtTime\":\"161032\",\"icon\":\"/images/appicon/icon_family.png?v=1\",\"id\":\"10041\",\"platform\":\"1\",\"sort\":\"1\",\"state\":\"1\",\"title\":\"亲情账户\",\"type\":\"2\",\"url\":\"com.ylzinfo.ylzpayment.app.ui.FamilyMainActivity#{title:亲情账户}\",\"useRange\":\"2\"},"
			+ "{\"crtDate\":\"20150817\",\"crtTime\":\"102232\",\"icon\":\"/images/appicon/icon_search.png?v=1\",\"id\":\"10007\",\"platform\":\"1\",\"sort\":\"2\",\"state\":\"1\",\"subTitle\":\"查询医保账户余额\",\"title\":\"医保查询\",\"type\":\"1\",\"url\":\"/normal/enterHealthInsAccount.html?type=1\",\"useRange\":\"2\"},"
			+ "{\"crtDate\":\"20151010\",\"crtTime\":\"161032\",\"icon\":\"/images/appicon/icon_zdsearch.png?v=1\",\"id\":\"10045\",\"platform\":\"1\",\"sort\":\"3\",\"state\":\"1\",\"title\":\"账单查询\",\"type\":\"2\",\"url\":\"com.ylzinfo.ylzpayment.app.ui.RecordActivity\",\"useRange\":\"2\"},"
			+ "{\"crtDate\":\"20151010\",\"crtTime\":\"161032\",\"icon\":\"/images/appicon/icon_transfer.png?v=1\",\"id\":\"10044\",\"platform\":\"1\",\"sort\":\"4\",\"state\":\"1\",\"title\":\"转账\",\"type\":\"2\",\"url\":\"com.ylzinfo.ylzpayment.app.ui.TranferUserListActivity\",\"useRange\":\"2\"},"
			+ "{\"crtDate\":\"20151010\",\"crtTime\":\"161032\",\"icon\":\"/images/appicon/icon_card.png?v=1\",\"id\":\"10043\",\"platform\":\"1\",\"sort\":\"5\",\"state\":\"1\",\"title\":\"银行卡包\",\"type\":\"2\",\"url\":\"com.ylzinfo.ylzpayment.app.ui.CardV2Activity\",\"useRange\":\"2\"},"
			+ "{\"crtDate\":\"20151010\",\"crtTime\":\"161032\",\"icon\":\"/images/appicon/icon_rollout.png?v=1\",\"id\":\"10042\",\"platform\":\"1\",\"sort\":\"6\",\"state\":\"1\",\"title\":\"余额转出\",\"type\":\"2\",\"url\":\"com.ylzinfo.ylzpayment.app.ui.ToBankcardActivity\",\"useRange\":\"2\"}]";
	
	/**
	 * Besides the two sex codes, the empty string maps to 未知. Any other key is absent, so get("3")
	 * returns null rather than a label.
	 */
	private static Map<String, String> initSxtMap() {
		Map<String, String> sexMap = new HashMap<String, String>();
		sexMap.put(GlobalName.MALE,	"男");
		sexMap.put(GlobalName.FEMALE,"女");
		sexMap.put("","未知");
		return sexMap;
	}

	/**
	 * Keys run from "00" to "12", always as two-digit strings, so a lookup with "1" instead of
	 * "01" finds nothing. Being a HashMap, its iteration order is unspecified, so callers should
	 * look entries up by key.
	 */
	private static Map<String, String> initChangeTypeMap() {
		Map<String, String> changeTypeMap = new HashMap<String, String>();
		changeTypeMap.put("00","其他");
		changeTypeMap.put("01","充值");
		changeTypeMap.put("02","余额转出(现金)");
		changeTypeMap.put("03","消费");
		changeTypeMap.put("04","消费冲正");
		changeTypeMap.put("05","退货");
		changeTypeMap.put("06","冻结");
		changeTypeMap.put("07","解冻");
		changeTypeMap.put("08","转账(转出)");
		changeTypeMap.put("09","转账(转入)");
		changeTypeMap.put("10", "余额转出(银行卡)");
		changeTypeMap.put("11", "充值(医院退回)");
		changeTypeMap.put("12", "充值(医保返还)");
		return changeTypeMap;
	}
	
	/**
	 * Only the bind ("01") and unbind ("04") codes are labelled. Other codes, such as "02", return
	 * null.
	 */
	private static Map<String, String> initBindTypeMap() {
		Map<String, String> bindTypeMap = new HashMap<String, String>();
		bindTypeMap.put("01","绑定");
		bindTypeMap.put("04","解绑");
		return bindTypeMap;
	}
	
	/**
	 * Four transaction states, "00" to "03". tranStateOther ("99") has no entry here and returns
	 * null.
	 */
	private static Map<String, String> initStateMap() {
		Map<String, String> stateMap = new HashMap<String, String>();
		stateMap.put("00","待交易");
		stateMap.put("01","正在交易");
		stateMap.put("02","交易成功");
		stateMap.put("03","交易失败");
		return stateMap;
	}
	
	private static Map<String, String> initIdentifiMap() {
		// A TreeMap rather than a HashMap, so iterating yields keys in ascending string order,
		// "00", "01", "02", "03", which runs from unverified to the highest real-name level.
		Map<String, String> identifiMap = new TreeMap<String, String>();
		identifiMap.put("00", "未实名");
		identifiMap.put("01",	"初级实名");
		identifiMap.put("02", "中级实名");
		identifiMap.put("03", "高级实名");
		return identifiMap;
	}
}
