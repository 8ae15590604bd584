/*
 * Wraps the outpatient bill detail response in BaseEntity, with CheckDetailEntity as its payload
 * type. That payload nests a HisResult for the medicine pickup window and a list of DetailInfo
 * line items, so readers go from the entity to hisResult or to detailDTOList. All amounts arrive
 * as strings, and the nested object and the list may be absent. Each level therefore needs a null
 * check before use.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * 门诊缴费账单详情
 */
public class CheckDetailResponseEntity extends BaseEntity<CheckDetailResponseEntity.CheckDetailEntity> {

    /**
     * 账单：就诊人、医院科室、费用与明细；hisResult 非空时显示取药窗口
     */
    public static class CheckDetailEntity {
        /**
         * Raw payment status string. No status codes are interpreted in this class.
         */
        private String payStatus;
        private String userName;
        private String cardNo;
        private String merchName;
        private String depaName;
        private String recipeTime;
        private String registerNo;
        /**
         * fee and personalPayAmt are separate strings, and this class keeps no relation between
         * them. Any difference must be computed by parsing both; for example, "100.00" and "30.50"
         * give 69.50.
         */
        private String fee;
        private String personalPayAmt;
        /**
         * May be null, so reading getPickWindowsNo needs a null check on this object first.
         */
        private HisResult hisResult;
        /**
         * Line items in the order received. The field is null, not empty, until set, so check it
         * before iterating.
         */
        private List<DetailInfo> detailDTOList;

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getMerchName() {
            return merchName;
        }

        public void setMerchName(String merchName) {
            this.merchName = merchName;
        }

        public String getDepaName() {
            return depaName;
        }

        public void setDepaName(String depaName) {
            this.depaName = depaName;
        }

        public String getRecipeTime() {
            return recipeTime;
        }

        public void setRecipeTime(String recipeTime) {
            this.recipeTime = recipeTime;
        }

        public String getRegisterNo() {
            return registerNo;
        }

        public void setRegisterNo(String registerNo) {
            this.registerNo = registerNo;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getPersonalPayAmt() {
            return personalPayAmt;
        }

        public void setPersonalPayAmt(String personalPayAmt) {
            this.personalPayAmt = personalPayAmt;
        }

        public HisResult getHisResult() {
            return hisResult;
        }

        public void setHisResult(HisResult hisResult) {
            this.hisResult = hisResult;
        }

        public List<DetailInfo> getDetailDTOList() {
            return detailDTOList;
        }

        public void setDetailDTOList(List<DetailInfo> detailDTOList) {
            this.detailDTOList = detailDTOList;
        }
    }

    /**
     * 医院返回的结算结果
     */
    public static class HisResult {
        /**
         * Window number as text. It can be null even when the HisResult itself is present.
         */
        private String pickWindowsNo;

        public String getPickWindowsNo() {
            return pickWindowsNo;
        }

        public void setPickWindowsNo(String pickWindowsNo) {
            this.pickWindowsNo = pickWindowsNo;
        }
    }

    /**
     * 费用明细一项
     */
    public static class DetailInfo {
        /**
         * Item name and spec are kept as separate strings. Any joined display text is built
         * outside this class.
         */
        private String itemName;
        private String itemSpec;
        /**
         * Each item fee is a string. A total across detailDTOList requires parsing every entry,
         * and nothing checks it against the bill's fee.
         */
        private String fee;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemSpec() {
            return itemSpec;
        }

        public void setItemSpec(String itemSpec) {
            this.itemSpec = itemSpec;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }
    }
}
