package com.taltalio.inquiry.bean;

// SKELETON
public class Schedule implements java.io.Serializable {
}
