package com.taltalio.inquiry.bean;

// SKELETON
public class UserAgreement implements java.io.Serializable {
}
