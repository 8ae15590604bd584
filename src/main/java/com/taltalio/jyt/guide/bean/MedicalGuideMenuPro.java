/*
 * Groups a hospital's guide menu into three lists of MedicalGuideMenuDTO: inpatient, outpatient
 * and common entries. Setters store the given list reference itself, so later changes to that list
 * show through the getter. Any list left unset reads back as null.
 */
package com.taltalio.jyt.guide.bean;

import com.taltalio.jyt.base.BaseBean;

import java.util.List;

/** 
 * @Description: 指定医院就医指南最新菜单
 */
public class MedicalGuideMenuPro extends BaseBean{

 
	// 住院服务指南
	private List<MedicalGuideMenuDTO> inMenuList;

	// 门诊服务指南
	private List<MedicalGuideMenuDTO> outMenuList;

	// 就医信息
	private List<MedicalGuideMenuDTO> commonMenuList;

	public List<MedicalGuideMenuDTO> getInMenuList() {
		return inMenuList;
	}

	public void setInMenuList(List<MedicalGuideMenuDTO> inMenuList) {
		this.inMenuList = inMenuList;
	}

	public List<MedicalGuideMenuDTO> getOutMenuList() {
		return outMenuList;
	}

	public void setOutMenuList(List<MedicalGuideMenuDTO> outMenuList) {
		this.outMenuList = outMenuList;
	}

	public List<MedicalGuideMenuDTO> getCommonMenuList() {
		return commonMenuList;
	}

	public void setCommonMenuList(List<MedicalGuideMenuDTO> commonMenuList) {
		this.commonMenuList = commonMenuList;
	}
 
}
