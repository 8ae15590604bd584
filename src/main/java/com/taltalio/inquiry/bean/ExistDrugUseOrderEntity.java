package com.taltalio.inquiry.bean;

// SKELETON
public class ExistDrugUseOrderEntity implements java.io.Serializable {
}
