/*
 * Settlement item of kind TYPE_TOTAL_FEE. It holds eight amount Strings whose names match fields
 * of SettlementDetailEntity.Param, so values can be copied across by name. Nothing here parses,
 * sums or checks them.
 */
package com.taltalio.jyt.home.bean;

public class SettlementItemTotalFeeEntity extends SettlementItemBaseEntity {
	private String bcbxze;//	本次报销总额
	/**
	 * zhzfe0 and jjzfe0 carry no label here; they are stored as given and are null until set.
	 */
	private String zhzfe0;
	private String grzfe0;//	个人负担总金额
	private String jjzfe0;
	private String bjjjzf;//	补充基金支付
	private String sybxzf;//	商业保险支付
	private String jkzhzf;//	健康账户支付
	private String gjzhzf;//	国家帐号支付

	public String getBcbxze() {
		return bcbxze;
	}

	public void setBcbxze(String bcbxze) {
		this.bcbxze = bcbxze;
	}

	public String getZhzfe0() {
		return zhzfe0;
	}

	public void setZhzfe0(String zhzfe0) {
		this.zhzfe0 = zhzfe0;
	}

	public String getGrzfe0() {
		return grzfe0;
	}

	public void setGrzfe0(String grzfe0) {
		this.grzfe0 = grzfe0;
	}

	public String getJjzfe0() {
		return jjzfe0;
	}

	public void setJjzfe0(String jjzfe0) {
		this.jjzfe0 = jjzfe0;
	}

	public String getBjjjzf() {
		return bjjjzf;
	}

	public void setBjjjzf(String bjjjzf) {
		this.bjjjzf = bjjjzf;
	}

	public String getSybxzf() {
		return sybxzf;
	}

	public void setSybxzf(String sybxzf) {
		this.sybxzf = sybxzf;
	}

	public String getJkzhzf() {
		return jkzhzf;
	}

	public void setJkzhzf(String jkzhzf) {
		this.jkzhzf = jkzhzf;
	}

	public String getGjzhzf() {
		return gjzhzf;
	}

	public void setGjzhzf(String gjzhzf) {
		this.gjzhzf = gjzhzf;
	}

	/**
	 * Fixed at TYPE_TOTAL_FEE whichever amounts are set, including when all of them are null.
	 */
	@Override
	public int getItemType() {
		return TYPE_TOTAL_FEE;
	}
}
