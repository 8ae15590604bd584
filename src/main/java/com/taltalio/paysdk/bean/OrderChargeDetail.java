package com.taltalio.paysdk.bean;

import java.io.Serializable;

/**
 * One detail line of a charge in the cashier order. The SDK only carries the list along; it reads
 * no field of it.
 */
public class OrderChargeDetail implements Serializable {
}
