package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of settled outpatient orders.
 */
public class SettleRecordPro implements Serializable {
    private List<SettleRecord> ordList;

    public List<SettleRecord> getOrdList() {
        return ordList;
    }
}
