/*
 * Wraps one immutable string so it can be passed through Android Parcels. writeToParcel writes
 * name, the Parcel constructor reads it back, and CREATOR is what the framework calls to rebuild
 * single instances and arrays.
 */
package com.taltalio.inquiry.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One search word from the doctor search history.
 */
public class HistoryKeywordWrapEntity implements Parcelable {

    private final String name;

    public HistoryKeywordWrapEntity(String name) {
        this.name = name;
    }

    protected HistoryKeywordWrapEntity(Parcel in) {
        // Reads must mirror writeToParcel field for field and in the same order; a new field has
        // to be added in both places.
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HistoryKeywordWrapEntity> CREATOR = new Creator<HistoryKeywordWrapEntity>() {
        @Override
        public HistoryKeywordWrapEntity createFromParcel(Parcel in) {
            return new HistoryKeywordWrapEntity(in);
        }

        @Override
        public HistoryKeywordWrapEntity[] newArray(int size) {
            return new HistoryKeywordWrapEntity[size];
        }
    };
}
