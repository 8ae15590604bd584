/*
 * Picks the default avatar drawable for a doctor or a patient from a sex code.
 */
package com.taltalio.inquiry.utils;

import com.taltalio.inquiry.R;

/**
 * 头像工具类
 */

public class HeadUtil {

    /**
     * 获得当前用户使用的默认医生头像
     */
    public static int getDoctortDefaultHeadBySex(String sex) {
        // "1" and "2" select male and female images, with nurse variants when UserHelper reports a
        // nurse entry. Any other value, including null, gets the no-sex image.
        if ("1".equals(sex)) {
            if (UserHelper.getInstance().isNurseEntry()) {
                return R.drawable.inquiry_default_nurse_man;
            }
            return R.drawable.inquiry_default_doctor_man;
        } else if ("2".equals(sex)) {
            if (UserHelper.getInstance().isNurseEntry()) {
                return R.drawable.inquiry_default_nurse_girl;
            }
            return R.drawable.inquiry_default_doctor_girl;
        }
        return R.drawable.inquiry_base_core_default_doctor_no_sex;
    }

    /**
     * 获得当前用户的默认患者头像
     */
    public static int getPatientDefaultHeadBySex(String sex) {
        // The same codes apply to patients, with no nurse check.
        if ("1".equals(sex)) {
            return R.drawable.inquiry_base_default_user_man;
        } else if ("2".equals(sex)) {
            return R.drawable.inquiry_base_default_user_women;
        }
        return R.drawable.inquiry_base_core_default_patien_no_sex;
    }
}
