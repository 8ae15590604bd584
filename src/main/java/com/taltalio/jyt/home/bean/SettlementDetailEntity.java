/*
 * Holds the detail of one settlement. BaseEntity is typed with the nested Param class. Param
 * carries the settlement amounts, the patient, card and receipt fields, and a list of
 * SettleResultDetailVO line items. Data moves only through plain setters and getters. No method
 * here computes, validates or parses anything, so every amount and time stays text, and any
 * arithmetic, comparison or formatting belongs to callers. Both nested classes are static, so
 * either can be built on its own.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * The type argument makes Param the payload class of this entity; the outer class adds no fields
 * or methods of its own.
 */
public class SettlementDetailEntity extends BaseEntity<SettlementDetailEntity.Param> {

	/**
	 * Static, so Param instances need no enclosing SettlementDetailEntity. Every field is an
	 * object reference that starts null, so readers must handle null for any value the source left
	 * out.
	 */
	public static class Param {
		/**
		 * The trailing 0 in names such as zhzfe0 is part of the name and is kept in the accessors
		 * (getZhzfe0), so property names derived from the getters must match it exactly.
		 */
		private String voucherNo, zhzfe0, grzfe0, jjzfe0, gwybz0, fybfy0;
		private String cfdxje, bjjjzf, sybxzf, bcbxze;
		private String ybzhye, ylzfje, jkzhzf, jkzhye, gjzhzf;
		private String mzbzje, patientType, settleChannel, drugState;//民政补助金额 就诊类型 支付方式 捆绑药标志
		/**
		 * receiptState and extState are plain Strings rather than enums; no set of allowed values
		 * is enforced here.
		 */
		private String receiptState, extState, cardNo, userName, deptName;
		/**
		 * crtDate, crtTime and transTime are unparsed text, so ordering or comparing them needs
		 * parsing by the caller.
		 */
		private String crtDate, crtTime, billSn, transTime;
		/**
		 * Null until set; no empty list is created, so check for null before iterating.
		 */
		private List<SettleResultDetailVO> waitPayDetailVOs;

		public String getVoucherNo() {
			return voucherNo;
		}

