/*
 * Serializable holder for four string settings: an auth code, a config string, a channel user id
 * and a channel app id. Plain getters and setters expose them without any checks, so each field
 * may be null.
 */
package com.taltalio.jyt.base.bean;

import java.io.Serializable;

public class CertificateConfigBean implements Serializable {

    private String ecAuthCode;
    private String ecConfig;
    private String ecChnlUserId;
    private String ecChnlAppId;

    public String getEcAuthCode() {
        return ecAuthCode;
    }

    public void setEcAuthCode(String ecAuthCode) {
        this.ecAuthCode = ecAuthCode;
    }

    public String getEcConfig() {
        return ecConfig;
    }

    public void setEcConfig(String ecConfig) {
        this.ecConfig = ecConfig;
    }

    public String getEcChnlUserId() {
        return ecChnlUserId;
    }

    public void setEcChnlUserId(String ecChnlUserId) {
        this.ecChnlUserId = ecChnlUserId;
    }

    public String getEcChnlAppId() {
        return ecChnlAppId;
    }

    public void setEcChnlAppId(String ecChnlAppId) {
        this.ecChnlAppId = ecChnlAppId;
    }
}
