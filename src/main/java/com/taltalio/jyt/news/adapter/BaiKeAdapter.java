/*
 * Fills each row of a RecyclerAdapter list with a HealthInfoDTO's title and an image; the DTO's
 * image path is first turned into a full URL by UrlConfig.getRootUrl and then loaded into
 * item_news_baike_img.
 */
package com.taltalio.jyt.news.adapter;

import android.content.Context;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.taltalio.jyt.R;
import com.taltalio.jyt.news.bean.HealthInfoDTO;

import java.util.List;

public class BaiKeAdapter extends RecyclerAdapter<HealthInfoDTO> {

    public BaiKeAdapter(Context context, int layoutId, List<HealthInfoDTO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, HealthInfoDTO healthInfoDTO, int i) {
        viewHolder.setImageViewUrl(R.id.item_news_baike_img, UrlConfig.getRootUrl(healthInfoDTO.getImgUrl()), false);
        viewHolder.setText(R.id.item_news_baike_name, healthInfoDTO.getTitle());
    }
}
