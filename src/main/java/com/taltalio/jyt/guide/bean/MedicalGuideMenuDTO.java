/*
 * Holds one guide menu entry: title, icon, jump settings, tip and plugin name. isAndroidUrl keeps
 * the configured mode as received, while type is a separate settable field, so the mode used at
 * jump time can be written without changing the configured one.
 */
package com.taltalio.jyt.guide.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * @Description: 就医指南菜单项
 * isAndroidUrl 是跳转方式（1/5 网页，2 按类名打开界面，3 第三方，4 反射调用，6 插件路由），
 * 跳转前由 MenuUtil 抄到 type；androidUrl 按跳转方式放类名（可带 #参数）、路由或网页地址。
 */
public class MedicalGuideMenuDTO extends BaseBean {

    private Long id; // 菜单id
    private Long medicalId; // 所属医院记录id
    private String title; // 菜单名称
    private String icon; // 图标路径
    private String isAndroidUrl; // 跳转方式
    private String androidUrl; // 安卓端跳转地址
    private String url; // 网页地址
    private String type; // 实际使用的跳转方式
    private String tip; // 未开通时的提示语
    private String pluginName; // 插件名称

    public Long getId() {
        return id;
    }

    public Long getMedicalId() {
        return medicalId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsAndroidUrl() {
        return isAndroidUrl;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    /**
     * Nothing else in this class assigns type, so it stays null until this setter is called.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getTip() {
        return tip;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }
}
