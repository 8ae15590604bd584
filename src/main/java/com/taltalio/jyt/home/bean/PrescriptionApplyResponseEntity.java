/*
 * Response wrapper whose payload is a list of prescription renewal applications. Each entry holds
 * ids, hospital and diagnosis names, a status code and a creation time. Two getters fill in
 * missing data. getApplyStatus treats an empty status as "1", and getApplyStatusTip maps the
 * resulting code to a display label. getCreateTime cuts the time down to at most eight characters,
 * and uses today's date when the time is empty.
 */
package com.taltalio.jyt.home.bean;

import android.text.TextUtils;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class PrescriptionApplyResponseEntity extends BaseEntity<List<PrescriptionApplyResponseEntity.PrescriptionApplyEntity>> {

    public static class PrescriptionApplyEntity {
        private String applyId;
        private String applyStatus;
        private String createTime;
        private String diagnosisId;
        private String diagnosisName;
        private String hospId;
        private String hospName;
        private String prescriptionId;

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        /**
         * A null or empty status becomes "1", so callers never get null from this getter.
         */
        public String getApplyStatus() {
            return StringUtils.isEmpty(applyStatus)? "1":applyStatus;
        }

        /**
         * Reads through getApplyStatus, so a missing status first becomes "1" and then "已取消". For
         * example "0" gives "申请中", "2" gives "已审核", "3" gives "未通过", and an unknown code such as
         * "9" also gives "已取消".
         */
        public String getApplyStatusTip(){
            switch (getApplyStatus()){
                case "0":
                    return "申请中";
                case "1":
                    return "已取消";
                case "2":
                    return "已审核";
                case "3":
                    return "未通过";
                default:
                    return "已取消";
            }
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        /**
         * Results stay within eight characters. An empty value gives today's date built with a
         * fresh yyyyMMdd format, so two calls either side of midnight can return different dates.
         */
        public String getCreateTime() {
            //防空
            if (TextUtils.isEmpty(createTime))
                return TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd"));
            //时间过长也处理，改变格式：2020 01 01
            if (createTime.length() > 8)
                return createTime.substring(0, 8);
            // Values of eight characters or fewer, such as "202001", are returned unchanged and
            // are not padded or checked.
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDiagnosisId() {
            return diagnosisId;
        }

        public void setDiagnosisId(String diagnosisId) {
            this.diagnosisId = diagnosisId;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
        }

        public String getHospId() {
            return hospId;
        }

        public void setHospId(String hospId) {
            this.hospId = hospId;
        }

        public String getHospName() {
            return hospName;
        }

        public void setHospName(String hospName) {
            this.hospName = hospName;
        }

        public String getPrescriptionId() {
            return prescriptionId;
        }

        public void setPrescriptionId(String prescriptionId) {
            this.prescriptionId = prescriptionId;
        }
    }
}
