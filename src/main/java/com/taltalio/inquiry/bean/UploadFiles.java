package com.taltalio.inquiry.bean;

// SKELETON
public class UploadFiles implements java.io.Serializable {
}
