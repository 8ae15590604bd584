/*
 * Base for settlement list items; each item names its kind by returning one of four distinct int
 * constants.
 */
package com.taltalio.jyt.home.bean;

public abstract class SettlementItemBaseEntity {
	public static final int TYPE_ORDER_STATUS = 1;	//1.支付状态
	public static final int TYPE_TREATMENT = 2;	//2.就诊信息
	public static final int TYPE_TOTAL_FEE = 3;	//3.支付金额
	public static final int TYPE_FEE_DETAIL = 4;	//4.收费详情

	public abstract int getItemType();
}
