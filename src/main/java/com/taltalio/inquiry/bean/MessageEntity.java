package com.taltalio.inquiry.bean;

// SKELETON
public class MessageEntity implements java.io.Serializable {
}
