/*
 * Holds one inpatient stay: department, doctor, admission and discharge times, fee time, running
 * cost total and status, all as text. Getters expose every field, but only the query period has
 * setters, so a record can carry its range to the next screen while the server-sent fields stay
 * unchanged.
 */
package com.taltalio.jyt.guide.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * @Description: 住院记录（portal.app.getInTreatList 列表中的一项）
 * 时间字段是 yyyyMMddHHmmss 形式的文本；checkStartTime、checkEndTime 不由接口返回，
 * 是列表界面在跳转前写入的查询时间段（yyyyMMdd）。
 */
public class InRecord extends BaseBean {

    private String id; // 住院记录id
    private String inTreatNo; // 住院号
    private String departName; // 科室
    private String inTreatDoctorName; // 主治医生
    private String comeHospTime; // 入院时间
    private String leaveHospTime; // 出院时间
    private String feeTime; // 费用时间
    /**
     * Text rather than a number, so parse it before comparing or summing.
     */
    private String costIncurredTotalAmount; // 已发生总费用
    private String status; // 住院状态代码
    /**
     * A primitive boolean, so it defaults to false when never set.
     */
    private boolean needGetFeeList; // 是否需要先查询费用清单
    private String checkStartTime; // 查询开始时间
    private String checkEndTime; // 查询结束时间

    public String getId() {
        return id;
    }

    public String getInTreatNo() {
        return inTreatNo;
    }

    public String getDepartName() {
        return departName;
    }

    public String getInTreatDoctorName() {
        return inTreatDoctorName;
    }

    public String getComeHospTime() {
        return comeHospTime;
    }

    public String getLeaveHospTime() {
        return leaveHospTime;
    }

    public String getFeeTime() {
        return feeTime;
    }

    public String getCostIncurredTotalAmount() {
        return costIncurredTotalAmount;
    }

    public String getStatus() {
        return status;
    }

    public boolean isNeedGetFeeList() {
        return needGetFeeList;
    }

    public String getCheckStartTime() {
        return checkStartTime;
    }

    public void setCheckStartTime(String checkStartTime) {
        this.checkStartTime = checkStartTime;
    }

    public String getCheckEndTime() {
        return checkEndTime;
    }

    public void setCheckEndTime(String checkEndTime) {
        this.checkEndTime = checkEndTime;
    }
}
