package com.taltalio.inquiry.weight;

// SKELETON
public class BaseDialogFragment extends androidx.fragment.app.DialogFragment {
}
