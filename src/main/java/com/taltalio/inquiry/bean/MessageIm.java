/*
 * Carries twenty text fields, each with a plain getter and setter and no checks, conversion or
 * defaults, so every value stays null until set and is returned exactly as stored. Unlike
 * InquiryOrder and InquiryOrderDetail, it does not implement Serializable.
 */
package com.taltalio.inquiry.bean;

public class MessageIm {
	private String infoId;
	private String cfhao0;
	private String dcyydw;
	private String fpxmbh;
	private String gytj00;
	private String jx0000;
	private String qyzl00;
	private String qyzldw;
	private String sfybxm;
	private String sptxbm;
	private String xmdw00;
	private String xmgg00;
	private String xmmc00;
	private String xmsl00;
	private String ylts00;
	private String yppl00;
	private String ypts00;
	private String ypyf00;
	private String ypyl00;
	private String ysxm00;

	public String getXmgg00() {
		return xmgg00;
	}

	public void setXmgg00(String xmgg00) {
		this.xmgg00 = xmgg00;
	}

	public String getCfhao0() {
		return cfhao0;
	}

	public void setCfhao0(String cfhao0) {
		this.cfhao0 = cfhao0;
	}

	public String getSfybxm() {
		return sfybxm;
	}

	public void setSfybxm(String sfybxm) {
		this.sfybxm = sfybxm;
	}

	public String getDcyydw() {
		return dcyydw;
	}

	public void setDcyydw(String dcyydw) {
		this.dcyydw = dcyydw;
	}

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public String getYsxm00() {
		return ysxm00;
	}

	public void setYsxm00(String ysxm00) {
		this.ysxm00 = ysxm00;
	}

	public String getYppl00() {
		return yppl00;
	}

	public void setYppl00(String yppl00) {
		this.yppl00 = yppl00;
	}

	public String getGytj00() {
		return gytj00;
	}

	public void setGytj00(String gytj00) {
		this.gytj00 = gytj00;
	}

	public String getYpts00() {
		return ypts00;
	}

	public void setYpts00(String ypts00) {
		this.ypts00 = ypts00;
	}

	public String getQyzl00() {
		return qyzl00;
	}

	public void setQyzl00(String qyzl00) {
		this.qyzl00 = qyzl00;
	}

	public String getYlts00() {
		return ylts00;
	}

	public void setYlts00(String ylts00) {
		this.ylts00 = ylts00;
	}

	public String getSptxbm() {
		return sptxbm;
	}

	public void setSptxbm(String sptxbm) {
		this.sptxbm = sptxbm;
	}

	public String getXmmc00() {
		return xmmc00;
	}

	public void setXmmc00(String xmmc00) {
		this.xmmc00 = xmmc00;
	}

	public String getXmsl00() {
		return xmsl00;
	}

	public void setXmsl00(String xmsl00) {
		this.xmsl00 = xmsl00;
	}

	public String getFpxmbh() {
		return fpxmbh;
	}

	public void setFpxmbh(String fpxmbh) {
		this.fpxmbh = fpxmbh;
	}

	public String getYpyl00() {
		return ypyl00;
	}

	public void setYpyl00(String ypyl00) {
		this.ypyl00 = ypyl00;
	}

	public String getQyzldw() {
		return qyzldw;
	}

	public void setQyzldw(String qyzldw) {
		this.qyzldw = qyzldw;
	}

	public String getYpyf00() {
		return ypyf00;
	}

	public void setYpyf00(String ypyf00) {
		this.ypyf00 = ypyf00;
	}

	public String getXmdw00() {
		return xmdw00;
	}

	public void setXmdw00(String xmdw00) {
		this.xmdw00 = xmdw00;
	}

	public String getJx0000() {
		return jx0000;
	}

	public void setJx0000(String jx0000) {
		this.jx0000 = jx0000;
	}
}
