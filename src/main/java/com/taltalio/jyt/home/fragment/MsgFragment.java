/*
 * Shows a two-page pager with a notice list and a patient session list, plus a tab indicator.
 * After the pager is set up, loadData waits for a session id and then asks the session page for
 * its message count and list. MessageEvent posts on the main thread either switch the unread
 * marker on the second tab or refresh the notice list. A header button opens message management.
 */
package com.taltalio.jyt.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.ehui.ui.mvp.view.BaseFragment;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.inquiry.fragment.SessionPatientFragment;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.weight.ViewPagerIndex;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.activity.MessageManagementActivity;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.eventbus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgFragment extends BaseFragment {
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;
    @BindView(R.id.vpi_index)
    ViewPagerIndex mVpiIndex;
    private View mRootView;

    /**
     * Slot 0 holds the notice page and slot 1 the session page; the casts in loadData and
     * onMessageEvent depend on this order.
     */
    Fragment[] mFragments = new Fragment[2];

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_msg;
    }

    public static MsgFragment getInstance() {
        MsgFragment noticeFragment = new MsgFragment();
        Bundle bundle = new Bundle();
        noticeFragment.setArguments(bundle);
        return noticeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = super.onCreateView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mFragments[0] = NoticeFragment.getInstance();
        mFragments[1] = SessionPatientFragment.getInstance(getActivity().getClass());
        // After re-creation, FragmentPagerAdapter reattaches fragments it finds by tag instead of
        // calling getItem, so the array is pointed at those restored instances; the calls then
        // reach the fragments actually on screen.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof NoticeFragment) {
                mFragments[0] = fragment;
            } else if (fragment instanceof SessionPatientFragment) {
                mFragments[1] = fragment;
            }
        }
        // Title order must match the order of mFragments.
        List<String> indexTitle = new ArrayList<>();
        indexTitle.add("通知");
        indexTitle.add("消息");
        mVpiIndex.setTitles(indexTitle);
        mVpiIndex.setViewPager(mVpPager);
        mVpPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragments[i];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });
        mVpPager.setCurrentItem(0);
        loadData();
    }

    /**
     * If the session id is empty, the method runs again after 1000 ms on the pager, until an id is
     * present.
     */
    public void loadData() {
        if (!TextUtils.isEmpty(PatientTask.getInstance().getSessionId())) {
            //获取消息数量
            ((SessionPatientFragment) mFragments[1]).getMsgCount();
            ((SessionPatientFragment) mFragments[1]).loadMessageList();
        } else {
            mVpPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showHint(msg);
    }

    /**
     * Closes any loading dialog before showing the warning.
     */
    @Override
    public void onError(String msg) {
        dismissDialog();
        ToastUtils.showWarn(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        //首页会话消息数量刷新
        if (messageEvent.what == MessageEvent.UPDATE_UNREAD_IM_MSG_COUNT) {
            // obj is parsed as an int: "3" shows the marker on tab 1, "0" hides it, and text that
            // is not a number throws NumberFormatException.
            if (Integer.parseInt(messageEvent.obj.toString()) > 0) {
                mVpiIndex.setIndexShow(1, true);
            } else {
                mVpiIndex.setIndexShow(1, false);
            }
        } else if (messageEvent.what == MessageEvent.UPDATE_UNREAD_NOTICELIST) {
            //刷新通知列表
            ((NoticeFragment) mFragments[0]).refreshList();
        }
    }

    @OnClick(R.id.tv_message_management)
    public void gotoMessageManagement(){
        IntentUtil.startActivity(getActivity(), MessageManagementActivity.class);
    }
}
