package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;

/**
 * Extra data of an order status answer: the prescription detail of the settled order.
 */
public class SettleOrderRecordDetailExtdata implements Serializable {
    private SettleOrderDetailPro rxDtl;

    public SettleOrderDetailPro getRxDtl() {
        return rxDtl;
    }
}
