/*
 * Collects static checks and navigation helpers: password, phone, ID and bank-card validation,
 * relation and sex codes, amount formatting and opening a news item. The phone, ID and version
 * methods only forward to ValidateUtil and DeviceUtil; the password check returns a message that
 * is empty when the input passes.
 */
package com.taltalio.jyt.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.mine.activity.ChangeTranPwdActivity;
import com.taltalio.jyt.mine.activity.ResetTranPwdActivity;
import com.taltalio.jyt.news.activity.HealthInfoDetailActivity;
import com.taltalio.jyt.news.bean.HealthInfoDTO;
import com.taltalio.jyt.utils.messageDeal.ValidateUtil;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * 通用校验与跳转
 */
public class CommonUtil {

    /**
     * 女性称谓的关系代码：母亲、妻子、女儿、姐姐、妹妹、祖母、外祖母、孙女、外孙女
     */
    private static final List<String> FEMALE_HONORIFIC_CODES = Arrays.asList("02", "04", "06", "08", "10", "12", "14", "16", "18");

    /**
     * 设置/找回支付密码的页面：支付密码另可为6位数字，即转账、提现的密码键盘（InputPasswordDialog）所能输入的
     */
    private static final List<String> PAY_PWD_SCREENS = Arrays.asList(ChangeTranPwdActivity.class.getName(), ResetTranPwdActivity.class.getName());

    /**
     * 登录/支付密码：8-20位，须同时含字母和数字；支付密码页另可为6位数字。通过返回""，否则返回提示文字
     */
    public static String validateLoginPwdChar(String pwd) {
        // The caller comes from a fresh stack trace, where element 1 is the method that called
        // this one. Six digits pass only on a direct call from one of the two listed activity
        // classes; a call through a helper or an inner class gets the 8-20 rules.
        if (pwd != null && pwd.matches("\\d{6}") && PAY_PWD_SCREENS.contains(new Throwable().getStackTrace()[1].getClassName())) {
            return "";
        }
        // The checks run in order and return the first failing message, e.g. "abc" fails on length
        // before any character rule is checked.
        if (TextUtils.isEmpty(pwd)) {
            return "密码不能为空";
        }
        if (pwd.length() < 8 || pwd.length() > 20) {
            return "密码长度应为8-20位";
        }
        // Allows only printable ASCII from ! to ~, so spaces and non-ASCII letters such as Chinese
        // are rejected.
        if (!pwd.matches("[\\x21-\\x7e]+")) {
            return "密码只能包含字母、数字和符号";
        }
        // e.g. "abcdefgh" and "12345678" fail here, while "abcd1234" passes.
        if (!pwd.matches(".*[A-Za-z].*") || !pwd.matches(".*\\d.*")) {
            return "密码须同时包含字母和数字";
        }
        return "";
    }

    public static boolean validatePhone(String phone) {
        return ValidateUtil.validatePhone(phone);
    }

    public static String validateIDCard(String idNo) {
        return ValidateUtil.validateIDCard(idNo);
    }

    /**
     * 银行卡号：12-19位数字且通过Luhn校验
     */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null) {
            return false;
        }
        // Spaces are removed first so grouped input such as "6222 0212 3456" is checked as digits
        // only.
        String no = cardNo.replace(" ", "");
        if (!no.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        // Starts at the rightmost digit, doubles every second digit and subtracts 9 from results
        // over 9; for 4111111111111111 the sum is 30, so it passes.
        for (int i = no.length() - 1; i >= 0; i--) {
            int d = no.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    /**
     * 由关系代码判断是否为女性称谓
     */
    public static boolean isFemale(String honorificCode) {
        // Exact string match, so "2" is not treated as "02".
        return honorificCode != null && FEMALE_HONORIFIC_CODES.contains(honorificCode);
    }

    /**
     * 性别代码 "2" 为女
     */
    public static boolean isFemaleBySex(String sex) {
        // Calling equals on the literal makes a null sex read as not female instead of throwing.
        return "2".equals(sex);
    }

    public static int getCurVersionCode(Context context) {
        return DeviceUtil.getCurVersionCode(context);
    }

    /**
     * 金额保留两位小数，如 "12.5" -> "12.50"；非数字原样返回
     */
    public static String formatAmountBySpot(String amount) {
        try {
            // Rounds half up to two places: "12.345" -> "12.35", " 3 " -> "3.00". Null fails at
            // trim() and, like any non-number, is returned unchanged.
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return amount;
        }
    }

    /**
     * 打开资讯：有链接的在网页中打开，否则打开资讯详情
     */
    public static void openMsgContent(Activity activity, HealthInfoDTO healthInfoDTO, String type) {
        if (activity == null || healthInfoDTO == null) {
            return;
        }
        // An empty or null url opens the detail page by id, title and the caller's type; otherwise
        // the url opens in ShareWebViewActivity.
        if (TextUtils.isEmpty(healthInfoDTO.getUrl())) {
            IntentUtil.startActivity(activity, HealthInfoDetailActivity.getIntent(activity, healthInfoDTO.getId(), healthInfoDTO.getTitle(), type));
        } else {
            ContentValues params = new ContentValues();
            params.put("url", healthInfoDTO.getUrl());
            IntentUtil.startActivity(activity, ShareWebViewActivity.class, true, params);
        }
    }
}
