/*
 * Holds one session row as seven strings plus an int count, and a nested detail object. The
 * nesting differs from MessageEntity: ToUserBean and DoctorBean are siblings of DetailBean, and
 * ToUserBean has its own detail field. The hospital name is therefore reached by
 * getDetail().getToUser().getDetail().getHospName(), where each step is null until set. Its nested
 * class names match those in MessageEntity but are different types, so code using both must
 * qualify them.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * One session row of the patient's message list: its texts, unread count, order (linkId) and the
 * doctor on the other side.
 */
public class MessageEntityPatient implements Serializable {

    private String id;
    private String title;
    private String subTitle;
    private String subContent;
    private String pushTime;
    /**
     * Starts at 0 until set, like MessageEntity.itemCnt.
     */
    private int itemCnt;
    /**
     * A String, so compare it with equals.
     */
    private String linkId;
    /**
     * Null until set, and it guards every deeper read of the doctor's data.
     */
    private DetailBean detail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public int getItemCnt() {
        return itemCnt;
    }

    public void setItemCnt(int itemCnt) {
        this.itemCnt = itemCnt;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * The order and the doctor of a session.
     */
    public static class DetailBean implements Serializable {

        private String toUserId;
        /**
         * Unlike MessageEntity.DetailBean, this one has no consultGiveStatus field.
         */
        private String consultStatus;
        private String toAvatarUrl;
        /**
         * Points to the top-level nested ToUserBean of this class, not to MessageEntity's inner
         * one.
         */
        private ToUserBean toUser;

        public String getToUserId() {
            return toUserId;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }

        public String getConsultStatus() {
            return consultStatus;
        }

        public void setConsultStatus(String consultStatus) {
            this.consultStatus = consultStatus;
        }

        public String getToAvatarUrl() {
            return toAvatarUrl;
        }

        public void setToAvatarUrl(String toAvatarUrl) {
            this.toAvatarUrl = toAvatarUrl;
        }

        public ToUserBean getToUser() {
            return toUser;
        }

        public void setToUser(ToUserBean toUser) {
            this.toUser = toUser;
        }
    }

    /**
     * The doctor: sex and the doctor's place (hospital, department, post).
     */
    public static class ToUserBean implements Serializable {

        private String sex;
        /**
         * Shares the name detail with the outer field but holds a DoctorBean, not a DetailBean.
         */
        private DoctorBean detail;

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public DoctorBean getDetail() {
            return detail;
        }

        public void setDetail(DoctorBean detail) {
            this.detail = detail;
        }
    }

    /**
     * Where the doctor works and the doctor's post: postCode "1" means none of its own, then
     * postLevel styles the post badge.
     */
    public static class DoctorBean implements Serializable {

        private String hospName;
        private String deptName;
        /**
         * postCode, postName and postLevel are set separately, and no rule between them is
         * enforced in this class.
         */
        private String postCode;
        private String postName;
        private String postLevel;

        public String getHospName() {
            return hospName;
        }

        public void setHospName(String hospName) {
            this.hospName = hospName;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getPostCode() {
            return postCode;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getPostLevel() {
            return postLevel;
        }

        public void setPostLevel(String postLevel) {
            this.postLevel = postLevel;
        }
    }
}
