/*
 * Shows two year-month-day wheel pickers, one for a start date and one for an end date, and
 * reports both as Date objects when submit is clicked. onCreateView supplies the layout.
 * setUiBeforShow creates the six string lists, fills them through initNowWheelData and
 * initNowEndWheelData, and attaches the listeners. When a year or month wheel stops, its endSelect
 * rebuilds the lists of the wheels below it so that no day after today is offered. Each selecting
 * callback copies the scrolled text into a field, and the submit handler combines those six fields
 * into the two dates.
 */
package com.taltalio.jyt.weight.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.pl.wheelview.WheelView;
import com.taltalio.jyt.R;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.TimeUtils;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateSelectDialog extends BaseDialog {
    private WheelView mStartYWheel;
    private WheelView mStartMWheel;
    private WheelView mStartDWheel;
    private ArrayList<String> mStartYData;
    private ArrayList<String> mStartMData;
    private ArrayList<String> mStartDData;
    private WheelView mEndYWheel;
    private WheelView mEndMWheel;
    private WheelView mEndDWheel;
    private ArrayList<String> mEndYData;
    private ArrayList<String> mEndMData;
    private ArrayList<String> mEndDData;
    private TextView mSubmit;
    /**
     * Text last reported by each wheel's selecting callback. Submit turns these six strings into
     * dates, not the wheels' current positions.
     */
    private String mSyear;
    private String mSmonth;
    private String mSday;
    private String mEyear;
    private String mEmonth;
    private String mEday;
    private String endTime = "";
    /**
     * Receives the two dates on submit; when it is null, submit only dismisses.
     */
    OnSelectListener onSelectListener;

    public DateSelectDialog(Context context) {
        this(context, 0);
    }

    public DateSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public View onCreateView() {
        return View.inflate(mContext, R.layout.dialog_change_day, null);
    }

    @Override
    public void setUiBeforShow() {
        // The lists are recreated here before the init methods append to them, so each pass starts
        // from empty lists rather than adding duplicate entries.
        mStartYData = new ArrayList<>();
        mStartMData = new ArrayList<>();
        mStartDData = new ArrayList<>();
        mEndYData = new ArrayList<>();
        mEndMData = new ArrayList<>();
        mEndDData = new ArrayList<>();

        mSubmit = findViewById(R.id.change_day_submit);
        mStartYWheel = findViewById(R.id.change_day_wheel_year);
        mStartMWheel = findViewById(R.id.change_day_wheel_month);
        mStartDWheel = findViewById(R.id.change_day_wheel_day);

        mEndYWheel = findViewById(R.id.change_end_day_wheel_year);
        mEndMWheel = findViewById(R.id.change_end_day_wheel_month);
        mEndDWheel = findViewById(R.id.change_end_day_wheel_day);
        // Must run after the findViewById calls above, because both init methods set data on the
        // wheels.
        initNowWheelData();
        initNowEndWheelData();

        mStartYWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                Calendar c = Calendar.getInstance();
                int syear = transYear(text);
                // Months offered are up to the current month for the current year and all twelve
                // otherwise; when the current month is 4, the current year offers 01 to 04.
                int month = c.get(Calendar.MONTH) + 1;
                if (syear != Calendar.getInstance().get(Calendar.YEAR)) {
                    month = 12;
                }
                mStartMData.clear();
                for (int i = 1; i <= month; i++) {
                    mStartMData.add(String.format("%02d", i));
                }
                mStartMWheel.refreshData(mStartMData);
                // The month resets to its first entry, so the day list below is built for January
                // of the chosen year.
                mStartMWheel.setDefault(0);
                int mDay = TimeUtils.getMonthOfDay(syear, 1);
                // Days are capped at today's date only when the chosen year is the current one and
                // the month list stops at 1. Otherwise the count comes from
                // TimeUtils.getMonthOfDay for January.
                if (syear == c.get(Calendar.YEAR) && month == 1) {
                    mDay = c.get(Calendar.DATE);
                }
                mStartDData.clear();
                for (int i = 1; i <= mDay; i++) {
                    mStartDData.add(String.format("%02d", i));
                }
                mStartDWheel.setData(mStartDData);
                mStartDWheel.setDefault(0);
            }

            @Override
            public void selecting(int id, String text) {
                mSyear = text;
            }
        });

        mStartMWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // This callback only receives the month text, so the year is read from the year
                // wheel; the month text must parse as a plain number such as 02.
                int syear = transYear(mStartYWheel.getSelectedText());
                int mDay = TimeUtils.getMonthOfDay(syear, Integer.parseInt(text));
                Calendar c = Calendar.getInstance();
                // Only the current year and month cap the day list at today; when today is the
                // 9th, choosing them gives 01 to 09.
                if (syear == c.get(Calendar.YEAR) && Integer.parseInt(text) == c.get(Calendar.MONTH) + 1) {
                    mDay = c.get(Calendar.DATE);
                }
                mStartDData.clear();
                for (int i = 1; i <= mDay; i++) {
                    mStartDData.add(String.format("%02d", i));
                }
                mStartDWheel.setData(mStartDData);
                mStartDWheel.setDefault(0);
            }

            @Override
            public void selecting(int id, String text) {
                mSmonth = text;
            }
        });

        // Changing the day rebuilds nothing; only the selecting callback matters here.
        mStartDWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
            }

            @Override
            public void selecting(int id, String text) {
                mSday = text;
            }
        });
        // The end-date wheels follow the same rules as the start-date wheels above, using their
        // own lists and fields. The two sets are not linked to each other.
        mEndYWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                Calendar c = Calendar.getInstance();
                int syear = transYear(text);
                int month = c.get(Calendar.MONTH) + 1;
                if (syear != Calendar.getInstance().get(Calendar.YEAR)) {
                    month = 12;
                }
                mEndMData.clear();
                for (int i = 1; i <= month; i++) {
                    mEndMData.add(String.format("%02d", i));
                }
                mEndMWheel.refreshData(mEndMData);
                mEndMWheel.setDefault(0);
                int mDay = TimeUtils.getMonthOfDay(syear, 1);
                if (syear == c.get(Calendar.YEAR) && month == 1) {
                    mDay = c.get(Calendar.DATE);
                }
                mEndDData.clear();
                for (int i = 1; i <= mDay; i++) {
                    mEndDData.add(String.format("%02d", i));
                }
                mEndDWheel.setData(mEndDData);
                mEndDWheel.setDefault(0);
            }

            @Override
            public void selecting(int id, String text) {
                mEyear = text;
            }
        });

        mEndMWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                int syear = transYear(mEndYWheel.getSelectedText());
                int mDay = TimeUtils.getMonthOfDay(syear, Integer.parseInt(text));
                Calendar c = Calendar.getInstance();
                if (syear == c.get(Calendar.YEAR) && Integer.parseInt(text) == c.get(Calendar.MONTH) + 1) {
                    mDay = c.get(Calendar.DATE);
                }
                mEndDData.clear();
                for (int i = 1; i <= mDay; i++) {
                    mEndDData.add(String.format("%02d", i));
                }
                mEndDWheel.setData(mEndDData);
                mEndDWheel.setDefault(0);
            }

            @Override
            public void selecting(int id, String text) {
                mEmonth = text;
            }
        });

        mEndDWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
            }

            @Override
            public void selecting(int id, String text) {
                mEday = text;
            }
        });


        mSubmit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) throws ParseException {
                // Without a listener the dates are not built and the dialog just closes.
                if (onSelectListener != null) {
                    // A negative selection on the start month or year wheel returns early, which
                    // leaves the dialog open.
                    if (mStartMWheel.getSelected() < 0) return;
                    if (mStartYWheel.getSelected() < 0) return;

                    // If either call throws, the exception leaves onMultiClick before onSelece and
                    // dismiss run.
                    Date d1 = StringUtil.createDateWith(mSyear, mSmonth, mSday);
                    Date d2 = StringUtil.createDateWith(mEyear, mEmonth, mEday);

                    onSelectListener.onSelece(d1, d2);
                }
                dismiss();
            }
        });
        // An outside touch does not close the dialog.
        setCanceledOnTouchOutside(false);
        // A background colour with zero alpha removes the default window background, so only the
        // inflated layout is visible.
        GradientDrawable dra = new GradientDrawable();
        dra.setColor(Color.parseColor("#00000000"));
        getWindow().setBackgroundDrawable(dra);
        // Darkens the content behind the dialog with a dim amount of 0.7.
        if (Build.VERSION.SDK_INT >= 14) {
            float dimAmount = 0.7f;
            getWindow().setDimAmount(dimAmount);
        }
    }

    /**
     * Fills the start wheels for today. Years run from five years back to the current year (six
     * entries, Y-5 to Y), months from 01 to the current month, and days from 01 to today's date.
     * Each wheel defaults to its last entry, so the initial selection is today.
     */
    private void initNowWheelData() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        for (int i = 5; i >= 0; i--) {
            mStartYData.add(String.format("%s", year - i));
        }
        mStartYWheel.setData(mStartYData);
        mStartYWheel.setDefault(mStartYData.size() - 1);

        // Calendar.MONTH counts from 0, hence the +1.
        int month = c.get(Calendar.MONTH) + 1;
        for (int i = 1; i <= month; i++) {
            mStartMData.add(String.format("%02d", i));
        }
        mStartMWheel.setData(mStartMData);
        mStartMWheel.setDefault(mStartMData.size() - 1);

        int day = c.get(Calendar.DATE);

        for (int i = 1; i <= day; i++) {
            mStartDData.add(String.format("%02d", i));
        }
        mStartDWheel.setData(mStartDData);
        mStartDWheel.setDefault(mStartDData.size() - 1);
    }

    /**
     * Does the same as initNowWheelData for the end wheels, so both pickers open on today.
     */
    private void initNowEndWheelData() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        for (int i = 5; i >= 0; i--) {
            mEndYData.add(String.format("%s", year - i));
        }
        mEndYWheel.setData(mEndYData);
        mEndYWheel.setDefault(mEndYData.size() - 1);

        int month = c.get(Calendar.MONTH) + 1;
        for (int i = 1; i <= month; i++) {
            mEndMData.add(String.format("%02d", i));
        }
        mEndMWheel.setData(mEndMData);
        mEndMWheel.setDefault(mEndMData.size() - 1);

        int day = c.get(Calendar.DATE);

        for (int i = 1; i <= day; i++) {
            mEndDData.add(String.format("%02d", i));
        }
        mEndDWheel.setData(mEndDData);
        mEndDWheel.setDefault(mEndDData.size() - 1);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Strips any 年 character before parsing; anything else that is not numeric makes parseInt
     * throw NumberFormatException.
     */
    private int transYear(String mTime) {
        return Integer.parseInt(mTime.replace("年", ""));
    }

    /**
     * Callback that receives the start and end dates built on submit.
     */
    public interface OnSelectListener {
        void onSelece(Date startDate, Date endDate);
    }
}
