package com.taltalio.inquiry.bean;

// SKELETON
public class ZzTagEntity implements java.io.Serializable {
}
