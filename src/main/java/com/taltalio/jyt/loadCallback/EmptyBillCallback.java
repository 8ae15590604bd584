/*
 * Supplies the state page for bill screens: it inflates the shared load-callback layout, then sets
 * the empty-bill drawable as the image background and a "load failed, tap to retry" tip.
 */
package com.taltalio.jyt.loadCallback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.ehui.ui.loadSir.callback.Callback;
import com.taltalio.jyt.R;

public class EmptyBillCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.item_common_load_call_back;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        ((ImageView)view.findViewById(R.id.iv_load_bg)).setBackgroundResource(R.drawable.load_empty_bill);
        ((TextView)view.findViewById(R.id.tv_load_tip)).setText("加载失败，点击重试");
    }
}
