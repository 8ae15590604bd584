/*
 * Serializable holder of seven prepayment values: six strings plus the amount ttpPayAmt. It has
 * bare accessors and no checks.
 */
package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class PrePayPro implements Serializable {

	/**
	 * A field with the same name, hsecfc, also appears on SettleOrder.
	 */
	private String hsecfc;
	private String idNo;
	private String idType;
	private String ownpaySn;
	private String setlSn;
	/**
	 * The only BigDecimal here, so the amount keeps its exact decimal scale. Compare amounts with
	 * compareTo, because equals also compares scale, so 1.0 and 1.00 are not equal.
	 */
	private BigDecimal ttpPayAmt;
	private String userName;
	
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
	public String getOwnpaySn() {
		return ownpaySn;
	}
	public void setOwnpaySn(String ownpaySn) {
		this.ownpaySn = ownpaySn;
	}
	public String getSetlSn() {
		return setlSn;
	}
	public void setSetlSn(String setlSn) {
		this.setlSn = setlSn;
	}
	public BigDecimal getTtpPayAmt() {
		return ttpPayAmt;
	}
	public void setTtpPayAmt(BigDecimal ttpPayAmt) {
		this.ttpPayAmt = ttpPayAmt;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	
	
}
