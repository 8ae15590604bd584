package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps a list of SettleOrder with a single hsecfc value at wrapper level. The list is stored and
 * returned by reference and is null until set.
 */
public class SettleOrderPro implements Serializable {
	private String hsecfc;
	/**
	 * @return the hsecfc
	 */
	public String getHsecfc() {
		return hsecfc;
	}
	/**
	 * @param hsecfc the hsecfc to set
	 */
	public void setHsecfc(String hsecfc) {
		this.hsecfc = hsecfc;
	}
	/**
	 * 订单列表
	 */
	private List<SettleOrder> orders;
	/**
	 * @return the orders
	 */
	public List<SettleOrder> getOrders() {
		return orders;
	}
	/**
	 * @param orders the orders to set
	 */
	public void setOrders(List<SettleOrder> orders) {
		this.orders = orders;
	}
	
}
