/*
 * Lists preset amounts as cells with a yuan suffix, and highlights the cell at position selector
 * with the theme color and theme background.
 */
package com.taltalio.jyt.home.adapter;

import android.content.Context;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonAdapter;
import com.taltalio.jyt.base.adapter.ViewHolder;

import java.util.List;

public class ChargeStepOneAdapter extends CommonAdapter<String> {

    /**
     * -1 means nothing is selected, so every cell is drawn with the default color and background.
     */
    int selector = -1;
    private int defaultTextColor;
    private int selectedTextColor;


    public ChargeStepOneAdapter(Context context,
                                List<String> datas, int layoutId) {
        super(context, datas, layoutId);
        defaultTextColor = context.getResources().getColor(R.color.color_898989);
        selectedTextColor = context.getResources().getColor(R.color.theme);
    }

    @Override
    protected void convert(ViewHolder holder, String t, int position) {
        holder.setText(R.id.charge_step_one_item_tv, t + "元");
        // Example: with selector 2, only row 2 gets the theme color and background, and all other
        // rows use the defaults.
        holder.setTextColor(R.id.charge_step_one_item_tv, selector == position ? selectedTextColor : defaultTextColor);
        holder.setBackground(R.id.charge_step_one_item_tv, selector == position ? R.drawable.charge_step_one_theme : R.drawable.charge_step_one_normal);
    }

    /**
     * Only stores the index; the caller must refresh the adapter for the highlight to move.
     */
    public void setSelector(int position) {
        selector = position;
    }

    public int getSelector() {
        return selector;
    }

}
