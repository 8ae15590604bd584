/*
 * Plain Serializable holder of a tag name and a choose flag that screens toggle; choose starts
 * false and name stays null until set.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * A symptom tag the patient can pick.
 */
public class ZzTagEntity implements Serializable {

    private String name;
    private boolean choose;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
