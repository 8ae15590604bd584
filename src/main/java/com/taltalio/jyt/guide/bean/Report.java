/*
 * Holds a report flag and a title; the flag starts false and the title null until the setters run.
 */
package com.taltalio.jyt.guide.bean;

public class Report {
    private boolean isReport;
    private String title;

    public boolean isReport() {
        return isReport;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
