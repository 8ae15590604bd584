/*
 * Holds one summary row of a settlement list as a mutable bean. It carries identity, doctor,
 * department and time strings, a card type pair, an order status and one BigDecimal total. Each
 * field has a plain getter and setter that store or return the value unchanged.
 */
package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class SettleRecord implements Serializable {

	/**
	 * 开单医生姓名
	 */
	private String drName;
	/**
	 * 机构编码
	 */
	private String orgCodg;
	/**
	 * 机构名称
	 */
	private String orgName;
	/**
	 * 门诊单编号
	 */
	private String payOrdId;
	/**
	 * 开方时间
	 */
	private String recipeTime;
	/**
	 * 开单部门名称
	 */
	private String rgstDeptName;
	/**
	 * 交易时间
	 */
	private String traceTime;
	/**
	 * 病人名称
	 */
	private String userName;

	/**
	 * 总费用
	 */
	private BigDecimal feeSumamt;
	/**
	 * 卡类型
	 */
	private String otpType;
	/**
	 * 卡类型名称
	 */
	private String otpTypeName;

	/**
	 * 订单状态
	 */
	private String ordStas;

	public String getDrName() {
		return drName;
	}

	public void setDrName(String drName) {
		this.drName = drName;
	}

	public String getOrgCodg() {
		return orgCodg;
	}

	public void setOrgCodg(String orgCodg) {
		this.orgCodg = orgCodg;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getPayOrdId() {
		return payOrdId;
	}

	public void setPayOrdId(String payOrdId) {
		this.payOrdId = payOrdId;
	}

	/**
	 * recipeTime and traceTime are unparsed strings, so sorting records by time depends on the
	 * format the caller supplies.
	 */
	public String getRecipeTime() {
		return recipeTime;
	}

	public void setRecipeTime(String recipeTime) {
		this.recipeTime = recipeTime;
	}

	public String getRgstDeptName() {
		return rgstDeptName;
	}

	public void setRgstDeptName(String rgstDeptName) {
		this.rgstDeptName = rgstDeptName;
	}

	public String getTraceTime() {
		return traceTime;
	}

	public void setTraceTime(String traceTime) {
		this.traceTime = traceTime;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Returns the total as stored, or null if it was never set. Compare totals with compareTo,
	 * since BigDecimal.equals also checks scale and treats 5.0 and 5.00 as different.
	 */
	public BigDecimal getFeeSumamt() {
		return feeSumamt;
	}

	public void setFeeSumamt(BigDecimal feeSumamt) {
		this.feeSumamt = feeSumamt;
	}

	/**
	 * otpType and otpTypeName are set independently, so nothing keeps the name matching the type
	 * code.
	 */
	public String getOtpType() {
		return otpType;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	public String getOtpTypeName() {
		return otpTypeName;
	}

	public void setOtpTypeName(String otpTypeName) {
		this.otpTypeName = otpTypeName;
	}

	public String getOrdStas() {
		return ordStas;
	}

	public void setOrdStas(String ordStas) {
		this.ordStas = ordStas;
	}
}
