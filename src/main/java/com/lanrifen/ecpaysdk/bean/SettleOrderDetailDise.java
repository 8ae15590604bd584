/*
 * Serializable pair of strings, diseDetlCodg and diseDetlName, with plain accessors and no checks.
 * Either may be null, and setting one leaves the other unchanged.
 */
package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;

public class SettleOrderDetailDise implements Serializable {
    private String diseDetlCodg;
    private String diseDetlName;

    public String getDiseDetlCodg() {
        return diseDetlCodg;
    }

    public void setDiseDetlCodg(String diseDetlCodg) {
        this.diseDetlCodg = diseDetlCodg;
    }

    public String getDiseDetlName() {
        return diseDetlName;
    }

    public void setDiseDetlName(String diseDetlName) {
        this.diseDetlName = diseDetlName;
    }
}
