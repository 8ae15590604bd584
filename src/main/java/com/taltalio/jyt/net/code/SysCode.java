package com.taltalio.jyt.net.code;

import java.util.HashMap;
import java.util.Map;

/**
 * Code values exchanged with the server. All are strings, and many are zero-padded to two digits,
 * so "1" and "01" are different codes.
 */
public class SysCode {
    //终端类型
    public static final  String pf_android = "1";
    public static final  String pf_ios = "2";

    //医保用户的等级
    public static final String level_00 = "00";//未绑定用户
    public static final String level_01 = "01";//受邀用户
    public static final String level_02 = "02";//医保用户
    public static final String level_03 = "03";//绑定了医保用户的账号

    //关注类型
    public final static String PromoteTargetTypeWxAttention = "01";//广告关注用户
    public final static String PromoteTargetTypeWxRegister = "02";//微信注册用户
    public final static String PromoteTargetTypeWxOpenAccount = "03";//微信开通账户用户
    public final static String PromoteTargetTypeOpenAccount = "04";//开通账户用户
    public final static String PromoteTargetTypeRegiste = "05";//注册用户
    public final static String PromoteTargetTypeInstall = "06";//安装app用户

    //缴费交易记录
    public final static String tran_record_state_success = "02";//成功

    //民众端用户信息
    public final static String sex_man = "1";//男性
    public final static String sex_woman = "2";  //女性

    /**
     * User account state codes.
     */
    public final static String userState_normal = "01";//正常
    public final static String userState_loss = "02";//挂失
    public final static String userState_query = "99";//查询

    //民众端关联身份
    public final static String linkState_Bind = "01";//绑定
    public final static String linkState_Unbind = "04";//解除绑定
    //关联状态 0：未默认 1：已默认
    public final static String linkDefault = "1";//默认
    public final static String linkDefault_unDefault = "0";//未默认

    //民众端关联身份
    //关联状态 0：无 1：有 2：申请中
    public final static String family_right_no = "00";//无
    public final static String family_right_yes = "01";//有
    public final static String family_right_request = "02";//申请中

    //民众端消息
    public final static String msgRead_read = "1";//已读
    public final static String msgRead_unRead = "0";  //未读

    //我的诊间码
    //诊间码类型
    public final static String userCardType_sid = "01";//社保卡
    /**
     * These card type codes match the keys "01" to "03" of cardTypeMap.
     */
    public final static String userCardType_ynk = "02";//院内卡
    public final static String userCardType_jkk = "03";//健康卡

    //民众端公告
    public static final   String noticeMold_all = "0";//所有
    public static final   String noticeMold_notice = "1"; //公告
    public static final   String noticeMold_msg = "2"; //消息

    //证件审核
    public static final   String certState_verify = "04";//待审核

    public static final   String certState_success = "01";//通过
    public static final   String certState_fail = "02"; //不通过

    //银行卡扫描类型
    public static final   String bankAuthType_bank = "01";//绑定 银行卡
    public static final   String bankAuthType_charge = "02"; //充值

    /**
     * Built once when the class loads.
     */
    public static final Map<String /*cardType*/,String /*cardName*/> cardTypeMap = initCardTypeMap();

    private static Map<String, String> initCardTypeMap() {
        Map<String, String> cardTypeMap = new HashMap<String, String>();
        cardTypeMap.put("01", "社保卡");
        cardTypeMap.put("02", "院内卡");
        cardTypeMap.put("03", "健康卡");
        // Both the empty string and null map to "其他卡", and HashMap accepts the null key. Any other
        // unknown code returns null.
        cardTypeMap.put("", "其他卡");
        cardTypeMap.put(null, "其他卡");
        return cardTypeMap;
    }

    /**
     * 委托关系-已绑定
     */
    public static final String entrustRelation_bind = "1";
    /**
     * 委托关系-未绑定
     */
    public static final String entrustRelation_unbind = "0";
}
