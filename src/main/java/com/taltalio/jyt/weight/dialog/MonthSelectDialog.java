/*
 * A year-and-month picker built on BaseDialog: onCreateView inflates the layout, and
 * setUiBeforShow binds two wheels, fills them through setWheelData and wires the submit view. The
 * year wheel offers the current year and the four before it, and the month wheel offers twelve
 * labels; both default to the current year and month. On submit, the two wheel indices are looked
 * up in the same lists, turned into a java.util.Date and passed to OnSelectListener.onSelece
 * before the dialog closes.
 */
package com.taltalio.jyt.weight.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pl.wheelview.WheelView;
import com.taltalio.jyt.R;
import com.taltalio.jyt.exception.BaseException;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 自定义年月选择dialog
 */

public class MonthSelectDialog extends BaseDialog {
    private WheelView mYearWheel, mMonthWheel;
    private TextView mSubmit;

    /**
     * The submit handler parses the selected entry back out of these lists, so their order must
     * match the data given to the wheels.
     */
    ArrayList<String> mYearDatas = new ArrayList<>();
    ArrayList<String> mMonthDatas = new ArrayList<>();

    public MonthSelectDialog(Context context) {
        this(context, 0);
    }

    public MonthSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_change_month, null);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        mSubmit = findViewById(R.id.change_month_submit);
        mYearWheel = (WheelView) findViewById(R.id.change_month_wheel_year);
        mMonthWheel = (WheelView) findViewById(R.id.change_month_wheel_month);
        setWheelData();
        mSubmit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // With no listener the dialog just closes. With one, a negative index on either
                // wheel returns before dismiss and leaves the dialog open.
                if (onSelectListener != null) {
                    if (mMonthWheel.getSelected() < 0) {
                        return;
                    }
                    if (mYearWheel.getSelected() < 0) {
                        return;
                    }
                    Date date = new Date();
                    // 先设为1号，避免切换年月时日期溢出到下个月
                    date.setDate(1);
                    // Date.setYear takes years since 1900, so a label Y becomes Y - 1900; the time
                    // of day stays that of new Date().
                    date.setYear(Integer.parseInt(mYearDatas.get(mYearWheel.getSelected())) - 1900);
                    String month = mMonthDatas.get(mMonthWheel.getSelected());
                    // Drops the trailing 月 and makes the month zero-based: "10月" gives "10", then
                    // 9.
                    date.setMonth(Integer.parseInt(month.substring(0, month.length() - 1)) - 1);
                    onSelectListener.onSelece(date);
                }
                dismiss();
            }
        });
        setCanceledOnTouchOutside(false);//点击外部不能消失
        // Gives the window a fully transparent background and dims what lies behind it by 0.7.
        GradientDrawable dra = new GradientDrawable();
        dra.setColor(Color.parseColor("#00000000"));
        this.getWindow().setBackgroundDrawable(dra);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.getWindow().setDimAmount(0.7f);
        }
    }

    /**
     * Posts dismiss to the main looper so it can be called from any thread; the dismiss runs after
     * this method returns.
     */
    public void hideProgressDialog() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    dismiss();
                } catch (BaseException e) {
                }
            }
        });
    }

    /**
     * Rebuilds both lists on each call and must run after the wheels are bound, since it passes
     * data to them.
     */
    public void setWheelData() {
        // 设置年
        if (mYearDatas == null) {
            mYearDatas = new ArrayList<>();
        }
        mYearDatas.clear();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Oldest year first, so index 4 is the current year and the default selection.
        mYearDatas.add((year - 4) + "");
        mYearDatas.add((year - 3) + "");
        mYearDatas.add((year - 2) + "");
        mYearDatas.add((year - 1) + "");
        mYearDatas.add(year + "");
        mYearWheel.setData(mYearDatas);
        mYearWheel.setDefault(4);
        // 设置月
        if (mMonthDatas == null) {
            mMonthDatas = new ArrayList<>();
        }
        mMonthDatas.clear();
        mMonthDatas.add("1月");
        mMonthDatas.add("2月");
        mMonthDatas.add("3月");
        mMonthDatas.add("4月");
        mMonthDatas.add("5月");
        mMonthDatas.add("6月");
        mMonthDatas.add("7月");
        mMonthDatas.add("8月");
        mMonthDatas.add("9月");
        mMonthDatas.add("10月");
        mMonthDatas.add("11月");
        mMonthDatas.add("12月");
        mMonthWheel.setData(mMonthDatas);
        // Calendar.MONTH is zero-based and matches the list index: March is 2, which selects "3月".
        mMonthWheel.setDefault(calendar.get(Calendar.MONTH));
    }

    OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.onSelectListener = selectListener;
    }

    public interface OnSelectListener {
        void onSelece(Date date);
    }

}
