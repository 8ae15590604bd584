/*
 * Describes one building floor entry of a hospital: the hospital by medicalId and name, building
 * and floor numbers, floor layout text and an image URI, plus a sort value for ordering.
 */
package com.taltalio.jyt.guide.bean;

import com.taltalio.jyt.base.bean.BaseDTO;

/**
 * @Description: 医院楼栋列表
 */
public class MedicalBuildingDTO extends BaseDTO {

	private Long medicalId;

	private String buildingNo;

	private String floorNo;

	private String floorLayout;

	private String imageUri;

	private String buildingName;

	/**
	 * sort is an Integer, so it may be null and ordering code must handle that case. Building and
	 * floor numbers are text, so comparing them as strings puts "10" before "9".
	 */
	private Integer sort;

	private String medicalName;

	public Long getMedicalId() {
		return medicalId;
	}

	public void setMedicalId(Long medicalId) {
		this.medicalId = medicalId;
	}

	public String getBuildingNo() {
		return buildingNo;
	}

	public void setBuildingNo(String buildingNo) {
		this.buildingNo = buildingNo;
	}

	public String getFloorNo() {
		return floorNo;
	}

	public void setFloorNo(String floorNo) {
		this.floorNo = floorNo;
	}

	public String getFloorLayout() {
		return floorLayout;
	}

	public void setFloorLayout(String floorLayout) {
		this.floorLayout = floorLayout;
	}

	public String getImageUri() {
		return imageUri;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	public String getBuildingName() {
		return buildingName;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public String getMedicalName() {
		return medicalName;
	}

	public void setMedicalName(String medicalName) {
		this.medicalName = medicalName;
	}
}
