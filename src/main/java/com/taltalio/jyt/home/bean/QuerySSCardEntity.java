/*
 * Holds one social-security card found by a lookup: the holder's name, identity number and card
 * number, all plain unchecked strings. Serializable lets it be passed between screens whole.
 */
package com.taltalio.jyt.home.bean;

import java.io.Serializable;

/**
 * 查询到的一张社保卡
 */
public class QuerySSCardEntity implements Serializable {
    private String userName;
    private String idCard;
    private String ssCard;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getSsCard() {
        return ssCard;
    }

    public void setSsCard(String ssCard) {
        this.ssCard = ssCard;
    }
}
