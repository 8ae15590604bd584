package com.taltalio.inquiry.bean;

// SKELETON
public class UserPatient implements java.io.Serializable {
}
