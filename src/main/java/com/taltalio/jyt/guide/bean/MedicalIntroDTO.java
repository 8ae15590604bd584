/*
 * Holds a hospital's introduction for display: id, intro text, the nice value, honour images,
 * services, grade, icons, name, phone and address. Accessors pass values straight through with no
 * parsing or defaults.
 */
package com.taltalio.jyt.guide.bean;

import com.taltalio.jyt.base.bean.BaseDTO;

import java.util.List;

/**
 * @Description: 医院简介实体
 */
public class MedicalIntroDTO extends BaseDTO {

	/**
	 * The explicit null matches the default for a Long field, so a missing id reads back as null,
	 * not zero.
	 */
	private Long medicalId = null;

	private String medicalIntro;

	private Integer nice;

	/**
	 * honorImgs and medicalIconarr are single strings here, handed back exactly as stored.
	 */
	private String honorImgs;

	/**
	 * Services exist both as one string and as medicalServiceList. The class never splits the
	 * string into the list or joins the list into the string, so the two can disagree unless the
	 * source fills both consistently.
	 */
	private String medicalService;

	private List<String> medicalServiceList;

	private String medicalGrade;

	private String medicalIconarr;

	/**
	 * 医院名称
	 */
	private String medicalName;

	/**
	 * 医院电话
	 */
	private String medicalPhone;

	/**
	 * 医院地址
	 */
	private String address;


	public Long getMedicalId() {
		return medicalId;
	}


	public void setMedicalId(Long medicalId) {
		this.medicalId = medicalId;
	}


	public String getMedicalIntro() {
		return medicalIntro;
	}


	public void setMedicalIntro(String medicalIntro) {
		this.medicalIntro = medicalIntro;
	}


	public Integer getNice() {
		return nice;
	}


	public void setNice(Integer nice) {
		this.nice = nice;
	}


	public String getHonorImgs() {
		return honorImgs;
	}


	public void setHonorImgs(String honorImgs) {
		this.honorImgs = honorImgs;
	}


	public String getMedicalService() {
		return medicalService;
	}


	public void setMedicalService(String medicalService) {
		this.medicalService = medicalService;
	}


	public List<String> getMedicalServiceList() {
		return medicalServiceList;
	}


	public void setMedicalServiceList(List<String> medicalServiceList) {
		this.medicalServiceList = medicalServiceList;
	}


	public String getMedicalGrade() {
		return medicalGrade;
	}


	public void setMedicalGrade(String medicalGrade) {
		this.medicalGrade = medicalGrade;
	}


	public String getMedicalIconarr() {
		return medicalIconarr;
	}


	public void setMedicalIconarr(String medicalIconarr) {
		this.medicalIconarr = medicalIconarr;
	}


	public String getMedicalName() {
		return medicalName;
	}


	public void setMedicalName(String medicalName) {
		this.medicalName = medicalName;
	}


	public String getMedicalPhone() {
		return medicalPhone;
	}


	public void setMedicalPhone(String medicalPhone) {
		this.medicalPhone = medicalPhone;
	}


	public String getAddress() {
		return address;
	}


	public void setAddress(String address) {
		this.address = address;
	}

}
