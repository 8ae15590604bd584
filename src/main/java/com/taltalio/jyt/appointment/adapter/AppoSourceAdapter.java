/*
 * Renders bookable time slots (AppoSource) in a recycler list, where changeSelected leaves at most
 * one slot marked selected and convert styles each row from its bean's selected flag. Time text is
 * cut to its first five characters.
 */
package com.taltalio.jyt.appointment.adapter;

import com.taltalio.jyt.R;
import com.taltalio.jyt.appointment.bean.AppoSource;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;

import java.util.List;

public class AppoSourceAdapter extends CommonRecycleViewAdapter<AppoSource> {

    public AppoSourceAdapter(int layoutResId, List<AppoSource> data) {
        super(layoutResId, data);
    }

    /**
     * 切换选中项
     */
    public void changeSelected(AppoSource appoSource, int updatePosition) {
        // Clears every selected flag and remembers the last one's index, so the old and new rows
        // can both be redrawn; e.g. old at 2 and tap at 5 redraws 5, then 2. Passing null clears
        // all and refreshes the whole list. updatePosition must be the position of appoSource.
        int selected = -1;
        for (int n = 0; n < getItemCount(); n++) {
            if (getItem(n).isSelected()) {
                selected = n;
                getItem(n).setSelected(false);
            }
        }

        if (appoSource != null) {
            appoSource.setSelected(true);
            notifyItemChanged(updatePosition);
        } else {
            notifyDataSetChanged();
        }
        if (selected >= 0) {
            notifyItemChanged(selected);
        }
    }

    @Override
    protected void convert(CommonViewHolder helper, AppoSource item) {
        String source = item.getTime();
        if (source != null) {
            // Shows at most the first five characters, e.g. "08:30:00" becomes "08:30"; a null
            // time leaves the text as it was.
            if (source.length() > 5) {
                helper.setText(R.id.item_appo_source_time, source.substring(0, 5));
            } else {
                helper.setText(R.id.item_appo_source_time, source);
            }
        }

        if (item.isSelected()) {
            helper.setTextColor(R.id.item_appo_source_time, mContext.getResources().getColor(R.color.theme));
            helper.setBackgroundColor(R.id.item_appo_source_time, mContext.getResources().getColor(R.color.theme_bg));
        } else {
            helper.setTextColor(R.id.item_appo_source_time, mContext.getResources().getColor(R.color.text_common));
            helper.setBackgroundRes(R.id.item_appo_source_time, R.drawable.shape_white_stroke_assist);
        }
    }
}
