package com.taltalio.inquiry.bean;

// SKELETON
public class MessageAction implements java.io.Serializable {
}
