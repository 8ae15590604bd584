/*
 * Models the Mine page's profile block as a BaseEntity that wraps one MineUserInfosEntity. Its
 * getters turn missing values into display defaults so the page can bind them directly;
 * getPatientIdRaw is the one getter that keeps null, for callers that must tell an absent id from
 * an empty one.
 */
package com.taltalio.jyt.mine.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 我的页个人信息返回参数
 */
public class MineUserInfosResponseEntity extends BaseEntity<MineUserInfosResponseEntity.MineUserInfosEntity> {

    /**
     * patientId 院内患者号
     * balance   账户余额(元)
     * familyNum 已添加的家人数
     */
    public static class MineUserInfosEntity {
        private String patientId;
        private String balance;
        private String familyNum;

        /**
         * 原样返回，可能为 null
         */
        public String getPatientIdRaw() {
            return patientId;
        }

        /**
         * 用于显示，没有时为空串
         */
        public String getPatientId() {
            return patientId == null ? "" : patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getBalance() {
            // A missing balance reads as "0.00" and a missing family count as "0"; any value the
            // server does send, even "", is returned unchanged.
            return balance == null ? "0.00" : balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getFamilyNum() {
            return familyNum == null ? "0" : familyNum;
        }

        public void setFamilyNum(String familyNum) {
            this.familyNum = familyNum;
        }
    }
}
