package com.taltalio.inquiry.avchatkit.common.permission;

// SKELETON
public class MPermission {
}
