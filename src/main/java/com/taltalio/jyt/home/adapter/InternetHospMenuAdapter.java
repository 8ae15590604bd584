/*
 * Shows menu entries with an icon, a title and a subtitle, reusing the item_home_menu view ids.
 */
package com.taltalio.jyt.home.adapter;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.guide.bean.MedicalIndexDTO;

import java.util.List;

public class InternetHospMenuAdapter extends CommonRecycleViewAdapter<MedicalIndexDTO> {

    public InternetHospMenuAdapter(int layoutResId, List<MedicalIndexDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CommonViewHolder helper, MedicalIndexDTO medicalIndexDTO) {

        // Unlike HomeCommonMenuAdapter, this resolves the icon path with getRootUrl and applies no
        // text substitution.
        helper.setImageUrl(R.id.item_home_menu_icon, UrlConfig.getRootUrl(medicalIndexDTO.getIcon()), R.drawable.default_img_rect)
                .setText(R.id.item_home_menu_title, medicalIndexDTO.getTitle())
                .setText(R.id.item_home_menu_sub_title, medicalIndexDTO.getSubTitle());
    }
}
