/*
 * Holds one hospital entry from the medical guide: its identity, names, level, contact details,
 * image paths, route text, sort order and status. Only merchId, merchName and fullName have
 * setters, so these three are the only fields other code can replace after the object is built.
 */
package com.taltalio.jyt.guide.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * @Description: 就医指南医院信息（app.findMedicalGuideApp 列表中的一项）
 * merchId 是各业务接口查询时传的医院商户号，id 是就医指南里的医院记录号。
 */
public class MedicalGuideDTO extends BaseBean {

    /**
     * A boxed Long, so it can be null. Unboxing it without a check throws NullPointerException.
     */
    private Long id; // 医院记录id
    private String merchId; // 商户号（医院id）
    private String merchName; // 医院名称
    private String fullName; // 医院全称
    private String hospLevel; // 医院等级，如三级甲等
    private String address; // 地址
    private String areaCode; // 区域编码
    private String tel; // 联系电话
    private String medicalIcon; // 医院图标路径
    private String medicalPhoto; // 医院封面图路径
    private String planeGraph; // 平面示意图路径
    private String medicalArrival; // 来院路线图
    private String busRoute; // 公交路线
    /**
     * A boxed Integer that may be null. Sorting by it with auto-unboxing throws on a missing
     * value, so null-check it first.
     */
    private Integer sort; // 排序
    private String status; // 状态

    public Long getId() {
        return id;
    }

    public String getMerchId() {
        return merchId;
    }

    public void setMerchId(String merchId) {
        this.merchId = merchId;
    }

    public String getMerchName() {
        return merchName;
    }

    public void setMerchName(String merchName) {
        this.merchName = merchName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getHospLevel() {
        return hospLevel;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getTel() {
        return tel;
    }

    public String getMedicalIcon() {
        return medicalIcon;
    }

    public String getMedicalPhoto() {
        return medicalPhoto;
    }

    public String getPlaneGraph() {
        return planeGraph;
    }

    public String getMedicalArrival() {
        return medicalArrival;
    }

    public String getBusRoute() {
        return busRoute;
    }

    public Integer getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }
}
