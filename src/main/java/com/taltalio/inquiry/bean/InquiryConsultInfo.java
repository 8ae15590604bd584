package com.taltalio.inquiry.bean;

// SKELETON
public class InquiryConsultInfo implements java.io.Serializable {
}
