package com.taltalio.inquiry.adapter;

// SKELETON
public class ViewHolder {
}
