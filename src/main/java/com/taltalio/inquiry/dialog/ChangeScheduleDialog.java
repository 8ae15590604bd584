/*
 * Shows a bottom sheet, 70% of screen height, with a grid of schedules, and hands back the one the
 * user taps through OnSelectListener. The view is built in the constructor, so setTitle and
 * setData update widgets that already exist, and setData refills the list that ScheduleAdapter was
 * built on. Only entries whose status is "1" can be chosen; tapping one closes the sheet before
 * the listener runs.
 */
package com.taltalio.inquiry.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.ScheduleAdapter;
import com.taltalio.inquiry.bean.Schedule;
import com.taltalio.inquiry.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChangeScheduleDialog extends BaseDialog {
    private GridView mListView;
    private TextView mTvTitle;
    OnSelectListener onSelectListener;
    String mTitle;
    ScheduleAdapter mAdapter;
    /**
     * The adapter receives this same list instance, so setData must change its contents rather
     * than replace it for the grid to see new entries.
     */
    List<Schedule> mDatas = new ArrayList<>();

    public ChangeScheduleDialog(Context context) {
        this(context, 0);
    }

    public ChangeScheduleDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public void initView() {
        //去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //背景颜色及透明度
        setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        setContentView(R.layout.inquiry_dialog_change_schedule);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Height is a fixed 70% of the display: on a screen 2000 pixels tall, the sheet is 1400
        // pixels.
        getWindow().getAttributes().height = (int) (dm.heightPixels * 0.7);

        //点击外部可关闭
        setCanceledOnTouchOutside(true);
        //返回键可关闭
        setCancelable(true);
        GradientDrawable dra = new GradientDrawable();
        // A fully transparent window background lets only the layout's own drawing show, while the
        // dim amount below darkens the screen behind it by half.
        dra.setColor(Color.parseColor("#00000000"));
        getWindow().setBackgroundDrawable(dra);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().setDimAmount(0.5f);

        }

        mTvTitle = findViewById(R.id.tv_title);

        // This runs during construction, when mTitle is still null, so in practice the title is
        // applied by setTitle.
        if (!StringUtil.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }
        mListView = findViewById(R.id.lv_list);
        mAdapter = new ScheduleAdapter(getContext(), mDatas, R.layout.inquiry_item_schedule_list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps on entries with any other status, including null, do nothing and keep the
                // dialog open.
                if ("1".equals(mDatas.get(i).getStatus())) {
                    dismiss();
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(mDatas.get(i));
                    }
                }

            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public ChangeScheduleDialog setTitle(String title) {
        mTitle = title;
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
        return this;
    }

    /**
     * Copies the given entries into the shared list and refreshes the grid; a null argument makes
     * addAll throw.
     */
    public ChangeScheduleDialog setData(List<Schedule> date) {
        if (mDatas != null) {
            mDatas.clear();
            mDatas.addAll(date);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        return this;
    }

    public ChangeScheduleDialog setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }

    public interface OnSelectListener {
        void onSelect(Schedule o);
    }
}
