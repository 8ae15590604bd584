/*
 * Shows home menu entries as an icon loaded from a URL plus a title.
 */
package com.taltalio.jyt.home.adapter;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.guide.bean.MedicalIndexDTO;
import com.taltalio.jyt.net.utils.StringUtil;

import java.util.List;

public class HomeCommonMenuAdapter extends CommonRecycleViewAdapter<MedicalIndexDTO> {

    public HomeCommonMenuAdapter(int layoutResId, List<MedicalIndexDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CommonViewHolder helper, MedicalIndexDTO medicalIndexDTO) {

        // The icon path goes through StringUtil.replaceFirst with "jilin" and "jilinylz" before
        // getHomeMenuRootUrl builds the full address, and the default rectangle drawable is passed
        // as the placeholder.
        helper.setImageUrl(R.id.item_home_menu_icon,
                UrlConfig.getHomeMenuRootUrl(StringUtil.replaceFirst(medicalIndexDTO.getIcon(),"jilin","jilinylz")),
                R.drawable.default_img_rect)
                .setText(R.id.item_home_menu_title, medicalIndexDTO.getTitle());
    }
}
