/*
 * Holds the detail of one settlement order as a mutable bean. It carries identity and visit
 * strings, five BigDecimal amounts, an int flag and four lists of nested records. Each field has
 * its own getter and setter, which store or return the value as given, with no checks, no copying
 * and no links between fields.
 */
package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Changing the fields
 * changes that value, and older serialized copies then no longer deserialize.
 */
public class SettleOrderDetailPro implements Serializable {

	/**
	 * 门诊单编号
	 */
	private String payOrdId;
	/**
	 * 卡编号
	 */
	private String idNo;
	/**
	 * 卡类型
	 */
	private String otpType;
	/**
	 * 卡类型名称
	 */
	private String otpTypeName;
	
	/**
	 * 病人姓名
	 */
	private String userName;
	
	/**
	 * 机构名称
	 */
	private String orgName;
	
	/**
	 * 开单医生姓名
	 */
	private String drName;
	
	/**
	 * 就诊日期
	 */
	private String chrgDate;
	/**
	 * 就诊时间
	 */
	private String chrgTime;
	/**
	 * 开单部门名称
	 */
	private String rgstDeptName;
	/**
	 * 诊断名称
	 */
	private String condName;
	/**
	 * 保险交易验证码
	 */
	private String hsecfc;
	private String forntCallUrl;
	/**
	 * A primitive int, so it reads 0 until setLocChk is called, and an unset value cannot be told
	 * apart from an explicit 0. Every other field here reads null when unset.
	 */
	private int locChk;
	
	/*
	 * 医保总费用
	 */
	private BigDecimal feeSumamt; 
	/*
	 * 医保基金支付
	 */
	private BigDecimal fundPay; 
	/*
	 * 个人账户支付
	 */
	private BigDecimal psnAcctPay; 
	/*
	 * 医保报销费用
	 */
	private BigDecimal hiPayAmt;

	/*
	 * 个人自付费用
	 */
	private BigDecimal ownpayAmt;

	/**
	 * Visit date and time are two separate unparsed strings, so any format check or merge into one
	 * timestamp is up to the caller.
	 */
	public String getChrgDate() {
		return chrgDate;
	}

	public void setChrgDate(String chrgDate) {
		this.chrgDate = chrgDate;
	}

	public String getChrgTime() {
		return chrgTime;
	}

	public void setChrgTime(String chrgTime) {
		this.chrgTime = chrgTime;
	}

	public String getCondName() {
		return condName;
	}

	public void setCondName(String condName) {
		this.condName = condName;
	}

	/**
	 * Returns the stored list itself, not a copy, so changing it changes this bean, and it is null
	 * until set. getPayChnlList, getRxList and getConList behave the same way.
	 */
	public List<SettleOrderDetailDise> getDiseList() {
		return diseList;
	}

	public void setDiseList(List<SettleOrderDetailDise> diseList) {
		this.diseList = diseList;
	}

	public String getDrName() {
		return drName;
	}

	public void setDrName(String drName) {
		this.drName = drName;
	}

	/**
	 * No setter checks that fundPay, psnAcctPay, hiPayAmt or ownpayAmt add up to this total or
	 * stay below it.
	 */
	public BigDecimal getFeeSumamt() {
		return feeSumamt;
	}

	public void setFeeSumamt(BigDecimal feeSumamt) {
		this.feeSumamt = feeSumamt;
	}

	public BigDecimal getHiPayAmt() {
		return hiPayAmt;
	}

	public void setHiPayAmt(BigDecimal hiPayAmt) {
		this.hiPayAmt = hiPayAmt;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public BigDecimal getOwnpayAmt() {
		return ownpayAmt;
	}

	public void setOwnpayAmt(BigDecimal ownpayAmt) {
		this.ownpayAmt = ownpayAmt;
	}

	public List<SettleOrderDetailPayChnlList> getPayChnlList() {
		return payChnlList;
	}

	public void setPayChnlList(List<SettleOrderDetailPayChnlList> payChnlList) {
		this.payChnlList = payChnlList;
	}

	public String getPayOrdId() {
		return payOrdId;
	}

	public void setPayOrdId(String payOrdId) {
		this.payOrdId = payOrdId;
	}

	public String getRgstDeptName() {
		return rgstDeptName;
	}

	public void setRgstDeptName(String rgstDeptName) {
		this.rgstDeptName = rgstDeptName;
	}

	public List<SettleOrderDetailRxList> getRxList() {
		return rxList;
	}

	public void setRxList(List<SettleOrderDetailRxList> rxList) {
		this.rxList = rxList;
	}

	/**
	 * Compare amounts with compareTo, because BigDecimal.equals also checks scale: 10.0 and 10.00
	 * differ by equals, but compareTo returns 0.
	 */
	public BigDecimal getFundPay() {
		return fundPay;
	}

	public void setFundPay(BigDecimal fundPay) {
		this.fundPay = fundPay;
	}

	public BigDecimal getPsnAcctPay() {
		return psnAcctPay;
	}

	public void setPsnAcctPay(BigDecimal psnAcctPay) {
		this.psnAcctPay = psnAcctPay;
	}

	public String getOtpType() {
		return otpType;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	/**
	 * 诊断数据
	 */
	private List<SettleOrderDetailDise> diseList;
	/**
	 * 支付通道数据
	 */
	private List<SettleOrderDetailPayChnlList> payChnlList;
	/**
	 * 处方项目
	 */
	private List<SettleOrderDetailRxList> rxList;
	private List<SettleOrderDetailCon> conList;

	public List<SettleOrderDetailCon> getConList() {
		return conList;
	}

	public void setConList(List<SettleOrderDetailCon> conList) {
		this.conList = conList;
	}

	public String getForntCallUrl() {
		return forntCallUrl;
	}

	public void setForntCallUrl(String forntCallUrl) {
		this.forntCallUrl = forntCallUrl;
	}

	public String getHsecfc() {
		return hsecfc;
	}

	public void setHsecfc(String hsecfc) {
		this.hsecfc = hsecfc;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public int getLocChk() {
		return locChk;
	}

	public void setLocChk(int locChk) {
		this.locChk = locChk;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getOtpTypeName() {
		return otpTypeName;
	}

	public void setOtpTypeName(String otpTypeName) {
		this.otpTypeName = otpTypeName;
	}

	/**
	 * Declared after getIdType and setIdType, which is fine because where a field sits in the
	 * class body does not matter in Java.
	 */
	private String idType;
}
