/*
 * Groups card-use records by month. The outer object holds a yearMonth and its list of Record
 * entries, and each Record keeps its own yearMonth, so a record taken out of the group still knows
 * its month. No code here copies the outer month into the records, so whoever builds the list must
 * set both.
 */
package com.taltalio.jyt.home.bean;

import java.util.List;

/**
 * 一个月的用卡记录：yearMonth 为月份，cardRecords 为该月的每次用卡
 */
public class CardRecord {
    private String yearMonth;
    /**
     * Stored and returned by reference, with no copy, so changes made through getCardRecords alter
     * this month's list. It is null until set.
     */
    private List<Record> cardRecords;

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public List<Record> getCardRecords() {
        return cardRecords;
    }

    public void setCardRecords(List<Record> cardRecords) {
        this.cardRecords = cardRecords;
    }

    /**
     * 一次用卡：时间、机构、终端号、用卡地点和用途；yearMonth 由所在月份填入
     */
    public static class Record implements java.io.Serializable {
        /**
         * Duplicates the outer yearMonth. Only the code that fills both keeps the two in step, and
         * nothing here checks that they match.
         */
        private String yearMonth;
        /**
         * Kept as text with no format check.
         */
        private String createTime;
        private String merchName;
        private String termId;
        /**
         * Used as it stands. This class neither reads nor changes its value.
         */
        private String operCardLocaltion;
        private String useType;

        public String getYearMonth() {
            return yearMonth;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMerchName() {
            return merchName;
        }

        public void setMerchName(String merchName) {
            this.merchName = merchName;
        }

        public String getTermId() {
            return termId;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        public String getOperCardLocaltion() {
            return operCardLocaltion;
        }

        public void setOperCardLocaltion(String operCardLocaltion) {
            this.operCardLocaltion = operCardLocaltion;
        }

        public String getUseType() {
            return useType;
        }

        public void setUseType(String useType) {
            this.useType = useType;
        }
    }
}
