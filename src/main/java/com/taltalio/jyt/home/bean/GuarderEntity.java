/*
 * Record of a link between two users, with their ids and names, relation certificate fields, a
 * link state, and a creation date and time. Every string getter returns "" in place of null, while
 * the two ids are primitive ints that read 0 when unset. Setters store values unchanged, so the
 * empty-string rule applies only on read.
 */
package com.taltalio.jyt.home.bean;

public class GuarderEntity {

    private String linkState;
    private String familyId;
    private String relationCertId;
    private String relationCertLevel;
    private String crtTime;
    private String fromUserName;
    private String crtDate;
    private String toUserName;
    /**
     * The ids are not null-guarded like the strings because an int can't be null. An unset id
     * simply reads as 0.
     */
    private int fromUserId;
    private int toUserId;

    /**
     * Trace: with crtDate never set, getCrtDate returns "". A caller can therefore call length()
     * or equals on the result without a NullPointerException, but it can't tell a missing date
     * from an empty one.
     */
    public String getCrtDate() {
        return null == crtDate ? "" : crtDate;
    }

    public void setCrtDate(String crtDate) {
        this.crtDate = crtDate;
    }

    public String getCrtTime() {
        return null == crtTime ? "" : crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getFamilyId() {
        return null == familyId ? "" : familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        return null == fromUserName ? "" : fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getLinkState() {
        return null == linkState ? "" : linkState;
    }

    public void setLinkState(String linkState) {
        this.linkState = linkState;
    }

    public String getRelationCertId() {
        return null == relationCertId ? "" : relationCertId;
    }

    public void setRelationCertId(String relationCertId) {
        this.relationCertId = relationCertId;
    }

    public String getRelationCertLevel() {
        return null == relationCertLevel ? "" : relationCertLevel;
    }

    public void setRelationCertLevel(String relationCertLevel) {
        this.relationCertLevel = relationCertLevel;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return null == toUserName ? "" : toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }
}
