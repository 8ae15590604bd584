/*
 * Models a list of hospitals, each a Param that can cross Android component boundaries as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the protected Parcel
 * constructor reads them back in that same order. CREATOR is the entry point Android uses to
 * rebuild an instance. The highlight positions are parcelled with the strings, so a search result
 * keeps its marks after a round trip.
 */
package com.module.appointment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院列表
 */
public class MedicalGuideEntity extends BaseEntity<List<MedicalGuideEntity.Param>> {

    /**
     * One hospital. spanIndexs holds the positions of the full name that a search highlights; it
     * is never null.
     */
    public static class Param implements Parcelable {
        /**
         * 医院地址
         */
        private String address;
        /**
         * 区域编码
         */
        private String areaCode;
        /**
         * 医院全称
         */
        private String fullName;
        /**
         * 医院等级
         */
        private String hospLevel;
        /**
         * 医院图标
         */
        private String medicalIcon;
        /**
         * 商户id（医院id）
         */
        private String merchId;
        /**
         * 医院简称
         */
        private String merchName;
        /**
         * sort and status are not interpreted here; they round-trip through the parcel like the
         * other strings.
         */
        private String sort;
        private String status;
        /**
         * 搜索时高亮的字符位置
         */
        private List<Integer> spanIndexs = new ArrayList<>();

        public Param() {
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getHospLevel() {
            return hospLevel;
        }

        public void setHospLevel(String hospLevel) {
            this.hospLevel = hospLevel;
        }

        public String getMedicalIcon() {
            return medicalIcon;
        }

        public void setMedicalIcon(String medicalIcon) {
            this.medicalIcon = medicalIcon;
        }

        public String getMerchId() {
            return merchId;
        }

        public void setMerchId(String merchId) {
            this.merchId = merchId;
        }

        public String getMerchName() {
            return merchName;
        }

        public void setMerchName(String merchName) {
            this.merchName = merchName;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Gson leaves the list null when the reply has no such field, so it is created here on
         * demand.
         */
        public List<Integer> getSpanIndexs() {
            if (spanIndexs == null) {
                spanIndexs = new ArrayList<>();
            }
            return spanIndexs;
        }

        /**
         * Returns 0 because the parcel carries only strings and a list of integers, with no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the read order in Param(Parcel) exactly. A Parcel carries no
         * field names, so swapping two writeString calls would silently swap those fields on the
         * reading side.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.address);
            dest.writeString(this.areaCode);
            dest.writeString(this.fullName);
            dest.writeString(this.hospLevel);
            dest.writeString(this.medicalIcon);
            dest.writeString(this.merchId);
            dest.writeString(this.merchName);
            dest.writeString(this.sort);
            dest.writeString(this.status);
            // Goes through getSpanIndexs rather than the field, so the list written is never null.
            dest.writeList(getSpanIndexs());
        }

        /**
         * Rebuilds a Param from a parcel produced by writeToParcel; CREATOR calls it for each
         * unparcelled object.
         */
        protected Param(Parcel in) {
            this.address = in.readString();
            this.areaCode = in.readString();
            this.fullName = in.readString();
            this.hospLevel = in.readString();
            this.medicalIcon = in.readString();
            this.merchId = in.readString();
            this.merchName = in.readString();
            this.sort = in.readString();
            this.status = in.readString();
            // readList appends into an existing list, so a fresh one is created first. The Integer
            // class loader is passed so the boxed values can be restored.
            this.spanIndexs = new ArrayList<>();
            in.readList(this.spanIndexs, Integer.class.getClassLoader());
        }

        /**
         * Android looks this static field up by name to recreate Param objects and arrays of them.
         * Renaming or removing it breaks unparcelling.
         */
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel source) {
                return new Param(source);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }
}
