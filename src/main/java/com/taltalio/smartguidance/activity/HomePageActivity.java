/*
 * Runs the guidance home screen, which holds two tabbed pages (body figure and symptom table) and
 * a header showing the chosen sex and age range. The sex comes from the "sex" intent extra. The
 * age range list is requested from the presenter, and its answer arrives in
 * afterQueryAgeRangeList. That callback picks a range from the "age" extra, or falls back to
 * "31-40". It then shows the range, posts a SelectSexAndAgeEvent and fills the lists handed to the
 * sex and age dialog. When a SelectSexAndAgeEvent is delivered, onMessageEvent updates the avatar
 * and the age label. Back presses go first to the body figure page when it is the page shown.
 */
package com.taltalio.smartguidance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.SizeUtils;
import com.taltalio.smartguidance.R;
import com.taltalio.smartguidance.dialog.SelectSexAndAgeDialogFragment;
import com.taltalio.smartguidance.entity.AgeRangeEntity;
import com.taltalio.smartguidance.event.SelectSexAndAgeEvent;
import com.taltalio.smartguidance.fragment.BodyFigureFragment;
import com.taltalio.smartguidance.fragment.SymptomTableFragment;
import com.taltalio.smartguidance.mvp_p.HomePagePresenter;
import com.taltalio.smartguidance.mvp_v.HomePageView;
import com.taltalio.smartguidance.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomePageActivity extends BaseActivity<HomePagePresenter> implements HomePageView {

    //默认高龄段
    private static final String DEFAULT_AGE = "31-40";
    //默认高龄段（显示）
    private static final String DEFAULT_AGE_DISPLAY = "31-40岁";
    // 高龄段列表
    private ArrayList<String> mAgeList = new ArrayList<>();
    // 高龄段列表（显示）
    private ArrayList<String> mAgeDisplayList = new ArrayList<>();
    // 选择的性别
    private String mSelectedSex = "1";
    // 选择的高龄段
    private String mSelectedAge = DEFAULT_AGE;
    // 选择的高龄段（显示）
    private String mSelectedAgeDisplay = DEFAULT_AGE_DISPLAY;
    /**
     * Clickable header row; a click opens the sex and age dialog with the current lists and
     * selection.
     */
    private LinearLayout llytGenderAndAge;
    // 头像
    private ImageView ivAvatar;
    // 年龄
    private TextView tvAge;
    // 高龄段列表
    private List<AgeRangeEntity.AgeRange> mAgeRangeList = new ArrayList<>();
    /**
     * Created in getItem, or taken from restored pages in instantiateItem; null until the pager
     * first builds its pages.
     */
    private SymptomTableFragment mSymptomTableFragment;
    private BodyFigureFragment mBodyFigureFragment;
    // 选中的高龄段
    private AgeRangeEntity.AgeRange mSelectedAgeRange;

    /**
     * TabLayout对象
     */
    private TabLayout mTabLayout;
    /**
     * ViewPager对象
     */
    private ViewPager mViewPager;
    private LinearLayout mLinearLayout;
    /**
     * The page currently shown, kept in step by the tab listener and the adapter; onBackPressed
     * reads it.
     */
    private Fragment mCurrentFragment;

    @Override
    protected int initStatusBarColor() {
        return R.color.guidanceColorPrimary;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.guidance_activity_home_page;
    }

    /**
     * Adds no extras, so "sex" and "age" are absent unless the caller puts them on the intent; the
     * defaults are then sex "1" and range "31-40".
     */
    public static Intent getInstance(Activity activity) {
        return new Intent(activity, HomePageActivity.class);
    }

    /**
     * Order matters: the views and pager are set up first, then the default sex is posted, and
     * only then is the age range list requested, so mAgeList stays empty until the presenter
     * answers.
     */
    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // 标题
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.guidance_arrow_white_left)
                .setBackgroundColor(R.color.guidanceColorPrimary)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();
        // 页卡布局
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myViewPagerAdapter);
        // 关联ViewPager，用来绑定切换界面
        mTabLayout.setupWithViewPager(mViewPager);
        // 将TabLayout和ViewPager关联起来
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // Position 0 is the body figure page and any other position is the symptom table, matching
        // the title order in MyViewPagerAdapter.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    mCurrentFragment = mBodyFigureFragment;
                } else {
                    mCurrentFragment = mSymptomTableFragment;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The code takes the tab strip's first child to be the LinearLayout holding the tab views,
        // and draws a divider between tabs with 8dp top and bottom padding.
        mLinearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        mLinearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        mLinearLayout.setDividerPadding(SizeUtils.dp2px(8.0F));
        mLinearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.guidance_tablayout_divider_vertical));

        // 性别和年龄布局
        llytGenderAndAge = findViewById(R.id.llyt_gender_and_age);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvAge = findViewById(R.id.tv_age);

        // The dialog gets both age lists, the sex code and the display text of the selected range;
        // an empty string is sent while no range has been chosen yet.
        llytGenderAndAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectSexAndAgeDialogFragment selectSexAndAgeDialogFragment = new SelectSexAndAgeDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("ageList", mAgeList);
                bundle.putStringArrayList("ageDisplayList", mAgeDisplayList);
                bundle.putString("selectedSex", mSelectedSex);
                if (mSelectedAgeRange != null) {
                    bundle.putString("selectedAgeDisplay", mSelectedAgeRange.getAgeRangeDisplay());
                } else {
                    bundle.putString("selectedAgeDisplay", "");
                }
                selectSexAndAgeDialogFragment.setArguments(bundle);
                selectSexAndAgeDialogFragment.show(getSupportFragmentManager(), "dialog");
            }
        });
        initDefaultSexAndAge();
        queryAgeRangeList();
    }


    /**
     * 初始化默认高龄段，性别
     */
    private void initDefaultSexAndAge() {
        // A non-empty "sex" extra is turned into a code by StringUtil.getSexCode, otherwise "1" is
        // kept; the event below carries the default "31-40" range because the list has not loaded
        // yet.
        String sex = getIntent().getStringExtra("sex");
        if (!TextUtils.isEmpty(sex)) {
            mSelectedSex = StringUtil.getSexCode(sex);
        }
        // 发布切换性别的EventBus
        EventBus.getDefault().post(new SelectSexAndAgeEvent(mSelectedSex, mSelectedAge, mSelectedAgeDisplay));
    }

    /**
     * 查询高龄段列表
     */
    private void queryAgeRangeList() {
        // Sends no parameters; the result comes back through afterQueryAgeRangeList.
        getPresenter().queryAgeRangeList(null);
    }

    @Override
    public void afterQueryAgeRangeList(List<AgeRangeEntity.AgeRange> ageRangeList) {
        // A null or empty list returns at once, leaving the selection, the label and both dialog
        // lists unchanged.
        if (ageRangeList == null || ageRangeList.size() == 0) {
            return;
        }
        String age = getIntent().getStringExtra("age");
        // The "age" extra must be a decimal integer string, or Integer.valueOf throws; a missing
        // or negative age falls back to matching the "31-40" code.
        int ageInt = TextUtils.isEmpty(age) ? -1 : Integer.valueOf(age);
        if (TextUtils.isEmpty(age) || ageInt < 0) {
            // 根据高龄段获取默认高龄段
            for (int i = 0; i < ageRangeList.size(); i++) {
                // If no entry has the code "31-40", mSelectedAgeRange keeps whatever value it had
                // before.
                if (TextUtils.equals(ageRangeList.get(i).getAgeRange(), DEFAULT_AGE)) {
                    mSelectedAgeRange = ageRangeList.get(i);
                    break;
                }
            }
        } else {
            // 根据用户年龄获取默认高龄段
            for (int i = 0; i < ageRangeList.size(); i++) {
                // Each range code is split on "-" into inclusive bounds, so it must hold two
                // integers; for example, age 35 against "31-40" gives 31 <= 35 <= 40 and selects
                // that entry.
                String ageRange = ageRangeList.get(i).getAgeRange();
                String[] split = ageRange.split("-");
                int minAge = Integer.valueOf(split[0]);
                int maxAge = Integer.valueOf(split[1]);
                if (ageInt >= minAge && ageInt <= maxAge) {
                    mSelectedAgeRange = ageRangeList.get(i);
                    break;
                }
                // An age above the maximum of the last entry selects the last entry; for example,
                // age 85 with a last code of "61-70" selects "61-70". An age below the first
                // minimum, or one falling in a gap, matches nothing.
                if (i == ageRangeList.size() - 1 && ageInt > maxAge) {
                    mSelectedAgeRange = ageRangeList.get(i);
                    break;
                }
            }
        }
        // 设置年龄
        tvAge.setText(mSelectedAgeRange.getAgeRangeDisplay());
        // 发布切换性别的EventBus
        EventBus.getDefault().post(new SelectSexAndAgeEvent(mSelectedSex, mSelectedAgeRange.getAgeRange(), mSelectedAgeRange.getAgeRangeDisplay()));
        // 初始化高龄段下拉数据
        mAgeList.clear();
        // Both lists are rebuilt in the order of ageRangeList, so index i in mAgeList and in
        // mAgeDisplayList describe the same range.
        mAgeDisplayList.clear();
        for (int i = 0; i < ageRangeList.size(); i++) {
            mAgeList.add(ageRangeList.get(i).getAgeRange());
            mAgeDisplayList.add(ageRangeList.get(i).getAgeRangeDisplay());
        }
        // Kept so that onMessageEvent can find a range by its display text.
        mAgeRangeList.clear();
        mAgeRangeList.addAll(ageRangeList);
    }


    /**
     * Sex code "1" shows the male avatar and "2" the female one; any other code leaves the avatar
     * as it is. The range is matched by display text, so while mAgeRangeList is empty, or no text
     * matches, only the avatar can change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectSexAndAgeEvent event) {
        mSelectedSex = event.sex;
        if (TextUtils.equals("1", mSelectedSex)) {
            ivAvatar.setImageResource(R.drawable.guidance_icon_avatar_male);
        } else if (TextUtils.equals("2", mSelectedSex)) {
            ivAvatar.setImageResource(R.drawable.guidance_icon_avatar_female);
        }
        for (int i = 0; i < mAgeRangeList.size(); i++) {
            if (TextUtils.equals(event.ageDisplay, mAgeRangeList.get(i).getAgeRangeDisplay())) {
                mSelectedAgeRange = mAgeRangeList.get(i);
                tvAge.setText(mSelectedAgeRange.getAgeRangeDisplay());
                break;
            }
        }
    }

    /**
     * BodyFigureFragment.onBackPressed returns whether it consumed the press; on false, or on any
     * other page, the activity's default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (mCurrentFragment instanceof BodyFigureFragment) {
            boolean isHandleBackPressed = ((BodyFigureFragment) mCurrentFragment).onBackPressed();
            if (!isHandleBackPressed) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * ViewPager适配器
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * The order of the titles sets the page order (0 is body figure, 1 is symptom table) and
         * the page count of 2.
         */
        private final String[] title = {getResources().getString(R.string.guidance_body_figure),
                getResources().getString(R.string.guidance_symptom_table)};

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The first call creates both fragments whatever i is, and resets mCurrentFragment to the
         * body figure page.
         */
        @Override
        public Fragment getItem(int i) {
            if (mBodyFigureFragment == null) {
                mBodyFigureFragment = new BodyFigureFragment();
            }
            if (mSymptomTableFragment == null) {
                mSymptomTableFragment = new SymptomTableFragment();
            }
            mCurrentFragment = mBodyFigureFragment;
            if (i == 0) {
                return mBodyFigureFragment;
            }
            return mSymptomTableFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Restored pages skip getItem, so the fields are taken from the instances the pager shows.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                mBodyFigureFragment = (BodyFigureFragment) fragment;
            } else {
                mSymptomTableFragment = (SymptomTableFragment) fragment;
            }
            // Recomputed from the pager's current item, so it stays right after the fields are
            // replaced by restored instances.
            mCurrentFragment = mViewPager.getCurrentItem() == 0 ? mBodyFigureFragment : mSymptomTableFragment;
            return fragment;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
