/*
 * Response wrapper whose payload carries only the id of the uploaded image file.
 */
package com.valterio.plugin.medicineRemind.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 药品图片上传（saveFiles）的返回：文件 id，随药品一起提交
 */
public class UploadDrugImgEntity extends BaseEntity<UploadDrugImgEntity.Param> {

    public static class Param {
        private String id;

        public String getId() {
            return id;
        }
    }
}
