package com.taltalio.inquiry.bean;

// SKELETON
public class SwitchDeptEntity implements java.io.Serializable {
}
