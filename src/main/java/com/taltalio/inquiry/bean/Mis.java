/*
 * Holds a prescription payload as plain getters and setters with no logic: Mis carries a count and
 * a total as text, a list of MisMainList entries, and a MisMainExtra holder. Each MisMainList
 * entry in turn carries its own list of MisDetailList line items and a free-form string map. Data
 * therefore nests as Mis to mainList to detailList. Every value is a String or a container of such
 * objects, stored exactly as set with no parsing, validation or defaults, so each field is null
 * until its setter runs. None of the classes declares a serialVersionUID, so the runtime derives
 * one from the class shape, and adding or removing a field makes earlier serialized forms fail to
 * deserialize.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * @describe mis数据处方对象
 */
public class Mis implements Serializable {

    /**
     * Kept as text and never compared with mainList, so a value of "3" alongside a two-element
     * list is held as is.
     */
    private String mainCount;//处方数量
    /**
     * Not summed from the fee of each MisMainList entry and not checked against extra.totalAmt;
     * whatever text is set is what the getter returns.
     */
    private String mainTotal;//处方总金额
    /**
     * Null until setMainList runs; the getter hands back this same list, so a caller that adds or
     * removes entries changes this object too.
     */
    private List<MisMainList> mainList;
    /**
     * A typed holder, unlike MisMainList.extra, which is an untyped string map; the two are
     * unrelated.
     */
    private MisMainExtra extra;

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

