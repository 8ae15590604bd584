/*
 * Shows each MedicalGuideRuleDTO in a grid cell by writing its rule name into one title view;
 * MedicalNoticeListAdapter binds the same type the same way for a list layout.
 */
package com.taltalio.jyt.guide.adapter;

import android.content.Context;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonAdapter;
import com.taltalio.jyt.base.adapter.ViewHolder;
import com.taltalio.jyt.guide.bean.MedicalGuideRuleDTO;

import java.util.List;

public class MedicalNoticeGridAdapter extends CommonAdapter<MedicalGuideRuleDTO> {

    public MedicalNoticeGridAdapter(Context context, List<MedicalGuideRuleDTO> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, MedicalGuideRuleDTO medicalGuideRuleDTO, int position) {
        holder.setText(R.id.medical_grid_notice_title, medicalGuideRuleDTO.getRuleName());
    }
}
