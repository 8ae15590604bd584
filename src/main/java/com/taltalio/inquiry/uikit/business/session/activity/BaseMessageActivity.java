package com.taltalio.inquiry.uikit.business.session.activity;

// SKELETON
public abstract class BaseMessageActivity extends androidx.appcompat.app.AppCompatActivity {
}
