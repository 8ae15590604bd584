/*
 * Holds one inspection or test report and serves both as a list item and as the detail. The server
 * fills the id, title, time, category and content fields. type and the query period have setters,
 * so the caller can attach them.
 */
package com.taltalio.jyt.guide.bean;

import com.taltalio.jyt.base.BaseBean;
import java.util.List;
import java.util.Map;

/**
 * @Description: 检查检验报告单（portal.app.getReportList 列表中的一项，及 portal.app.getReportInfo 的返回）
 * 详情依次看 cgiUrl（网页）、pdfUrl（PDF），都为空时显示 reportResList 的各项结果。
 * type、checkStartTime、checkEndTime 由列表界面在跳转前写入。
 */
public class ReportRes extends BaseBean {

    private String id; // 报告单号
    private String title; // 报告名称
    private String reportTime; // 报告时间
    private String categoryCode; // 报告类别编码
    private String type; // 报告类型：1 检验，2 检查，3 其他
    private String cgiUrl; // 报告网页地址
    private String pdfUrl; // 报告 PDF 地址
    /**
     * A raw Map list, so keys and value types are not checked at compile time, and callers must
     * cast what they read.
     */
    private List<Map> reportResList; // 报告结果项
    private String checkStartTime; // 查询开始时间
    private String checkEndTime; // 查询结束时间

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCgiUrl() {
        return cgiUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public List<Map> getReportResList() {
        return reportResList;
    }

    public String getCheckStartTime() {
        return checkStartTime;
    }

    public void setCheckStartTime(String checkStartTime) {
        this.checkStartTime = checkStartTime;
    }

    public String getCheckEndTime() {
        return checkEndTime;
    }

    public void setCheckEndTime(String checkEndTime) {
        this.checkEndTime = checkEndTime;
    }
}
