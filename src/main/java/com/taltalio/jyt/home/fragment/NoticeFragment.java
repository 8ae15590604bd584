/*
 * Shows the notice list. It sets up an adapter with an empty view, then asks the presenter for the
 * first page once a session id exists. Results and errors come back through the view callbacks,
 * each of which stops the refresh spinner. Tapping a notice opens its detail screen, zeroes its
 * count locally and reports it to the presenter as read.
 */
package com.taltalio.jyt.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvivan.ehui.ui.mvp.view.BaseFragment;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.inquiry.bean.MessageEntity;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.adapter.NoticeAdapter;
import com.taltalio.jyt.home.mvp_p.NoticePresenter;
import com.taltalio.jyt.home.mvp_v.NoticeView;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends BaseFragment<NoticePresenter> implements NoticeView {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rvNotices)
    RecyclerView mRecyclerView;
    private NoticeAdapter mNoticeAdapter;

    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static NoticeFragment getInstance() {
        NoticeFragment fragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mNoticeAdapter = new NoticeAdapter(R.layout.item_notice, new ArrayList<>());
        // The empty view is attached after the adapter is bound to the list, so an empty result
        // shows the shared empty layout.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoticeAdapter.bindToRecyclerView(mRecyclerView);
        mNoticeAdapter.setEmptyView(R.layout.base_layout_empty, mRecyclerView);
        // The entity is read before navigation passes it on. Then the local count is cleared and
        // only that row is redrawn, so the badge disappears without waiting for a reload.
        mNoticeAdapter.setOnItemClickListener((adapter, view, position) -> {
            MessageEntity messageEntity = mNoticeAdapter.getItem(position);
            ARouter.getInstance()
                    .build("/jyt/ErrorNoteActivity").withSerializable("messageEntity", messageEntity)
                    .navigation();
            mNoticeAdapter.getItem(position).setItemCnt(0);
            mNoticeAdapter.notifyItemChanged(position);
            // Read state is reported by message subtype, not by item position.
            getPresenter().setHasRead(messageEntity.getMsgSubType());
        });
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> getPresenter().loadFirstMessageList());
        loadData();
    }

    /**
     * 会话未就绪时每秒重试一次
     */
    public void loadData() {
        if (!TextUtils.isEmpty(PatientTask.getInstance().getSessionId())){
            getPresenter().loadFirstMessageList();
        }else {
            // The retry is posted on the refresh layout and has no attempt limit, so loading
            // begins within about a second of the session id becoming non-empty.
            mSmartRefreshLayout.postDelayed(new Runnable() {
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

    @Override
    public void loadMessageList(List<MessageEntity> noticeItemEntityList) {
        // Replaces the whole list rather than appending. It ends both the refresh and load-more
        // states, since either may have started this request.
        mNoticeAdapter.setNewData(noticeItemEntityList);
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String msg) {
        // Ends both spinner states and any progress dialog before warning, so the screen does not
        // stay in a loading state after a failure.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        dismissDialog();
        ToastUtils.showWarn(msg);
    }

    /**
     * Reloads the first page directly, without the session check in loadData.
     */
    public void refreshList() {
        getPresenter().loadFirstMessageList();
    }
}
