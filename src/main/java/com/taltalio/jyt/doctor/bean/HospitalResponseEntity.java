/*
 * Models the response listing hospitals: the BaseEntity payload is a list of HospitalEntity, each
 * a flat record of eight strings. HospitalEntity is Parcelable so a single hospital can move
 * between Android components. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, address through phospId.
 */
package com.taltalio.jyt.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * @Description: 所有医院列表的返回
 */
public class HospitalResponseEntity extends BaseEntity<List<HospitalResponseEntity.HospitalEntity>> {
    /**
     * The public no-arg constructor leaves every field null. Parcel.writeString accepts null and
     * readString gives it back as null, so null fields survive a round trip.
     */
    public static class HospitalEntity implements Parcelable {
        private String address;
        private String aliasName;
        private String areaName;
        private String hospCode;
        private String hospLevel;
        private String hospType;
        private String name;
        private String phospId;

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
         * Returns the same CREATOR instance declared below; that static field is set when the
         * class initializes, before any call can reach this method.
         */
        public static Creator<HospitalEntity> getCREATOR() {
            return CREATOR;
        }

        /**
         * There are eight readString calls, and they must follow the write order exactly. For
         * example, if writeToParcel gained a field after address but this constructor did not,
         * aliasName would receive the new value and areaName would receive the old aliasName.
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

        public HospitalEntity() {

        }

        /**
         * Android finds a public static final field named CREATOR to rebuild instances, so its
         * name and modifiers must stay as declared.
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

        /**
         * Returns 0 because only strings are written, with no file descriptors.
         */
        @Override
        public int describeContents() {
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
}
