/*
 * Renders an outpatient bill detail as a list of key/value rows: each list item is a Map, and
 * convert turns every usable entry into a row built in code inside the item's content container.
 * getView builds one row without a layout file, and convert drops any row it fails to build. Rows
 * appear in the map's own iteration order.
 */
package com.taltalio.jyt.guide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonAdapter;
import com.taltalio.jyt.base.adapter.ViewHolder;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.DensityUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 门诊账单明细适配器
 */
public class OutPatientBillDetailAdapter extends CommonAdapter<Map> {

    public OutPatientBillDetailAdapter(Context context, List<Map> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Clears the container first because the item view is reused; without removeAllViews, rows
     * from the previously bound map would stay above the new ones.
     */
    @Override
    protected void convert(ViewHolder holder, Map params, int position) {
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.item_out_patient_bill_detail_content);
        linearLayout.removeAllViews();
        Set<String> set = params.keySet();
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = params.get(key);
            // Entries with an empty key or a null value are skipped; other values are shown
            // through toString, so the number 3 appears as 3.
            if (!StringUtil.isEmpty(key) && value != null) {
                View view = getView(key, value.toString());
                if (view != null) {
                    linearLayout.addView(view);
                }
            }
        }
    }

    /**
     * Returns a 40dp-tall row with the key as a left-aligned label and the value right-aligned, or
     * null if building it throws.
     */
    public View getView(String key, String value) {
        try {
            // 每条item为一个linearLayout
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 40));
            LinearLayout content = new LinearLayout(mContext);
            content.setLayoutParams(lp);
            content.setGravity(Gravity.CENTER_VERTICAL);
            content.setPadding(DensityUtil.dip2px(mContext, 22), 0, DensityUtil.dip2px(mContext, 10), 0);
            content.setOrientation(LinearLayout.HORIZONTAL);

            // The label only takes its text width, while the value below has weight 1 and fills
            // the rest of the row, which pushes its right-aligned text to the end.
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView textView = new TextView(mContext);
            // Both texts are kept to one line and cut with an ellipsis at the end, so a long key
            // or value never outgrows the fixed row height.
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setBackgroundColor(Color.parseColor("#00000000"));
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#353535"));
            textView.setHintTextColor(Color.parseColor("#b9b9b9"));
            textView.setTextSize(15);
            textView.setText(key);
            textView.setLayoutParams(lp);

            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            TextView contentText = new TextView(mContext);
            contentText.setLines(1);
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
}
