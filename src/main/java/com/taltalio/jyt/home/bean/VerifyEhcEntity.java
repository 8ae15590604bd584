/*
 * Models the reply to checking a scanned electronic health card. BaseEntity carries one VerifyEhc
 * holding the card id, identity number, name and sex of the holder. Only the inner class is
 * Serializable, so it is the part that can be handed to another screen.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.io.Serializable;

/**
 * 扫描电子健康卡二维码后校验得到的持卡人
 */
public class VerifyEhcEntity extends BaseEntity<VerifyEhcEntity.VerifyEhc> {

    /**
     * 持卡人
     */
    public static class VerifyEhc implements Serializable {
        /**
         * The health card's own id, held apart from the identity number in cardNo.
         */
        private String ehcId;
        private String cardNo;
        private String userName;
        private String userSex;

        public String getEhcId() {
            return ehcId;
        }

        public void setEhcId(String ehcId) {
            this.ehcId = ehcId;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserSex() {
            return userSex;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }
    }
}
