package com.taltalio.inquiry.avchatkit.activity;

// SKELETON
public class AVChatActivity extends androidx.appcompat.app.AppCompatActivity {
}
