package com.taltalio.inquiry.bean;

// SKELETON
public class Depart implements android.os.Parcelable {
}
