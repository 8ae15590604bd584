/*
 * Holds one row of a message list as flat strings, an int count and a nested detail object.
 * DetailBean in turn nests ToUserBean, so reaching sex takes getDetail().getToUser().getSex(), and
 * any link in that chain is null until set. Both nested types implement Serializable too. Java
 * serialization of a MessageEntity would throw NotSerializableException if a nested object were
 * not serializable. No method computes anything; each one reads or writes a single field.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * One session row of the doctor's message list (and a notice of the patient app): its texts, unread count, order (linkId) and the other side.
 */
public class MessageEntity implements Serializable {

    /**
     * A separate field from linkId; the two are set independently and nothing here relates them.
     */
    private String id;
    private String title;
    private String subTitle;
    private String subContent;
    private String pushTime;
    /**
     * An int that starts at 0 until set, so a row with no count set reads as 0 rather than null.
     */
    private int itemCnt;
    /**
     * Kept as text, so compare it with equals.
     */
    private String linkId;
    /**
     * Stored as given; no format or uniqueness is checked here.
     */
    private String distinctParam;
    private String msgName;
    /**
     * msgType and msgSubType are independent strings; nothing here requires a subtype to match its
     * type.
     */
    private String msgType;
    private String msgSubType;
    private String status;
    private String redirectUrl;
    /**
     * Stored as given, like the other string fields, with no allowed values enforced.
     */
    private String execuType;
    /**
     * Null until setDetail runs; callers must null-check before reading nested fields.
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

    public String getDistinctParam() {
        return distinctParam;
    }

    public void setDistinctParam(String distinctParam) {
        this.distinctParam = distinctParam;
    }

    public String getMsgName() {
        return msgName;
    }

    public void setMsgName(String msgName) {
        this.msgName = msgName;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgSubType() {
        return msgSubType;
    }

    public void setMsgSubType(String msgSubType) {
        this.msgSubType = msgSubType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getExecuType() {
        return execuType;
    }

    public void setExecuType(String execuType) {
        this.execuType = execuType;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * The order and the other side of a session.
     */
    public static class DetailBean implements Serializable {

        private String toUserId;
        /**
         * consultStatus and consultGiveStatus are separate strings, each set on its own, with no
         * rule here linking them.
         */
        private String consultStatus;
        private String consultGiveStatus;
        /**
         * The avatar sits on DetailBean and not on ToUserBean, so it can be read without toUser
         * being set.
         */
        private String toAvatarUrl;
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

        public String getConsultGiveStatus() {
            return consultGiveStatus;
        }

        public void setConsultGiveStatus(String consultGiveStatus) {
            this.consultGiveStatus = consultGiveStatus;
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

        /**
         * The other side of the session.
         */
        public static class ToUserBean implements Serializable {

            /**
             * The only field of ToUserBean, and null until set.
             */
            private String sex;

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }
    }
}
