/*
 * Holds one document search result as twelve String fields, exposed only through getters. There is
 * no setter or constructor here, so each field keeps its null default until something outside this
 * class sets it.
 */
package com.taltalio.jyt.documentSearch.bean;

import com.taltalio.jyt.base.BaseBean;

public class DocumentSearch  extends BaseBean {

    private String bingrenid;
    private String zyh;
    private String name;
    private String reportname;
    /**
     * DocumentSearchAdapter never shows this value directly; it passes it through
     * TimeUtils.getDbDateToDefine1, so a null or differently formatted value reaches that helper
     * as is.
     */
    private String reportdate;
    private String patientid;
    private String bingrenzyid;
    private String zyno;
    private String reportauditdate;
    private String reportpath;
    private String freportstyle;
    private String ftype;

    public String getBingrenid() {
        return bingrenid;
    }

    public String getBingrenzyid() {
        return bingrenzyid;
    }

    public String getFreportstyle() {
        return freportstyle;
    }

    public String getFtype() {
        return ftype;
    }

    public String getName() {
        return name;
    }

    public String getPatientid() {
        return patientid;
    }

    public String getReportauditdate() {
        return reportauditdate;
    }

    public String getReportdate() {
        return reportdate;
    }

    public String getReportname() {
        return reportname;
    }

    public String getReportpath() {
        return reportpath;
    }

    public String getZyh() {
        return zyh;
    }

    public String getZyno() {
        return zyno;
    }
}
