package com.taltalio.inquiry.utils;

// SKELETON
public class MD5Utils {
}
