/*
 * Fills a menu row with a MedicalGuideMenuDTO's title and icon, passing the icon value through
 * UrlConfig.getRootUrl before it reaches the image view; the list itself lives in the inherited
 * CommonAdapter.
 */
package com.taltalio.jyt.guide.adapter;

import android.content.Context;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonAdapter;
import com.taltalio.jyt.base.adapter.ViewHolder;
import com.taltalio.jyt.guide.bean.MedicalGuideMenuDTO;

import java.util.List;

public class GuideMenuAdapter extends CommonAdapter<MedicalGuideMenuDTO> {

    /**
     * Takes no data list, so the rows are whatever the base class starts with.
     */
    public GuideMenuAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public GuideMenuAdapter(Context context, List<MedicalGuideMenuDTO> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, MedicalGuideMenuDTO menuConfigDTO, int position) {
        // setImageResource is given the string from getRootUrl rather than a drawable id, so the
        // holder's String overload does the loading.
        holder.setText(R.id.item_guide_menu_title, menuConfigDTO.getTitle())
                .setImageResource(R.id.item_guide_menu_img, UrlConfig.getRootUrl(menuConfigDTO.getIcon()));
    }
}
