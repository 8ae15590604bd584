/*
 * Plain Serializable bean for one staff member as the server sends it: identity, role code,
 * department, hospital, presence and chat credentials, all kept as given with no checks. Every
 * field stays null, or 0 for onlineStatus, until set, so callers test for null before use.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in doctor (or pharmacist, nurse, customer service) as the inquiry server describes
 * it. staffType: "1" doctor, "2" pharmacist, "3" nurse, "5" online customer service.
 */
public class UserDoctor implements Serializable {

    private String id;
    private String name;
    private String sex;
    /**
     * The role code is kept as the server's string, so compare it with equals, e.g.
     * "1".equals(getStaffType()), not as a number.
     */
    private String staffType;
    private String deptId;
    private String deptName;
    private String hospitalId;
    private String hospitalName;
    /** 1 online, 0 offline */
    private int onlineStatus;
    /**
     * Account id and token of this staff member for the chat service, kept as plain strings;
     * nothing here checks that the two belong together.
     */
    private String imAccid;
    private String imToken;
    /**
     * Departments the staff member can switch between. The getter returns this same list, so
     * changing an entry's checked flag through it changes the list held here too. It is null until
     * set.
     */
    private List<SwitchDeptEntity> switchDepts;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getStaffType() {
        return staffType;
    }

    public void setStaffType(String staffType) {
        this.staffType = staffType;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getImAccid() {
        return imAccid;
    }

    public void setImAccid(String imAccid) {
        this.imAccid = imAccid;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public List<SwitchDeptEntity> getSwitchDepts() {
        return switchDepts;
    }

    public void setSwitchDepts(List<SwitchDeptEntity> switchDepts) {
        this.switchDepts = switchDepts;
    }
}
