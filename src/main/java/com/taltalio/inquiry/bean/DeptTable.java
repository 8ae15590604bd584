package com.taltalio.inquiry.bean;

// SKELETON
public class DeptTable implements java.io.Serializable {
}
