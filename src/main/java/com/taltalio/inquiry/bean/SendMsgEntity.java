package com.taltalio.inquiry.bean;

// SKELETON
public class SendMsgEntity implements java.io.Serializable {
}
