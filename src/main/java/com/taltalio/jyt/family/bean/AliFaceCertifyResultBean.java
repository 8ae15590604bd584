/*
 * Holds a single pass flag string, read and written through a plain getter and setter.
 */
package com.taltalio.jyt.family.bean;

public class AliFaceCertifyResultBean {

    private String passFlag;

    public String getPassFlag() {
        return passFlag;
    }

    public void setPassFlag(String passFlag) {
        this.passFlag = passFlag;
    }
}
