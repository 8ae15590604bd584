package com.taltalio.inquiry.utils;

// SKELETON
public class DensityUtil {
}
