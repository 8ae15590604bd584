package com.taltalio.inquiry.avchatkit;

// SKELETON
public class AVChatKit {
}
