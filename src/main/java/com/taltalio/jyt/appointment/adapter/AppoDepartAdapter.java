/*
 * Shows a list of AppoDepart items, one row each, writing only the item's name into the row title;
 * the layout id and data list pass unchanged to the shared recycler adapter base.
 */
package com.taltalio.jyt.appointment.adapter;

import com.taltalio.jyt.R;
import com.taltalio.jyt.appointment.bean.AppoDepart;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;

import java.util.List;

public class AppoDepartAdapter extends CommonRecycleViewAdapter<AppoDepart> {

    public AppoDepartAdapter(int layoutResId, List<AppoDepart> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CommonViewHolder helper, AppoDepart item) {
        helper.setText(R.id.item_appo_depart_title, item.getName());
    }
}
