/*
 * Renders one bill detail entry, given as a raw Map, as a vertical stack of key-value lines built
 * in code. convert clears the row's LinearLayout and adds one horizontal line per usable entry,
 * each produced by getView. getView puts a left-aligned key beside a right-aligned value, both
 * single-line and cut with an ellipsis, in a strip 40dp high. Lines appear in the map's own key
 * iteration order, so a HashMap gives no fixed order.
 */
package com.taltalio.jyt.guide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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

public class InPatientBillDetailAdapter extends CommonAdapter<Map> {

    public InPatientBillDetailAdapter(Context context, List<Map> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, Map params, int position) {
        LinearLayout linearLayout = holder.getView(R.id.item_in_patient_bill_detail_content);
        // Row views are reused, so the previous item's lines must be removed first; without this
        // each rebind would append to the lines already there.
        linearLayout.removeAllViews();
        Set<String> set = params.keySet();
        // Keys are assigned to String with no check from the raw Map, so a key of another type
        // fails with ClassCastException at this assignment.
        for (Iterator<String> iterator = set.iterator(); iterator.hasNext(); ) {
            String key = iterator.next();
            Object value = params.get(key);
            // Entries with an empty key or a null value are skipped; other values are shown
            // through toString, so a Double 12.5 appears as 12.5.
            if (!StringUtil.isEmpty(key) && null != value) {
                View view = getView(key, value.toString());
                // getView returns null only when building the line threw, in which case that entry
                // is left out and the rest still render.
                if (view != null) {
                    linearLayout.addView(view);
                }
            }
        }
    }

    /**
     * Builds one key-value line: a horizontal container with 22dp left and 10dp right padding,
     * holding the key text and then the value text. Any exception is printed and yields null,
     * which convert skips.
     */
    public View getView(String key, String value) {
        try {
            // The line height is 40dp converted to pixels by DensityUtil.dip2px, so it scales with
            // screen density.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 40));
            LinearLayout content = new LinearLayout(mContext);
            content.setLayoutParams(lp);
            content.setGravity(Gravity.CENTER_VERTICAL);
            content.setPadding(DensityUtil.dip2px(mContext, 22), 0, DensityUtil.dip2px(mContext, 10), 0);
            content.setOrientation(LinearLayout.HORIZONTAL);

            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            TextView textView = new TextView(mContext);
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setBackgroundColor(Color.parseColor("#00000000"));
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#353535"));
            textView.setHintTextColor(Color.parseColor("#b9b9b9"));
            // setTextSize without a unit takes the value in sp, so both texts follow the user's
            // font scale.
            textView.setTextSize(15);
            textView.setText(key);
            textView.setLayoutParams(lp);


            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // Weight 1 gives the value text all width the key leaves over, so its right gravity
            // pushes the value to the far edge while the key keeps its natural width.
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
