/*
 * Shows each floor of a building with its number and layout text, rendering the layout as HTML so
 * that every occurrence of the search string set through setSelect appears coloured.
 */
package com.taltalio.jyt.guide.adapter;

import android.content.Context;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonAdapter;
import com.taltalio.jyt.base.adapter.ViewHolder;
import com.taltalio.jyt.guide.bean.MedicalBuildingDTO;
import com.taltalio.jyt.net.utils.StringUtil;

import java.util.List;

public class MedicalFloorAdapter extends CommonAdapter<MedicalBuildingDTO> {

    /**
     * Search text to highlight; null or empty leaves the layout text unchanged. It is read at bind
     * time, so a new value shows only when rows are redrawn.
     */
    private String select;
    public void setSelect(String select) {
        this.select = select;
    }

    public MedicalFloorAdapter(Context context, List<MedicalBuildingDTO> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, MedicalBuildingDTO medicalBuildingDTO, int position) {
        holder.setText(R.id.item_medical_floor_title, medicalBuildingDTO.getFloorNo());
        String floorContent = medicalBuildingDTO.getFloorLayout();
        // Every occurrence is wrapped and matching is case-sensitive; e.g. select "B" in "B1 B2"
        // adds two font tags, while select "b" adds none.
        if (null!=floorContent&&!StringUtil.isEmpty(select)) {
            // highlight the search text literally
            floorContent = floorContent.replace(select, "<font color=\"#196FFA\">" + select + "</font>");
        }
        holder.setHtmlText(R.id.item_medical_floor_content, floorContent);

    }
}
