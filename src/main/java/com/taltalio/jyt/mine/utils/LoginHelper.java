/*
 * Keeps one shared, in-memory login state for the app: the logged-in LoginVO, a pending push
 * Notice and the UppInfo record. setLoginVo copies session, user and current-card fields into
 * CommonUserInfos. The many getters read that state and fall back to "" (or a fixed default) when
 * nobody is logged in or a nested object is missing. The gate methods send the user to login, card
 * binding or real-name verification, and return true only when the caller may go on. loginOut and
 * loginOutForService tear the state down again.
 */
package com.taltalio.jyt.mine.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.TimeUtils;
import com.taltalio.jyt.home.activity.RealNameVerifyStepActivity;
import com.taltalio.jyt.home.bean.EhcInfo;
import com.taltalio.jyt.home.bean.LoginVO;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.home.bean.Notice;
import com.taltalio.jyt.home.bean.RealNameVerifyInfo;
import com.taltalio.jyt.home.bean.UppInfo;
import com.taltalio.jyt.home.bean.UserCardLinkDTO;
import com.taltalio.jyt.home.bean.UserDTO;
import com.taltalio.jyt.mine.activity.InputIdentityInfoActivity;
import com.taltalio.jyt.mine.activity.LoginActivity;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.ToastUtils;
import com.taltalio.jyt.utils.eventbus.MessageEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginHelper {
    /**
     * Request codes for startActivityForResult: autoLoginStateGoto uses 127 for the login screen
     * and autoRealnameGoto uses 129 for verification; 128 is not used anywhere in this class.
     */
    public static final int REQUEST_FOR_LOGIN = 127;
    public static final int REQUEST_FOR_REALNAME = 129;
    public  static final int REQUEST_FOR_REGISTER = 128;

    /**
     * A push notice held until removePush is called; loginOut does not clear it, so it survives a
     * logout.
     */
    private Notice mPush;

    private LoginHelper() {}

    public void setPush(Notice push) {
        this.mPush = push;
    }

    public Notice getPush() {
        return mPush;
    }

    public void removePush() {
        mPush = null;
    }

    /**
     * Holder idiom: the JVM creates instance once, when getInstance first touches this class, and
     * the private constructor blocks any other instance.
     */
    private static class Singleton {
        private static LoginHelper instance = new LoginHelper();
    }

    public static LoginHelper getInstance() {
        return Singleton.instance;
    }

    /**
     * Null means logged out; isLogin and every getter below test this field before reading any
     * nested object.
     */
    private LoginVO mLoginVo;

    public boolean isNewBorn(){
        if (isLogin()){
            return mLoginVo.isNewBorn();
        }
        return false;
    }

    public LoginVO getLoginVo() {
        return mLoginVo;
    }

    /**
     * The group prefix is written on every call, even with null. For a non-null value, each
     * CommonUserInfos field is written only when its source is present, so a field missing from
     * the new LoginVO is left untouched here. Null releases CommonUserInfos.
     */
    public void setLoginVo(LoginVO loginVo) {
        mLoginVo = loginVo;
        CommonUserInfos.getInstance().setGroupPrefix("/jyt/");
        if (loginVo!=null) {
            if (!TextUtils.isEmpty(mLoginVo.getSessionId())) {
                CommonUserInfos.getInstance().setSessionId(mLoginVo.getSessionId());

            }
            if (mLoginVo.getUserDTO()!=null) {
                CommonUserInfos.getInstance().setUserId(String.valueOf(mLoginVo.getUserDTO().getId()));
            }
            if (mLoginVo.getCurrentMedicalCardDTO()!=null) {
                CommonUserInfos.getInstance().setName(mLoginVo.getCurrentMedicalCardDTO().getName());
                CommonUserInfos.getInstance().setPhone(mLoginVo.getCurrentMedicalCardDTO().getPhone());
                CommonUserInfos.getInstance().setCardNo(mLoginVo.getCurrentMedicalCardDTO().getCardNo());
                CommonUserInfos.getInstance().setMedicalCardId(String.valueOf(mLoginVo.getCurrentMedicalCardDTO().getId()));
            }
        }else {
            CommonUserInfos.getInstance().release();
        }
    }

    public boolean isLogin(){
        return getLoginVo()!=null;
    }

    public boolean isFamily(){
        // True only when a family object exists and its familyId is non-empty; a family with a
        // null or empty id counts as not family.
        if(mLoginVo!=null){
            if(mLoginVo.getFamily()==null){
                return false;
            }
            return !StringUtil.isEmpty(mLoginVo.getFamily().getFamilyId());
        }
        return false;
        
    }


    /***
     * 0 未登录 1 已登录未绑卡 2 已登录已绑卡
     * @return
     */
    public int getLoginState(){
        // Same checks as autoLoginStateGoto, with no navigation: logged in with no current card
        // gives 1, logged in with a card gives 2, logged out gives 0.
        if (isLogin()){
            if (mLoginVo.getCurrentMedicalCardDTO()==null){
                // 已登录未绑卡
                return 1;
            }
            // 已登录已绑卡
            return 2;

        }
        // 未登录
        return 0;
    }

    /**
     * 自动跳转到相应页面
     * @return
     */
    public boolean autoLoginStateGoto(Activity context,boolean isNeedToast){
        // Returns true only when logged in with a current card bound. In every other case it opens
        // a screen and returns false, so callers should continue their action only on true.
        if (isLogin()){
            if (mLoginVo.getCurrentMedicalCardDTO()==null){
                // 已登录未绑卡
                if (isNeedToast){
                    ToastUtils.showWarn(context, "请先绑卡");
                }
                // Plain start with no result code. Unlike the login screen below, the caller gets
                // no onActivityResult callback for card binding.
                IntentUtil.startActivity(context, InputIdentityInfoActivity.class);
                return false;
            }
            // 已登录已绑卡
            return true;
        }
        // 未登录
        if (isNeedToast){
            ToastUtils.showWarn(context, "请先登录");
        }
        // Started for result with REQUEST_FOR_LOGIN, so the calling Activity can re-check the
        // state when the login screen returns.
        IntentUtil.startActivityForResult(context, LoginActivity.class,REQUEST_FOR_LOGIN);
        return false;
    }

    public boolean autoLoginStateGoto(Activity context){
        return autoLoginStateGoto(context,false);
    }

    public boolean autoRealnameGoto(Activity context,boolean isNeedToast){
        // Runs the login/card gate first. If that gate opened a screen, this returns false without
        // a second navigation. Real-name passes at cert level 1 or more, for example code "01"
        // parses to 1.
        if (LoginHelper.getInstance().autoLoginStateGoto(context, isNeedToast)){
            if (LoginHelper.getInstance().getCertLevel()>=1){
                return true;
            }else {
                if (isNeedToast){
                    ToastUtils.showWarn(context, "请先实名认证");
                }
                // Prefills the verification screen with the display name from getUserName and the
                // current card's ID number. The screen is then started for result with
                // REQUEST_FOR_REALNAME.
                RealNameVerifyInfo infos = new RealNameVerifyInfo(getInstance().getUserName(), LoginHelper.getInstance().getIdNo(), 1, 1);
                Intent intent = RealNameVerifyStepActivity.getIntent(context, infos);
                IntentUtil.startActivityForResult(context,intent,REQUEST_FOR_REALNAME);
            }
            return false;
        }
        return false;
    }


    public String getUserName(){
        // Tries three sources in order: the health-card user name, then the current card holder's
        // name, then the account phone passed through StringUtil.handlePhone. Each source is used
        // only if it is non-empty.
        if (!isLogin()){
            return "";
        }
        EhcInfo ehcInfo = mLoginVo.getEhcInfoDTO();
        if (null!=ehcInfo && !StringUtils.isEmpty(ehcInfo.getUserName())){
            return ehcInfo.getUserName();
        }
        MedicalCardDTO medicalCardDTO = mLoginVo.getCurrentMedicalCardDTO();
        if (null!=medicalCardDTO && !StringUtils.isEmpty(medicalCardDTO.getName())){
            return medicalCardDTO.getName();
        }
        UserDTO userDTO = mLoginVo.getUserDTO();
        if (null!=userDTO && !StringUtils.isEmpty(userDTO.getPhone())){
            return StringUtil.handlePhone(userDTO.getPhone());
        }

        return "";
    }


    public String getCardUserId(){
        if (isLogin()){
            MedicalCardDTO medicalCardDTO = mLoginVo.getCurrentMedicalCardDTO();
            if (medicalCardDTO!=null){
                if (medicalCardDTO.getUserId()!=null){
                    // The user id is joined with "" to turn it into a String. A card without a
                    // user id, no card, or no login all give "".
                    return medicalCardDTO.getUserId()+"";
                }
            }
            return "";
        }
        return "";
    }

    public String getCardId(){
        if (!isLogin()){
            return "";
        }
        MedicalCardDTO medicalCardDTO = mLoginVo.getCurrentMedicalCardDTO();
        if (medicalCardDTO==null){
            return "";
        }
        return String.valueOf(medicalCardDTO.getId());
    }

    public String getCardType(){
        if (isLogin()){
            MedicalCardDTO medicalCardDTO = mLoginVo.getCurrentMedicalCardDTO();
            if (medicalCardDTO!=null){
                if (medicalCardDTO.getCardType()!=null){
                    return medicalCardDTO.getCardType()+"";
                }
            }
            return "";
        }
        return "";
    }

    public String getCardState(){
        // Returns the status only when the card's cardType is non-null; otherwise it returns "".
        if (isLogin()){
            MedicalCardDTO medicalCardDTO = mLoginVo.getCurrentMedicalCardDTO();
            if (medicalCardDTO!=null){
                if (medicalCardDTO.getCardType()!=null){
                    return medicalCardDTO.getStatus()+"";
                }
            }
            return "";
        }
        return "";
    }

    public void setCardState(String cardState){
        // Changes only the status on the card object held in mLoginVo, under the same cardType
        // check as getCardState. Later getters see the new value, but nothing here sends or saves
        // it.
        if (isLogin()){
            MedicalCardDTO medicalCardDTO = mLoginVo.getCurrentMedicalCardDTO();
            if (medicalCardDTO!=null){
                if (medicalCardDTO.getCardType()!=null){
                    medicalCardDTO.setStatus(cardState);
                }
            }
        }
    }


    public String getEhcId(){
        if (isLogin()){
            EhcInfo ehcInfo = mLoginVo.getEhcInfoDTO();
            if (ehcInfo!=null){
                if (ehcInfo.getEhcId()!=null){
                    return ehcInfo.getEhcId();
                }
            }
            return "";
        }
        return "";
    }

    public String getCardNo(){
        // Reads the card number from the health-card info (EhcInfo), not from the medical card
        // that getSbCard uses.
        if (isLogin()){
            EhcInfo ehcInfo = mLoginVo.getEhcInfoDTO();
            if (ehcInfo!=null){
                if (ehcInfo.getCardNo()!=null){
                    return ehcInfo.getCardNo();
                }
            }
            return "";
        }
        return "";
    }

    public String getSbCard(){
        if (!isLogin()){
            return "";
        }
        MedicalCardDTO medicalCardDTO = mLoginVo.getCurrentMedicalCardDTO();
        // A null or empty medical-card number gives ""; any other value is returned as
        // StringUtil.replaceCardNo formats it, not raw.
        if (medicalCardDTO!=null && medicalCardDTO.getCardNo()!=null){
            if(StringUtils.isEmpty(medicalCardDTO.getCardNo())){
                return "";
            }
            return StringUtil.replaceCardNo(medicalCardDTO.getCardNo());
        }
        return "";
    }

    public String getIdNo(){
        if (!isLogin()){
            return "";
        }
        MedicalCardDTO medicalCardDTO = mLoginVo.getCurrentMedicalCardDTO();
        if (medicalCardDTO==null){
            return "";
        }
        if (medicalCardDTO.getIdNo()==null){
            return "";
        }
        return medicalCardDTO.getIdNo();
    }

    public String getIdTypeName(){
        // getIdType returns "" when logged out or when the code is missing, and that "" falls to
        // the default label, just like any unlisted code.
        switch (getIdType()) {
            case "01":
                return "居民身份证";
            case "02":
                return "居民户口簿";
            case "03":
                return "护照";
            case "04":
                return "军官证";
            case "05":
                return "驾驶证";
            case "06":
                return "港澳通行证";
            case "07":
                return "台湾通行证";
            case "08":
                return "出生证";
            default:
                return "其他证件";
        }
    }

    /***
     *
     * @return 01 居民身份证 02 居民户口簿 03 护照 04 军官证 05 驾驶证 06 港澳通行证 07 台湾通行证 08 出生证 其他字母为其他证件类型
     */
    public String getIdType(){

        if (!isLogin()){
            return "";
        }
        MedicalCardDTO medicalCardDTO = mLoginVo.getCurrentMedicalCardDTO();
        if (medicalCardDTO==null){
            return "";
        }
        if (StringUtils.isEmpty(medicalCardDTO.getIdType())){
            return "";
        }
        return medicalCardDTO.getIdType();
    }

    /***
     * 01		初级实名
     * 02		中级实名
     * 03		高级实名
     */
    public int getCertLevel(){
        // Returns -1 when logged out. The family relation level takes precedence over the card
        // link's level, and "0" is used when neither exists. Codes such as "02" parse to 2; an
        // unparsable value is logged and gives 0.
        if (!isLogin()){
            return -1;
        }
        String certLeve = "";
        if(mLoginVo.getFamily()!=null && mLoginVo.getFamily().getRelationCertLevel()!=null) {
            certLeve = mLoginVo.getFamily().getRelationCertLevel();
        }else {
            UserCardLinkDTO userCardLinkDto = mLoginVo.getUserCardLinkDTO();
            if (userCardLinkDto != null && userCardLinkDto.getCertLevel() != null) {
                certLeve = mLoginVo.getUserCardLinkDTO().getCertLevel();
            } else {
                certLeve = "0";
            }
        }
        try {
            return Integer.parseInt(certLeve);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /***
     * 01		初级实名
     * 02		中级实名
     * 03		高级实名
     */
    public String getCertLevelStr(){
        if (isLogin()){

            String certLeve = "";
            // Picks the source with the same precedence as getCertLevel. A missing level, or any
            // code other than 01 to 03, is shown as not-bound text rather than a number.
            if(mLoginVo.getFamily()!=null && mLoginVo.getFamily().getRelationCertLevel()!=null) {
                certLeve = mLoginVo.getFamily().getRelationCertLevel();
            }else {
                UserCardLinkDTO userCardLinkDto = mLoginVo.getUserCardLinkDTO();
                if (userCardLinkDto != null && userCardLinkDto.getCertLevel() != null) {
                    certLeve = mLoginVo.getUserCardLinkDTO().getCertLevel();
                } else {
                    return "未绑卡";
                }
            }
            switch (certLeve) {
                case "01":
                    return "初级实名";
                case "02":
                    return "中级实名";
                case "03":
                    return "高级实名";
                default:
                    return "未绑卡";
            }
        }
        return "未登录";
    }

    /***
     * 1 男 2 女
     * @return
     */
    public String getSex(){
        if (isLogin()){
            // Defaults to "1" when logged out or when the card or its sex is missing, so getSexStr
            // and isMan both treat unknown as male.
            MedicalCardDTO medicalCardDTO = mLoginVo.getCurrentMedicalCardDTO();
            if (medicalCardDTO!=null){
                if (medicalCardDTO.getSex()!=null){
                    return medicalCardDTO.getSex();
                }
            }
            return "1";
        }
        return "1";
    }

    /***
     *
     * @return 日期:20151203
     */
    public String getBirthday(){
        if (isLogin()){
            MedicalCardDTO medicalCardDTO = mLoginVo.getCurrentMedicalCardDTO();
            if (medicalCardDTO!=null){
                if (medicalCardDTO.getBirthday()!=null && medicalCardDTO.getBirthday().length()>=6){
                    StringBuffer sb = new StringBuffer(medicalCardDTO.getBirthday());
                    // Inserting at index 6 before index 4 keeps the first offset valid: "20151203"
                    // becomes "201512月03", then "2015年12月03", then "2015年12月03日". A birthday
                    // shorter than six characters returns "" instead.
                    sb.insert(6, "月");
                    sb.insert(4, "年");
                    sb.append("日");
                    return sb.toString();
                }
                return "";
            }
            return "";
        }
        return "";
    }

    public String getLoginPhone(){
        // Returns the raw account phone; getUserName shows the same phone only after handlePhone.
        if (isLogin()){
            UserDTO userDTO = mLoginVo.getUserDTO();
            if (userDTO!=null){
                if (userDTO.getPhone()!=null){
                    return userDTO.getPhone();
                }
            }
            return "";
        }
        return "";
    }

    public String getSessionId(){
        // An empty string stands for both "logged out" and "logged in without a session id".
        if (isLogin()){
            if (mLoginVo.getSessionId()!=null){
                return mLoginVo.getSessionId();
            }
            return "";
        }
        return "";
    }

    public String getSexStr(){

        // Only "2" maps to the female label; "1", defaults and any other value give the male
        // label.
        switch (getSex()) {
            case "2":
                return "女";
            default:
                return "男";
        }
    }

    public String getUPPUserId(){
        if (isLogin()){
            MedicalCardDTO medicalCardDTO = mLoginVo.getCurrentMedicalCardDTO();
            if (medicalCardDTO!=null){
                if (medicalCardDTO.getUppUserId()!=null){
                    return medicalCardDTO.getUppUserId()+"";
                }
                return "";
            }
            return "";
        }
        return "";
    }

    /**
     * 退出来要全部清空
     */
    private UppInfo uppInfo;

    public UppInfo getUppInfo() {
        return uppInfo;
    }

    public void setUppInfo(UppInfo uppInfo) {
        this.uppInfo = uppInfo;
    }

    public int hasSetPwd(){
        // Three-way result: 1 when cipherFlag is "1", 0 when it is "0", and -1 when UppInfo or the
        // flag is missing or holds any other value.
        if (uppInfo==null || uppInfo.getCipherFlag()==null){
            return -1;
        }
        if (uppInfo.getCipherFlag().equals("1")){
            return 1;
        }else if (uppInfo.getCipherFlag().equals("0")) {
            return 0;
        }
        return -1;
    }


    public String getMedicalCardId(){
        // Gives the same result as getCardId and getCurrentMedicalCardId: the current card's id as
        // a String, or "".
        if (!isLogin()){
            return "";
        }
        MedicalCardDTO medicalCardDTO = mLoginVo.getCurrentMedicalCardDTO();
        if (medicalCardDTO==null){
            return "";
        }
        return String.valueOf(medicalCardDTO.getId());
    }

    public String getMastertMedicalCardId(){
        // Reads the master card, which can differ from the current card when the current one is a
        // family member's card.
        if (!isLogin()){
            return "";
        }
        MedicalCardDTO medicalCardDTO = mLoginVo.getMastertMedicalCardDTO();
        if (medicalCardDTO==null){
            return "";
        }
        return String.valueOf(medicalCardDTO.getId());
    }

    public String getCurrentMedicalCardId(){
        if (!isLogin()){
            return "";
        }
        MedicalCardDTO medicalCardDTO = mLoginVo.getCurrentMedicalCardDTO();
        if (medicalCardDTO==null){
            return "";
        }
        return String.valueOf(medicalCardDTO.getId());
    }



    public String getMastertMedicalName(){
        if (isLogin()){
            MedicalCardDTO medicalCardDTO = mLoginVo.getMastertMedicalCardDTO();
            if (medicalCardDTO!=null){
                if (medicalCardDTO.getName()!=null){
                    return medicalCardDTO.getName()+"";
                }
                return "";
            }
            return "";
        }
        return "";
    }

    public boolean currentIsMaster(){
        // Compares ids as strings. When logged out, or when both cards are missing, both sides are
        // "", so this returns true.
        return getMastertMedicalCardId().equals(getMedicalCardId());
    }

    // 该家属账户是不是当前账户
    public boolean familyIsCurrentAccount(MedicalCardDTO medicalCardDTO){
        // The argument must be non-null, because its id is read directly. When logged out the left
        // side is "", which does not equal String.valueOf of any id.
        return getCurrentMedicalCardId().equals(String.valueOf(medicalCardDTO.getId()));
    }

    // 该家属账户是不是主账户
    public boolean familyIsMasterAccount(MedicalCardDTO medicalCardDTO){
        return getMastertMedicalCardId().equals(String.valueOf(medicalCardDTO.getId()));
    }


    public boolean isSelf(String idNo){

        // A null or empty idNo is never self. Otherwise it matches the stored ID number against
        // the raw input and against StringUtil.handleID(idNo), so either form of the number can
        // match.
        if (StringUtil.isEmpty(idNo)){
            return false;
        }
        String mineIdNo = getIdNo();
        if (mineIdNo.equals(idNo)){
            return true;
        }
        if (mineIdNo.equals(StringUtil.handleID(idNo))){
            return true;
        }

        return false;
    }

    public void loginOut(){
        // Clears the in-memory session and UppInfo, the saved login token and the lock password.
        // CommonUserInfos is also released by setLoginVo(null) just above, and the call below
        // repeats that.
        setLoginVo(null);
        setUppInfo(null);
        SPHelper.saveLoginToken(null);
        SPHelper.setLockPwd("");

        CommonUserInfos.getInstance().release();

        //登出云信
        NIMClient.getService(AuthService.class).logout();
    }

    public void loginOutForService(){
        // The logout request runs asynchronously, and its callbacks only print errors. The local
        // logout and the success event happen at once, without waiting for the server reply.
        HttpConfig.doPostRequest("portal.app.logout", null, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }
            @Override
            public void onResponse(XBaseResponse response, int id) {
            }
        });
        loginOut();
        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_LOGOUT_SUCCESS));

    }

    public boolean isMan(){
        // Logged out, no card and missing sex all count as male; only an exact "1" from a bound
        // card is checked.
        if (!isLogin()){
            return true;
        }
        MedicalCardDTO medicalCardDTO = mLoginVo.getCurrentMedicalCardDTO();
        if (medicalCardDTO==null){
            return true;
        }
        return "1".equals(medicalCardDTO.getSex());
    }
    /***
     * 根据当前卡的生日(yyyyMMdd)计算年龄
     * @return 年龄，生日无效或晚于当前时间时返回空串
     */
    public String getAge(){
        // Parses the current card's yyyyMMdd birthday. A null or malformed value throws inside the
        // try and gives "", as does a birthday later than now.
        if (!isLogin()){
            return "";
        }
        MedicalCardDTO medicalCardDTO = mLoginVo.getCurrentMedicalCardDTO();
        if (medicalCardDTO==null){
            return "";
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

        String idCard = medicalCardDTO.getBirthday();
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(TimeUtils.getNowDate());//当前时间
            Calendar birth = Calendar.getInstance();
            birth.setTime(TimeUtils.string2Date(idCard,formatter));
            //如果生日晚于现在的时间
            if(birth.after(cal)){
                return "";
            }
            int age = cal.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            // Compares day-of-year, not month: a birthday on day 200 with today on day 150, thirty
            // calendar years later, gives 30 - 1 = 29.
            int month = cal.get(Calendar.DAY_OF_YEAR) - birth.get(Calendar.DAY_OF_YEAR);
            // 今年生日还没到
            if(month<0){
                age = age-1;
            }
            return String.valueOf(age);
        }catch (Exception ex){
            return "";
        }
    }



}
