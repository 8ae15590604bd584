package com.taltalio.jyt.news.adapter;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.guide.bean.MedicalIndexDTO;

import java.util.List;

/**
 * Binds MedicalIndexDTO items to rows that each show a title and an icon.
 */
public class NCPSummaryAdapter extends CommonRecycleViewAdapter<MedicalIndexDTO> {
    public NCPSummaryAdapter(int layoutResId,List<MedicalIndexDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CommonViewHolder helper, MedicalIndexDTO item) {
        helper.setText(R.id.tv_ncp_func_name,item.getTitle());
        // The icon path is turned into a full URL by UrlConfig.getRootUrl, with default_img_rect
        // as the placeholder.
        helper.setImageUrl(R.id.iv_ncp_fun_icon, UrlConfig.getRootUrl(item.getIcon()),R.drawable.default_img_rect);
    }
}
