/*
 * Carries the result of one settlement as two strings, the settlement serial number and the order
 * number, each with a plain getter and setter.
 */
package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;

public class SettleResultPro implements Serializable {
	/**
	 * 结算流水号
	 */
	private String setlSn;
	/**
	 * 门诊单编号
	 */
	private String payOrdId;
	public String getSetlSn() {
		return setlSn;
	}
	public void setSetlSn(String setlSn) {
		this.setlSn = setlSn;
	}
	public String getPayOrdId() {
		return payOrdId;
	}
	public void setPayOrdId(String payOrdId) {
		this.payOrdId = payOrdId;
	}
}
