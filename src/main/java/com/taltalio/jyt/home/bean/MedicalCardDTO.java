/*
 * Holds one visiting-card record together with the person it belongs to, serializable as a single
 * object. The numeric id identifies the record. userId and age use boxed types, so an absent value
 * stays null instead of becoming 0, and every other field is a raw string. The status,
 * accreditFlag and bindingFlag values are not interpreted here.
 */
package com.taltalio.jyt.home.bean;

import java.io.Serializable;

/**
 * 就诊卡（医保卡/电子健康卡）信息。id 为数字主键；状态等字段按服务端原样保存。
 */
public class MedicalCardDTO implements Serializable {
    /**
     * A primitive long, so a missing id reads as 0 and cannot be told apart from a real 0.
     */
    private long id;
    /**
     * A boxed Long, so getUserId may return null. Unboxing that null into a long throws
     * NullPointerException.
     */
    private Long userId;
    /**
     * 支付平台用户号，文本比较
     */
    private String uppUserId;
    private String name;
    /**
     * Raw sex value. No mapping to display text happens in this class.
     */
    private String sex;
    /**
     * 周岁，可为空
     */
    private Integer age;
    /**
     * Birthday is text with no format stated here, and nothing keeps it in step with age.
     */
    private String birthday;
    private String phone;
    /**
     * idType and idNo are set independently and never cross-checked against each other.
     */
    private String idType;
    private String idNo;
    private String cardType;
    private String cardNo;
    private String ehcId;
    private String ehcNo;
    private String merchId;
    private String status;
    /**
     * 亲情账号授权标志，"N" 表示未授权查看该就诊人信息
     */
    private String accreditFlag;
    /**
     * Read only as a string. No value meaning is assigned to it in this class.
     */
    private String bindingFlag;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUppUserId() {
        return uppUserId;
    }

    public void setUppUserId(String uppUserId) {
        this.uppUserId = uppUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public Integer getAge() {
        return age;
    }

    /**
     * Accepts null, which leaves the age unknown rather than 0.
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getEhcId() {
        return ehcId;
    }

    public void setEhcId(String ehcId) {
        this.ehcId = ehcId;
    }

    public String getEhcNo() {
        return ehcNo;
    }

    public void setEhcNo(String ehcNo) {
        this.ehcNo = ehcNo;
    }

    public String getMerchId() {
        return merchId;
    }

    public void setMerchId(String merchId) {
        this.merchId = merchId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAccreditFlag() {
        return accreditFlag;
    }

    public void setAccreditFlag(String accreditFlag) {
        this.accreditFlag = accreditFlag;
    }

    public String getBindingFlag() {
        return bindingFlag;
    }

    public void setBindingFlag(String bindingFlag) {
        this.bindingFlag = bindingFlag;
    }
}
