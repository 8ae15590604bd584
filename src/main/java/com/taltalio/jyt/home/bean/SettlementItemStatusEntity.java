/*
 * Item kind with no data that always reports TYPE_ORDER_STATUS.
 */
package com.taltalio.jyt.home.bean;

public class SettlementItemStatusEntity extends SettlementItemBaseEntity {

	@Override
	public int getItemType() {
		return TYPE_ORDER_STATUS;
	}
}
