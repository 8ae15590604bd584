/*
 * Static key-value store over one private SharedPreferences file named "yht_payment_sp". init must
 * run before any other method, because every accessor uses the static sp it assigns; until then sp
 * is null and calls throw NullPointerException. Simple values are stored directly. Version and
 * login-token objects are written as fastjson JSON and read back with Gson. Family members are
 * stored as Base64-encoded JSON under a key built from the login id number. Search history is kept
 * per card user id from LoginHelper. Every write uses apply(), so a later read sees the new value
 * at once while the disk write happens in the background.
 */
package com.taltalio.jyt.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lorvivan.ehui.utils.StringUtils;
import com.taltalio.jyt.base.bean.Version;
import com.taltalio.jyt.doctor.bean.HistoryKeywordWrapEntity;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.UserLoginToken;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences操作类
 */
public class SPHelper {

    /**
     * Assigned in the constructor and shared by all static methods; each init call replaces it.
     */
    private static SharedPreferences sp;
    private static SPHelper spHelper;
    private Context context;

    /**
     * Only init calls this, so each init opens the file again and rebinds sp.
     */
    private SPHelper(Context context) {
        sp = context.getSharedPreferences("yht_payment_sp", Context.MODE_PRIVATE);
        this.context = context;
    }

    public static void init(Context context) {
        spHelper = new SPHelper(context);
    }

    /**
     * A missing key yields "" rather than null.
     */
    public static String getKeyValue(String key) {
        return sp.getString(key, "");
    }

    public static void setKeyValue(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getAddress() {
        return sp.getString("url_address", "");
    }

    public static void setAddress(String address) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("url_address", address);
        editor.apply();
    }

    /**
     * Counter kept per business code under "launch_add_times_" + code; it is 0 until the first
     * increment.
     */
    public static int getLaunchAddTimes(String bizCodeForLvImgUrl) {
        return sp.getInt("launch_add_times_" + bizCodeForLvImgUrl, 0);
    }

    /**
     * Reads, adds one and writes back, so the first call stores 1.
     */
    public static void addLaunchAddTimes(String bizCodeForLvImgUrl) {
        int currentTimes = getLaunchAddTimes(bizCodeForLvImgUrl) + 1;
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("launch_add_times_" + bizCodeForLvImgUrl, currentTimes);
        editor.apply();
    }

    /**
     * History is one semicolon-joined string per card user id. A keyword is skipped if it already
     * equals a whole saved entry, so "ab" is still added after "abc".
     */
    public static void putSearchHistory(String keyword) {
        String id = LoginHelper.getInstance().getCardUserId();
        String historyStr = get(id + Constant.KEY_DOCTOR_SEARCH_HISTORY, "");
        if (StringUtil.isEmpty(historyStr)) {
            put(id + Constant.KEY_DOCTOR_SEARCH_HISTORY, keyword);
        } else if (!(";" + historyStr + ";").contains(";" + keyword + ";")) {
            // New keywords are appended at the end, so entries stay oldest first; for example,
            // adding "ab" to "abc" gives "abc;ab".
            StringBuilder sb = new StringBuilder(historyStr);
            sb.append(";");
            sb.append(keyword);
            put(id + Constant.KEY_DOCTOR_SEARCH_HISTORY, sb.toString());
        }
    }

    /**
     * 获取IM账号
     */
    public static String getUserAccount() {
        return get("im_user_account", "");
    }

    /**
     * 保存IM账号
     */
    public static void putUserAccount(String account) {
        put("im_user_account", account);
    }

    /**
     * 保存IM token
     */
    public static void putUserToken(String token) {
        put("im_user_token", token);
    }

    /**
     * 获取IM token
     */
    public static String getUserToken() {
        return get("im_user_token", "");
    }

    public static String getUserName() {
        return sp.getString("user_name", "");
    }

