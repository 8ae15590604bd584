/*
 * Response wrapper whose payload Params holds a list of charge items. Each ChargeProjectEntity
 * keeps six string fields, and every one of its getters returns "" in place of null, so callers
 * can show or compare the text without null checks. Setters store whatever they are given, null
 * included.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

public class ChargeProjectResponseEntity extends BaseEntity<ChargeProjectResponseEntity.Params> {

    /**
     * Unlike the item getters, this list getter has no null guard and returns null when the list
     * was never set.
     */
    public static class Params{
        private List<ChargeProjectEntity> hisMedicalItemInfoList;

        public List<ChargeProjectEntity> getHisMedicalItemInfoList() {
            return hisMedicalItemInfoList;
        }

        public void setHisMedicalItemInfoList(List<ChargeProjectEntity> hisMedicalItemInfoList) {
            this.hisMedicalItemInfoList = hisMedicalItemInfoList;
        }
    }

    /**
     * Null-to-empty rule traced: with unitPrice unset, getUnitPrice returns "" rather than null.
     * Because the price stays a string, any numeric parsing, and handling of that empty value, is
     * left to the caller.
     */
    public static class ChargeProjectEntity{
        private String chargeItemName;
        private String chargeUnit;
        private String id;
        private String accountItemName;
        private String changeItemPinyinName;
        private String unitPrice;

        public String getAccountItemName() {
            return null == accountItemName ? "" : accountItemName;
        }

        public void setAccountItemName(String accountItemName) {
            this.accountItemName = accountItemName;
        }

        public String getChangeItemPinyinName() {
            return null == changeItemPinyinName ? "" : changeItemPinyinName;
        }

        public void setChangeItemPinyinName(String changeItemPinyinName) {
            this.changeItemPinyinName = changeItemPinyinName;
        }

        public String getChargeItemName() {
            return null == chargeItemName ? "" : chargeItemName;
        }

        public void setChargeItemName(String chargeItemName) {
            this.chargeItemName = chargeItemName;
        }

        public String getChargeUnit() {
            return null == chargeUnit ? "" : chargeUnit;
        }

        public void setChargeUnit(String chargeUnit) {
            this.chargeUnit = chargeUnit;
        }

        public String getId() {
            return null == id ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUnitPrice() {
            return null == unitPrice ? "" : unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }
    }
}
