/*
 * Stores one schedule slot as six strings: an id, a date, start and end times, a count and a
 * status. Nothing is parsed or validated, so the caller decides how to read each value.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * One schedule (排班) of a doctor: date, time range, numbers left and status ("0" stopped, "1" open, "2" full).
 */
public class Schedule implements Serializable {

    private String id;
    private String resDate;
    /**
     * Start and end are separate strings; nothing here checks that the start comes before the end.
     */
    private String resTimeIntervalStart;
    private String resTimeIntervalEnd;
    /**
     * Kept as text, so testing for remaining numbers means parsing it and guarding against null or
     * non-numeric values.
     */
    private String numberCount;
    /**
     * Compared as text, so "1" and "01" count as different values.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResDate() {
        return resDate;
    }

    public void setResDate(String resDate) {
        this.resDate = resDate;
    }

    public String getResTimeIntervalStart() {
        return resTimeIntervalStart;
    }

    public void setResTimeIntervalStart(String resTimeIntervalStart) {
        this.resTimeIntervalStart = resTimeIntervalStart;
    }

    public String getResTimeIntervalEnd() {
        return resTimeIntervalEnd;
    }

    public void setResTimeIntervalEnd(String resTimeIntervalEnd) {
        this.resTimeIntervalEnd = resTimeIntervalEnd;
    }

    public String getNumberCount() {
        return numberCount;
    }

    public void setNumberCount(String numberCount) {
        this.numberCount = numberCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
