package com.taltalio.inquiry.bean;

// SKELETON
public class EvaluateLookOverResponse implements java.io.Serializable {
}
