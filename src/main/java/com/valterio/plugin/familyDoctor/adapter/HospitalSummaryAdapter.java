/*
 * Lists hospitals by name alone, and supplies a canned list for showing the list without loaded
 * data.
 */
package com.valterio.plugin.familyDoctor.adapter;

import android.content.Context;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.entity.HospitalSummaryEntity;

import java.util.ArrayList;
import java.util.List;

public class HospitalSummaryAdapter extends RecyclerAdapter<HospitalSummaryEntity.HospitalSummary> {

    public HospitalSummaryAdapter(Context context, int layoutId, List<HospitalSummaryEntity.HospitalSummary> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, HospitalSummaryEntity.HospitalSummary hospitalSummary, int position) {
        // The hospital name is the only value written to the row.
        viewHolder.setText(R.id.tv_hospital_name, hospitalSummary.getHospName());
    }

    /**
     * Returns a fresh list on each call: i runs from 0 to 9, giving "社区卫生所0" through "社区卫生所9". No
     * other field is set.
     */
    public static List<HospitalSummaryEntity.HospitalSummary> getTestData() {
        List<HospitalSummaryEntity.HospitalSummary> datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            HospitalSummaryEntity.HospitalSummary hospitalSummary = new HospitalSummaryEntity.HospitalSummary();
            hospitalSummary.setHospName("社区卫生所" + i);
            datas.add(hospitalSummary);
        }
        return datas;
    }

}
