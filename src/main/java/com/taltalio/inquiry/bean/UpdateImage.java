package com.taltalio.inquiry.bean;

// SKELETON
public class UpdateImage implements java.io.Serializable {
}
