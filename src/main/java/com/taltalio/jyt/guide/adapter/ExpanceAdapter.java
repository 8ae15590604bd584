/*
 * Binds each Expance record to one list row of the given layout, filling a date view and three fee
 * views; the inherited CommonAdapter holds the list and passes each item to convert with its
 * holder.
 */
package com.taltalio.jyt.guide.adapter;

import android.content.Context;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonAdapter;
import com.taltalio.jyt.base.adapter.ViewHolder;
import com.taltalio.jyt.guide.bean.Expance;

import java.util.List;

public class ExpanceAdapter extends CommonAdapter<Expance> {

    public ExpanceAdapter(Context context, List<Expance> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, Expance expance, int position) {
        // Each setText returns the holder, so the four calls chain on one row; getFee, getoFee and
        // getcFee fill the gua, orig and check fee views in that order.
        holder.setText(R.id.item_expance_date, expance.getData())
                .setText(R.id.item_expance_gua_fee, expance.getFee())
                .setText(R.id.item_expance_orig_fee, expance.getoFee())
                .setText(R.id.item_expance_check_fee, expance.getcFee());
    }
}