    public static void setUserName(String userName) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("user_name", userName);
        editor.apply();
    }

    public static String getEcAuthCode() {
        return sp.getString("ecAuthCode", "");
    }

    public static void setEcAuthCode(String ecAuthCode) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("ecAuthCode", ecAuthCode);
        editor.apply();
    }

    public static String getEcConfig() {
        return sp.getString("ecConfig", "");
    }

    public static void setEcConfig(String ecConfig) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("ecConfig", ecConfig);
        editor.apply();
    }

    public static String getEcChnlUserId() {
        return sp.getString("ecChnlUserId", "");
    }

    public static void setEcChnlUserId(String ecChnlUserId) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("ecChnlUserId", ecChnlUserId);
        editor.apply();
    }

    public static String getEcChnlAppId() {
        return sp.getString("ecChnlAppId", "");
    }

    public static void setEcChnlAppId(String ecChnlAppId) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("ecChnlAppId", ecChnlAppId);
        editor.apply();
    }

    /**
     * 登录手机号码记录
     */
    public static List<String> getLoginPhoneList() {
        // Stored entries end with ";", so splitting "111;222;" and dropping empty pieces gives
        // [111, 222]. Because setLoginPhone prepends, the most recent number comes first.
        List<String> phoneList = new ArrayList<>();
        String phoneString = sp.getString("login_phone", "");
        if (!TextUtils.isEmpty(phoneString)) {
            String[] phones = phoneString.split(";");
            for (String phone : phones) {
                if (!StringUtil.isEmpty(phone)) {
                    phoneList.add(phone);
                }
            }
        }
        return phoneList;
    }

    /**
     * 设置登录手机号（以分号隔开保存多条）
     */
    public static void setLoginPhone(String phoneString) {
        // Keeps the newest number at the front, with every entry followed by ";". For example,
        // with "111;222;" stored, setting "222" removes "222;" to leave "111;" and then gives
        // "222;111;". The first number ever set is stored as "111;".
        String lastPhoneString = sp.getString("login_phone", "");
        if (TextUtils.isEmpty(lastPhoneString)) {
            lastPhoneString = phoneString + ";";
        } else {
            if (!lastPhoneString.contains(phoneString)) {
                lastPhoneString = phoneString + ";" + lastPhoneString;
            } else {
                lastPhoneString = lastPhoneString.replaceAll(phoneString + ";", "");
                lastPhoneString = phoneString + ";" + lastPhoneString;
            }
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("login_phone", lastPhoneString);
        editor.apply();
    }

    public static void updateLoginPhone(String oldPhone, String newPhone) {
        String lastPhone = sp.getString("login_phone", "");
        // Nothing changes when there is no saved list or when either phone is empty.
        if (StringUtil.isEmpty(lastPhone) || StringUtil.isEmpty(oldPhone) || StringUtil.isEmpty(newPhone)) {
            return;
        }
        // Every occurrence of oldPhone is replaced in place, so "111;222;" with 222→333 becomes
        // "111;333;". If oldPhone is absent, newPhone is prepended instead: "333;111;222;".
        if (lastPhone.contains(oldPhone)) {
            lastPhone = lastPhone.replaceAll(oldPhone, newPhone);
        } else {
            lastPhone = newPhone + ";" + lastPhone;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("login_phone", lastPhone);
        editor.apply();
    }

    /**
     * 本地缓存的登录账号为空
     */
    public static void removeLoginAccount() {
        // Writes "" instead of removing the key; readers using an empty default see the same
        // result either way.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("login_account", "");
        editor.apply();
    }

    /**
     * 获取刷新时间
     */
    public static long getFlowRefreshTime() {
        // 0 means no refresh time has been recorded.
        return sp.getLong("flow_refresh_time", 0);
    }

    /**
     * 记录刷新时间
     */
    public static void setFlowRefreshTime(long time) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("flow_refresh_time", time);
        editor.apply();
    }

    /**
     * 设置手势解锁密码
     */
    public static void setLockPwd(String lockPwd) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("lock_pattert_pwd", lockPwd);
        editor.apply();
    }

    /**
     * 获取手势解锁密码
     */
    public static String getLockPwd() {
        return sp.getString("lock_pattert_pwd", "");
    }

    /**
     * 设置版本号
     */
    public static void setVersion(int version) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("app_version", version);
        editor.apply();
    }

    /**
     * 获取版本号
     */
    public static int getVersion() {
        // 0 means no version has been saved.
        return sp.getInt("app_version", 0);
    }

    /**
     * 设置最新版本信息
     */
    public static void setNewVersion(Version version) {
        // A null version is stored as "", which getNewVersion turns back into null.
        String save = "";
        if (version == null) {
            save = "";
        } else {
            // The value is written with fastjson but parsed with Gson, so both libraries must map
            // Version's fields to the same JSON names.
            save = JSON.toJSONString(version);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("app_new_version", save);
        editor.apply();
    }

    /**
     * 获取版本信息
     */
    public static Version getNewVersion() {
        String json = sp.getString("app_new_version", "");
        if (StringUtil.isEmpty(json)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            Version version = gson.fromJson(json, Version.class);
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 设置关闭或开启余额状态
     */
    public static void setShowBalance(boolean isShow) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("show_balance", isShow);
        editor.apply();
    }

    /**
     * 获取当前用户关闭或开启余额状态
     *
     * @return 打开状态
     */
    public static boolean getShowBalance() {
        // Defaults to true, so the balance is shown until the user turns it off.
        return sp.getBoolean("show_balance", true);
    }

    /**
     * 原现金缴费提示语是否显示过
     */
    public static void setShowCashDialog(boolean isShow) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("has_cash_tip", isShow);
        editor.apply();
    }

    public static boolean getShowCashDialog() {
        // Defaults to false until setShowCashDialog(true) is called.
        return sp.getBoolean("has_cash_tip", false);
    }

    /**
     * 设置最近一次所用医院merchid
     */
    public static void setRecentHosp(String merchId) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("recent_hosp_merchid", merchId);
        editor.apply();
    }

    public static String getRecentHosp() {
        return sp.getString("recent_hosp_merchid", "");
    }

    public static String getRTUserId() {
        return get("rt_user_id", "");
    }

    /**
     * 保存融图ID
     */
    public static void saveRTUserId(String rtUserId) {
        // Both branches write rt_user_id, so an empty id is stored as "".
        if (!StringUtils.isEmpty(rtUserId)) {
            put("rt_user_id", rtUserId);
        } else {
            put("rt_user_id", "");
        }
    }

    public static void saveRTToken(String rtToken) {
        put("rt_token", rtToken);
    }

    public static void saveRTBaseToken(String rtBaseToken) {
        put("rt_base_token", rtBaseToken);
    }

    public static String getRTToken() {
        return get("rt_token", "");
    }

    public static String getRTBaseToken() {
        return get("rt_base_token", "");
    }

    /**
     * A null token is stored as "", which getLoginToken reads back as null.
     */
    public static void saveLoginToken(UserLoginToken loginToken) {
        if (loginToken != null) {
            String json = JSON.toJSONString(loginToken);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("user_login_token", json);
            editor.apply();
        } else {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("user_login_token", "");
            editor.apply();
        }
    }


    public static UserLoginToken getLoginToken() {
        String json = sp.getString("user_login_token", "");
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            UserLoginToken loginToken = gson.fromJson(json, UserLoginToken.class);
            return loginToken;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static void putFamilyMember(String infos) {
        String idCard = LoginHelper.getInstance().getIdNo();
        // Without an id number there is no key, so nothing is stored.
        if (StringUtil.isEmpty(idCard)) {
            return;
        }
        try {
            // The JSON text is Base64-encoded from its UTF-8 bytes. The key comes from
            // MD5Util.encrypt of the id number, so each id number has its own entry.
            String familyInfos = Base64.encodeToString(infos.getBytes("UTF-8"), Base64.DEFAULT);
            put(MD5Util.encrypt(idCard) + "_FAMILY_MEMBER", familyInfos);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null. Without an id number, or after any decode or parse failure (the
     * exception is swallowed), the list stays empty.
     */
    public static List<FamilyVO> getFamilyMember() {
        List<FamilyVO> familyVOS = new ArrayList<>();
        String idCard = LoginHelper.getInstance().getIdNo();
        if(StringUtil.isEmpty(idCard))
            return familyVOS;
        try {
            String familyInfos = get(MD5Util.encrypt(idCard) + "_FAMILY_MEMBER", "");
            String infos = new String(Base64.decode(familyInfos, Base64.DEFAULT), "UTF-8");
            List<FamilyVO> fVOS = JSON.parseArray(infos, FamilyVO.class);
            if (fVOS != null) {
                familyVOS.addAll(fVOS);
            }
        } catch (Exception e) {
        }
        return familyVOS;
    }

    public static ArrayList<Parcelable> getSearchHistory(){
        // Uses the same per-card-user key as putSearchHistory, and entries come back in stored
        // order, oldest first.
        String id = LoginHelper.getInstance().getCardUserId();
        String historyStr = get(id + Constant.KEY_DOCTOR_SEARCH_HISTORY, "");
        if(StringUtil.isEmpty(historyStr)) {
            return new ArrayList<>();
        }
        String[] history = historyStr.split(";");
        // Each entry is wrapped in a HistoryKeywordWrapEntity so the list can be passed as
        // Parcelables.
        ArrayList<Parcelable> dataSource = new ArrayList<>(history.length);
        for (String s : history) {
            HistoryKeywordWrapEntity historyKeywordWrapEntity = new HistoryKeywordWrapEntity(s);
            dataSource.add(historyKeywordWrapEntity);
        }
        return dataSource;
    }

    public static void cleanSearchHistory(){
        String id = LoginHelper.getInstance().getCardUserId();
        // Clears by writing "" rather than removing the key; both the reader and putSearchHistory
        // treat "" as no history.
        put(id + Constant.KEY_DOCTOR_SEARCH_HISTORY, "");
    }

    public static void putSelectHospital(int position){
        // The int is boxed to Integer, so put stores it with putInt.
        put("SELECT_HOSPITAL_POSITION", position);
    }

    public static int getSelectHospital(){
        // The Integer default makes get use getInt, so the result is an Integer.
        Integer position = get("SELECT_HOSPITAL_POSITION", 0);
        return position.intValue();
    }

    //--------------------------- base methods

    /**
     * 存储
     */
    public static void put(String key, Object object) {

        SharedPreferences.Editor editor = sp.edit();
        // The value is stored by its runtime type; any other type is saved as its toString(). A
        // null object matches no instanceof test, so it reaches toString() and throws
        // NullPointerException.
        if (object instanceof String) {
            editor.putString(key, String.valueOf(object));
        } else if (object instanceof Integer) {
            editor.putInt(key, ((Integer) object).intValue());
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) object).booleanValue());
        } else if (object instanceof Float) {
            editor.putFloat(key, ((Float) object).floatValue());
        } else if (object instanceof Long) {
            editor.putLong(key, ((Long) object).longValue());
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();

    }


    /**
     * 删除
     */
    public static void remove(String key) {

        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();

    }


    /**
     * 获取保存的数据
     */
    public static <T> T get(String key, T defValue) {

        // The getter is chosen by the runtime type of defValue, so T must match it. A null or
        // unsupported default returns null. If the key holds another type, the SharedPreferences
        // getter throws ClassCastException.
        if (defValue instanceof String) {
            return (T) sp.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            int result = sp.getInt(key, (Integer) defValue);
            return (T) Integer.valueOf(result);
        } else if (defValue instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defValue));
        } else if (defValue instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) defValue));
        } else if (defValue instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) defValue));
        }

        return null;
    }
}
