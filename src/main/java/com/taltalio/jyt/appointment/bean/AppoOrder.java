/*
 * Read-only record of one appointment, made of fourteen string fields with getters only. The visit
 * date and the time of day sit in separate fields, treatTime and sourceTime. Both name and
 * orderUserName exist as separate patient fields, so a caller must pick the one it needs.
 */
package com.taltalio.jyt.appointment.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * @Description: 预约记录（portal.app.getOrderList 列表中的一项）
 * status：1 未就诊，2 已就诊，3 已取消，4 已过期；treatTime 是 yyyyMMdd 开头的就诊日期。
 */
public class AppoOrder extends BaseBean {

    private String id; // 预约id
    private String merchId; // 医院商户号
    private String hospName; // 医院名称
    private String departName; // 科室
    private String doctorName; // 医生
    private String treatTime; // 就诊日期
    private String sourceTime; // 就诊时间
    private String sequence; // 序号
    private String status; // 预约状态
    private String orderUserId; // 就诊人id
    private String orderUserName; // 就诊人
    private String name; // 就诊人姓名
    private String cardNo; // 就诊卡号
    private String phone; // 联系电话

    public String getId() {
        return id;
    }

    public String getMerchId() {
        return merchId;
    }

    public String getHospName() {
        return hospName;
    }

    public String getDepartName() {
        return departName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    /**
     * Only the leading eight characters form the yyyyMMdd date, so take that prefix before parsing
     * it as a date.
     */
    public String getTreatTime() {
        return treatTime;
    }

    public String getSourceTime() {
        return sourceTime;
    }

    public String getSequence() {
        return sequence;
    }

    /**
     * Kept as text, so callers compare it with strings such as "1" or "3", not with numbers.
     */
    public String getStatus() {
        return status;
    }

    public String getOrderUserId() {
        return orderUserId;
    }

    public String getOrderUserName() {
        return orderUserName;
    }

    public String getName() {
        return name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPhone() {
        return phone;
    }
}
