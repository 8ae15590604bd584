package com.taltalio.inquiry.uikit.api;

// SKELETON
public class NimUIKit {
}
