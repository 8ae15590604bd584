package com.taltalio.inquiry.bean;

// SKELETON
public class DoctorDetailInquiryTypeBean implements java.io.Serializable {
}
