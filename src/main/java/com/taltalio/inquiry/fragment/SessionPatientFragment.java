/*
 * Shows the patient's consult sessions as a list that can be pulled down to reload. onViewCreated
 * sets up the views and adapter and loads the first page; onVivible reloads and also asks for the
 * unread total once the adapter exists. Each load drops entries without a doctor detail, sums the
 * unread counts of the rest for the app icon badge and replaces the adapter's rows. A tap clears
 * that row's count locally, tells the server the message is read and opens the chat with the
 * doctor's IM id.
 */
package com.taltalio.inquiry.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.SessionPatientAdapter;
import com.taltalio.inquiry.bean.MessageEntityPatient;
import com.taltalio.inquiry.bean.MessageSectionPatient;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.task.CustomFragment;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.utils.IconBadgeUtils;
import com.taltalio.inquiry.utils.UserHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The patient's message list ("消息"): one row per consult with a doctor, newest first, with its
 * unread count. A tap opens the consult's chat and marks its messages read; pulling down reloads.
 */
public class SessionPatientFragment extends CustomFragment implements BaseQuickAdapter.OnItemClickListener,
        OnRefreshLoadMoreListener {

    /**
     * Page size of each request. Every load asks for page 1 and loading more is switched off, so
     * at most this many entries come back.
     */
    private static final int PAGE_ROWS = 50;

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mSessions;
    private View mEmptyView;
    private SessionPatientAdapter mAdapter;
    private int mPageNo = 1;

    /**
     * @param clazz the screen the fragment is shown in (opened again from notifications)
     */
    public static SessionPatientFragment getInstance(Class<? extends Activity> clazz) {
        // The host screen class goes into the arguments, so it is still there when the fragment is
        // recreated from saved state.
        SessionPatientFragment fragment = new SessionPatientFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("notificationEntrance", clazz);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.inquiry_fragment_im_session_patient, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSmartRefreshLayout = view.findViewById(R.id.swipe_refresh_patient);
        mSessions = view.findViewById(R.id.rv_im_sessions_patient);
        mEmptyView = view.findViewById(R.id.ll_session_patient_empty);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter = new SessionPatientAdapter();
        mAdapter.setOnItemClickListener(this);
        mSessions.setLayoutManager(new LinearLayoutManager(getContext()));
        mSessions.setAdapter(mAdapter);
        // The first load happens here, after mAdapter is set, because loadMessageList returns at
        // once while mAdapter is null.
        loadMessageList();
    }

    @Override
    protected void onVivible() {
        // mAdapter is null until onViewCreated, so a visibility call that comes before the view
        // exists does nothing.
        if (mAdapter != null) {
            loadMessageList();
            getMsgCount();
        }
    }

    @Override
    protected void onHiden() {
    }

    /**
     * Loads the sessions again from the first page.
     */
    public void loadMessageList() {
        // A load needs a built view and a signed-in user; otherwise nothing is requested and the
        // list stays as it is.
        if (mAdapter == null || !UserHelper.getInstance().isLogin()) {
            return;
        }
        mPageNo = 1;
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("rows", PAGE_ROWS);
        map.put("pageNo", mPageNo);
        map.put("type", "03");
        NetRequest.doPostRequest("/cms/msg/list", map, new Callback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(XBaseResponse response) {
                // The reply can arrive after the screen is gone, and touching the views is then
                // skipped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mSmartRefreshLayout.finishRefresh();
                List<MessageSectionPatient> sections = new ArrayList<>();
                int unread = 0;
                // For example, three entries where one lacks a doctor detail and the other two
                // have counts 2 and 3 give two rows and a badge of 5. A null param gives an empty
                // list, shows the empty view and sets the badge to 0.
                if (response.getParam() != null) {
                    for (MessageEntityPatient entity : (List<MessageEntityPatient>) response.getParam()) {
                        // only consult sessions (with a doctor) are rows of this list
                        if (entity.getDetail() == null || entity.getDetail().getToUser() == null
                                || entity.getDetail().getToUser().getDetail() == null) {
                            continue;
                        }
                        sections.add(new MessageSectionPatient(entity));
                        unread += entity.getItemCnt();
                    }
                }
                // The order comes from MessageSectionPatient's own comparison.
                Collections.sort(sections);
                mAdapter.setNewData(sections);
                mEmptyView.setVisibility(sections.isEmpty() ? View.VISIBLE : View.GONE);
                IconBadgeUtils.showUnRead(getContext(), unread);
            }

            @Override
            public void onError(String code, String msg) {
                // On failure only the refresh spinner stops, and the rows already shown stay.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
            }
        }, true, MessageEntityPatient.class);
    }

    /**
     * Asks how many messages are unread and tells the host app (its message tab badge).
     */
    public void getMsgCount() {
        if (!UserHelper.getInstance().isLogin()) {
            return;
        }
        NetRequest.doPostRequest("/consult/getConsultCountWithUnreadMsg", new TreeMap<String, Object>(), new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                // The param has to parse to a map; anything else leaves the count untouched.
                if (!(response.getParam() instanceof Map)) {
                    return;
                }
                Object count = ((Map) response.getParam()).get("unreadMsgCount");
                // Any number type is accepted, e.g. 4.0 becomes 4. A missing or non-numeric value
                // counts as 0.
                int unread = count instanceof Number ? ((Number) count).intValue() : 0;
                // When the host app has registered no listener, the count is dropped.
                if (PatientTask.getInstance().getInquiryListener() != null) {
                    PatientTask.getInstance().getInquiryListener().updateUnreadMsgCount(unread);
                }
            }

            @Override
            public void onError(String code, String msg) {
            }
        }, false, Map.class);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageSectionPatient section = (MessageSectionPatient) adapter.getItem(position);
        // Header rows and rows without an entry are not sessions, so they are ignored.
        if (section == null || section.isHeader || section.t == null) {
            return;
        }
        MessageEntityPatient entity = section.t;
        // The count is cleared locally and the list redrawn first, so the row looks read without
        // waiting for the server.
        entity.setItemCnt(0);
        mAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(entity.getId())) {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("msgId", entity.getId());
            map.put("status", "02");
            // Sets the entry's status to "02" on the server. There is no callback, so the result
            // of this request is not handled here.
            NetRequest.doPostRequest("/cms/msg/update", map, null, false, String.class);
        }
        // The doctor's IM id is lowercased before the chat opens; a missing detail or id gives an
        // empty id.
        String doctorIm = entity.getDetail() == null || entity.getDetail().getToUserId() == null ? ""
                : entity.getDetail().getToUserId().toLowerCase();
        PatientTask.getInstance().startP2PChat(getContext(), doctorIm, entity.getLinkId());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadMessageList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Loading more is disabled in onViewCreated; if it still fires, the gesture is simply
        // ended.
        refreshLayout.finishLoadMore();
    }
}
