package com.taltalio.inquiry.bean;

// SKELETON
public class EvaluateSummaryResponse implements java.io.Serializable {
}
