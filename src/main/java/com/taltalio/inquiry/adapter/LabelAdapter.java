package com.taltalio.inquiry.adapter;

// SKELETON
public class LabelAdapter extends com.taltalio.inquiry.adapter.recycler.RecyclerAdapter<String> {
}
