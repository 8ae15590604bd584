/*
 * Holds one out-of-hospital prescription follow-up notice: department, doctor, calling application
 * and document ids, reason, notes, a state code and a free-form details payload. Unlike the other
 * beans here it has no base class, and its accessors pass values straight through.
 */
package com.taltalio.jyt.guide.bean;

/**
 *  院外开药复诊
 */
public class NoticeRenewalEntity {

	private String ksbm00;//科室编码

	/**
	 * Typed as Object, so it can hold whatever shape the source sends. Readers must check its
	 * runtime type before casting.
	 */
	private Object details;// 无固定格式

	private String xtgzh0;// 0：组号 (默认值)

	private String infoId;// 单据id(院内单据id)

	private String notes; // 备注

	private String reason;// 复诊原因

	private String appName;//调用方名称

	private String appId;//调用方Id

	private String operDoctor;// 开方医生名称

	private String operDoctorId;// 开方医生id

	/**
	 * state is a plain String, and nothing here restricts it to the listed codes. An unknown value
	 * is stored and returned as is.
	 */
	private String state;//审核状态（0、待复诊审核，1、待复诊录入，2、已复诊录入，3、未复诊录入）

	/**
	 * ysbh00 and ksmc00 have no description and are kept exactly as given.
	 */
	private String ysbh00;

	private String ksmc00;

	public String getKsmc00() {
		return ksmc00;
	}

	public void setKsmc00(String ksmc00) {
		this.ksmc00 = ksmc00;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getKsbm00() {
		return ksbm00;
	}

	public void setKsbm00(String ksbm00) {
		this.ksbm00 = ksbm00;
	}

	public String getXtgzh0() {
		return xtgzh0;
	}

	public void setXtgzh0(String xtgzh0) {
		this.xtgzh0 = xtgzh0;
	}

	public String getOperDoctor() {
		return operDoctor;
	}

	public void setOperDoctor(String operDoctor) {
		this.operDoctor = operDoctor;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getOperDoctorId() {
		return operDoctorId;
	}

	public void setOperDoctorId(String operDoctorId) {
		this.operDoctorId = operDoctorId;
	}

	public Object getDetails() {
		return details;
	}

	public void setDetails(Object details) {
		this.details = details;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getYsbh00() {
		return ysbh00;
	}

	public void setYsbh00(String ysbh00) {
		this.ysbh00 = ysbh00;
	}
}
