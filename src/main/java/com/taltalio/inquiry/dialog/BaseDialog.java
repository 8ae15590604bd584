package com.taltalio.inquiry.dialog;

// SKELETON
public class BaseDialog extends android.app.Dialog {
}
