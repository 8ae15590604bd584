/*
 * Holds one inquiry session row as plain fields; SessionModel_Table maps each field to a column of
 * the same name, reading _id and sex directly and the rest through the getters and setters, while
 * BaseModel supplies the save used by DBFlowUtil.
 */
package com.taltalio.inquiry.DbFlow;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class SessionModel extends BaseModel {

    /**
     * Primary key of the table: inserts, updates, deletes and exists checks all match rows by this
     * value, so two models with equal _id address the same row.
     */
    public String _id;

    /**
     * Public like _id because the table adapter reads and writes it without a getter.
     */
    public String sex;

    private String switchId;

    private String userId;

    /**
     * Separate from _id; DBFlowUtil.delById deletes by this column, which may match several rows.
     */
    private String id;

    private String title;

    private String subContent;

    private String subTitle;

    private String pushTime;

    private String consultStatus;

    /**
     * Primitive int, so an unset count is stored as 0 and a NULL column reads back as 0.
     */
    private int itemCnt;

    private String toAvatarUrl;

    private String linkId;

    private String toUserId;

    /**
     * Also added to existing tables by DBFlowDatabase.Migration1.
     */
    private String consultGiveStatus;

    public String getConsultGiveStatus() {
        return consultGiveStatus;
    }

    public void setConsultGiveStatus(String consultGiveStatus) {
        this.consultGiveStatus = consultGiveStatus;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getSwitchId() {
        return switchId;
    }

    public void setSwitchId(String switchId) {
        this.switchId = switchId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getConsultStatus() {
        return consultStatus;
    }

    public void setConsultStatus(String consultStatus) {
        this.consultStatus = consultStatus;
    }

    public int getItemCnt() {
        return itemCnt;
    }

    public void setItemCnt(int itemCnt) {
        this.itemCnt = itemCnt;
    }

    public String getToAvatarUrl() {
        return toAvatarUrl;
    }

    public void setToAvatarUrl(String toAvatarUrl) {
        this.toAvatarUrl = toAvatarUrl;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints only the first six fields; status, counts and links are left out.
     */
    @Override
    public String toString() {
        return  "_id:" + _id + " sex:"+sex+" switchId:"+switchId+" userId:"+userId+" id:"+id+" title:"+title;
    }
}
