/*
 * Holds one hospital's address, names, area, code, level, type and id as strings, and makes it
 * Parcelable so it can be put into Android Bundles and Intents. writeToParcel writes the eight
 * strings in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.taltalio.inquiry.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HospitalEntity  implements Parcelable{

    private String address;
    private String aliasName;
    private String areaName;
    private String hospCode;
    private String hospLevel;
    private String hospType;
    private String name;
    private String phospId;


    /**
     * Leaves every field null; callers fill them in with the setters.
     */
    public HospitalEntity() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getHospCode() {
        return hospCode;
    }

    public void setHospCode(String hospCode) {
        this.hospCode = hospCode;
    }

    public String getHospLevel() {
        return hospLevel;
    }

    public void setHospLevel(String hospLevel) {
        this.hospLevel = hospLevel;
    }

    public String getHospType() {
        return hospType;
    }

    public void setHospType(String hospType) {
        this.hospType = hospType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhospId() {
        return phospId;
    }

    public void setPhospId(String phospId) {
        this.phospId = phospId;
    }

    /**
     * Returns the same CREATOR instance as the static field.
     */
    public static Creator<HospitalEntity> getCREATOR() {
        return CREATOR;
    }

    /**
     * The read order must match writeToParcel exactly; because all values are strings, swapping
     * two reads would silently put, for example, the area name into aliasName.
     */
    protected HospitalEntity(Parcel in) {
        address = in.readString();
        aliasName = in.readString();
        areaName = in.readString();
        hospCode = in.readString();
        hospLevel = in.readString();
        hospType = in.readString();
        name = in.readString();
        phospId = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances; newArray returns an
     * array of the given size filled with nulls.
     */
    public static final Creator<HospitalEntity> CREATOR = new Creator<HospitalEntity>() {
        @Override
        public HospitalEntity createFromParcel(Parcel in) {
            return new HospitalEntity(in);
        }

        @Override
        public HospitalEntity[] newArray(int size) {
            return new HospitalEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(aliasName);
        dest.writeString(areaName);
        dest.writeString(hospCode);
        dest.writeString(hospLevel);
        dest.writeString(hospType);
        dest.writeString(name);
        dest.writeString(phospId);
    }
}
