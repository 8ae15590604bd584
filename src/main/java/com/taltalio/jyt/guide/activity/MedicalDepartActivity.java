/*
 * Shows a paged list of hospital departments for the hospital id passed in the "medicalId" extra,
 * and opens a detail screen for a tapped row. onInitialization sets up the title bar, binds the
 * adapter to the shared mDatas list, routes pull-to-refresh and load-more to getDepartList, and
 * starts the first load. getDepartList posts to "app.findMedicalDepartApp". mCanGetData lets only
 * one request run at a time, and mNeedRefresh decides whether that request reloads page 1 or
 * fetches the next page.
 */
package com.taltalio.jyt.guide.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.taltalio.jyt.guide.adapter.MedicalDepartAdapter;
import com.taltalio.jyt.guide.bean.MedicalDepartDTO;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MedicalDepartActivity extends BaseActivity {

    @BindView(R.id.medical_depart_list)
    RecyclerViewWithRefresh mListView;
    /**
     * Backing list shared with mAdapter. Rows change only in getDepartList's response, which then
     * notifies the adapter.
     */
    List<MedicalDepartDTO> mDatas = new ArrayList<>();
    MedicalDepartAdapter mAdapter;
    String mType;
    String mMedicalId;
    private boolean mNeedRefresh = true;   //是否需要下拉刷新
    private boolean mCanGetData = true;   //是否可以获取数据
    /**
     * pageNo of the latest request. A refresh sets it to 1, a load-more raises it by one, and a
     * failed load-more lowers it back.
     */
    private int mPage = 1;
    /**
     * Page size, sent as pageSize with every request.
     */
    private int mCount = 20;


    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mMedicalId = getIntent().getStringExtra("medicalId");
        CommonTitleBarManager.Builder builder = new CommonTitleBarManager.Builder(getRootView());
        builder.setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("科室介绍", R.color.topbar_text_color_black))
                .build();

        mAdapter = new MedicalDepartAdapter(R.layout.item_medical_depart, mDatas);

        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getDepartList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Makes the next request restart at page 1 and replace the list rather than append
                // to it.
                mNeedRefresh = true;
                getDepartList();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows come straight from mDatas, the list the adapter shows. A null entry is
                // ignored rather than sent to the detail screen.
                MedicalDepartDTO medicalDepartDTO = mDatas.get(position);
                if (medicalDepartDTO == null) {
                    return;
                }
                Intent intent = new Intent(MedicalDepartActivity.this, MedicalDepartDetailActivity.class);
                // This key must match the one MedicalDepartDetailActivity reads with
                // getSerializableExtra.
                intent.putExtra("medicalDepartDTO", medicalDepartDTO);
                IntentUtil.startActivity(MedicalDepartActivity.this, intent);
            }

        });

        // mNeedRefresh starts true, so this first load requests page 1.
        getDepartList();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_medical_depart_list;
    }

    public void getDepartList() {
        // Drops calls while a request is in flight; only the two callbacks set the flag back to
        // true.
        if (!mCanGetData) {
            return;
        }
        mCanGetData = false;
        // Fixes the mode for this request so both callbacks act on it. Example: after page 1
        // succeeds, mNeedRefresh is false, so a load-more sets mPage to 2. If that fails, onError
        // returns mPage to 1, and the next load-more asks for page 2 again.
        final boolean refresh = mNeedRefresh;
        if (refresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        Map params = new HashMap<>();
        params.put("pageNo", "" + mPage);
        params.put("pageSize", "" + mCount);
        params.put("medicalId", mMedicalId);
        HttpConfig.doPostRequest("app.findMedicalDepartApp", params, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A failed refresh leaves mNeedRefresh true, so the next call of either kind
                // reloads page 1.
                if (!refresh) {
                    mPage--;
                }
                mCanGetData = true;
                mListView.doFinish();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isFinishing()) {
                    return;
                }
                mCanGetData = true;
                mListView.doFinish();
                // Only a refresh empties the list, so page 1 replaces the old rows and later pages
                // append. Clearing mNeedRefresh makes the following load-more calls advance the
                // page.
                if (refresh) {
                    mDatas.clear();
                    mNeedRefresh = false;
                }
                List<MedicalDepartDTO> medicalDoctorDTOS = DealJson.toList(response, MedicalDepartDTO.class);
                // A null parse result adds no rows, but the adapter is still notified.
                if (medicalDoctorDTOS != null) {
                    mDatas.addAll(medicalDoctorDTOS);
                }

                mAdapter.notifyDataSetChanged();
            }
        });
    }


}
