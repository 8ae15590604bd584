/*
 * Offers a bottom sheet with three wheels for picking a baby's birth date, limited to last year
 * and the current year and never later than today. At start, the wheels list the years, the months
 * up to this month and the days up to today, and each wheel selects its last entry, so today is
 * the initial pick. Changing the year rebuilds the month and day lists, and changing the month
 * rebuilds the day list. Confirm sends a "year-month-day" string to DateSelectedListener.
 */
package com.taltalio.jyt.weight.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.pl.wheelview.WheelView;
import com.taltalio.inquiry.weight.BaseDialogFragment;
import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 填写宝宝信息选择生日
 */
public class BabyBirthChoiceDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Optional, and set through the chaining setter; when it is null, confirming only closes the
     * dialog.
     */
    private DateSelectedListener mDateSelectedListener;

    private WheelView mWheelYear;
    private WheelView mWheelMonth;
    private WheelView mWheelDay;

    private ArrayList<String> mYearDatas;
    private ArrayList<String> mMonthDatas;
    private ArrayList<String> mDayDatas;

    public static BabyBirthChoiceDialog getInstance() {
        BabyBirthChoiceDialog dialog = new BabyBirthChoiceDialog();
        return dialog;
    }

    @Override
    protected void onInitialization(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.iv_close_birth_dialog).setOnClickListener(this);
        view.findViewById(R.id.bt_selected_birth_confirm).setOnClickListener(this);

        mWheelYear = (WheelView) view.findViewById(R.id.change_month_wheel_year);
        mWheelMonth = (WheelView) view.findViewById(R.id.change_month_wheel_month);
        mWheelDay = (WheelView) view.findViewById(R.id.change_month_wheel_day);

        mYearDatas = new ArrayList<>();
        mMonthDatas = new ArrayList<>();
        mDayDatas = new ArrayList<>();

        mWheelYear.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                Calendar calendar = Calendar.getInstance();
                // transYear reads the year wheel's current selection, not this text argument.
                int nowYear = transYear(text);
                // The current year lists months up to this one and any other year lists all 12;
                // for example, in May this year shows 01 to 05 while last year shows 01 to 12.
                int nowMonth = calendar.get(Calendar.MONTH) + 1;
                if (nowYear != Calendar.getInstance().get(Calendar.YEAR)) {
                    nowMonth = 12;
                }
                mMonthDatas.clear();
                for (int i = 1; i <= nowMonth; i++) {
                    String month = String.format("%02d", i);
                    mMonthDatas.add(month);
                }
                mWheelMonth.refreshData(mMonthDatas);
                mWheelMonth.setDefault(0);

                // The month wheel has just been reset to its first entry, so the day list is built
                // for January of the chosen year, which gives 31 days, or up to today if that
                // January is the current month.
                int monthOfDay = TimeUtils.getMonthOfDay(nowYear, 1);
                if (nowYear == calendar.get(Calendar.YEAR) && nowMonth == 1) {
                    monthOfDay = calendar.get(Calendar.DATE);
                }
                mDayDatas.clear();
                for (int i = 1; i <= monthOfDay; i++) {
                    String day = String.format("%02d", i);
                    mDayDatas.add(day);
                }
                mWheelDay.setData(mDayDatas);
                mWheelDay.setDefault(0);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        // Rebuilds the day list for the chosen year and month using the count from
        // TimeUtils.getMonthOfDay, cut to today's date when the pick is the current month, and
        // then selects the first day.
        mWheelMonth.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                int nowYear = transYear(mWheelYear.getSelectedText());
                int monthOfDay = TimeUtils.getMonthOfDay(nowYear, Integer.parseInt(text));
                Calendar calendar = Calendar.getInstance();
                if (nowYear == calendar.get(Calendar.YEAR)
                        && Integer.parseInt(text) == calendar.get(Calendar.MONTH) + 1) {
                    monthOfDay = calendar.get(Calendar.DATE);
                }
                mDayDatas.clear();
                for (int i = 1; i <= monthOfDay; i++) {
                    String day = String.format("%02d", i);
                    mDayDatas.add(day);
                }
                mWheelDay.setData(mDayDatas);
                mWheelDay.setDefault(0);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        // Runs after both listeners are attached, so the wheels are filled once with today's date
        // selected.
        initNowWheelData();
    }

    /**
     * Strips the "年" suffix from the year wheel's selected text and parses the rest; the parameter
     * is not read.
     */
    private int transYear(String year) {
        return Integer.parseInt(mWheelYear.getSelectedText().replace("年", ""));
    }

    @Override
    protected Builder build(Builder builder) {
        // Bottom-aligned at 65% height, and it cannot be closed by the back key or by touching
        // outside.
        return builder.setCancelable(false).setCanceledOnTouchOutside(false)
                .heightScale(0.65f)
                .setGravity(Gravity.BOTTOM)
                .setView(R.layout.dialog_baby_birth);
    }

    @Override
    public void onClick(View v) {
        // Both the close icon and Confirm dismiss the dialog, but only Confirm reports a date. For
        // example, a year entry ending in "年" with month "03" and day "07" gives the year digits
        // followed by "-03-07".
        dismiss(getActivity());
        if (v.getId() == R.id.bt_selected_birth_confirm) {
            String year = mWheelYear.getSelectedText().replace("年", "");
            String month = mWheelMonth.getSelectedText();
            String day = mWheelDay.getSelectedText();
            String selectedData = String.format("%s-%s-%s", year, month, day);

            if (mDateSelectedListener != null) {
                mDateSelectedListener.onDateSelected(selectedData);
            }
        }
    }

    /**
     * Returns this so the call can chain after getInstance().
     */
    public BabyBirthChoiceDialog setDataSelectedListener(DateSelectedListener listener) {
        this.mDateSelectedListener = listener;
        return this;
    }

    /**
     * Fills two year entries, last year then this year, along with months 01 to the current month
     * and days 01 to today. Each wheel defaults to its last entry.
     */
    private void initNowWheelData() {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        for (int i = 1; i >= 0; i--) {
            String year = String.format("%s年", nowYear - i);
            mYearDatas.add(year);
        }
        mWheelYear.setData(mYearDatas);
        mWheelYear.setDefault(mYearDatas.size() - 1);

        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        for (int i = 1; i <= nowMonth; i++) {
            String month = String.format("%02d", i);
            mMonthDatas.add(month);
        }
        mWheelMonth.setData(mMonthDatas);
        mWheelMonth.setDefault(mMonthDatas.size() - 1);

        int nowDay = calendar.get(Calendar.DATE);
        for (int i = 1; i <= nowDay; i++) {
            String day = String.format("%02d", i);
            mDayDatas.add(day);
        }
        mWheelDay.setData(mDayDatas);
        mWheelDay.setDefault(mDayDatas.size() - 1);

    }

    public interface DateSelectedListener {
        void onDateSelected(String date);
    }

}
