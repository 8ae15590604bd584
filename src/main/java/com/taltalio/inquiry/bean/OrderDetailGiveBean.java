package com.taltalio.inquiry.bean;

// SKELETON
public class OrderDetailGiveBean implements java.io.Serializable {
}
