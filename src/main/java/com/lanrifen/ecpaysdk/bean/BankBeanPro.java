package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the bound bank cards.
 */
public class BankBeanPro implements Serializable {
    private List<BankBean> records;

    public List<BankBean> getRecords() {
        return records;
    }
}
