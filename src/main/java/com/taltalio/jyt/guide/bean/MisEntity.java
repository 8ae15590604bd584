/*
 * Response wrapper for settlement data: the BaseEntity payload is a SettleList holding a list of
 * Mis records plus one TotalInfo summary, and each Mis holds its own list of DetailDto line items.
 * Nothing here checks that the summary matches the records or that line fees add up to a record's
 * fee. Two getters substitute defaults for empty values, getAccountType and DetailDto.getFeeType;
 * the others return fields as stored. Money is kept as double in Mis and DetailDto but as text in
 * TotalInfo and in hosBalancePayAmt.
 */
package com.taltalio.jyt.guide.bean;

import com.kaozhibao.mylibrary.utils.StringUtils;
import com.lorvivan.ehui.http.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class MisEntity extends BaseEntity<MisEntity.SettleList> {

    /**
     * Summary block. All four values are strings returned as stored, so counts and totals must be
     * parsed before any arithmetic.
     */
    public static class TotalInfo//总账
    {
        private String mainCount;//0个号
        private String mainTotal;//0个号总金额
        private String totalAmt;//00.00
        private String userName;//为获取到用户
        public String getMainCount() {
            return mainCount;
        }

        public void setMainCount(String mainCount) {
            this.mainCount = mainCount;
        }

        public String getMainTotal() {
            return mainTotal;
        }

        public void setMainTotal(String mainTotal) {
            this.mainTotal = mainTotal;
        }

        public String getTotalAmt() {
            return totalAmt;
        }

        public void setTotalAmt(String totalAmt) {
            this.totalAmt = totalAmt;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * One settlement record. It is Serializable, and Java serialization of it also writes
     * detailDTOList, which then needs a serializable list implementation; DetailDto itself is
     * Serializable.
     */
    public static class Mis implements Serializable //细账
    {
        private String            accountType;
        private String            cardNo;
        private String            cardType;
        private String            depaName;
        private List<DetailDto>   detailDTOList;
        private String            doctorName;
        /**
         * The double amount fields and medicalId are primitives. A value absent from the source
         * stays 0 and cannot be told apart from a real zero.
         */
        private double            fee;          // 总费用
        private double            insurancePayAmt;
        private long              medicalId;
        private String            merchId;
        private String            patientType;
        private double            personalPayAmt;
        private String            recipeTime;
        private String            userName;
        private String            voucherNo;

        private String patientId;

        private String merchName;//医院名

        /**
         * Kept as text, unlike the double amounts around it, so it must be parsed before any
         * arithmetic with them.
         */
        private String hosBalancePayAmt;//卡积分支付

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getMerchName() {
            return merchName;
        }

        public void setMerchName(String merchName) {
            this.merchName = merchName;
        }

        public String getHosBalancePayAmt() {
            return hosBalancePayAmt;
        }

        public void setHosBalancePayAmt(String hosBalancePayAmt) {
            this.hosBalancePayAmt = hosBalancePayAmt;
        }

        public String getAccountType() {
            // When StringUtils.isEmpty judges the stored value empty, the getter returns "01"
            // instead; the setter still stores whatever it is given. For example, after
            // setAccountType(null) the getter yields "01", and after setAccountType("02") it
            // yields "02".
            if (StringUtils.isEmpty(accountType)) {
                return "01";
            }
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getDepaName() {
            return depaName;
        }

        public void setDepaName(String depaName) {
            this.depaName = depaName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public double getInsurancePayAmt() {
            return insurancePayAmt;
        }

        public void setInsurancePayAmt(double insurancePayAmt) {
            this.insurancePayAmt = insurancePayAmt;
        }

        public long getMedicalId() {
            return medicalId;
        }

        public void setMedicalId(long medicalId) {
            this.medicalId = medicalId;
        }

        public String getMerchId() {
            return merchId;
        }

        public void setMerchId(String merchId) {
            this.merchId = merchId;
        }

        public String getPatientType() {
            return patientType;
        }

        public void setPatientType(String patientType) {
            this.patientType = patientType;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public double getPersonalPayAmt() {
            return personalPayAmt;
        }

        public void setPersonalPayAmt(double personalPayAmt) {
            this.personalPayAmt = personalPayAmt;
        }

        public String getRecipeTime() {
            return recipeTime;
        }

        public void setRecipeTime(String recipeTime) {
            this.recipeTime = recipeTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getVoucherNo() {
            return voucherNo;
        }

        public void setVoucherNo(String voucherNo) {
            this.voucherNo = voucherNo;
        }

        /**
         * Returns the stored list reference itself, so changes made through it affect this record;
         * it is null if never set.
         */
        public List<DetailDto> getDetailDTOList() {
            return detailDTOList;
        }

        public void setDetailDTOList(List<DetailDto> detailDTOList) {
            this.detailDTOList = detailDTOList;
        }
    }

    /**
     * One line item of a Mis record. fee and price are primitive doubles that default to 0, while
     * num is text, so fee is not computed from price times num here.
     */
    public static class DetailDto implements Serializable {
        private double fee;//费用合计
        private String feeType;//费用类别
        private String itemCode;//项目代码
        private String itemName;//项目名称（病历名称，费用类别）
        private String num;//数量
        private double price;//单价
        private String voucherNo;

        public String getFeeType() {
            // Any stored feeType that StringUtils.isEmpty treats as empty comes back as "", so
            // callers can use the result as a string without a null check. Other values come back
            // unchanged.
            if (StringUtils.isEmpty(feeType)) {
                return "";
            }
            return feeType;
        }

        public void setFeeType(String feeType) {
            this.feeType = feeType;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getVoucherNo() {
            return voucherNo;
        }

        public void setVoucherNo(String voucherNo) {
            this.voucherNo = voucherNo;
        }
    }

    /**
     * Payload type of the wrapper. settleList and totalInfo are set independently, so either may
     * be null while the other is set.
     */
    public static class SettleList {
        private List<Mis> settleList;
        private TotalInfo totalInfo;

        public List<Mis> getSettleList() {
            return settleList;
        }

        public TotalInfo getTotalInfo() {
            return totalInfo;
        }

        public void setTotalInfo(TotalInfo totalInfo) {
            this.totalInfo = totalInfo;
        }

        public void setSettleList(List<Mis> settleList) {
            this.settleList = settleList;
        }
    }

}
