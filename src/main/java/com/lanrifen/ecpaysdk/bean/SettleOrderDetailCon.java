/*
 * Serializable pair of strings, condCodg and condName, with plain accessors. Both stay null until
 * set, and nothing keeps the two consistent with each other.
 */
package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;

public class SettleOrderDetailCon implements Serializable {
    private String condCodg;
    private String condName;

    public String getCondCodg() {
        return condCodg;
    }

    public void setCondCodg(String condCodg) {
        this.condCodg = condCodg;
    }

    public String getCondName() {
        return condName;
    }

    public void setCondName(String condName) {
        this.condName = condName;
    }

}
