/*
 * Binds one drug per row into a summary card showing its name, its picture, a coloured dosage
 * summary and a horizontal strip of reminder-time nodes. convert formats the summary from a
 * template loaded once in the constructor, colours the numbers by character offsets, and then
 * rebuilds the strip by calling createJourneyView for each timetable entry. Each node's status
 * icon is tagged with a map of the setting id and time. Clicks on it are passed to the listener
 * given through setJourneyItemClickListener, which is read only when a click happens.
 */
package com.valterio.plugin.medicineRemind.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.StringUtils;
import com.valterio.plugin.medicineRemind.R;
import com.valterio.plugin.medicineRemind.entity.DrugDetailEntity;
import com.valterio.plugin.medicineRemind.listener.OnMultiClickListener;
import com.valterio.plugin.medicineRemind.utils.StringExtUtils;

import java.util.List;
import java.util.Map;

public class MedicineRemindAdapter extends RecyclerAdapter<DrugDetailEntity.PlanDetailChild> {

    private OnMultiClickListener mOnMultiClickListener;
    private String tipTemplate;
    private int tipColor;

    public MedicineRemindAdapter(Context context, int layoutId, List<DrugDetailEntity.PlanDetailChild> datas) {
        super(context, layoutId, datas);
        // Template and colour are resolved once here, so each bind only formats and adds spans.
        tipTemplate = context.getResources().getString(R.string.medicine_summary_sub_title);
        tipColor = context.getResources().getColor(R.color.theme);
    }

    @Override
    protected void convert(ViewHolder viewHolder, DrugDetailEntity.PlanDetailChild child, int position) {
        viewHolder.setText(R.id.tv_medicine_summary_title, child.getMedicineName());
        viewHolder.setImageViewUrl(R.id.iv_drug_img, child.getFileUrl(), true, R.drawable.medicine_remind_bottle);

        // Times is passed as text and cycles as a number; the span offsets below depend on the
        // exact characters this format produces.
        String subTitle = String.format(tipTemplate, child.getTimes() + "", child.getDosage(), child.getGroup().getCycles());
        SpannableString spannableString = null;
        // With zero cycles, "共0天" is replaced by the four-character "长期服用", and the last four
        // characters of the text are coloured.
        if (child.getGroup().getCycles() == 0) {
            subTitle = subTitle.replace("共0天", "长期服用");
            spannableString = new SpannableString(subTitle);
            spannableString.setSpan(new ForegroundColorSpan(tipColor), (subTitle.length() - 4),
                    subTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Colours the cycle digits, which must end one character before the end of the text;
            // e.g. cycles 14 gives length 2, so the span runs from length-3 up to length-1.
            int cyclesLength = String.valueOf(child.getGroup().getCycles()).length();
            spannableString = new SpannableString(subTitle);
            spannableString.setSpan(new ForegroundColorSpan(tipColor), (subTitle.length() - cyclesLength - 1),
                    (subTitle.length() - 1), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        int timesLength = String.valueOf(child.getTimes()).length();
        int dosageLength = countNumLength(child.getDosage());
        // These offsets require the text to start with the two characters "每天", then the times
        // digits, then four characters before the dosage digits; e.g. times 3 colours [2,3), and
        // dosage "2 片" colours [7,8).
        spannableString.setSpan(new ForegroundColorSpan(tipColor), ("每天".length()), ("每天".length()) + timesLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(tipColor), "每天".length() + 4 + timesLength, "每天".length() + 4 + timesLength + dosageLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        viewHolder.setText(R.id.tv_medicine_summary_sub_title, spannableString);

        //配置闹钟信息
        LinearLayout journeyLayout = viewHolder.getView(R.id.ll_remind_summary_journey);
        // The holder is recycled, so old nodes are cleared before one node is added per timetable
        // entry.
        journeyLayout.removeAllViews();
        final int timeTablesCount = child.getTimetables().size();
        for (int index = 0; index < timeTablesCount; index++) {
            View view = createJourneyView(child, index, timeTablesCount);
            journeyLayout.addView(view);
        }

    }

    /************************************** start_创建用药日程 ***************************************/
    /**
     * 创建药品流程
     */
    private View createJourneyView(DrugDetailEntity.PlanDetailChild child, int index, int timeTablesCount) {
        // params becomes the status icon's tag, so the view handed to the click listener carries
        // this node's setting id and time.
        DrugDetailEntity.TimeTable timeTable = child.getTimetables().get(index);
        Map<String, String> params = new ArrayMap<String, String>();
        params.put("settingId", child.getId());
        params.put("time", timeTable.getTime());
        View journeyView = ViewCreateUtils.createViewById(R.layout.medicine_item_medicine_remind_summary_journey);
        ImageView cbJourneyStatus = journeyView.findViewById(R.id.cb_journey_status);
        cbJourneyStatus.setTag(params);
        cbJourneyStatus.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (mOnMultiClickListener != null) {
                    mOnMultiClickListener.onMultiClick(view);
                }
            }
        });
        // Stays -1 when the status cannot be parsed, so an unparsable status never greys the
        // lines, while the icon falls back to level 0.
        int timeTableStatus = -1;
        View leftSplitLine = journeyView.findViewById(R.id.v_journey_split_line_left);
        View rightSplitLine = journeyView.findViewById(R.id.v_journey_split_line_right);
        try {
            timeTableStatus = Integer.parseInt(timeTable.getStatus());
            // The parsed status is used directly as the drawable level, which selects the icon
            // state.
            cbJourneyStatus.setImageLevel(timeTableStatus);
        } catch (Exception e) {
            cbJourneyStatus.setImageLevel(0);
        }
        // Only middle nodes look at the next entry; index + 1 stays in range because the last
        // index is excluded here.
        if (!(index == 0 || index == (timeTablesCount - 1))) {
            DrugDetailEntity.TimeTable nextTimeTable = child.getTimetables().get(index + 1);
            int nextTimeTableStatus = -1;
            try {
                nextTimeTableStatus = Integer.parseInt(nextTimeTable.getStatus());
            } catch (Exception e) {
                e.printStackTrace();
            }
            //下一节点状态为0时右分割线置灰
            if (nextTimeTableStatus == 0) {
                rightSplitLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
            }
        }
        //当前节点状态为0时左右分割线置灰
        if (timeTableStatus == 0) {
            //分割线设置为灰色
            leftSplitLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
            rightSplitLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
        }
        TextView tvJourneyName = journeyView.findViewById(R.id.tv_journey_tip);
        tvJourneyName.setText(StringExtUtils.timeFormat(timeTable.getTime()));
        // The first node's left line is INVISIBLE so it still takes its width, while the last
        // node's right line is GONE and takes no space.
        if (index == 0) {
            leftSplitLine.setVisibility(View.INVISIBLE);
        }
        if (index == (timeTablesCount - 1)) {
            rightSplitLine.setVisibility(View.GONE);
        }
        return journeyView;
    }

    /**
     * Returns the length of the text before the first space, e.g. "2 片" gives 1 and "10mg" gives
     * 4; empty input gives 0.
     */
    private int countNumLength(String rawStr) {
        int count = 0;
        if (StringUtils.isEmpty(rawStr)) {
            return count;
        }
        String[] split = rawStr.split(" ");
        count = split[0].length();
        return count;
    }
/************************************** end_创建用药日程 *****************************************/


    public void setJourneyItemClickListener(OnMultiClickListener listener) {
        // Every node reads this field when clicked, so a listener set after binding still takes
        // effect.
        mOnMultiClickListener = listener;
    }
}
