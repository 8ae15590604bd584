/*
 * Lists the notice categories, each with a code, a display name and an icon drawable id.
 * getNoticeTypeByCode turns an incoming code string into a category. Any code it does not
 * recognise falls back to SYSTEM, so a caller always gets a usable icon and name.
 */
package com.taltalio.jyt.home.bean;

import com.taltalio.jyt.R;

/**
 * 消息类型
 */
public enum NoticeType {
    SYSTEM("01", "系统通知", R.drawable.base_core_ic_notice_system),//系统公告
    /**
     * The 02xx codes are matched whole, so a bare "02" matches no category and resolves to SYSTEM.
     */
    PRES_ORDER("0201", "处方订单通知", R.drawable.base_core_ic_notice_prescription),//处方
    APPLY("0202", "续方审核通知", R.drawable.base_core_ic_notice_renewal),//续方
    ABNORMAL("0203", "体征异常通知", R.drawable.base_core_ic_noticy_body),//体征
    CHECK("0204", "检查订单通知", R.drawable.base_core_ic_notice_check),//检查
    PRES_NEWS("0205", "处方消息通知", R.drawable.base_core_ic_notice_im),//处方消息
    ERROR_NOTE("0206","异常通知",R.drawable.base_core_ic_error_notice);//异常通知

    private String code;  //类型编码
    private String name;  //名字
    private int resId;  //图标ID

    NoticeType(String code, String name, int id) {
        this.code = code;
        this.name = name;
        this.resId = id;
    }

    /**
     * Scans the values in declaration order and compares codes exactly; all codes are distinct, so
     * at most one can match. For example, "0204" gives CHECK, while null, "" or "99" fail every
     * equals check and return SYSTEM instead of null.
     */
    public static NoticeType getNoticeTypeByCode(String code) {
        for (NoticeType value : NoticeType.values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return SYSTEM;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
