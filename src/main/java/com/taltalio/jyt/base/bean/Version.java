package com.taltalio.jyt.base.bean;

/**
 * 最新安装包信息（portal.app.latestPackage）
 */
public class Version extends BaseBean {
    /**
     * Build number as text, compared with the installed versionCode.
     */
    private String versionCode;
    private String versionName;
    /**
     * "y" means the update is forced.
     */
    private String required;
    private String updateMsg;
    /**
     * Download address of the apk.
     */
    private String url;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getRequired() {
        return required;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public String getUrl() {
        return url;
    }
}
