/*
 * Shows a paged list of message entries of one sub-type, taken from the launching intent's
 * "messageEntity" extra, and sends taps on them to other screens. onInitialization builds the
 * title bar and the adapter, then asks the presenter for page 1. Each load-more callback raises
 * mCurrentPageNo and asks for the next page. The presenter's rows come back through
 * loadMessageList, which passes them to loadData. loadData appends the rows and decides whether
 * paging stops.
 */
package com.taltalio.jyt.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.YHToastUtils;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.inquiry.bean.MessageEntity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.home.adapter.ErrorNoteAdapter;
import com.taltalio.jyt.home.mvp_p.ErrorNotePresenter;
import com.taltalio.jyt.home.mvp_v.ErrorNoteView;
import com.taltalio.jyt.utils.Constant;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.messageDeal.PasswordTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的功能说明：错误说明
 */
public class ErrorNoteActivity extends BaseActivity<ErrorNotePresenter> implements ErrorNoteView, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_error_content)
    RecyclerView mErrorNoteContent;
    private ErrorNoteAdapter mErrorNoteAdapter;
    private MessageEntity mMessageEntity;
    /**
     * Number of the last page requested. It starts at 1 and only grows, by one per load-more
     * callback.
     */
    private int mCurrentPageNo = 1;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The extra must be present. Its name fills the title and its sub-type goes with every
        // page request, so a missing extra ends in a NullPointerException on the next line.
        mMessageEntity = (MessageEntity) getIntent().getSerializableExtra("messageEntity");
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(mMessageEntity.getMsgName(), R.color.topbar_text_color_black))
                .build();

        mErrorNoteAdapter = new ErrorNoteAdapter(R.layout.item_error_note, new ArrayList());
        // The empty view appears while the adapter holds no rows, for example when page 1 comes
        // back empty.
        mErrorNoteAdapter.setEmptyView(R.layout.base_layout_empty, mErrorNoteContent);

        mErrorNoteContent.setAdapter(mErrorNoteAdapter);
        // Binding the listener to the RecyclerView makes scrolling to the end call
        // onLoadMoreRequested.
        mErrorNoteAdapter.setOnLoadMoreListener(this, mErrorNoteContent);
        mErrorNoteAdapter.setOnItemClickListener(this);

        // The first page request goes out here; its rows arrive through the loadMessageList view
        // callback.
        getPresenter().loadMessageList(mCurrentPageNo, mMessageEntity.getMsgSubType());
        mErrorNoteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_error_note;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // A tap opens one of two screens. An item with sub-type "0109" and exec type "02" opens
        // the list screen with a fixed merchant. Failing that, exec type "01" with a non-empty
        // redirect URL opens the web view. Any other combination, such as "01" with an empty URL,
        // does nothing.
        MessageEntity item = mErrorNoteAdapter.getItem(position);
        String msgSubType = item.getMsgSubType();
        String execuType = item.getExecuType();
        if ("0109".equals(msgSubType) && "02".equals(execuType)) {
            MedicalGuideDTO medicalGuideDTO = new MedicalGuideDTO();
            medicalGuideDTO.setMerchName("示例诊疗中心");
            medicalGuideDTO.setMerchId(Constant.JYT_HOSP_ID);
            ARouter.getInstance()
                    .build("/jyt/MisListActivity")
                    .withSerializable("medicalGuideDTO", medicalGuideDTO)
                    .navigation();
        } else if ("01".equals(execuType)) {
            if (!TextUtils.isEmpty(item.getRedirectUrl())) {
                StringBuilder sb = new StringBuilder(item.getRedirectUrl());
                // The separator depends on whether the URL already has a query. For example,
                // "page?a=1" becomes "page?a=1&PWEBAPPLOGIN=…" and "page" becomes
                // "page?PWEBAPPLOGIN=…".
                if (sb.toString().contains("?")) {
                    sb.append("&PWEBAPPLOGIN=");
                    sb.append(new PasswordTool().encryptWebMessage());
                } else {
                    sb.append("?PWEBAPPLOGIN=");
                    sb.append(new PasswordTool().encryptWebMessage());
                }
                ARouter.getInstance()
                        .build("/jyt/ShareWebViewActivity")
                        .withString("title", item.getTitle())
                        .withString("url", sb.toString())
                        .navigation();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter advances before the request is made, so each callback asks for the page
        // after the last one requested.
        mCurrentPageNo++;
        getPresenter().loadMessageList(mCurrentPageNo, mMessageEntity.getMsgSubType());
    }

    @Override
    public void loadMessageList(List<MessageEntity> messageEntityList) {
        loadData(mErrorNoteContent, mErrorNoteAdapter, messageEntityList);
    }

    /**
     * Null arguments only show a toast and return, so the adapter's loading state is left as it
     * was. An empty page ends paging if a load-more was in progress. Otherwise it counts as an
     * empty first result and shows the "no data" toast. A non-empty page is appended.
     */
    private void loadData(RecyclerView rvContent, BaseQuickAdapter myQuickAdapter, List datas) {
        if (rvContent == null || myQuickAdapter == null || datas == null) {
            YHToastUtils.showShort("暂无数据");
            return;
        }
        //往适配器里添加数据
        if (datas.size() == 0) {
            //如果正在在加载更多，就加载加载更多完成；
            if (myQuickAdapter.isLoading()) {
                myQuickAdapter.loadMoreComplete();
                myQuickAdapter.setEnableLoadMore(false);
                //如果不是加载更多，就显示暂无数据；
            } else {
                YHToastUtils.showShort("暂无数据");
            }
        } else {
            myQuickAdapter.addData(datas);
        }
        //不足一页（10条）时视为已全部加载，关闭加载更多
        if (myQuickAdapter.isLoadMoreEnable() && datas.size() > 0 && datas.size() < 10) {
            YHToastUtils.showShort("已全部加载");
            myQuickAdapter.setEnableLoadMore(false);
        } else {
            myQuickAdapter.loadMoreComplete();
        }
    }
}
