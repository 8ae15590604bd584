/*
 * Holds schedule dates as strings in the reply and a separate list of Date choices built from
 * them.
 */
package com.module.appointment.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.Date;
import java.util.List;

/**
 * 有排班的日期（yyyyMMdd）；params 是由这些日期生成的可选日期
 */
public class ScheduleEntity extends BaseEntity<List<String>> {

    /**
     * Not filled from the reply; stays null until set.
     */
    private List<ScheduleParam> params;

    public List<ScheduleParam> getParams() {
        return params;
    }

    public void setParams(List<ScheduleParam> params) {
        this.params = params;
    }

    public static class ScheduleParam {
        private Date date;
        /**
         * Defaults to false, so a freshly built list has no date chosen.
         */
        private boolean checked;

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
