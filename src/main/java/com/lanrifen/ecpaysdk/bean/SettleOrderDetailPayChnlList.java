/*
 * Serializable holder of four strings describing one pay channel: payChnl, payChnlSeq, payChnlName
 * and payChnlIcon. It has plain accessors and no checks.
 */
package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;

public class SettleOrderDetailPayChnlList implements Serializable {
    private String payChnl;
    /**
     * The sequence is a String, so sorting by it compares text and puts "10" before "9"; parse it
     * to a number first for numeric order.
     */
    private String payChnlSeq;
    private String payChnlName;
    private String payChnlIcon;

    public String getPayChnl() {
        return payChnl;
    }

    public void setPayChnl(String payChnl) {
        this.payChnl = payChnl;
    }

    public String getPayChnlSeq() {
        return payChnlSeq;
    }

    public void setPayChnlSeq(String payChnlSeq) {
        this.payChnlSeq = payChnlSeq;
    }

    public String getPayChnlName() {
        return payChnlName;
    }

    public void setPayChnlName(String payChnlName) {
        this.payChnlName = payChnlName;
    }

    public String getPayChnlIcon() {
        return payChnlIcon;
    }

    public void setPayChnlIcon(String payChnlIcon) {
        this.payChnlIcon = payChnlIcon;
    }
}
