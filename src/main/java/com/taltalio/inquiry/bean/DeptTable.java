/*
 * A mutable pair of strings, key and value, each null until its setter runs. Being Serializable,
 * an instance can be put into a Bundle or an Intent extra.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * One department category tab: its code and name.
 */
public class DeptTable implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
