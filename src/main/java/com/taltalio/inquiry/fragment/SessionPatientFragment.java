package com.taltalio.inquiry.fragment;

// SKELETON
public class SessionPatientFragment extends com.taltalio.inquiry.task.CustomFragment {
}
