/*
 * Shows a paged, pull-to-refresh list of health entries fetched from portal.app.findHealthInfo,
 * using the type and id from the launching intent. Refresh and load-more both call
 * getHealthInfoList. The shared flags mNeedRefresh and mCanGetData decide whether page 1 is
 * reloaded and the list cleared, or the next page is appended. Tapping an entry opens one of three
 * screens, depending on the entry: another instance of this list for its children, a detail
 * screen, or a web page.
 */
package com.taltalio.jyt.news.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.news.adapter.HealthListAdapter;
import com.taltalio.jyt.news.bean.HealthInfoDTO;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HealthListActivity extends BaseActivity {
  @BindView(R.id.rc_with_refresh)
  RecyclerViewWithRefresh mRecyclerViewWithRefresh;
  HealthListAdapter mAdapter ;
  /**
   * Backing list shared with mAdapter; it is changed in place, and notifyDataSetChanged tells the
   * adapter afterwards.
   */
  List<HealthInfoDTO> mDatas = new ArrayList<>();
  /**
   * True until the first response after a refresh arrives; while it is true, the next request asks
   * for page 1, and that response clears mDatas.
   */
  private boolean mNeedRefresh = true;
  /**
   * Gate against overlapping requests: it is set false when a request starts and set true again
   * only by the refresh and load-more listeners.
   */
  private boolean mCanGetData = true;
  private int mPage = 1;
  /**
   * Page size; a page shorter than this marks the end of the data.
   */
  private int mCount = 20;
  String mType ;
  String mId;
  private String title;

  @Override
  protected void onInitialization(Bundle savedInstanceState) {
    mType = getIntent().getStringExtra("type");
    // Both values come from the launching intent and are put into the request map as they are, so
    // they are null when the caller set no extras.
    mId = getIntent().getStringExtra("mId");
    mRecyclerViewWithRefresh.setBackgroundResource(R.drawable.white_corner_bg);
    mAdapter = new HealthListAdapter(R.layout.item_health_list,mDatas);
    new CommonTitleBarManager.Builder(getRootView())
        .setLeftDrawable(R.drawable.arrow_gray_back)
        .setBackgroundColor(R.color.transparent)
        .hidenTitleLine()
        .hidenSpliteLine()
        .setMiddlerView(TitleMiddlerViewUtil.createTextView("健康百科", R.color.topbar_text_color_black))
        .build();
    mRecyclerViewWithRefresh.setAdapter(mAdapter);
    mRecyclerViewWithRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshlayout) {
        mCanGetData = true;
        getHealthInfoList();
      }

      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        mNeedRefresh = true ;
        mCanGetData = true ;
        getHealthInfoList();
      }
    });
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HealthInfoDTO informations = mDatas.get(position);
        if (informations ==null){
          return;
        }
        //非叶子节点，显示子目录
        if("N".equals(informations.getIsLeaf())){
          ContentValues values = new ContentValues();
          values.put("type","13");
          values.put("mId",""+informations.getId());
          IntentUtil.startActivity(HealthListActivity.this, HealthListActivity.class , values);
        }else {
          String url = informations.getUrl();
          // A leaf without a url is loaded by id in HealthInfoDetailActivity; a leaf with a url
          // opens the web view directly.
          if(TextUtils.isEmpty(url)){
            Intent intent = HealthInfoDetailActivity.getIntent(HealthListActivity.this, informations.getId(), "健康百科", "13");
            IntentUtil.startActivity(HealthListActivity.this,intent);
          }else {
            //跳转外部链接
            ContentValues values = new ContentValues();
            values.put("url",url);
            IntentUtil.startActivity(HealthListActivity.this, ShareWebViewActivity.class ,true, values);
          }
        }
      }
    });
    getHealthInfoList();
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_health_list;
  }


  public void getHealthInfoList(){
    if(!mCanGetData){
      return;
    }
    mCanGetData = false;
    // Example: the first load, with mNeedRefresh true, requests page 1. Once its response sets the
    // flag false, each load-more requests page 2, then page 3.
    if(mNeedRefresh){
      mPage = 1;
    }else {
      mPage++;
    }
    Map<String, String> map = new HashMap<>();
    map.put("pageNo", ""+mPage);
    map.put("pageSize", ""+mCount);
    map.put("type",mType);
    map.put("id",mId);
    HttpConfig.doPostRequest("portal.app.findHealthInfo", map , false ,new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
      @Override
      public void onError(Call call, Exception e, int id) {
        if(isDestroyed()){
          return;
        }
        e.printStackTrace();
        mRecyclerViewWithRefresh.doFinish();
        // A failed load-more undoes the increment, so the same page is requested again next time.
        // A failed refresh leaves mNeedRefresh true, so the next request is for page 1 again.
        if(!mNeedRefresh){
          mPage--;
        }
      }

      @Override
      public void onResponse(XBaseResponse response, int id) {
        if(isDestroyed()){
          return;
        }
        mRecyclerViewWithRefresh.doFinish();
        List<HealthInfoDTO> data = DealJson.toList(response, HealthInfoDTO.class);
        // The list is cleared only when the new first page arrives, so the old entries stay
        // visible while refreshing.
        if(mNeedRefresh){
          mDatas.clear();
          mNeedRefresh = false ;
        }
        if(data != null){
          // With mCount 20, a page of 15 items disables further loading, while exactly 20 keeps it
          // enabled; a null list also counts as the end.
          if(data.size()< mCount){
            mRecyclerViewWithRefresh.setNoMoreData(true);
          }else {
            mRecyclerViewWithRefresh.setNoMoreData(false);
          }
          mDatas.addAll(data);
        }else {
          mRecyclerViewWithRefresh.setNoMoreData(true);
        }
        mAdapter.notifyDataSetChanged();
      }
    });
  }
}
