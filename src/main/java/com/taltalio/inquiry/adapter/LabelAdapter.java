/*
 * Shows each label string in the tv_label text view of an inquiry_item_label row, one row per list
 * entry.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * The labels a doctor gave a patient, shown on the consult card.
 */
public class LabelAdapter extends RecyclerAdapter<String> {

    public LabelAdapter(Context context, List<String> labels) {
        super(R.layout.inquiry_item_label, labels);
        // mContext is set here from the caller, since the super constructor used is not passed
        // one.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String label) {
        helper.setText(R.id.tv_label, label);
    }
}
