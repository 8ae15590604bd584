/*
 * Lists the user's reports for a chosen date range through a pager that holds a single
 * ReportListFragment of type 1. The range starts as the last three months and changes either
 * through the TimeChangeDialog choices or through Calendar extras delivered to onActivityResult;
 * each change is pushed to every fragment with setDate. The fragments list is kept in step with
 * the fragments the pager actually shows, so those setDate calls reach live instances.
 */
package com.taltalio.jyt.guide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.guide.fragment.ReportListFragment;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.dialog.TimeChangeDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReportListActivity extends BaseActivity {
    @BindView(R.id.rg_report_group)
    RadioGroup mGroup;
    @BindView(R.id.report_pager)
    ViewPager mPager;
    @BindView(R.id.report_select_time)
    TextView mSelectTime;

    MedicalGuideDTO medicalGuideDTO;

    /**
     * Index in this list is the page index; instantiateItem may replace an entry with a fragment
     * restored by the FragmentManager.
     */
    private List<ReportListFragment> fragments = new ArrayList<>();
    TimeChangeDialog mTimeChangeDialog;


    //开始时间
    private Calendar mStart;
    //结束时间
    private Calendar mEnd;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_report_list;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("查询报告单", R.color.topbar_text_color_black))
                .build();


        // Default range runs from three months ago to now, the same range as dialog choice 1.
        mStart = Calendar.getInstance();
        mStart.add(Calendar.MONTH, -3);
        mEnd = Calendar.getInstance();
        medicalGuideDTO = (MedicalGuideDTO) getIntent().getSerializableExtra("medicalGuideDTO");
        ReportListFragment billOut = new ReportListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "1");
        bundle1.putSerializable("medicalGuideDTO", medicalGuideDTO);
        billOut.setArguments(bundle1);
        // The range is handed to the fragment before it is attached to the pager.
        billOut.setDate(mStart, mEnd);
        fragments.add(billOut);

        mPager.setCurrentItem(0);
        // Keeps up to two pages on each side alive; with one fragment it changes nothing visible.
        mPager.setOffscreenPageLimit(2);
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation FragmentPagerAdapter can return an existing fragment found by
                // tag instead of the one from getItem; storing it here keeps later setDate calls
                // on the displayed instance.
                Object item = super.instantiateItem(container, position);
                fragments.set(position, (ReportListFragment) item);
                return item;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });


        mSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog();
            }
        });
    }

    public void showTimeDialog() {
        // The dialog and its listener are created once and reused on later clicks.
        if (mTimeChangeDialog == null) {
            mTimeChangeDialog = new TimeChangeDialog(this);
            mTimeChangeDialog.setOnSelectListener(new TimeChangeDialog.OnSelectListener() {
                @Override
                public void onSelece(int position, String content) {
                    mSelectTime.setText(content);
                    // Position is the chosen option's index: 0 gives 1 month, 1 gives 3 months, 2
                    // gives 6 months, 3 gives 1 year, 4 gives 2 years and 5 gives 5 years back,
                    // each ending now. Any other position keeps the previous range, though the
                    // label text has already changed.
                    switch (position) {
                        case 0:
                            mStart = Calendar.getInstance();
                            // Calendar.add clamps the day, so going back one month from a 31st
                            // lands on the last day of the shorter month.
                            mStart.add(Calendar.MONTH, -1);
                            mEnd = Calendar.getInstance();
                            break;
                        case 1:
                            mStart = Calendar.getInstance();
                            mStart.add(Calendar.MONTH, -3);
                            mEnd = Calendar.getInstance();
                            break;
                        case 2:
                            mStart = Calendar.getInstance();
                            mStart.add(Calendar.MONTH, -6);
                            mEnd = Calendar.getInstance();
                            break;
                        case 3:
                            mStart = Calendar.getInstance();
                            mStart.add(Calendar.YEAR, -1);
                            mEnd = Calendar.getInstance();
                            break;
                        case 4:
                            mStart = Calendar.getInstance();
                            mStart.add(Calendar.YEAR, -2);
                            mEnd = Calendar.getInstance();
                            break;
                        case 5:
                            mStart = Calendar.getInstance();
                            mStart.add(Calendar.YEAR, -5);
                            mEnd = Calendar.getInstance();
                            break;
                    }
                    try {
                        // An exception from one fragment's setDate is printed and skips the
                        // fragments after it.
                        for (ReportListFragment fragment : fragments) {
                            fragment.setDate(mStart, mEnd);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        mTimeChangeDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes start or end calendars returned by any started activity, whatever the requestCode
        // or resultCode; a missing extra keeps the current value, and the range is pushed to every
        // fragment even when neither extra was present.
        if (data != null) {
            if (data.getSerializableExtra("start") != null) {
                mStart = (Calendar) data.getSerializableExtra("start");
            }
            if (data.getSerializableExtra("end") != null) {
                mEnd = (Calendar) data.getSerializableExtra("end");
            }
            for (ReportListFragment fragment : fragments) {
                fragment.setDate(mStart, mEnd);
            }
        }


    }


}
