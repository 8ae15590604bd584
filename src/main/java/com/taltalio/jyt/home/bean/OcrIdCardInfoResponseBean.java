/*
 * Wraps the ID card recognition result in BaseEntity, with the recognized name and ID number as
 * its payload.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.io.Serializable;

/**
 * 身份证照片识别结果
 */
public class OcrIdCardInfoResponseBean extends BaseEntity<OcrIdCardInfoResponseBean.OcrIdCardInfoBean> {

    /**
     * 识别出的姓名和身份证号; Serializable because InputIdentityInfoActivity takes it as an intent extra
     */
    public static class OcrIdCardInfoBean implements Serializable {
        private String name;
        /**
         * Recognized text as returned. No length or checksum validation is done here, so a misread
         * number passes through unchanged.
         */
        private String idNo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }
    }
}
