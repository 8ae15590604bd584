/*
 * Carries the identifiers of one resident (organization code, name, session id, ID number and
 * empi) as five plain strings with pass-through getters and setters and no defaults or checks. It
 * implements Serializable, and every field is a String, so an instance can be written whole with
 * Java serialization.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

public class HealthRecordEntity implements Serializable {

    // 机构代码
    private String orgCode;
    // 名
    private String residentName;
    private String sessionId;
    // 身份证
    private String idNumber;
    // empi
    private String empi;

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getResidentName() {
        return residentName;
    }

    public void setResidentName(String residentName) {
        this.residentName = residentName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getEmpi() {
        return empi;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }
}
