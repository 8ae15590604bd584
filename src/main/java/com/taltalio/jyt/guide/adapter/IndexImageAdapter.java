/*
 * Shows each BannerImage in a recycler row as an image loaded from its URL alongside its title
 * text.
 */
package com.taltalio.jyt.guide.adapter;

import android.content.Context;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.bean.BannerImage;

import java.util.List;

/**
 * 首页图片列表
 */
public class IndexImageAdapter extends RecyclerAdapter<BannerImage> {
    public IndexImageAdapter(Context context, int layoutId, List<BannerImage> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, BannerImage s, int i) {
        // The image URL goes to the holder unchanged, unlike the menu adapters that wrap icon
        // paths with UrlConfig.getRootUrl; default_img_rect is the drawable passed with it.
        viewHolder.setImageViewUrl(R.id.iv_image, s.getImageUrl(), false, R.drawable.default_img_rect);
        viewHolder.setText(R.id.tv_title,s.getTitle());
    }
}
