/*
 * Shows a paged, load-more list of HealthInfoDTO news items for a type code taken from the
 * launching Intent. Type "20" shows one list with the tab bar hidden. Any other value, including
 * null, builds three tabs whose tags carry type codes, and the list follows the selected tab. Each
 * request goes through NewsCenterPresenter.requestNewsByType with mCurrentPageNo, and the
 * presenter answers through loadNewsSummary, loadFinish or onError. initRequest resets the page to
 * 1 and clears the list, while onLoadMore increments the page before asking again.
 */
package com.taltalio.jyt.news.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.home.mvp_p.NewsCenterPresenter;
import com.taltalio.jyt.home.mvp_v.NewsCenterView;
import com.taltalio.jyt.news.adapter.HealthInfoLoadMoreAdapter;
import com.taltalio.jyt.news.bean.HealthInfoDTO;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.ToastUtils;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 新闻中心
 */

public class NewsCenterActivity extends BaseActivity<NewsCenterPresenter> implements OnLoadMoreListener,
        TabLayout.BaseOnTabSelectedListener, NewsCenterView, BaseQuickAdapter.OnItemClickListener {
    /**
     * Extra key that getIntent writes and onInitialization reads back to choose between
     * single-list mode and tabbed mode.
     */
    private static final String KEY_NEWS_TYPE = "newType";

    @BindView(R.id.tab_news)
    TabLayout mNewsTab;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_news_summary)
    RecyclerView mNewsSummary;

    /**
     * Page being requested; starts at 1, returns to 1 on every tab change and is incremented by
     * onLoadMore.
     */
    private int mCurrentPageNo = 1;

    private HealthInfoLoadMoreAdapter mHealthInfoLoadMoreAdapter;
    private String mNewsType;

    public static Intent getIntent(Context context,String type) {
        Intent intent = new Intent(context, NewsCenterActivity.class);
        intent.putExtra(KEY_NEWS_TYPE,type);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_news_center;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        String title;
        mNewsType=getIntent().getStringExtra(KEY_NEWS_TYPE);
        // Type "20" skips the tabs and requests page 1 right away; every other type sends its
        // first request from inside initTabs.
        if("20".equals(mNewsType)){
            title="便捷就医";
            mNewsTab.setVisibility(View.GONE);
            getPresenter().requestNewsByType(mCurrentPageNo,"20");
        }else {
            title="新闻咨询";
            initTabs();
        }
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(title, R.color.topbar_text_color_black))
                .build();
        mCurrentPageNo = 1;
        mHealthInfoLoadMoreAdapter = new HealthInfoLoadMoreAdapter(R.layout.item_health_info, new ArrayList<>());
        mNewsSummary.setAdapter(mHealthInfoLoadMoreAdapter);
        mHealthInfoLoadMoreAdapter.setOnItemClickListener(this);
        // The empty layout shows whenever the adapter holds no items, for example before the first
        // page arrives or just after initRequest clears the list.
        mHealthInfoLoadMoreAdapter.setEmptyView(R.layout.base_layout_empty, mNewsSummary);

        // Only load-more is enabled, so a fresh page 1 comes only from switching tabs.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initTabs() {
        mNewsTab.addTab(mNewsTab.newTab().setCustomView(getTabView("医院要闻"))
                .setTag("10"));
        mNewsTab.addTab(mNewsTab.newTab().setCustomView(getTabView("健康头条"))
                .setTag("09"));
        mNewsTab.addTab(mNewsTab.newTab().setCustomView(getTabView("知识讲堂"))
                .setTag("14"));
        // Styles the first tab as selected at once, because each tab uses a custom view that is
        // styled by hand.
        upadteTabStatus(0);

        // Picks the starting tab from the type code; any unmatched value, null included, falls to
        // the third tab with tag "14".
        if("10".equals(mNewsType)){
            mNewsTab.getTabAt(0).select();
        }else if("09".equals(mNewsType)){
            mNewsTab.getTabAt(1).select();
        }else{
            mNewsTab.getTabAt(2).select();
        }

        // The built-in indicator is hidden; the tab_item_indicator inside each custom view takes
        // its place.
        mNewsTab.setSelectedTabIndicatorHeight(0);
        upadteTabStatus(mNewsTab.getSelectedTabPosition());
        // The tab listener is added only after this line, so the first request is sent here
        // explicitly; the adapter is still null at this point, which is why initRequest checks it.
        initRequest(mNewsTab.getTabAt(mNewsTab.getSelectedTabPosition()));
        mNewsTab.addOnTabSelectedListener(this);

    }

    private View getTabView(String tab) {
        View view = View.inflate(this, R.layout.tab_news_center, null);
        TextView tabText = view.findViewById(R.id.tab_item_text);
        tabText.setText(tab);
        return view;
    }

    @Override
    protected int initStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showWarn(this, msg);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request, so with page 1 loaded the next call asks for page
        // 2.
        mCurrentPageNo++;
        if("20".equals(mNewsType)){
            getPresenter().requestNewsByType(mCurrentPageNo,mNewsType);
        }else {
            // In tabbed mode the type comes from the selected tab's tag, e.g. position 1 yields
            // "09".
            String type = String.valueOf(mNewsTab.getTabAt(mNewsTab.getSelectedTabPosition()).getTag());
            getPresenter().requestNewsByType(mCurrentPageNo, type);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        upadteTabStatus(tab.getPosition());
        initRequest(tab);
    }

    /**
     * Selected tab gets 15sp dark text and a visible indicator; the others get 14sp grey text and
     * an INVISIBLE indicator, which keeps its space so the tab sizes stay the same.
     */
    private void upadteTabStatus(int selectedPosition) {
        for (int i = 0; i < mNewsTab.getTabCount(); i++) {
            TabLayout.Tab itemTab = mNewsTab.getTabAt(i);
            View rootView = itemTab.getCustomView();
            TextView txtView = rootView.findViewById(R.id.tab_item_text);
            View indicatorView = rootView.findViewById(R.id.tab_item_indicator);
            if (i == selectedPosition) {
                txtView.setTextSize(15);
                txtView.setTextColor(Color.parseColor("#222222"));
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                txtView.setTextSize(14);
                txtView.setTextColor(Color.parseColor("#999999"));
                indicatorView.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Starts a tab over: page back to 1, list cleared and redrawn, then page 1 requested for that
     * tab's tag.
     */
    private void initRequest(TabLayout.Tab tab) {
        mCurrentPageNo = 1;
        if (mHealthInfoLoadMoreAdapter != null) {
            mHealthInfoLoadMoreAdapter.getData().clear();
            mHealthInfoLoadMoreAdapter.notifyDataSetChanged();
        }
        String type = String.valueOf(tab.getTag());
        getPresenter().requestNewsByType(mCurrentPageNo, type);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public void loadNewsSummary(List<HealthInfoDTO> data) {
        // Appends the page at the current end, e.g. with 10 items shown the new ones start at
        // index 10.
        int startIndex = mHealthInfoLoadMoreAdapter.getData().size();
        mHealthInfoLoadMoreAdapter.addData(startIndex, data);

    }

    @Override
    public void loadFinish() {
        // Stops the load-more footer so that a later scroll can trigger the next load-more.
        dismissDialog();
        smartRefreshLayout.finishLoadMore();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HealthInfoDTO healthInfoDTO = mHealthInfoLoadMoreAdapter.getItem(position);
        String url=healthInfoDTO.getUrl();
        // TextUtils.isEmpty treats null and "" alike, and both open the detail screen; any other
        // URL goes to the web view under the "url" key.
        if(TextUtils.isEmpty(url)){
            Intent intent = HealthInfoDetailActivity.getIntent(this, healthInfoDTO.getId(), healthInfoDTO.getTypeName(),healthInfoDTO.getType());
            IntentUtil.startActivity(this, intent);
        }else {
            ContentValues params = new ContentValues();
            params.put("url",url);
            IntentUtil.startActivity(this, ShareWebViewActivity.class,true,params);
        }

    }
}
