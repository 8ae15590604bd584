/*
 * Wraps a list of hospital entries, each carrying an appId, appSecret, hospName and url, as
 * Serializable beans with plain getters and setters.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;
import java.util.List;

public class HospList implements Serializable{


    private List<Hosp> hospitalList;

    /**
     * Returns the stored list, or null if it was never set.
     */
    public List<Hosp> getHospitalList() {
        return hospitalList;
    }

    public void setHospitalList(List<Hosp> hospitalList) {
        this.hospitalList = hospitalList;
    }

    /**
     * Implements Serializable so entries inside hospitalList can be serialized along with the
     * wrapper. The list itself must also be a serializable implementation, such as ArrayList, or
     * writing throws NotSerializableException.
     */
    public static class Hosp implements Serializable {

        private String appId;
        private String appSecret;
        private String hospName;
        private String url;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        public String getHospName() {
            return hospName;
        }

        public void setHospName(String hospName) {
            this.hospName = hospName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
