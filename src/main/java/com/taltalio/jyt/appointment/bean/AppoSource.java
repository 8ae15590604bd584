/*
 * Mutable holder for one appointment slot. Unlike the other appointment beans it has setters, so a
 * slot can be put together field by field in code as well as filled from a list reply. Besides the
 * server values it holds two fields the screen sets itself: the owning schedule's date and the
 * selection flag.
 */
package com.taltalio.jyt.appointment.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * @Description: 号源（portal.app.getSourceList 列表中的一项，或由排班中带的号源拼出）
 * time 是 HH:mm 形式的就诊时间；treatTime 是所属排班的就诊日期，选中号源时由排班抄入；
 * selected 只用于界面上的选中状态。
 */
public class AppoSource extends BaseBean {

    private String id; // 号源id
    private String sequence; // 序号
    private String time; // 就诊时间
    private String date; // 就诊日期
    private String schedPeriod; // 排班时段
    private String treatTime; // 所属排班的就诊日期
    /**
     * A boolean field defaults to false, so a newly built slot starts unselected until
     * setSelected(true) is called.
     */
    private boolean selected; // 是否选中

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSchedPeriod() {
        return schedPeriod;
    }

    public void setSchedPeriod(String schedPeriod) {
        this.schedPeriod = schedPeriod;
    }

    public String getTreatTime() {
        return treatTime;
    }

    public void setTreatTime(String treatTime) {
        this.treatTime = treatTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
