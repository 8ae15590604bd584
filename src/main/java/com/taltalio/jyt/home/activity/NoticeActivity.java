/*
 * Hosts a two-tab message centre. Tab 0 holds a NoticeFragment and tab 1 a SessionPatientFragment,
 * joined to a ViewPagerIndex strip. doInitView finds the views, fills mFragments, links the strip
 * to the pager and sets the adapter. onMessageEvent runs on the main thread for MessageEvents. It
 * turns tab 1's badge on or off from an unread count, or asks tab 0 to refresh its list.
 */
package com.taltalio.jyt.home.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.inquiry.fragment.SessionPatientFragment;
import com.taltalio.inquiry.weight.ViewPagerIndex;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.fragment.NoticeFragment;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.eventbus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类的功能说明：通知
 */
public class NoticeActivity extends BaseActivity {
    /**
     * Found with findViewById in doInitView, not bound, so it is null until onInitialization has
     * run.
     */
    ViewPager mVpPager;


    ViewPagerIndex mVpiIndex;
    /**
     * The index equals both the pager position and the strip index. getItem and the casts in
     * onMessageEvent depend on slot 0 holding the NoticeFragment and slot 1 the
     * SessionPatientFragment.
     */
    Fragment[] mFragments = new Fragment[2];

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("消息中心", R.color.topbar_text_color_black))
                .build();
        doInitView();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notice;
    }

    public void doInitView() {
        mVpiIndex = (ViewPagerIndex) findViewById(R.id.vpi_index);
        mVpPager = (ViewPager) findViewById(R.id.vp_pager);
        mFragments[0] = NoticeFragment.getInstance();
        mFragments[1] = SessionPatientFragment.getInstance(NoticeActivity.class);
        List<String> indexTitle = new ArrayList<>();
        indexTitle.add("通知");
        indexTitle.add("消息");
        mVpiIndex.setTitles(indexTitle);
        // The strip is linked before the adapter is set; the two titles match the two fragments in
        // order.
        mVpiIndex.setViewPager(mVpPager);
        mVpPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });
        // Opens on the notice tab.
        mVpPager.setCurrentItem(0);
        ((SessionPatientFragment) mFragments[1]).getMsgCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 125：未读消息数；126：刷新通知列表
        if (event.what == MessageEvent.UPDATE_UNREAD_IM_MSG_COUNT) {
            // event.obj is read as an integer string. For example, "3" shows the badge and "0"
            // hides it. A non-numeric value throws NumberFormatException.
            if (Integer.parseInt(event.obj.toString()) > 0) {
                mVpiIndex.setIndexShow(1, true);
            } else {
                mVpiIndex.setIndexShow(1, false);
            }
        } else if (event.what == MessageEvent.UPDATE_UNREAD_NOTICELIST) {
            ((NoticeFragment) mFragments[0]).refreshList();
        }
    }

}
