/*
 * Carries the fee-detail block of a settlement detail view as a list of Detail rows. getItemType
 * returns TYPE_FEE_DETAIL from SettlementItemBaseEntity, so an adapter can pick this block's
 * layout by that code instead of by class. Each Detail keeps all nine values as text, fee and num
 * included.
 */
package com.taltalio.jyt.home.bean;

import java.util.List;

/**
 * 结算详情中的收费明细一栏。The type code is always TYPE_FEE_DETAIL.
 */
public class SettlementItemFeeDetailEntity extends SettlementItemBaseEntity {
	/**
	 * Null until set. The setter keeps the caller's list itself, so later changes to that list
	 * show up here.
	 */
	private List<Detail> details;

	public List<Detail> getDetails() {
		return details;
	}

	public void setDetails(List<Detail> details) {
		this.details = details;
	}

	@Override
	public int getItemType() {
		return TYPE_FEE_DETAIL;
	}

	/**
	 * 一条收费项目，各值按 SettleResultDetailVO 原样保存
	 */
	public static class Detail {
		private String fee, itemName, itemSpec, itemForm, itemDose;	//费用，项目名称，项目规格，剂型，剂量
		/**
		 * num is text like the rest: a count of 2 arrives as "2" and must be parsed before any
		 * total is computed.
		 */
		private String itemUnit, itemUsage, note, num;	//剂量单位，用法，备注，数量

		public String getFee() {
			return fee;
		}

		public void setFee(String fee) {
			this.fee = fee;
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

		public String getNote() {
			return note;
		}

		public void setNote(String note) {
			this.note = note;
		}

		public String getNum() {
			return num;
		}

		public void setNum(String num) {
			this.num = num;
		}
	}
}
