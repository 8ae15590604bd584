/*
 * Holds the SDK's shared, mutable network configuration and the string codes used in requests.
 * setDefaultConfig fills BASE_URL, APP_ID and APP_SECRET, which getUrl, SignUtil and NetRequest
 * read, so it has to run before any request is made. getUrl and getBaseUrl build addresses from
 * BASE_URL. The remaining fields are service names, result codes, account-type codes and other
 * tags.
 */
package com.taltalio.paysdk.net;

public class UrlConstant {

    public static String BASE_URL;//基础地址，使用setDefaultConfig(BASE_URL, APP_ID, APP_SECRET)进行初始化
    public static final String LOCATION = "/oneweb/oneapi/";//接口路径,拼接在BASE_URL之后
    public static String APP_ID, APP_SECRET;//请求平台数据时的应用id和应用密钥，使用setDefaultConfig(BASE_URL, APP_ID, APP_SECRET)进行初始化
    public static String APP_TYPE="";
    public static final String TRADE_TYPE_RECHARGE = "hop.trade.recharge";
    public static final String TRADE_TYPE_QUERY = "hop.trade.query";
    public static final String QUERY_SETTLE = "hop.query.settle";//已结算
    /**
     * TRADE_TYPE_QUERY and QUERY_TRADE hold the same string, as do TRADE_TYPE_RECHARGE and
     * RECHARGE. Either constant of a pair yields the same transType when passed as the service to
     * doPostRequest.
     */
    public static final String QUERY_TRADE = "hop.trade.query";//交易记录
    public static final String MIS_COUNT = "hopMMPayAppSms.mmpay";//AI医疗统计
    public static final String BIND_QUERY = "hop.mmpay.bind.query";//插卡是否绑定
    public static final String BIND_CARD = "hop.mmpay.bind.card";//绑定卡
    public static final String RECHARGE = "hop.trade.recharge";//充值
    public static final String EHC_OPEN_ACCOUNT = "hop.ehealth.account.open";//开通电子健康账户
    public static final String EHC_CHECK_ACCOUNT = "hop.ehealth.account.info";//查询电子健康账户信息
    public static final String TRADE_RECPAY = "hop.trade.recpay";//医保支付接口
    public static final String COMMON = "hop.sdk.common";  //获取轮询时间

    public static final String WAIT_PAY = "hop.query.wait.pay";//查看待缴费数据
    public static final String FACE_INIT = "hop.sdk.face.init";//刷脸接口
    public static final String FACE_QUERY = "hop.sdk.face.query";//查询用户信息

    public static final String FACE_GENERATE_URL = "hop.sdk.face.generate.auth.url";//刷脸接口

    public static final String HOSP_LIST = "hop.hospital.list";//查询医院列表

    /**
     * NetRequest compares respCode with this value with equals. Any other code, including an empty
     * one, is reported through onError.
     */
    public static final String CODE_SUCCESS = "000000";//成功返回码
    public static final String TRADE_RESULT_SUCCESS = "succ";//交易结果 成功
    public static final int CHARGE_SUCCESS_TIME_OUT = 5;//充值超时次数
    public static final int QUERY_TRADE_RESULT_INTERVAL = 2;//充值结果轮询时间

    public static String SIGN_TYPE = "MD5";
    public static String ENCRYPT_TYPE = "AES";
    public static String OperatorId = "OperatorId";
    public static String OperatorName = "OperatorName";
    /**
     * Account-type codes are two-digit strings, not numbers, so compare them with equals, and keep
     * the leading zero.
     */
    public static final String ACCOUNT_TYPE_OUTPATIENT = "01";//门诊卡
    public static final String ACCOUNT_TYPE_INPATIENT = "02";//住院卡
    public static final String ACCOUNT_TYPE_EXAMINATION = "03";//体检卡


    public static final String TRADE_CHARGE = "op.trade.charge";//缴费
    public static final String QUERY_CHARGE = "op.trade.query.charge";//查询交易结果
    public static final String CASHIER_CHARGE = "op.cashier.charge";//缴费前查询
    public static final String QUERY_OTHER = "onepay.query.other";//查询其他接口
    public static final String SEND_SMS = "op.send.sendsms";//发送短信

    public static String ONE_QR = "ONE_QR"; //首信易扫码
    public static String ALI_FACE = "ALI_FACE";//阿里刷脸
    public static String ONE_BAR = "ONE_BAR";//付款码

    public static int FROM_GET_CARD = 0;//标识来自领卡绑卡
    public static int FROM_PAY = 1;//标识来自缴费


    /**
     * Assigns the three values as given, without checks. APP_ID and APP_SECRET are read by
     * SignUtil for the MD5 key and AES encryption, and by NetRequest for decryption. A later call
     * replaces them for every request built afterwards.
     */
    public static void setDefaultConfig(String base_url, String app_id, String app_secret) {
        BASE_URL = base_url;
        APP_ID = app_id;
        APP_SECRET = app_secret;
    }

    /**
     * Until setDefaultConfig runs, BASE_URL is null and the concatenation gives
     * null/oneweb/oneapi/. Once BASE_URL is set to X, the result is X/oneweb/oneapi/.
     */
    public static String getUrl() {
        return BASE_URL + LOCATION;
    }

    public static String getBaseUrl(String s) {
        // Any string starting with http, so both http and https addresses, is returned unchanged.
        // Anything else is appended to BASE_URL with no separator added. A null s falls through to
        // the concatenation and yields BASE_URL followed by null.
        if (s != null && s.startsWith("http")) {
            return s;
        }
        return BASE_URL + s;
    }

    /**
     * These four share one trailing comment but hold distinct values with the same hopMMPayAppSms
     * prefix as MIS_COUNT.
     */
    public static final String GET_CHANNEL = "hopMMPayAppSms.getChannel";//首信易绑定卡
    public static final String SEND_MSG = "hopMMPayAppSms.sendSms";//首信易绑定卡
    public static final String VALIDATE_SIGN = "hopMMPayAppSms.validateSign";//首信易绑定卡
    public static final String GET_USER_BY_TOKEN = "hopMMPayAppSms.getUserInfoByToken";//首信易绑定卡
}
