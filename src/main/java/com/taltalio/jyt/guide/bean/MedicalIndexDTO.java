/*
 * Holds one home menu item and moves it between components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the same eleven strings in the same order, and that order is the wire
 * format. Adding, removing or reordering a field on one side only shifts every later value.
 * Several jump fields have setters, so an item can be adjusted before it is passed on.
 */
package com.taltalio.jyt.guide.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 首页功能菜单项（app.getMedicalIndexListApp 列表中的一项）
 * 跳转字段与 MedicalGuideMenuDTO 相同：isAndroidUrl 是跳转方式，androidUrl 是类名、路由或网页地址。
 * fromType 表示所属区域：01 就诊，02 互联网医院，03 新冠肺炎。
 * 以 Parcelable 形式放进 Intent 和 SingleCall 的参数里传递。
 */
public class MedicalIndexDTO implements Parcelable {

    private String title; // 菜单名称
    private String subTitle; // 副标题
    private String icon; // 图标路径
    private String isAndroidUrl; // 跳转方式
    private String androidUrl; // 安卓端跳转地址
    private String url; // 网页地址
    private String type; // 实际使用的跳转方式
    private String tip; // 未开通时的提示语
    private String pluginName; // 插件名称
    private String fromType; // 所属区域
    /**
     * 授权标志，FY 表示使用前要先确认当前就诊人。菜单未配置时为空串而不是 null，
     * 首页点击处理直接对它调用 equals。
     */
    private String accreditFlag = "";

    /**
     * Leaves every field null except accreditFlag, which starts as the empty string.
     */
    public MedicalIndexDTO() {
    }

    protected MedicalIndexDTO(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        icon = in.readString();
        isAndroidUrl = in.readString();
        androidUrl = in.readString();
        url = in.readString();
        type = in.readString();
        tip = in.readString();
        pluginName = in.readString();
        fromType = in.readString();
        // The field initializer runs before this body, so if null was written for accreditFlag it
        // reads back as null here and replaces the empty-string default.
        accreditFlag = in.readString();
    }

    /**
     * Parcelable needs this public static CREATOR. It rebuilds items through the Parcel
     * constructor.
     */
    public static final Creator<MedicalIndexDTO> CREATOR = new Creator<MedicalIndexDTO>() {
        @Override
        public MedicalIndexDTO createFromParcel(Parcel in) {
            return new MedicalIndexDTO(in);
        }

        @Override
        public MedicalIndexDTO[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new MedicalIndexDTO[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(icon);
        dest.writeString(isAndroidUrl);
        dest.writeString(androidUrl);
        dest.writeString(url);
        dest.writeString(type);
        dest.writeString(tip);
        dest.writeString(pluginName);
        dest.writeString(fromType);
        dest.writeString(accreditFlag);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsAndroidUrl() {
        return isAndroidUrl;
    }

    public void setIsAndroidUrl(String isAndroidUrl) {
        this.isAndroidUrl = isAndroidUrl;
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

    public String getType() {
        return type;
    }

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

    public String getFromType() {
        return fromType;
    }

    public String getAccreditFlag() {
        return accreditFlag;
    }
}
