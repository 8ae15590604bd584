/*
 * Lists hospital buildings and marks one as selected: the row whose position equals clickPosition
 * shows its tip view, a theme-coloured title and a white background, while every other row is
 * drawn plain. setClickPosition only stores the new index, so the highlight moves when the rows
 * are next bound.
 */
package com.taltalio.jyt.guide.adapter;

import android.content.Context;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonAdapter;
import com.taltalio.jyt.base.adapter.ViewHolder;
import com.taltalio.jyt.guide.bean.MedicalBuildingListDTO;

import java.util.List;

public class MedicalBuildAdapter extends CommonAdapter<MedicalBuildingListDTO> {

    /**
     * Defaults to 0, so the first building is highlighted until another position is set; a value
     * outside the list highlights no row.
     */
    int clickPosition;

    public MedicalBuildAdapter(Context context, List<MedicalBuildingListDTO> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, MedicalBuildingListDTO medicalBuildingListDTO, int position) {

        // Both branches set all three properties, because a reused row view would otherwise keep
        // one building's highlight while showing another.
        if (position == clickPosition) {
            holder.setVisibility(R.id.item_medical_build_tip, true)
                    .setTextColor(R.id.item_medical_build_title, mContext.getResources().getColor(R.color.theme))
                    .setBackground(R.id.item_medical_build_layout, R.color.white);
        } else {
            holder.setVisibility(R.id.item_medical_build_tip, false)
                    .setTextColor(R.id.item_medical_build_title, mContext.getResources().getColor(R.color.text_common))
                    .setBackground(R.id.item_medical_build_layout, R.color.bg_content);
        }
        holder.setText(R.id.item_medical_build_title, medicalBuildingListDTO.getBuildingName());
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }
}
