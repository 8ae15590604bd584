package com.taltalio.inquiry.bean;

// SKELETON
public class NoticeEntity implements java.io.Serializable {
}
