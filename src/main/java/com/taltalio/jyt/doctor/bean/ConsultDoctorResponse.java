/*
 * Models the response listing consult doctors: BaseEntity wraps a list of ResponseResult, one per
 * doctor. Each ResponseResult keeps the raw strings as received, and several getters put in
 * defaults for empty values so views can show them directly. Empty fees and consult count become
 * "0", an empty intro, skill or department becomes "", and an empty title becomes "暂无". Status
 * flags are compared as strings: online means "1", but image and video consultation count as open
 * when their status is "0".
 */
package com.taltalio.jyt.doctor.bean;

import android.text.TextUtils;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 资讯专家列表，即为问诊的专家
 */
public class ConsultDoctorResponse extends BaseEntity<List<ConsultDoctorResponse.ResponseResult>> {

    /**
     * Because this is Serializable, every field type must stay serializable; all fields are String
     * now.
     */
    public static class ResponseResult implements Serializable {
        private String administrativePosition;//": "管理职位|暂无",
        private String costsImage;//": "图文费用|暂无",
        private String costsVideo;//": "视频费用|暂无",
        private String deptId;//": "科室id",
        private String deptName;//": "科室名称|暂无",
        private String doctorSkill;//": "擅长内容|暂无",
        private String gender;//": "性别",
        private String imgUrl;//": "头像路径",
        private String introduce;//": "专家简介|暂无",
        private String name;//": "姓名",
        private String onlineStatus;//": "是否在线（1-在线）",
        private String phospId;//": "医院id",
        private String phospName;//": "所属医院|暂无",
        private String postName;//": "职称|暂无",
        private String serviceStr;
        private String staffId;//": "职工id",
        private String staffNo;//": "职工编号",

        private String consultCnt;
        private String statusTel;//":""，电话
        private String statusImage;//":""，图文
        private String statusVideo;//":""，视频

        /**
         * Only an exact "1" counts as online; null, "0" or any other value, including " 1", gives
         * false.
         */
        public boolean isOnline() {
            return "1".equals(onlineStatus);
        }

        public String getAdministrativePosition() {
            return administrativePosition;
        }

        public void setAdministrativePosition(String administrativePosition) {
            this.administrativePosition = administrativePosition;
        }

        public String getStatusImage() {
            return statusImage;
        }

        public String getStatusVideo() {
            return statusVideo;
        }

        public String getStatusTel() {
            return statusTel;
        }

        public void setStatusTel(String statusTel) {
            this.statusTel = statusTel;
        }

        public void setStatusImage(String statusImage) {
            this.statusImage = statusImage;
        }

        public void setStatusVideo(String statusVideo) {
            this.statusVideo = statusVideo;
        }

        /**
         * The sense is inverted: "0" means open here, unlike onlineStatus where "1" means online.
         * TextUtils.equals takes a null statusImage and then returns false.
         */
        public boolean isImageConsultOpen() {
            return TextUtils.equals("0", statusImage);
        }

        /**
         * Same rule as image consultation: only "0" means open, and null or any other value gives
         * false.
         */
        public boolean isVideoConsultOpen() {
            return TextUtils.equals("0", statusVideo);
        }

        /**
         * When StringUtils.isEmpty reports the intro as empty, "" is returned in its place.
         */
        public String getIntroduce() {
            if (StringUtils.isEmpty(introduce))
                return "";
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        /**
         * An empty image fee falls back to "0", so a price view shows 0 instead of a blank. The
         * result is still a string and must be parsed before any arithmetic.
         */
        public String getCostsImage() {
            if (StringUtils.isEmpty(costsImage))
                return "0";
            return costsImage;
        }

        public void setCostsImage(String costsImage) {
            this.costsImage = costsImage;
        }

        /**
         * Same fallback as the image fee: an empty video fee reads as "0".
         */
        public String getCostsVideo() {
            if (StringUtils.isEmpty(costsVideo))
                return "0";
            return costsVideo;
        }

        public void setCostsVideo(String costsVideo) {
            this.costsVideo = costsVideo;
        }

        /**
         * An empty consult count reads as "0", so a count label never shows blank.
         */
        public String getConsultCnt() {
            if (StringUtils.isEmpty(consultCnt))
                return "0";
            return consultCnt;
        }

        public void setConsultCnt(String consultCnt) {
            this.consultCnt = consultCnt;
        }

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        /**
         * This getter uses Android TextUtils.isEmpty, which treats both null and "" as empty, so
         * it never returns null.
         */
        public String getDeptName() {
            if (TextUtils.isEmpty(deptName))
                return "";
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getDoctorSkill() {
            if (StringUtils.isEmpty(doctorSkill))
                return "";
            return doctorSkill;
        }

        public void setDoctorSkill(String doctorSkill) {
            this.doctorSkill = doctorSkill;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getPhospId() {
            return phospId;
        }

        public void setPhospId(String phospId) {
            this.phospId = phospId;
        }

        public String getPhospName() {
            return phospName;
        }

        public void setPhospName(String phospName) {
            this.phospName = phospName;
        }

        /**
         * An empty title shows the "暂无" placeholder, not "" as the other text getters do.
         */
        public String getPostName() {
            if (StringUtils.isEmpty(postName))
                return "暂无";
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getServiceStr() {
            return serviceStr;
        }

        public void setServiceStr(String serviceStr) {
            this.serviceStr = serviceStr;
        }

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getStaffNo() {
            return staffNo;
        }

        public void setStaffNo(String staffNo) {
            this.staffNo = staffNo;
        }
    }
}
