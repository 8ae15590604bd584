/*
 * Binds health info items into rows showing the title, a converted creation time and an image
 * loaded from its URL with a placeholder.
 */
package com.taltalio.jyt.home.adapter;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.news.bean.HealthInfoDTO;
import com.taltalio.jyt.utils.TimeUtils;

import java.util.List;

public class HomeBaikeAdapter extends CommonRecycleViewAdapter<HealthInfoDTO> {

    public HomeBaikeAdapter(int layoutResId, List<HealthInfoDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CommonViewHolder helper, HealthInfoDTO healthInfoDTO) {
        // Formatting with %s turns a null result from the date conversion into the text "null"
        // instead of passing null on.
        String createTime = String.format("%s", TimeUtils.getDbDateToDefine2(healthInfoDTO.getCreateTime()));
        helper.setText(R.id.item_health_info_title, healthInfoDTO.getTitle())
                .setText(R.id.item_health_info_time, createTime);
        helper.setImageUrl(R.id.iv_msg_pic, healthInfoDTO.getImgUrl(), R.drawable.default_img_rect);
    }
}
