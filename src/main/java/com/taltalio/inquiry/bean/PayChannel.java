package com.taltalio.inquiry.bean;

// SKELETON
public class PayChannel implements java.io.Serializable {
}
