package com.taltalio.inquiry.bean;

// SKELETON
public class HistoryKeywordWrapEntity implements android.os.Parcelable {
}
