/*
 * Wraps one search keyword so it can travel in a Parcel. The keyword is final and is set once,
 * either by the public constructor or from the parcel.
 */
package com.taltalio.jyt.doctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 找医生搜索记录中的一个关键字，以 Parcelable 放进搜索记录列表
 */
public class HistoryKeywordWrapEntity implements Parcelable {

    private final String name; // 搜索关键字

    public HistoryKeywordWrapEntity(String name) {
        this.name = name;
    }

    /**
     * Reads back the single string that writeToParcel wrote. If fields are added, reads and writes
     * must stay in the same order.
     */
    protected HistoryKeywordWrapEntity(Parcel in) {
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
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
