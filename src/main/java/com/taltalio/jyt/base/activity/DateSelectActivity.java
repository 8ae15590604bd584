/*
 * Lets the user pick a date range on a calendar spanning from ten years ago to tomorrow, shows the
 * chosen start and end in two labels, and returns them as Calendar extras "start" and "end" with
 * RESULT_OK. The submit button and both selection callbacks read the static selectedCals list of
 * CalendarPickerView, treating its first entry as the start and its last as the end. A static
 * helper lists the days between two dates, and Umeng analytics gets a page start and end on resume
 * and pause.
 */
package com.taltalio.jyt.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wz.caldroid.CalendarPickerView;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.ToastUtils;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 选择时间段Activity
 */
public class DateSelectActivity extends BaseActivity {
    TextView mStartText;
    TextView mEndText;
    Button mSubmit;

    CalendarPickerView calendarPickerView;
    /**
     * Day-only format for the labels, so the time of day is dropped.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_date_select;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("选择时间",R.color.topbar_text_color_black)).build();
        calendarPickerView = (CalendarPickerView) findViewById(R.id.date_select_calendar_view);
        // Both bounds come from the current clock: the upper one is one day after now and the
        // lower one is ten years back.
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DATE, 1);
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -10);
        calendarPickerView.setDecorators(Collections.emptyList());
        // RANGE mode lets the picker hold a start and an end selection instead of a single date.
        calendarPickerView.init(minDate.getTime(), maxDate.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);
        calendarPickerView.scrollToDate(new Date());
        mStartText = (TextView) findViewById(R.id.date_select_start);
        mEndText = (TextView) findViewById(R.id.date_select_end);
        mSubmit = (Button) findViewById(R.id.date_select_submit);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read from a static field shared by the picker class; fewer than
                // two entries means no complete range, so a warning is shown instead of returning.
                List<Calendar> selectedList = CalendarPickerView.selectedCals;
                if (selectedList.size() >= 2) {
                    Intent intent = new Intent();
                    // Calendar is Serializable, so both ends travel as serializable extras that
                    // the caller reads back under "start" and "end".
                    intent.putExtra("start", selectedList.get(0));
                    intent.putExtra("end", selectedList.get(selectedList.size() - 1));
                    setResult(RESULT_OK, intent);
                    IntentUtil.finishActivity(DateSelectActivity.this);
                } else {
                    ToastUtils.showWarn(DateSelectActivity.this, "请选择时间");
                }
            }
        });
        calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // Labels depend on the count: with two or more entries they show the first and
                // last, with one only the start is filled, and with none both show the prompt.
                List<Calendar> selectedList = CalendarPickerView.selectedCals;
                if (selectedList.size() >= 2) {
                    mStartText.setText("开始日期：" + dateFormat.format(selectedList.get(0).getTime()));
                    mEndText.setText("结束日期：" + dateFormat.format(selectedList.get(selectedList.size() - 1).getTime()));
                } else if (selectedList.size() == 1) {
                    mStartText.setText("开始日期：" + dateFormat.format(selectedList.get(0).getTime()));
                    mEndText.setText("结束日期：请选择");
                } else {
                    mStartText.setText("开始日期：请选择");
                    mEndText.setText("结束日期：请选择");
                }
            }

            @Override
            public void onDateUnselected(Date date) {
                // The same label logic runs again after a date is removed from the selection.
                List<Calendar> selectedList = CalendarPickerView.selectedCals;
                if (selectedList.size() >= 2) {
                    mStartText.setText("开始日期：" + dateFormat.format(selectedList.get(0).getTime()));
                    mEndText.setText("结束日期：" + dateFormat.format(selectedList.get(selectedList.size() - 1).getTime()));
                } else if (selectedList.size() == 1) {
                    mStartText.setText("开始日期：" + dateFormat.format(selectedList.get(0).getTime()));
                    mEndText.setText("结束日期：请选择");
                } else {
                    mStartText.setText("开始日期：请选择");
                    mEndText.setText("结束日期：请选择");
                }
            }
        });
    }




    /**
     * 取得两个时间段内的所有日期
     *
     * @param dBegin 开始时间
     * @param dEnd 结束时间
     * @return List
     */
    public static List getDatesBetweenTwoDate(Date dBegin, Date dEnd) {
        // Example: begin Jan 1 00:00 and end Jan 3 00:00 give Jan 1, then Jan 2 from the loop; the
        // loop reaches Jan 3, which is not before the end, and breaks; Jan 3 is then appended,
        // giving three dates.
        List lDate = new ArrayList();
        lDate.add(dBegin);
        Calendar calBegin = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        calBegin.setTime(dBegin);
        // 测试此日期是否在指定日期之后
        while (dEnd.after(calBegin.getTime())) {
            // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
            calBegin.add(Calendar.DAY_OF_MONTH, 1);
            // This inner check keeps the end date out of the loop, because it is appended once
            // after the loop.
            if (dEnd.after(calBegin.getTime())) {
                lDate.add(calBegin.getTime());
            } else {
                break;
            }
        }
        // The end is always appended, so an equal begin and end give two identical entries and an
        // end before the begin gives just the two inputs.
        lDate.add(dEnd);
        return lDate;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("DateSelectActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("DateSelectActivity");
        MobclickAgent.onPause(this);
    }
}
