/*
 * Holds one notice entry as plain text fields: id, message name and sub-type, push time, summary,
 * status, title and item count. No field is parsed or checked here. Every getter returns its field
 * as stored, so an unset field reads as null.
 */
package com.taltalio.jyt.home.bean;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can travel through Java serialization.
 */
public class NoticeItemEntity implements Serializable {
    private String id;
    private String msgName;
    private String msgSubType;
    /**
     * Push time is kept as text in whatever format arrives; nothing here parses it.
     */
    private String pushTime;
    private String subContent;
    /**
     * Status is an uninterpreted code string, so callers decide what each value means.
     */
    private String status;
    private String title;
    /**
     * The count is text, not a number, so a caller that needs arithmetic must parse it and handle
     * null or non-numeric values itself.
     */
    private String itemCnt;

    public String getMsgName() {
        return msgName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsgName(String msgName) {
        this.msgName = msgName;
    }

    public String getItemCnt() {
        return itemCnt;
    }

    public void setItemCnt(String itemCnt) {
        this.itemCnt = itemCnt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgSubType() {
        return msgSubType;
    }

    public void setMsgSubType(String msgSubType) {
        this.msgSubType = msgSubType;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
