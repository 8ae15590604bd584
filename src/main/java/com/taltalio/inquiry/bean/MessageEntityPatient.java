package com.taltalio.inquiry.bean;

// SKELETON
public class MessageEntityPatient implements java.io.Serializable {
}
