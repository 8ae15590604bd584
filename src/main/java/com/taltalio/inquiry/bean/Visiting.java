package com.taltalio.inquiry.bean;

// SKELETON
public class Visiting implements java.io.Serializable {
}
