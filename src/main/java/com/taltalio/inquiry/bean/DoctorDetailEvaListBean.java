package com.taltalio.inquiry.bean;

// SKELETON
public class DoctorDetailEvaListBean implements java.io.Serializable {
}
