/*
 * Lists the people who can be added to a family in one step, as a BaseEntity whose payload is a
 * list of Param. Param is Parcelable, so the list, with its added and checked flags, can travel in
 * an Android Intent or Bundle. SimplyInfo is the smaller shape sent back for the chosen people,
 * carrying a name plus either idNo or cszh.
 */
package com.taltalio.jyt.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * 可一键添加的家庭成员列表
 */
public class FamilyInlineEntity extends BaseEntity<List<FamilyInlineEntity.Param>> {

    /**
     * 一位可添加的成员：cardType "08" 为出生证，其余为身份证；gender "2" 为女。
     * added 表示已在家庭中，checked 为列表中的勾选状态。
     */
    public static class Param implements Parcelable {
        private String name;
        private String gender;
        private String cardType;
        private String cardNo;
        private boolean added;
        private boolean checked;

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-argument
         * constructor. Without it, objects could not be built field by field.
         */
        public Param() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: four strings, then added
         * and checked as one byte each. Changing either order without the other silently swaps
         * values.
         */
        protected Param(Parcel in) {
            name = in.readString();
            gender = in.readString();
            cardType = in.readString();
            cardNo = in.readString();
            // Any nonzero byte reads as true, which matches the 1 or 0 written in writeToParcel.
            added = in.readByte() != 0;
            checked = in.readByte() != 0;
        }

        /**
         * Android finds this static field by the name CREATOR to unmarshal Param. It must stay
         * public, static and final under that name.
         */
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                // Returns an array of nulls of the requested size. The Parcel machinery fills it.
                return new Param[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(gender);
            dest.writeString(cardType);
            dest.writeString(cardNo);
            // Each boolean is encoded as one byte, 1 for true and 0 for false, matching the
            // reader.
            dest.writeByte((byte) (added ? 1 : 0));
            dest.writeByte((byte) (checked ? 1 : 0));
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public boolean isAdded() {
            return added;
        }

        public void setAdded(boolean added) {
            this.added = added;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * 提交添加的成员：姓名加身份证号（idNo）或出生证号（cszh）
     */
    public static class SimplyInfo {
        private String name;
        private String idNo;
        /**
         * The class does not enforce that only one of idNo and cszh is filled, so both or neither
         * may be set.
         */
        private String cszh;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public String getCszh() {
            return cszh;
        }

        public void setCszh(String cszh) {
            this.cszh = cszh;
        }
    }
}
