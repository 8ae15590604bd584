/*
 * Holds the file path of one chosen picture, set in the constructor and replaceable later.
 */
package com.taltalio.jyt.doctor.bean;

/**
 * @Description: 选择图片后的实体
 */
public class ConsultPicChoiceEntity {
    private String picPath;

    public ConsultPicChoiceEntity(String path) {
        picPath = path;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
