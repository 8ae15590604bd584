/*
 * Binds HealthInfoDTO items to a text-only row: only the title is set, into
 * item_health_list_title, and no image or date is shown.
 */
package com.taltalio.jyt.news.adapter;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.news.bean.HealthInfoDTO;

import java.util.List;

public class HealthListAdapter extends CommonRecycleViewAdapter<HealthInfoDTO> {


    public HealthListAdapter(int layoutResId, List<HealthInfoDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CommonViewHolder holder, HealthInfoDTO healthInfoDTO) {
        holder.setText(R.id.item_health_list_title, healthInfoDTO.getTitle());
    }
}
