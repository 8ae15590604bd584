package com.taltalio.inquiry.bean;

// SKELETON
public class DoctorDetailEvaTagBean implements java.io.Serializable {
}
