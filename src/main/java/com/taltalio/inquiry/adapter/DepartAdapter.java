/*
 * Lists departments and, while a search key is set, colours each character of a department name
 * that occurs anywhere in the key. The key is a public field with accessors, and it is read on
 * each bind.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.Depart;
import com.taltalio.inquiry.utils.StringUtil;

import java.util.List;

public class DepartAdapter extends  CommonAdapter<Depart>{

    /**
     * Current search text; setting it does not redraw rows, so it only shows once rows are bound
     * again.
     */
    public String key;

    public DepartAdapter(Context context, List<Depart> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected void convert(ViewHolder holder,Depart depart, int position) {
        // Highlighting runs only when both the key and the name are non-empty; otherwise the plain
        // name is set.
        if(!StringUtil.isEmpty(key) && !StringUtil.isEmpty(depart.getDeptName())){
            TextView nameText = holder.getView(R.id.tv_name);
            // 将搜索的字体提示出来
            SpannableStringBuilder style = new SpannableStringBuilder(depart.getDeptName());
            for (int j = 0; j < depart.getDeptName().length(); j++) {
                // Matching is per character, not by substring: with key "眼科" and name "眼耳鼻科",
                // characters 0 and 3 are coloured, since each appears somewhere in the key.
                if(key.contains(depart.getDeptName().substring(j, j + 1))){
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#157DFB")), j,
                            j + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            // Setting the span text fully replaces the row's text, so no colour from a recycled
            // row carries over.
            nameText.setText(style);
        }else{
            holder.setText(R.id.tv_name, depart.getDeptName());
        }
    }
}
