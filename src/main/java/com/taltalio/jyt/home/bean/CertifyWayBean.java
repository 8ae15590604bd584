package com.taltalio.jyt.home.bean;

import java.io.Serializable;
import java.util.List;

public class CertifyWayBean implements Serializable{

    /**
     * This is null, not an empty list, when it was never set.
     */
    private List<String> certifyWay;

    public List<String> getCertifyWay() {
        return certifyWay;
    }

    public void setCertifyWay(List<String> certifyWay) {
        this.certifyWay = certifyWay;
    }
}
