/*
 * Holds one prescription line of a settlement as a mutable bean of strings plus one BigDecimal
 * unit price. Each field is reached through a plain getter and setter that stores or returns the
 * value unchanged.
 */
package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class SettleOrderDetailRxList implements Serializable {
	/**
	 * invoItemNo, hiItem and itemNo are three separate string fields, and nothing here links them,
	 * checks them against each other or removes duplicates.
	 */
	private String invoItemNo;
	private String hiItem;
	/**
	 * 名称
	 */
	private String itemName;
	/**
	 * 规格
	 */
	private String itemSpec;
	/**
	 * 数量
	 */
	private String itemCnt;
	/**
	 * 单价
	 */
	private BigDecimal itemPric;
	/**
	 * 商品条码
	 */
	private String prodBarc;
	/**
	 * 处方医生
	 */
	private String itemEmp;
	/**
	 * 用量
	 */
	private String drugDos;
	/**
	 * 天数
	 */
	private String drugCntDays;
	/**
	 * 执行频次
	 */
	private String drugFrqu;
	private String itemNo;

	/**
	 * drugCntDays, drugDos and drugFrqu are free strings, and no method here parses them into
	 * numbers or checks them against each other.
	 */
	public void setDrugCntDays(String drugCntDays) {
		this.drugCntDays = drugCntDays;
	}

	/**
	 * 开药医生
	 */
	private String empMedcEmp;

	public String getDrugDos() {
		return drugDos;
	}

	public void setDrugDos(String drugDos) {
		this.drugDos = drugDos;
	}

	public String getDrugFrqu() {
		return drugFrqu;
	}

	public void setDrugFrqu(String drugFrqu) {
		this.drugFrqu = drugFrqu;
	}

	public String getEmpMedcEmp() {
		return empMedcEmp;
	}

	public void setEmpMedcEmp(String empMedcEmp) {
		this.empMedcEmp = empMedcEmp;
	}

	public String getHiItem() {
		return hiItem;
	}

	public void setHiItem(String hiItem) {
		this.hiItem = hiItem;
	}

	public String getInvoItemNo() {
		return invoItemNo;
	}

	public void setInvoItemNo(String invoItemNo) {
		this.invoItemNo = invoItemNo;
	}

	/**
	 * Quantity is a string while itemPric is a BigDecimal, so a line total needs parsing first.
	 * For example, itemCnt "2" with itemPric 3.50 gives new BigDecimal("2").multiply(itemPric) =
	 * 7.00. A non-numeric count makes that constructor throw NumberFormatException.
	 */
	public String getItemCnt() {
		return itemCnt;
	}

	public void setItemCnt(String itemCnt) {
		this.itemCnt = itemCnt;
	}

	public String getItemEmp() {
		return itemEmp;
	}

	public void setItemEmp(String itemEmp) {
		this.itemEmp = itemEmp;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemNo() {
		return itemNo;
	}

	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}

	public String getItemSpec() {
		return itemSpec;
	}

	public void setItemSpec(String itemSpec) {
		this.itemSpec = itemSpec;
	}

	public String getProdBarc() {
		return prodBarc;
	}

	public void setProdBarc(String prodBarc) {
		this.prodBarc = prodBarc;
	}

	public String getDrugCntDays() {

		return drugCntDays;
	}

	public BigDecimal getItemPric() {
		return itemPric;
	}

	public void setItemPric(BigDecimal itemPric) {
		this.itemPric = itemPric;
	}
}