		public void setVoucherNo(String voucherNo) {
			this.voucherNo = voucherNo;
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

		public String getGwybz0() {
			return gwybz0;
		}

		public void setGwybz0(String gwybz0) {
			this.gwybz0 = gwybz0;
		}

		public String getFybfy0() {
			return fybfy0;
		}

		public void setFybfy0(String fybfy0) {
			this.fybfy0 = fybfy0;
		}

		public String getCfdxje() {
			return cfdxje;
		}

		public void setCfdxje(String cfdxje) {
			this.cfdxje = cfdxje;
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

		public String getBcbxze() {
			return bcbxze;
		}

		public void setBcbxze(String bcbxze) {
			this.bcbxze = bcbxze;
		}

		public String getYbzhye() {
			return ybzhye;
		}

		public void setYbzhye(String ybzhye) {
			this.ybzhye = ybzhye;
		}

		public String getYlzfje() {
			return ylzfje;
		}

		public void setYlzfje(String ylzfje) {
			this.ylzfje = ylzfje;
		}

		public String getJkzhzf() {
			return jkzhzf;
		}

		public void setJkzhzf(String jkzhzf) {
			this.jkzhzf = jkzhzf;
		}

		public String getJkzhye() {
			return jkzhye;
		}

		public void setJkzhye(String jkzhye) {
			this.jkzhye = jkzhye;
		}

		public String getGjzhzf() {
			return gjzhzf;
		}

		public void setGjzhzf(String gjzhzf) {
			this.gjzhzf = gjzhzf;
		}

		public String getMzbzje() {
			return mzbzje;
		}

		public void setMzbzje(String mzbzje) {
			this.mzbzje = mzbzje;
		}

		public String getPatientType() {
			return patientType;
		}

		public void setPatientType(String patientType) {
			this.patientType = patientType;
		}

		public String getSettleChannel() {
			return settleChannel;
		}

		public void setSettleChannel(String settleChannel) {
			this.settleChannel = settleChannel;
		}

		public String getDrugState() {
			return drugState;
		}

		public void setDrugState(String drugState) {
			this.drugState = drugState;
		}

		public String getReceiptState() {
			return receiptState;
		}

		public void setReceiptState(String receiptState) {
			this.receiptState = receiptState;
		}

		public String getExtState() {
			return extState;
		}

		public void setExtState(String extState) {
			this.extState = extState;
		}

		public String getCardNo() {
			return cardNo;
		}

		public void setCardNo(String cardNo) {
			this.cardNo = cardNo;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getDeptName() {
			return deptName;
		}

		public void setDeptName(String deptName) {
			this.deptName = deptName;
		}

		public String getCrtDate() {
			return crtDate;
		}

		public void setCrtDate(String crtDate) {
			this.crtDate = crtDate;
		}

		public String getCrtTime() {
			return crtTime;
		}

		public void setCrtTime(String crtTime) {
			this.crtTime = crtTime;
		}

		public String getBillSn() {
			return billSn;
		}

		public void setBillSn(String billSn) {
			this.billSn = billSn;
		}

		public String getTransTime() {
			return transTime;
		}

		public void setTransTime(String transTime) {
			this.transTime = transTime;
		}

		/**
		 * Returns the stored list itself, so additions or removals made through it change this
		 * Param.
		 */
		public List<SettleResultDetailVO> getWaitPayDetailVOs() {
			return waitPayDetailVOs;
		}

		/**
		 * Keeps the caller's list reference without copying it.
		 */
		public void setWaitPayDetailVOs(List<SettleResultDetailVO> waitPayDetailVOs) {
			this.waitPayDetailVOs = waitPayDetailVOs;
		}
	}


	/**
	 * Line item held in Param.waitPayDetailVOs; like Param, a static class of String fields with
	 * plain accessors and no logic.
	 */
	public static class SettleResultDetailVO {
		private String recipeNo, voucherNo, voucherItemNo, recipeType;//处方号，结算发票号，结算发票流水号，处方类型
		private String itemCode, itemName, itemSpec, itemForm, itemDose;	//项目编码，项目名称，项目规格，剂型，剂量
		private String itemUnit, itemUsage, frequency;	//剂量单位，用法，频次
		/**
		 * No relation is enforced between price, num and fee. Setting price "2.50" and num "4"
		 * leaves fee as whatever was set, not "10.00", so callers that need consistency must check
		 * it themselves.
		 */
		private String price, num, unit, fee;	//项目单价，项目数量，项目单位，费用
		private String recipeTime, recipeDoctorName, mediSettleTime;	//处方时间，处方医生姓名，医保结算时间
		/**
		 * dosageUnit is separate from itemUnit and unit above; each is stored and returned
		 * independently, so setting one never changes the others.
		 */
		private String dosageUnit, pillDay, note;
		/**
		 * ylts00 keeps its name, trailing zeros included, in getYlts00 and setYlts00, the same way
		 * as the Param fields.
		 */
		private String ylts00, hisCustId;

		/**
		 * The hisCustId accessors come first, out of declaration order; the order has no effect on
		 * behaviour.
		 */
		public String getHisCustId() {
			return hisCustId;
		}

		public void setHisCustId(String hisCustId) {
			this.hisCustId = hisCustId;
		}

		public String getRecipeNo() {
			return recipeNo;
		}

		public void setRecipeNo(String recipeNo) {
			this.recipeNo = recipeNo;
		}

		/**
		 * Same name as Param.voucherNo, but nothing in this class checks that a line item's value
		 * matches the one in its parent Param.
		 */
		public String getVoucherNo() {
			return voucherNo;
		}

		public void setVoucherNo(String voucherNo) {
			this.voucherNo = voucherNo;
		}

		public String getVoucherItemNo() {
			return voucherItemNo;
		}

		public void setVoucherItemNo(String voucherItemNo) {
			this.voucherItemNo = voucherItemNo;
		}

		public String getRecipeType() {
			return recipeType;
		}

		public void setRecipeType(String recipeType) {
			this.recipeType = recipeType;
		}

		public String getItemCode() {
			return itemCode;
		}

		public void setItemCode(String itemCode) {
			this.itemCode = itemCode;
		}

		public String getItemName() {
			return itemName;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		public String getItemSpec() {
			return itemSpec;
		}

		public void setItemSpec(String itemSpec) {
			this.itemSpec = itemSpec;
		}

		public String getItemForm() {
			return itemForm;
		}

		public void setItemForm(String itemForm) {
			this.itemForm = itemForm;
		}

		public String getItemDose() {
			return itemDose;
		}

		public void setItemDose(String itemDose) {
			this.itemDose = itemDose;
		}

		public String getItemUnit() {
			return itemUnit;
		}

		public void setItemUnit(String itemUnit) {
			this.itemUnit = itemUnit;
		}

		public String getItemUsage() {
			return itemUsage;
		}

		public void setItemUsage(String itemUsage) {
			this.itemUsage = itemUsage;
		}

		public String getFrequency() {
			return frequency;
		}

		public void setFrequency(String frequency) {
			this.frequency = frequency;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getNum() {
			return num;
		}

		public void setNum(String num) {
			this.num = num;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		/**
		 * Returned exactly as set; no formatting or rounding is applied.
		 */
		public String getFee() {
			return fee;
		}

		public void setFee(String fee) {
			this.fee = fee;
		}

		public String getRecipeTime() {
			return recipeTime;
		}

		public void setRecipeTime(String recipeTime) {
			this.recipeTime = recipeTime;
		}

		public String getRecipeDoctorName() {
			return recipeDoctorName;
		}

		public void setRecipeDoctorName(String recipeDoctorName) {
			this.recipeDoctorName = recipeDoctorName;
		}

		public String getMediSettleTime() {
			return mediSettleTime;
		}

		public void setMediSettleTime(String mediSettleTime) {
			this.mediSettleTime = mediSettleTime;
		}

		public String getDosageUnit() {
			return dosageUnit;
		}

		public void setDosageUnit(String dosageUnit) {
			this.dosageUnit = dosageUnit;
		}

		public String getPillDay() {
			return pillDay;
		}

		public void setPillDay(String pillDay) {
			this.pillDay = pillDay;
		}

		public String getNote() {
			return note;
		}

		public void setNote(String note) {
			this.note = note;
		}

		public String getYlts00() {
			return ylts00;
		}

		public void setYlts00(String ylts00) {
			this.ylts00 = ylts00;
		}
	}

}
