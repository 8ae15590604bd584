/*
 * Wraps the health-card QR code response in BaseEntity. The code string stays unparsed, so telling
 * a dynamic code from a static one means searching its text.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 电子健康卡二维码：qrcode 中含 ":0:" 为动态码，含 ":1:" 为静态码
 */
public class EhcEntity extends BaseEntity<EhcEntity.Ehc> {

    /**
     * 二维码内容
     */
    public static class Ehc {
        private String qrcode;

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }
}
