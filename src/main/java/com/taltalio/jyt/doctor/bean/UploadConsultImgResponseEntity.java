/*
 * Models the image upload response: param wraps one url for the uploaded picture, exposed through
 * a getter only.
 */
package com.taltalio.jyt.doctor.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * @Description: 问诊图片上传结果（/ihp-portal-app/file/upload）
 */
public class UploadConsultImgResponseEntity extends BaseEntity<UploadConsultImgResponseEntity.UploadConsultImgEntity> {
    /**
     * 上传后的图片
     */
    public static class UploadConsultImgEntity {

        private String url; // 图片地址

        public String getUrl() {
            return url;
        }
    }
}
