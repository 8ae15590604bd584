/*
 * Plain Serializable bean for one patient as the server sends it: identity, contact, card and chat
 * account fields, all strings kept as given with no checks or formatting. Every field stays null
 * until set.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * The signed-in patient as the inquiry server describes it, with the IM account it chats with.
 */
public class UserPatient implements Serializable {

    private String id;
    private String name;
    private String sex;
    /**
     * The document number, phone and card fields are strings, so leading zeros and letters are
     * kept exactly as they arrive.
     */
    private String idNo;
    private String phone;
    private String cardNo;
    private String cardUserId;
    /**
     * Chat account id and its token, kept side by side as plain strings; nothing here checks that
     * they belong together.
     */
    private String imAccid;
    private String imToken;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardUserId() {
        return cardUserId;
    }

    public void setCardUserId(String cardUserId) {
        this.cardUserId = cardUserId;
    }

    public String getImAccid() {
        return imAccid;
    }

    public void setImAccid(String imAccid) {
        this.imAccid = imAccid;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }
}
