package com.taltalio.inquiry.uikit.impl;

// SKELETON
public class NimUIKitImpl {
}
