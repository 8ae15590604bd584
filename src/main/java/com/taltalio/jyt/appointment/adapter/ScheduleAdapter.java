/*
 * Shows a doctor's schedule days as rows of date (MM-dd) and weekday, with one selected day drawn
 * in a circle and its two neighbours given the right- and left-radius shapes. Selection lives in
 * each Schedule's selected flag: changeSelected sets it and redraws everything, and convert
 * recomputes selectedPosition from the flags each time a row binds.
 */
package com.taltalio.jyt.appointment.adapter;

import com.taltalio.jyt.R;
import com.taltalio.jyt.appointment.bean.Schedule;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 医生排班列表
 */
public class ScheduleAdapter extends CommonRecycleViewAdapter<Schedule> {

    /**
     * Adapter position of the selected row, recorded while rows bind. It is -1 when no item in
     * the data is selected.
     */
    private int selectedPosition = -1;

    public ScheduleAdapter(int layoutResId, List<Schedule> data) {
        super(layoutResId, data);
    }

    /**
     * 切换选中项
     */
    public void changeSelected(Schedule schedule) {
        // Clears the flag on every schedule, then sets it on the given one, which must be
        // non-null; the full refresh is needed because the old and new neighbours change style
        // too.
        for (Schedule o : getData()) {
            if (o.isSelected()) {
                o.setSelected(false);
            }
        }
        selectedPosition = -1;
        schedule.setSelected(true);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(CommonViewHolder helper, Schedule item) {
        if (item == null) {
            return;
        }
        if (item.getTreatTime() != null) {
            // When TimeUtils.getDate2 returns null, the date and weekday text stay unchanged.
            Date date = TimeUtils.getDate2(item.getTreatTime());
            if (date != null) {
                helper.setText(R.id.item_schedule_list_date, TimeUtils.getTime(date, new SimpleDateFormat("MM-dd")));
                helper.setText(R.id.item_schedule_list_week, TimeUtils.getWeek(date));
            }
        }

        int position = helper.getAdapterPosition();
        // The selected flag on the bean is the source of truth, and selectedPosition is found from
        // it on every bind.
        List<Schedule> data = getData();
        // offset converts a data index to an adapter position, covering any rows placed before the
        // data; with one header, data index 3 sits at position 4, so offset is 1 and a selected
        // data index 5 gives selectedPosition 6. indexOf matches through Schedule.equals, which
        // compares treat time only.
        int offset = position - data.indexOf(item);
        selectedPosition = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) {
                selectedPosition = i + offset;
                break;
            }
        }
        // Only the selected row and its immediate neighbours get special styling; e.g. with
        // selectedPosition 6, row 6 is styled selected, 5 as the one before and 7 as the one
        // after.
        if (position == selectedPosition) {
            //选中项
            helper.setTextColor(R.id.item_schedule_list_week, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.item_schedule_list_date, mContext.getResources().getColor(R.color.white));
            helper.setImageResource(R.id.item_schedule_list_layout, R.drawable.circle_green);
            helper.setBackgroundColor(R.id.item_schedule_list_parent, mContext.getResources().getColor(R.color.bg_content));
        } else if (position == selectedPosition - 1) {
            //选中项的前一项
            helper.setTextColor(R.id.item_schedule_list_week, mContext.getResources().getColor(R.color.text_common));
            helper.setTextColor(R.id.item_schedule_list_date, mContext.getResources().getColor(R.color.text_common));
            helper.setBackgroundColor(R.id.item_schedule_list_layout, mContext.getResources().getColor(R.color.transparent));
            helper.setImageResource(R.id.item_schedule_list_parent, R.drawable.shape_bg_radius_right_21);
        } else if (position == selectedPosition + 1) {
            //选中项的后一项
            helper.setTextColor(R.id.item_schedule_list_week, mContext.getResources().getColor(R.color.text_common));
            helper.setTextColor(R.id.item_schedule_list_date, mContext.getResources().getColor(R.color.text_common));
            helper.setBackgroundColor(R.id.item_schedule_list_layout, mContext.getResources().getColor(R.color.transparent));
            helper.setImageResource(R.id.item_schedule_list_parent, R.drawable.shape_bg_radius_left_21);
        } else {
            //普通项
            helper.setTextColor(R.id.item_schedule_list_week, mContext.getResources().getColor(R.color.text_common));
            helper.setTextColor(R.id.item_schedule_list_date, mContext.getResources().getColor(R.color.text_common));
            helper.setBackgroundColor(R.id.item_schedule_list_layout, mContext.getResources().getColor(R.color.transparent));
            helper.setBackgroundColor(R.id.item_schedule_list_parent, mContext.getResources().getColor(R.color.white));
        }

    }
}
