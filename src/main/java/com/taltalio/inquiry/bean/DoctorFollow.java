package com.taltalio.inquiry.bean;

// SKELETON
public class DoctorFollow implements java.io.Serializable {
}
