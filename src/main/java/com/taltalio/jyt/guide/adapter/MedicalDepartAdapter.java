/*
 * Binds each MedicalDepartDTO to a RecyclerView row by writing its department name into the single
 * title view; the CommonRecycleViewAdapter base holds the list and the layout id given to the
 * constructor.
 */
package com.taltalio.jyt.guide.adapter;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.guide.bean.MedicalDepartDTO;

import java.util.List;

public class MedicalDepartAdapter extends CommonRecycleViewAdapter<MedicalDepartDTO> {

    public MedicalDepartAdapter(int layoutResId, List<MedicalDepartDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CommonViewHolder holder, MedicalDepartDTO medicalDepartDTO) {
        holder.setText(R.id.item_medical_depart_title, medicalDepartDTO.getDepartName());
    }
}
