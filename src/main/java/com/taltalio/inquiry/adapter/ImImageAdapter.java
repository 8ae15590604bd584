package com.taltalio.inquiry.adapter;

// SKELETON
public class ImImageAdapter extends CommonAdapter<String> {
}
