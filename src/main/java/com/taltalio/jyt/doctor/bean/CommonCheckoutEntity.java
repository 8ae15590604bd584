/*
 * Carries checkout data (a parameter map, a payment title and a total fee string) and lets Android
 * pass it between components as a Parcelable. writeToParcel writes the fields as map, title,
 * total, and the Parcel constructor must read them back in that same order.
 */
package com.taltalio.jyt.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class CommonCheckoutEntity implements Parcelable {
    private HashMap<String, Object> params;
    private String payTitle;
    private String totalPayFeel;


    protected CommonCheckoutEntity(Parcel in) {
        // readHashMap rebuilds map values with the HashMap class loader, so values must be types a
        // Parcel can write through writeMap, or writing fails at runtime.
        params = in.readHashMap(HashMap.class.getClassLoader());
        payTitle = in.readString();
        totalPayFeel = in.readString();
    }

    public static final Creator<CommonCheckoutEntity> CREATOR = new Creator<CommonCheckoutEntity>() {
        @Override
        public CommonCheckoutEntity createFromParcel(Parcel in) {
            return new CommonCheckoutEntity(in);
        }

        @Override
        public CommonCheckoutEntity[] newArray(int size) {
            return new CommonCheckoutEntity[size];
        }
    };

    public CommonCheckoutEntity() {

    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public String getPayTitle() {
        return payTitle;
    }

    public void setPayTitle(String payTitle) {
        this.payTitle = payTitle;
    }

    public String getTotalPayFeel() {
        return totalPayFeel;
    }

    public void setTotalPayFeel(String totalPayFeel) {
        this.totalPayFeel = totalPayFeel;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The map goes first; if this order changes without the same change in the constructor,
        // every field is read back into the wrong slot.
        dest.writeMap(params);
        dest.writeString(payTitle);
        dest.writeString(totalPayFeel);
    }


}
