/*
 * Writes each MedicalGuideRuleDTO's rule name into the single title view of a list row; the layout
 * id given to the constructor decides the row, and the inherited CommonAdapter holds the data.
 */
package com.taltalio.jyt.guide.adapter;

import android.content.Context;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonAdapter;
import com.taltalio.jyt.base.adapter.ViewHolder;
import com.taltalio.jyt.guide.bean.MedicalGuideRuleDTO;

import java.util.List;

public class MedicalNoticeListAdapter extends CommonAdapter<MedicalGuideRuleDTO> {

    public MedicalNoticeListAdapter(Context context, List<MedicalGuideRuleDTO> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, MedicalGuideRuleDTO medicalGuideRuleDTO, int position) {
        holder.setText(R.id.item_medical_notice_list_title, medicalGuideRuleDTO.getRuleName());
    }
}
