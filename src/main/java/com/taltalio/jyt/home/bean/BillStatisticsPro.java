/*
 * Bill statistics response built on XBaseResponse, with three uppercase string fields: ACCOUNT_IN,
 * ACCOUNT_OUT and MONTH. Amounts stay as strings, and every getter returns its field unchanged,
 * null included.
 */
package com.taltalio.jyt.home.bean;

import com.kaozhibao.mylibrary.http.XBaseResponse;

public class BillStatisticsPro extends XBaseResponse {
    private String ACCOUNT_IN;
    private String ACCOUNT_OUT;
    private String MONTH;

    public String getACCOUNT_IN() {
        return ACCOUNT_IN;
    }

    public void setACCOUNT_IN(String ACCOUNT_IN) {
        this.ACCOUNT_IN = ACCOUNT_IN;
    }

    public String getACCOUNT_OUT() {
        return ACCOUNT_OUT;
    }

    public void setACCOUNT_OUT(String ACCOUNT_OUT) {
        this.ACCOUNT_OUT = ACCOUNT_OUT;
    }

    public String getMONTH() {
        return MONTH;
    }

    public void setMONTH(String MONTH) {
        this.MONTH = MONTH;
    }
}
