package com.taltalio.inquiry.bean;

// SKELETON
public class CheckedEvaEntity implements java.io.Serializable {
}
