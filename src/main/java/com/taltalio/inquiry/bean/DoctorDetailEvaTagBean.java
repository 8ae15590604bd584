package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * One evaluation label of a doctor with how often it was given.
 */
public class DoctorDetailEvaTagBean implements Serializable {

    private String labelName;
    private String labelCount;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(String labelCount) {
        this.labelCount = labelCount;
    }
}
