package com.taltalio.inquiry.bean;

// SKELETON
public class RebackBean implements java.io.Serializable {
}
