/*
 * Carries the visit block of a settlement detail view: patient, card, hospital, department,
 * transaction time, voucher number and two account balances. getItemType returns TYPE_TREATMENT,
 * so the adapter that also shows SettlementItemFeeDetailEntity can choose this block's layout by
 * that code. The balances stay as text and need parsing before any sum.
 */
package com.taltalio.jyt.home.bean;

/**
 * 结算详情中的就诊信息一栏。The type code is always TYPE_TREATMENT.
 */
public class SettlementItemTreatmentEntity extends SettlementItemBaseEntity {
	private String userName;
	private String cardNo;
	private String hospName;
	private String deptName;
	/**
	 * Kept as the server's text; no date parsing happens here.
	 */
	private String transTime;
	private String voucherNo;
	private String ybzhye;//	医保账户余额
	private String jkzhye;//	健康账户余额

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getHospName() {
		return hospName;
	}

	public void setHospName(String hospName) {
		this.hospName = hospName;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getTransTime() {
		return transTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public String getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}

	public String getYbzhye() {
		return ybzhye;
	}

	public void setYbzhye(String ybzhye) {
		this.ybzhye = ybzhye;
	}

	public String getJkzhye() {
		return jkzhye;
	}

	public void setJkzhye(String jkzhye) {
		this.jkzhye = jkzhye;
	}

	@Override
	public int getItemType() {
		return TYPE_TREATMENT;
	}
}
