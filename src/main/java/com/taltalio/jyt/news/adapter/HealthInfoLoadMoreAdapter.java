/*
 * Binds HealthInfoDTO items to rows showing a title, a caption line and an image;
 * NewsCenterActivity uses it for its paged list.
 */
package com.taltalio.jyt.news.adapter;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.news.bean.HealthInfoDTO;
import com.taltalio.jyt.utils.TimeUtils;

import java.util.List;

public class HealthInfoLoadMoreAdapter extends CommonRecycleViewAdapter<HealthInfoDTO> {
    public HealthInfoLoadMoreAdapter(int layoutResId, List<HealthInfoDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CommonViewHolder helper, HealthInfoDTO healthInfoDTO) {
        // The caption joins the type name and the creation time formatted by TimeUtils with one
        // space between them.
        String createDate = String.format("%s %s", healthInfoDTO.getTypeName(), TimeUtils.getDbDateToDefine3(healthInfoDTO.getCreateTime()));
        helper.setText(R.id.item_health_info_title, healthInfoDTO.getTitle())
                .setText(R.id.item_health_info_time, createDate);
        // The image URL is used as given, with default_img_rect as the placeholder.
        helper.setImageUrl(R.id.iv_msg_pic, healthInfoDTO.getImgUrl(), R.drawable.default_img_rect);

    }
}
