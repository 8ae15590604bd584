/*
 * Fills each home menu recycler row with a MedicalGuideMenuDTO's icon and title, the same data
 * GuideMenuAdapter shows but through the RecyclerAdapter base.
 */
package com.taltalio.jyt.guide.adapter;

import android.content.Context;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.bean.MedicalGuideMenuDTO;

import java.util.List;

/**
 * 首页菜单列表
 */
public class IndexMenuAdapter extends RecyclerAdapter<MedicalGuideMenuDTO> {

    public IndexMenuAdapter(Context context, int layoutId, List<MedicalGuideMenuDTO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MedicalGuideMenuDTO dto, int i) {
        // The icon value is passed through UrlConfig.getRootUrl before loading, with
        // default_img_rect as the drawable handed over; the chained return lets the title be set
        // in the same statement.
        viewHolder.setImageViewUrl(R.id.iv_image, UrlConfig.getRootUrl(dto.getIcon()),false, R.drawable.default_img_rect)
                .setText(R.id.tv_title,dto.getTitle());
    }
}
