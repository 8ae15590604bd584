/*
 * Lists city areas by writing each item's area name into one text view, and offers a canned list
 * for filling the list without loaded data.
 */
package com.valterio.plugin.familyDoctor.adapter;

import android.content.Context;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.entity.CitySummaryEntity;

import java.util.ArrayList;
import java.util.List;

public class CitySummaryAdapter extends RecyclerAdapter<CitySummaryEntity.CitySummary> {

    public CitySummaryAdapter(Context context, int layoutId, List<CitySummaryEntity.CitySummary> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, CitySummaryEntity.CitySummary citySummary, int position) {
        // The area name is the only value this row receives from its item.
        viewHolder.setText(R.id.tv_city_name, citySummary.getAreaName());
    }

    /**
     * Builds a new list on each call: the loop runs for i from 0 to 9, giving names "鼓楼区测试0"
     * through "鼓楼区测试9", and leaves every other field at its default.
     */
    public static List<CitySummaryEntity.CitySummary> getTestData() {
        List<CitySummaryEntity.CitySummary> datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            CitySummaryEntity.CitySummary param = new CitySummaryEntity.CitySummary();
            param.setAreaName("鼓楼区测试" + i);
            datas.add(param);
        }
        return datas;
    }

}
