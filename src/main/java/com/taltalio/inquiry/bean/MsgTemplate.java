package com.taltalio.inquiry.bean;

// SKELETON
public class MsgTemplate implements java.io.Serializable {
}
