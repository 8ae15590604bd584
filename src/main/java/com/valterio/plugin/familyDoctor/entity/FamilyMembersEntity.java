/*
 * Response model for the family member list, whose BaseEntity payload is the List itself rather
 * than a Param wrapper. Each FamilyMember pairs an honorific with a MedicalCardDTO that carries
 * the person's name. Both classes are Parcelable. Each writeToParcel writes its fields in the
 * order its Parcel constructor reads them back.
 */
package com.valterio.plugin.familyDoctor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * 家庭成员列表（portal.family.getFamily）
 */
public class FamilyMembersEntity extends BaseEntity<List<FamilyMembersEntity.FamilyMember>> {

    /**
     * 家庭成员：honorific 为称谓，姓名在就诊卡上。经弹框参数传递，故为 Parcelable
     */
    public static class FamilyMember implements Parcelable {
        private String honorific;
        private MedicalCardDTO medicalCardDTO;

        public String getHonorific() {
            return honorific;
        }

        public MedicalCardDTO getMedicalCardDTO() {
            return medicalCardDTO;
        }

        /**
         * Reads in exactly the order writeToParcel writes: honorific first, then the card.
         * Swapping either side would misread the parcel, and nothing would report it.
         */
        protected FamilyMember(Parcel in) {
            honorific = in.readString();
            // Passes MedicalCardDTO's class loader so the nested CREATOR can be found. A null card
            // written by writeParcelable reads back as null.
            medicalCardDTO = in.readParcelable(MedicalCardDTO.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(honorific);
            dest.writeParcelable(medicalCardDTO, flags);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so there are no special content flags.
            return 0;
        }

        /**
         * Android uses this static CREATOR to rebuild members from a Parcel and to allocate typed
         * arrays. It must stay public static final and be named CREATOR.
         */
        public static final Creator<FamilyMember> CREATOR = new Creator<FamilyMember>() {
            @Override
            public FamilyMember createFromParcel(Parcel in) {
                return new FamilyMember(in);
            }

            @Override
            public FamilyMember[] newArray(int size) {
                return new FamilyMember[size];
            }
        };
    }

    public static class MedicalCardDTO implements Parcelable {
        private String name;

        public String getName() {
            return name;
        }

        /**
         * The name is the only value written, so it is the only value read.
         */
        protected MedicalCardDTO(Parcel in) {
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MedicalCardDTO> CREATOR = new Creator<MedicalCardDTO>() {
            @Override
            public MedicalCardDTO createFromParcel(Parcel in) {
                return new MedicalCardDTO(in);
            }

            @Override
            public MedicalCardDTO[] newArray(int size) {
                return new MedicalCardDTO[size];
            }
        };
    }
}
