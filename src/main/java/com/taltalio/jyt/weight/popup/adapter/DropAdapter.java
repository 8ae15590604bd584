/*
 * Builds the rows of a drop-down list of plain strings, one code-made text row per item. getView
 * hands every position to getLayout, which returns a new transparent row holding one text line.
 */
package com.taltalio.jyt.weight.popup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalio.jyt.utils.DensityUtil;

import java.util.List;

public class DropAdapter extends ArrayAdapter<String> {

    private List<String> mData;
    private Context mContext;

    public DropAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        mContext = context;
        mData = objects;
    }

    /**
     * The convertView argument is ignored and a new row is built on each call, so the resource id
     * passed to the constructor never shapes these rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getLayout(position);
    }

    /**
     * Reads mData.get(position), so position must be within the list. Margins are 10dp left, top
     * and bottom and 20dp right, converted to pixels for the current screen.
     */
    public View getLayout(final int position) {
        AbsListView.LayoutParams p = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);

        LinearLayout mainLayout = new LinearLayout(mContext);
        mainLayout.setBackgroundColor(Color.parseColor("#00000000"));
        mainLayout.setLayoutParams(p);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        lp.leftMargin= DensityUtil.dip2px(getContext(),10);
        lp.rightMargin= DensityUtil.dip2px(getContext(),20);
        lp.topMargin= DensityUtil.dip2px(getContext(),10);
        lp.bottomMargin= DensityUtil.dip2px(getContext(),10);

        TextView title = new TextView(mContext);
        title.setTextSize(14);
        title.setTextColor(Color.parseColor("#222222"));
        title.setText(mData.get(position));
        title.setLayoutParams(lp);

        mainLayout.addView(title);

        return mainLayout;
    }
}
