/*
 * Holds one gift entry of an order as six strings: type, value, status, duration and two
 * timestamps. All of them are stored without parsing or checks, so numeric use needs the caller to
 * parse them.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * One gift (赠送) of an order: count (type "01") or time in seconds, its state ("1" running) and times.
 */
public class OrderDetailGiveBean implements Serializable {

    private String type;
    /**
     * The same String field carries the amount whatever the type, so reading it as a number means
     * checking type first, then parsing while guarding against null.
     */
    private String value;
    private String status;
    /**
     * A separate string from value; nothing here keeps the two consistent.
     */
    private String duration;
    /**
     * createTime and updateTime are free text, with no format enforced and no order between them
     * checked.
     */
    private String createTime;
    private String updateTime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
