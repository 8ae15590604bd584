/*
 * Holds one outpatient visit: registration number and time, department, doctor, total fee as text
 * and a fee-list flag. Every field has a getter only.
 */
package com.taltalio.jyt.guide.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * @Description: 门诊记录（portal.app.getOutTreatList 列表中的一项）
 * regTime 是 yyyyMMddHHmmss 形式的挂号时间，前 8 位作为费用查询的日期。
 */
public class OutRecord extends BaseBean {

    private String regNo; // 挂号流水号
    private String regTime; // 挂号时间
    private String departName; // 科室
    private String doctorName; // 医生
    private String totalPay; // 总费用
    /**
     * A primitive boolean, so it defaults to false when never set.
     */
    private boolean needGetFeeList; // 是否需要先查询费用清单

    public String getRegNo() {
        return regNo;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getDepartName() {
        return departName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public boolean isNeedGetFeeList() {
        return needGetFeeList;
    }
}
