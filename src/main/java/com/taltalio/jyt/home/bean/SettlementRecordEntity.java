/*
 * Models the settlement history reply. BaseEntity's payload is a list of Param, one per month, and
 * each Param holds that month's totalAmount and its Settlement entries. Both the grouping and the
 * total come from the server as they are, and nothing here sums the entries. If entries are
 * changed locally, totalAmount no longer matches them.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * 医保结算记录，按月分组
 */
public class SettlementRecordEntity extends BaseEntity<List<SettlementRecordEntity.Param>> {

    /**
     * 一个月的结算：月份、合计金额和各笔结算
     */
    public static class Param {
        private String month;
        /**
         * Text, not a number. Parse it before comparing or adding; as strings, "9.00" sorts after
         * "10.00".
         */
        private String totalAmount;
        /**
         * Stays null if the reply leaves the key out.
         */
        private List<Settlement> list;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public List<Settlement> getList() {
            return list;
        }

        public void setList(List<Settlement> list) {
            this.list = list;
        }
    }

    /**
     * 一笔结算
     */
    public static class Settlement {
        private String billSn;
        private String hospitalName;
        private String deptName;
        /**
         * The server's text as received. Entries keep the order they arrive in, with no sorting
         * here.
         */
        private String transTime;

        public String getBillSn() {
            return billSn;
        }

        public void setBillSn(String billSn) {
            this.billSn = billSn;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getTransTime() {
            return transTime;
        }

        public void setTransTime(String transTime) {
            this.transTime = transTime;
        }
    }
}
