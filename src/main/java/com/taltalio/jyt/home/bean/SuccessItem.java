/*
 * One label and value row for a success screen. The constructor sets each field once and there are
 * no setters, so a row does not change after it is built. Serializable lets a list of rows be
 * passed between screens.
 */
package com.taltalio.jyt.home.bean;

import java.io.Serializable;

/**
 * 成功页上的一行：名称、值，light 为 true 时值高亮显示
 */
public class SuccessItem implements Serializable {
    private String key;
    private String value;
    private boolean light;

    public SuccessItem(String key, String value, boolean light) {
        this.key = key;
        this.value = value;
        this.light = light;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isLight() {
        return light;
    }
}
