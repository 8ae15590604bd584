/*
 * Checks phone numbers, resident ID numbers, general ID numbers and birth certificate numbers.
 * validateIdByType hands anything starting with 17 digits to validateIDCard. validateIDCard checks
 * length, characters, the birth date through isPastDate and the check character, and stops at the
 * first failure.
 */
package com.taltalio.jyt.utils.messageDeal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 输入校验。返回String的方法：校验通过返回""，否则返回要提示的文字
 */
public class ValidateUtil {

    /**
     * Weight of each of the first 17 digits in the check sum.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 11位、1开头的手机号
     */
    public static boolean validatePhone(String phone) {
        return phone != null && phone.trim().matches("1\\d{10}");
    }

    /**
     * 18位居民身份证：出生日期与末位校验码都要正确
     */
    public static String validateIDCard(String idNo) {
        if (idNo == null || idNo.trim().length() == 0) {
            return "身份证号不能为空";
        }
        // Upper-casing lets a lowercase x pass as the check character.
        String id = idNo.trim().toUpperCase(Locale.CHINA);
        if (id.length() != 18) {
            return "身份证号应为18位";
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            return "身份证号格式不正确";
        }
        if (!isPastDate(id.substring(6, 14))) {
            return "身份证号出生日期不正确";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Example: a weighted sum of 200 gives 200 % 11 = 2, so the last character must be X.
        if (ID_CHECK_CODES[sum % 11] != id.charAt(17)) {
            return "身份证号校验不正确";
        }
        return "";
    }

    /**
     * 证件号：像身份证号（17位数字开头）时按身份证校验，其余证件为6-20位字母或数字
     */
    public static String validateIdByType(String idNo) {
        if (idNo == null || idNo.trim().length() == 0) {
            return "证件号不能为空";
        }
        String id = idNo.trim();
        // A 19-digit string also matches here, and then fails validateIDCard's length check rather
        // than the general rule.
        if (id.matches("\\d{17}.*")) {
            return validateIDCard(id);
        }
        if (!id.matches("[A-Za-z0-9]{6,20}")) {
            return "证件号格式不正确";
        }
        return "";
    }

    /**
     * 出生医学证明编号：1位字母加9位数字
     */
    public static String validateBirthNo(String birthNo) {
        if (birthNo == null || birthNo.trim().length() == 0) {
            return "出生证号不能为空";
        }
        if (!birthNo.trim().matches("[A-Za-z]\\d{9}")) {
            return "出生证号格式不正确";
        }
        return "";
    }

    private static boolean isPastDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Non-lenient parsing rejects dates such as 20230230. The date must also be before
            // now, with a year of at least 1900.
            return date.before(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
