package com.taltalio.inquiry.bean;

// SKELETON
public class UserDoctor implements java.io.Serializable {
}
