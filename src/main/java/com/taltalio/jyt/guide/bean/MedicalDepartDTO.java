/*
 * Describes one department of a hospital campus: owning hospital id, name, number, introduction
 * text, type fields and a sort value, all passed through unchanged by its accessors.
 */
package com.taltalio.jyt.guide.bean;

import com.taltalio.jyt.base.bean.BaseDTO;

/**
 * @Description: 院区科室列表
 */
public class MedicalDepartDTO extends BaseDTO {

	private Long medicalId;

	private String departName;

	private String introduction;

	/**
	 * Unlike MedicalBuildingDTO, sort here is a String, so a string comparison orders "10" before
	 * "9". A caller wanting numeric order must parse it and handle null or non-numeric text.
	 */
	private String sort;

	private String departNo;

	private String departType;

	private String pathologicType;

	/**
	 * departTypeLabel is stored independently of departType; nothing here derives one from the
	 * other.
	 */
	private String departTypeLabel;

	public Long getMedicalId() {
		return medicalId;
	}

	public void setMedicalId(Long medicalId) {
		this.medicalId = medicalId;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getDepartNo() {
		return departNo;
	}

	public void setDepartNo(String departNo) {
		this.departNo = departNo;
	}

	public String getDepartType() {
		return departType;
	}

	public void setDepartType(String departType) {
		this.departType = departType;
	}

	public String getPathologicType() {
		return pathologicType;
	}

	public void setPathologicType(String pathologicType) {
		this.pathologicType = pathologicType;
	}

	public String getDepartTypeLabel() {
		return departTypeLabel;
	}

	public void setDepartTypeLabel(String departTypeLabel) {
		this.departTypeLabel = departTypeLabel;
	}
}
