/*
 * Wraps the response for the text consultation chat. The BaseEntity payload holds the chat URL, an
 * IM channel string and two IMUser records, one stored as doctorImUser and one as imUser.
 */
package com.taltalio.jyt.doctor.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * @Description:文字直播室的消息通道
 */
public class ConsultImResponseEntity extends BaseEntity<ConsultImResponseEntity.TxtConsultUrlEntity> {

    public static class TxtConsultUrlEntity {
        private String consultChatUrl;
        private IMUser doctorImUser;
        private String imChannel;
        private IMUser imUser;

        public String getConsultChatUrl() {
            return consultChatUrl;
        }

        public String getImChannel() {
            return imChannel;
        }

        public void setImChannel(String imChannel) {
            this.imChannel = imChannel;
        }

        public IMUser getDoctorImUser() {
            return doctorImUser;
        }

        public void setDoctorImUser(IMUser doctorImUser) {
            this.doctorImUser = doctorImUser;
        }

        public IMUser getImUser() {
            return imUser;
        }

        public void setImUser(IMUser imUser) {
            this.imUser = imUser;
        }

        public void setConsultChatUrl(String consultChatUrl) {
            this.consultChatUrl = consultChatUrl;
        }

        /**
         * This returns the same value as getConsultChatUrl, since both read consultChatUrl; if one
         * getter changes without the other, they drift apart.
         */
        public String getConsultUrl() {
            return consultChatUrl;
        }
    }

}
