package com.taltalio.inquiry.activity;

// SKELETON
public class ShowImageActivity extends com.taltalio.inquiry.task.BaseActivity {
}
