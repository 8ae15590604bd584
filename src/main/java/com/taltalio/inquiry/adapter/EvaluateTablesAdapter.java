/*
 * Shows evaluation labels as checkboxes, taking each box's checked state and text from its label,
 * and disables every box in view-only mode.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.EvaluateSummaryResponse;

import java.util.List;

public class EvaluateTablesAdapter extends CommonRecycleViewAdapter<EvaluateSummaryResponse.LabelsBean> {


    /**
     * Set once in the constructor and applied to every row this adapter binds.
     */
    private final boolean iSLookOver;

    public EvaluateTablesAdapter(Context context, List<EvaluateSummaryResponse.LabelsBean> datas, boolean isLookOver) {
        super(context, datas);
        this.iSLookOver = isLookOver;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_evaluate_table;
    }

    @Override
    protected void convert(final CommonViewHolder holder, EvaluateSummaryResponse.LabelsBean data, int position) {


        final CheckBox checkBox = holder.getView(R.id.rb_eva_table);

        // The checkbox is set from the bean on every bind, so a reused view never keeps the check
        // mark of the label it showed before.
        checkBox.setChecked(data.isChecked());
        checkBox.setText(data.getLabelName());

        checkBox.setEnabled(!iSLookOver);


    }


}