    public List<MisMainList> getMainList() {
        return mainList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getMainList.
     */
    public void setMainList(List<MisMainList> mainList) {
        this.mainList = mainList;
    }

    public MisMainExtra getExtra() {
        return extra;
    }

    public void setExtra(MisMainExtra extra) {
        this.extra = extra;
    }

    /**
     * Must stay Serializable because Mis.extra is a non-transient field; a non-serializable value
     * here would make serializing a Mis throw NotSerializableException.
     */
    public static class MisMainExtra implements Serializable {
        private String totalAmt;

        public String getTotalAmt() {
            return totalAmt;
        }

        public void setTotalAmt(String totalAmt) {
            this.totalAmt = totalAmt;
        }
    }

    /**
     * One line item, reached through MisMainList.detailList. It implements Serializable for the
     * same reason as the outer holders, and it keeps every quantity and amount as a String, so any
     * formatting such as leading zeros or decimal places survives unchanged.
     */
    public static class MisDetailList implements Serializable {

        private String itemCode;
        private String itemName;
        /**
         * These fields are passed through untouched; by JavaBeans naming, getXmsj00 and the other
         * accessors expose them as properties named exactly like the fields.
         */
        private String xmsj00;
        private String xmrq00;
        private String isMedicalItem;
        private String ylts00;
        private String warning;
        /**
         * Nothing here works out fee from num and price: with num "2" and price "3.50", fee is
         * still whatever was set, not "7.00".
         */
        private String fee;//	总价
        private String num;//	数量
        private String price;//	单价
        private String unit;//	单位
        private String itemSpec;//	剂型
        private String frequency;//	频次
        private String pillDay;//	天数
        private String itemUsage;//	用法
        /**
         * The line keeps its own copy of these numbers, which MisMainList also declares; nothing
         * here keeps the two copies in step.
         */
        private String receiptItemNo ;//处方明细序号
        private String voucherNo ;//就诊流水号
        private String registerNo ;//挂号流水号
        /**
         * itemUnit, unit and dosageUnit are three separate fields, and setting one leaves the
         * others unchanged.
         */
        private String itemUnit ;//处方单位
        private String dosageUnit ;//取药单位
        private String recipeDoctorName ;//开单医生姓名

        public String getDosageUnit() {
            return dosageUnit;
        }

        public void setDosageUnit(String dosageUnit) {
            this.dosageUnit = dosageUnit;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getFrequency() {
            return frequency;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public String getIsMedicalItem() {
            return isMedicalItem;
        }

        public void setIsMedicalItem(String isMedicalItem) {
            this.isMedicalItem = isMedicalItem;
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

        public String getItemSpec() {
            return itemSpec;
        }

        public void setItemSpec(String itemSpec) {
            this.itemSpec = itemSpec;
        }

        public String getItemUnit() {
            return itemUnit;
        }

        public void setItemUnit(String itemUnit) {
            this.itemUnit = itemUnit;
        }

        public String getItemUsage() {
            return itemUsage;
        }

        public void setItemUsage(String itemUsage) {
            this.itemUsage = itemUsage;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPillDay() {
            return pillDay;
        }

        public void setPillDay(String pillDay) {
            this.pillDay = pillDay;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getReceiptItemNo() {
            return receiptItemNo;
        }

        public void setReceiptItemNo(String receiptItemNo) {
            this.receiptItemNo = receiptItemNo;
        }

        public String getRecipeDoctorName() {
            return recipeDoctorName;
        }

        public void setRecipeDoctorName(String recipeDoctorName) {
            this.recipeDoctorName = recipeDoctorName;
        }

        public String getRegisterNo() {
            return registerNo;
        }

        public void setRegisterNo(String registerNo) {
            this.registerNo = registerNo;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getVoucherNo() {
            return voucherNo;
        }

        public void setVoucherNo(String voucherNo) {
            this.voucherNo = voucherNo;
        }

        public String getWarning() {
            return warning;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }

        public String getXmrq00() {
            return xmrq00;
        }

        public void setXmrq00(String xmrq00) {
            this.xmrq00 = xmrq00;
        }

        public String getXmsj00() {
            return xmsj00;
        }

        public void setXmsj00(String xmsj00) {
            this.xmsj00 = xmsj00;
        }

        public String getYlts00() {
            return ylts00;
        }

        public void setYlts00(String ylts00) {
            this.ylts00 = ylts00;
        }
    }

    /**
     * One prescription entry within Mis.mainList, holding patient, card, department and fee fields
     * together with its detail lines and an extra map. It implements Serializable so that
     * serializing the enclosing Mis succeeds.
     */
    public static class MisMainList implements Serializable {

        /**
         * The id and name pairs for the applying and executing departments are set separately, and
         * nothing here checks that they match.
         */
        private String applyDepaId;
        private String applyDepaName;
        private String applyDoctorName;
        /**
         * balance and fee are text, and no code here subtracts one from the other or compares
         * them.
         */
        private String balance;
        private String bckbcs;
        private String bcsfcs;
        /**
         * cardId and cardNo are independent; setting one does not fill the other.
         */
        private String cardId;
        private String cardNo;
        private String cashPayKind;
        private String doctorIdNo;
        private String execDepaId;
        private String execDepaName;
        private String fee;
        /**
         * These fields are stored and returned unchanged, with no interpretation in this class.
         */
        private String mzlb00;
        private String mzlsh0;
        private String name;
        private String recipeNo;
        private String recipeNum;
        private String registerNo;
        private String sex;
        private String sfsysf;
        private String sftsbz;
        private String sftsmz;
        private String sysTraceNo;
        private String voucherNo;
        /**
         * Null until setDetailList runs; the getter returns the stored list itself, so edits to it
         * change this entry.
         */
        private List<MisDetailList> detailList;
        /**
         * Declared as HashMap rather than Map, so setExtra accepts only a HashMap or a subclass
         * such as LinkedHashMap; its keys are free text with no fixed set.
         */
        private HashMap<String,String> extra;
        private String patientType;//病人类别（险种）

        /**
         * A String, not a boolean, so any text is accepted, and nothing in this class reads it to
         * decide anything.
         */
        private String uploadMmpay;//是否需要上传HIS支付结果
        private String recipeTime ;//处方时间
        private String billNo ;//医保挂号单据号
        /**
         * Not derived from balance or fee here; it holds only what a caller sets.
         */
        private String rechargeAmount ;//需充值的金额
        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public void setRechargeAmount(String rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public String getBillNo() {
            return billNo;
        }

        public void setBillNo(String billNo) {
            this.billNo = billNo;
        }

        public String getPatientType() {
            return patientType;
        }

        public void setPatientType(String patientType) {
            this.patientType = patientType;
        }

        public String getUploadMmpay() {
            return uploadMmpay;
        }

        public void setUploadMmpay(String uploadMmpay) {
            this.uploadMmpay = uploadMmpay;
        }

        public String getRecipeTime() {
            return recipeTime;
        }

        public void setRecipeTime(String recipeTime) {
            this.recipeTime = recipeTime;
        }

        public List<MisDetailList> getDetailList() {
            return detailList;
        }

        /**
         * Keeps a reference to the caller's list, so items the caller adds later appear in this
         * entry.
         */
        public void setDetailList(List<MisDetailList> detailList) {
            this.detailList = detailList;
        }
        public HashMap<String, String> getExtra() {
            return extra;
        }

        /**
         * Stores the map reference itself, so entries put into the caller's map after this call
         * are visible through getExtra.
         */
        public void setExtra(HashMap<String, String> extra) {
            this.extra = extra;
        }
        public String getApplyDepaId() {
            return applyDepaId;
        }

        public void setApplyDepaId(String applyDepaId) {
            this.applyDepaId = applyDepaId;
        }

        public String getApplyDepaName() {
            return applyDepaName;
        }

        public void setApplyDepaName(String applyDepaName) {
            this.applyDepaName = applyDepaName;
        }

        public String getApplyDoctorName() {
            return applyDoctorName;
        }

        public void setApplyDoctorName(String applyDoctorName) {
            this.applyDoctorName = applyDoctorName;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getBckbcs() {
            return bckbcs;
        }

        public void setBckbcs(String bckbcs) {
            this.bckbcs = bckbcs;
        }

        public String getBcsfcs() {
            return bcsfcs;
        }

        public void setBcsfcs(String bcsfcs) {
            this.bcsfcs = bcsfcs;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getCashPayKind() {
            return cashPayKind;
        }

        public void setCashPayKind(String cashPayKind) {
            this.cashPayKind = cashPayKind;
        }

        public String getDoctorIdNo() {
            return doctorIdNo;
        }

        public void setDoctorIdNo(String doctorIdNo) {
            this.doctorIdNo = doctorIdNo;
        }

        public String getExecDepaId() {
            return execDepaId;
        }

        public void setExecDepaId(String execDepaId) {
            this.execDepaId = execDepaId;
        }

        public String getExecDepaName() {
            return execDepaName;
        }

        public void setExecDepaName(String execDepaName) {
            this.execDepaName = execDepaName;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getMzlb00() {
            return mzlb00;
        }

        public void setMzlb00(String mzlb00) {
            this.mzlb00 = mzlb00;
        }

        public String getMzlsh0() {
            return mzlsh0;
        }

        public void setMzlsh0(String mzlsh0) {
            this.mzlsh0 = mzlsh0;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRecipeNo() {
            return recipeNo;
        }

        public void setRecipeNo(String recipeNo) {
            this.recipeNo = recipeNo;
        }

        public String getRecipeNum() {
            return recipeNum;
        }

        public void setRecipeNum(String recipeNum) {
            this.recipeNum = recipeNum;
        }

        public String getRegisterNo() {
            return registerNo;
        }

        public void setRegisterNo(String registerNo) {
            this.registerNo = registerNo;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSfsysf() {
            return sfsysf;
        }

        public void setSfsysf(String sfsysf) {
            this.sfsysf = sfsysf;
        }

        public String getSftsbz() {
            return sftsbz;
        }

        public void setSftsbz(String sftsbz) {
            this.sftsbz = sftsbz;
        }

        public String getSftsmz() {
            return sftsmz;
        }

        public void setSftsmz(String sftsmz) {
            this.sftsmz = sftsmz;
        }

        public String getSysTraceNo() {
            return sysTraceNo;
        }

        public void setSysTraceNo(String sysTraceNo) {
            this.sysTraceNo = sysTraceNo;
        }

        public String getVoucherNo() {
            return voucherNo;
        }

        public void setVoucherNo(String voucherNo) {
            this.voucherNo = voucherNo;
        }
    }
}
