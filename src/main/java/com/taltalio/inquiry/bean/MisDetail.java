/*
 * Holds the settlement detail of one prescription as plain getters and setters with no logic. The
 * outer object carries amount fields as text, card and time fields, and status fields. It also
 * holds a MisDetailExtra with drug pick-up data and a list of WaitPayDetail line items. Every
 * value is stored exactly as set, with no arithmetic, parsing or defaults, so unset fields read as
 * null. As with the Mis classes, no serialVersionUID is declared, so any change to the fields
 * changes the derived serial form.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;
import java.util.List;

public class MisDetail implements Serializable {

    /**
     * These amount fields are opaque text; nothing here adds them up or checks them against
     * totalFee, ylzfje or bcfyze.
     */
    private String jkzhzf;
    private String mzbzje;
    private String zhzfe0;
    private String jkzhye;
    private String gjzhzf;
    private String ybzhye;
    private String grzfe0;
    private String jjzfe0;
    /**
     * totalFee and ylzfje are stored independently, so totalFee "10.00" next to ylzfje "12.00" is
     * accepted without complaint.
     */
    private String totalFee;
    private String sybxzf;
    private String bcfyze;
    private String bjjjzf;
    private String cfdxje;
    private String fybfy0;
    private String gwybz0;
    private String ylzfje ;//本次总费用
    private String cardNo ;//就诊卡号
    /**
     * Independent of extra.drugState; setting one never updates the other, so the two can
     * disagree.
     */
    private String drugState ;//配药状态
    /**
     * Date and time are kept as two separate strings with no format check, and nothing combines
     * them into a single timestamp.
     */
    private String crtTime ;//制单时间
    private String crtDate ;//制单日期
    /**
     * Stored and returned unchanged, like the other abbreviated amount fields.
     */
    private String bcbxze ;
    /**
     * Null until setExtra runs, so chaining a call such as getExtra().getPickDrugNo() on an unset
     * object throws NullPointerException.
     */
    private MisDetailExtra extra;
    /**
     * These status and identity fields are free strings rather than enums, so any value is
     * accepted and none is validated here.
     */
    private String patientType ;//非农保患者类别
    private String receiptState ;//非农保患者处方单状态
    private String userName ;//非农保患者名称
    private String deptName ;//非农保患者科室名称
    /**
     * Kept as a single string; this class does not split it or read any structure from it.
     */
    private String extState ;//处方单扩展属性
    private String billSn ;//非农保患者挂号流水号
    /**
     * settleChannel and transTime are plain text with no fixed set of values and no time format
     * enforced.
     */
    private String settleChannel ;//交易渠道
    private String transTime ;//交易时间
    private String voucherNo ;//非农保患者就诊登记号
    /**
     * Null until set; getWaitPayDetailVOs returns the stored list itself, so changes made through
     * it affect this object.
     */
    private List<WaitPayDetail> waitPayDetailVOs;

    public String getJkzhzf() {
        return jkzhzf;
    }

    public void setJkzhzf(String jkzhzf) {
        this.jkzhzf = jkzhzf;
    }

    public String getMzbzje() {
        return mzbzje;
    }

    public void setMzbzje(String mzbzje) {
        this.mzbzje = mzbzje;
    }
    public String getZhzfe0() {
        return zhzfe0;
    }

    public void setZhzfe0(String zhzfe0) {
        this.zhzfe0 = zhzfe0;
    }
    public String getJkzhye() {
        return jkzhye;
    }

    public void setJkzhye(String jkzhye) {
        this.jkzhye = jkzhye;
    }

    public String getGjzhzf() {
        return gjzhzf;
    }

    public void setGjzhzf(String gjzhzf) {
        this.gjzhzf = gjzhzf;
    }

    public String getYbzhye() {
        return ybzhye;
    }

    public void setYbzhye(String ybzhye) {
        this.ybzhye = ybzhye;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee =  totalFee;
    }

    public String getYlzfje() {
        return ylzfje;
    }

    public void setYlzfje(String ylzfje) {
        this.ylzfje = ylzfje;
    }

    public String getJjzfe0() {
        return jjzfe0;
    }

    public void setJjzfe0(String jjzfe0) {
        this.jjzfe0 = jjzfe0;
    }

    public String getSybxzf() {
        return sybxzf;
    }

    public void setSybxzf(String sybxzf) {
        this.sybxzf = sybxzf;
    }

    public String getBcfyze() {
        return bcfyze;
    }

    public void setBcfyze(String bcfyze) {
        this.bcfyze = bcfyze;
    }

    public String getBjjjzf() {
        return bjjjzf;
    }

    public void setBjjjzf(String bjjjzf) {
        this.bjjjzf = bjjjzf;
    }

    public String getCfdxje() {
        return cfdxje;
    }

    public void setCfdxje(String cfdxje) {
        this.cfdxje = cfdxje;
    }

    public String getFybfy0() {
        return fybfy0;
    }

    public void setFybfy0(String fybfy0) {
        this.fybfy0 = fybfy0;
    }

    public String getGwybz0() {
        return gwybz0;
    }

    public void setGwybz0(String gwybz0) {
        this.gwybz0 = gwybz0;
    }

    public List<WaitPayDetail> getWaitPayDetailVOs() {
        return waitPayDetailVOs;
    }

    /**
     * Stores the caller's list by reference, with no copy and no null check.
     */
    public void setWaitPayDetailVOs(List<WaitPayDetail> waitPayDetailVOs) {
        this.waitPayDetailVOs = waitPayDetailVOs;
    }

    public MisDetailExtra getExtra() {
        return extra;
    }

    /**
     * Replaces the whole pick-up holder rather than merging fields, so any value set earlier on
     * the old holder is dropped.
     */
    public void setExtra(MisDetailExtra extra) {
        this.extra = extra;
    }

    public String getPatientType() {
        return patientType;
    }

    public void setPatientType(String patientType) {
        this.patientType = patientType;
    }

    public String getDrugState() {
        return drugState;
    }

    public void setDrugState(String drugState) {
        this.drugState = drugState;
    }

    public String getReceiptState() {
        return receiptState;
    }

    public void setReceiptState(String receiptState) {
        this.receiptState = receiptState;
    }
    public String getBcbxze() {
        return bcbxze;
    }

    public void setBcbxze(String bcbxze) {
        this.bcbxze = bcbxze;
    }
    public String getBillSn() {
        return billSn;
    }

    public void setBillSn(String billSn) {
        this.billSn = billSn;
    }


    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }


    public String getCrtDate() {
        return crtDate;
    }

    public void setCrtDate(String crtDate) {
        this.crtDate = crtDate;
    }


    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }


    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }


    public String getExtState() {
        return extState;
    }

    public void setExtState(String extState) {
        this.extState = extState;
    }


    public String getGrzfe0() {
        return grzfe0;
    }

    public void setGrzfe0(String grzfe0) {
        this.grzfe0 = grzfe0;
    }


    public String getSettleChannel() {
        return settleChannel;
    }

    public void setSettleChannel(String settleChannel) {
        this.settleChannel = settleChannel;
    }


    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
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
     * A line item similar to Mis.MisDetailList, but with fewer fields and an added recipeNo. It is
     * a separate type, so moving data between the two needs copying field by field. It implements
     * Serializable because it sits inside the non-transient waitPayDetailVOs list.
     */
    public static class WaitPayDetail implements Serializable {

            private String itemCode;
            private String itemName;
            private String dosageUnit;
            private String isMedicalItem;
            private String ylts00;
            /**
             * fee is not worked out from num and price: num "3" with price "2.00" leaves fee as
             * set, not "6.00".
             */
            private String fee;//	总价
            private String num;//	数量
            private String price;//	单价
            private String unit;//	单位
            private String itemSpec;//	剂型
            private String frequency;//	频次
            private String pillDay;//	天数
            /**
             * This voucherNo is independent of MisDetail.voucherNo, and nothing here checks that
             * the two agree.
             */
            private String receiptItemNo;//	处方明细序号
            private String voucherNo;//	就诊流水号
            private String itemUnit;//	处方单位
            private String recipeDoctorName;
            /**
             * Each line carries its own recipeNo, so the lines in one list may name different
             * prescriptions; this class neither groups them nor checks them.
             */
            private String recipeNo;

            public String getRecipeNo() {
                return recipeNo;
            }

            public void setRecipeNo(String recipeNo) {
                this.recipeNo = recipeNo;
            }

            public String getRecipeDoctorName() {
                return recipeDoctorName;
            }

            public void setRecipeDoctorName(String recipeDoctorName) {
                this.recipeDoctorName = recipeDoctorName;
            }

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

            public String getYlts00() {
                return ylts00;
            }

            public void setYlts00(String ylts00) {
                this.ylts00 = ylts00;
            }
    }
    /**
     * Holds drug pick-up data for MisDetail.extra. It must be Serializable because that field is
     * not transient.
     */
    public static class MisDetailExtra implements Serializable {
        private String pickDrugNo;
        private String drugWindow;
        private String callSn;
        /**
         * Stored as plain text; nothing in this class encodes, decodes or renders it.
         */
        private String drugQrCode;
        /**
         * A second drug state, separate from MisDetail.drugState; nothing copies a value between
         * the two.
         */
        private String drugState;
        /**
         * Free text, with no length limit or format applied here.
         */
        private String remark;

        public String getPickDrugNo() {
            return pickDrugNo;
        }

        public void setPickDrugNo(String pickDrugNo) {
            this.pickDrugNo = pickDrugNo;
        }

        public String getDrugWindow() {
            return drugWindow;
        }

        public void setDrugWindow(String drugWindow) {
            this.drugWindow = drugWindow;
        }

        public String getCallSn() {
            return callSn;
        }

        public void setCallSn(String callSn) {
            this.callSn = callSn;
        }

        public String getDrugQrCode() {
            return drugQrCode;
        }

        public void setDrugQrCode(String drugQrCode) {
            this.drugQrCode = drugQrCode;
        }

        public String getDrugState() {
            return drugState;
        }

        public void setDrugState(String drugState) {
            this.drugState = drugState;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

}
