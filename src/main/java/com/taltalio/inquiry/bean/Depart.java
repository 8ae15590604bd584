/*
 * Holds one department record and passes it between screens as a Parcelable. writeToParcel writes
 * the seven strings and then choose as a single byte, and the Parcel constructor reads them back
 * in the same order. CREATOR is what the platform uses to rebuild one instance or an array of
 * them.
 */
package com.taltalio.inquiry.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A department of a hospital that offers consults: its ids (the platform's and the hospital's
 * own), name, type, icon and how many sub-departments it has.
 */
public class Depart implements Parcelable {

    private String deptId;
    private String phospDeptId;
    private String deptName;
    private String deptType;
    private String typeName;
    private String iconUrl;
    /** Number of sub-departments, as text. */
    private String children;
    /**
     * choose is parcelled along with the strings, so a department passed on keeps this flag.
     */
    private boolean choose;

    public Depart() {
    }

    /**
     * Reads must follow the order of writeToParcel exactly. A new field has to be added at the
     * same place in both methods, or every later value is read into the wrong field.
     */
    protected Depart(Parcel in) {
        deptId = in.readString();
        phospDeptId = in.readString();
        deptName = in.readString();
        deptType = in.readString();
        typeName = in.readString();
        iconUrl = in.readString();
        children = in.readString();
        // The flag is written as 1 for true and 0 for false; any non-zero byte reads back as true.
        choose = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deptId);
        dest.writeString(phospDeptId);
        dest.writeString(deptName);
        dest.writeString(deptType);
        dest.writeString(typeName);
        dest.writeString(iconUrl);
        dest.writeString(children);
        dest.writeByte((byte) (choose ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero, since no field holds a file descriptor.
        return 0;
    }

    public static final Creator<Depart> CREATOR = new Creator<Depart>() {
        @Override
        public Depart createFromParcel(Parcel in) {
            return new Depart(in);
        }

        @Override
        public Depart[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the platform to fill.
            return new Depart[size];
        }
    };

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getPhospDeptId() {
        return phospDeptId;
    }

    public void setPhospDeptId(String phospDeptId) {
        this.phospDeptId = phospDeptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptType() {
        return deptType;
    }

    public void setDeptType(String deptType) {
        this.deptType = deptType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
