package com.taltalio.inquiry.bean;

// SKELETON
public class OutRecord implements java.io.Serializable {
}
