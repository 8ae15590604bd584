package com.taltalio.inquiry.dialog;

// SKELETON
public class WaitDialog extends android.app.Dialog {
}
