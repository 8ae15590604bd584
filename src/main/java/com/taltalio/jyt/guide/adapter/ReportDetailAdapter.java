/*
 * Renders a report detail as key/value rows: each list item is a Map, and convert rebuilds the
 * item's container with one row per usable entry, in the map's iteration order. getView lays out a
 * single row in code, and convert skips any row it could not build. Rows take the height of their
 * content, so a long value can span several lines.
 */
package com.taltalio.jyt.guide.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.DensityUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 报告单详情适配器
 **/
public class ReportDetailAdapter extends CommonRecycleViewAdapter<Map> {
    public ReportDetailAdapter(int layoutResId, List<Map> data) {
        super(layoutResId, data);
    }

    /**
     * Returns a row with the key on the left and the value on the right, or null if building it
     * throws. The content has 22dp of padding on the left and 10dp on the other sides.
     */
    public View getView(String key, String value) {
        try {
            // 每条item为一个linearLayout
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout content = new LinearLayout(mContext);
            content.setLayoutParams(lp);
            content.setPadding(DensityUtil.dip2px(mContext, 22), DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10));
            content.setOrientation(LinearLayout.HORIZONTAL);

            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(mContext);
            // Only the key is held to one line with an end ellipsis; the value has no line limit,
            // so it wraps and the row grows to fit.
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setBackgroundColor(Color.parseColor("#00000000"));
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#353535"));
            textView.setHintTextColor(Color.parseColor("#b9b9b9"));
            textView.setTextSize(15);
            textView.setText(key);
            textView.setLayoutParams(lp);

            // Weight 1 lets the value take all the width left after the key, and the 20dp left
            // margin keeps it apart from a long key.
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            lp.leftMargin = DensityUtil.dip2px(mContext, 20);
            TextView contentText = new TextView(mContext);
            contentText.setEllipsize(TextUtils.TruncateAt.END);
            contentText.setBackgroundColor(Color.parseColor("#00000000"));
            contentText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            contentText.setTextColor(Color.parseColor("#353535"));
            contentText.setHintTextColor(Color.parseColor("#b9b9b9"));
            contentText.setTextSize(15);
            contentText.setLayoutParams(lp);
            contentText.setText(value);
            content.addView(textView);
            content.addView(contentText);
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empties the container before filling it because the item view is recycled; otherwise rows
     * from the previous map would remain.
     */
    @Override
    protected void convert(CommonViewHolder holder, Map params) {
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.report_detail_content);
        linearLayout.removeAllViews();
        Set<String> set = params.keySet();
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = params.get(key);
            // Skips entries with an empty key or a null value and shows the rest through toString,
            // so an Integer 5 appears as 5.
            if (!StringUtil.isEmpty(key) && value != null) {
                View view = getView(key, value.toString());
                if (view != null) {
                    linearLayout.addView(view);
                }
            }
        }
    }
}
