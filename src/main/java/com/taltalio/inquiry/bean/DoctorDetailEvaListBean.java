/*
 * Stores one review as five independent strings, each with a plain getter and setter. Nothing is
 * checked or parsed, so any field may be null or empty if it was never set.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * One evaluation shown on a doctor's page.
 */
public class DoctorDetailEvaListBean implements Serializable {

    private String patientName;
    private String avatarUrl;
    /**
     * Stored as received text; no date format is enforced, so sorting or comparing entries by time
     * means parsing this value first.
     */
    private String createTime;
    /**
     * Kept as a String, so a caller that needs a number must parse it and handle null or
     * non-numeric text itself.
     */
    private String rating;
    private String textEvaluation;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getTextEvaluation() {
        return textEvaluation;
    }

    public void setTextEvaluation(String textEvaluation) {
        this.textEvaluation = textEvaluation;
    }
}
