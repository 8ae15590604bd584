/*
 * Binds each FAQ summary entry to a row of the given layout by writing its question into
 * tv_faq_summary_title; the superclass receives the layout id and the data list.
 */
package com.taltalio.jyt.mine.adapter;

import android.content.Context;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.bean.FaqSummaryResponseEntity;

import java.util.List;

public class FaqSummaryAdapter extends RecyclerAdapter<FaqSummaryResponseEntity.Param> {
    public FaqSummaryAdapter(Context context, int layoutId, List<FaqSummaryResponseEntity.Param> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, FaqSummaryResponseEntity.Param param, int i) {
        viewHolder.setText(R.id.tv_faq_summary_title, param.getQuestion());
    }
}
