/*
 * Shows a searchable list of departments for one hospital and opens the doctor list for the tapped
 * department. The hospital id from the launching Intent drives getDepartList, which pages results
 * from the server into mDeparts. flaterData then rebuilds mFlaterDeparts from mDeparts and the
 * current search text. The adapter is bound to the mFlaterDeparts instance itself, so filtering
 * changes that list in place and notifies the adapter rather than replacing the list.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.DepartAdapter;
import com.taltalio.inquiry.bean.Depart;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.XListView;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 科室列表页面
 */
public class DepartListActivity extends BaseActivity {

    XListView mListView;

    TextView mSearchKey;

    /**
     * Holds every department loaded so far across pages, unfiltered; it is cleared only when a
     * refresh succeeds.
     */
    List<Depart> mDeparts = new ArrayList<Depart>();

    /**
     * This is the list instance the adapter displays; only flaterData changes its contents.
     */
    List<Depart> mFlaterDeparts = new ArrayList<Depart>();

    DepartAdapter mAdapter;

    String mPhospId;
    /**
     * Page currently loaded; getDepartList moves it before each request and restores it if a
     * load-more fails.
     */
    private int mPageNo = 1;
    /**
     * Page size sent to the server, and also the threshold for detecting the last page.
     */
    private int mRows = 200;

    public static Intent getIntent(Context context, String phospId, String title) {
        Intent intent = new Intent(context, DepartListActivity.class);
        intent.putExtra("phospId", phospId);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_depart_list);
        doInitView();
    }

    public void doInitView() {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "选择科室", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();
        mPhospId = getIntent().getStringExtra("phospId");

        mSearchKey = (TextView) findViewById(R.id.tv_search_key);
        mSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-filters the departments already loaded, locally, without a request.
                flaterData(s.toString());
            }
        });

        mListView = (XListView) findViewById(R.id.rc_hosp);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        String title = getIntent().getStringExtra("title");
        mAdapter = new DepartAdapter(this, mFlaterDeparts, R.layout.inquiry_item_depart_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are offset by one from mFlaterDeparts, so position 1 maps to
                // element 0; positions outside the filtered list are ignored.
                int index = position - 1;
                if (index >= 0 && index < mFlaterDeparts.size()) {
                    startActivity(DoctorListActivity.getIntent(DepartListActivity.this,
                            mFlaterDeparts.get(index), mPhospId, false, "", false));
                }
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getDepartList(true);
            }

            @Override
            public void onLoadMore() {
                getDepartList(false);
            }

            @Override
            public void onRightSlip() {

            }

            @Override
            public void onLeftSlip() {
            }
        });
        // The first load is a refresh, so it starts from page 1, and either callback dismisses
        // this dialog.
        showDialog();
        getDepartList(true);

    }

    public void getDepartList(final boolean needRefresh) {
        if (needRefresh) {
            mPageNo = 1;
        } else {
            mPageNo++;
        }
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("phospId", mPhospId);
        params.put("selectType", "");
        params.put("content", "");
        params.put("pageNo", mPageNo);
        params.put("rows", mRows);
        params.put("deptType", "1");
        NetRequest.doPostRequest("/hospInfo/findConsultDepart", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse result) {
                dismissDialog();
                if (needRefresh) {
                    mDeparts.clear();
                }
                if (result.getParam() != null) {
                    List<Depart> list = (List<Depart>) result.getParam();
                    // A page shorter than mRows means the end was reached: with mRows at 200, a
                    // response of 150 departments turns load-more off, while exactly 200 keeps it
                    // on. A null payload also ends paging.
                    if (list.size() < mRows) {
                        mListView.setNoMoreData(true);
                    } else {
                        mListView.setNoMoreData(false);
                    }
                    mDeparts.addAll(list);
                } else {
                    mListView.setNoMoreData(true);
                }
                // Re-applies the current search text so newly loaded pages are filtered the same
                // way as typed input.
                flaterData(mSearchKey.getText().toString());
                mListView.stopLoadMore();
                mListView.stopRefresh();
            }

            @Override
            public void onError(String errorCode, String msg) {
                dismissDialog();
                // Undoes the increment from a failed load-more so the next attempt requests the
                // same page again; a failed refresh stays on page 1.
                if (!needRefresh) {
                    mPageNo--;
                }
                showToast(msg);
                mListView.stopLoadMore();
                mListView.stopRefresh();
            }
        }, true, Depart.class);

    }

    /**
     * 过滤数据
     *
     * @param key
     */
    public void flaterData(String key) {
        mFlaterDeparts.clear();
        if (StringUtil.isEmpty(key)) {
            mFlaterDeparts.addAll(mDeparts);
        } else {
            // A department matches when each character of the key occurs somewhere in its name, in
            // any order and not necessarily next to each other. For key "ab", the name "xbya"
            // matches because the inner loop reaches j == 2, while "xa" stops at j == 0 and is
            // dropped. A department with an empty name never matches a non-empty key.
            for (int i = 0; i < mDeparts.size(); i++) {
                Depart depart = mDeparts.get(i);
                int j = 0;
                for (j = 0; j < key.length(); j++) {
                    String str = key.substring(j, j + 1);
                    if (StringUtil.isEmpty(depart.getDeptName()) || !depart.getDeptName().contains(str)) {
                        break;
                    }
                }
                if (j == key.length()) {
                    mFlaterDeparts.add(depart);
                }
            }
        }
        // The search watcher is registered before mAdapter is created, so this guard covers a
        // filter call in that gap; the key goes to the adapter along with the refreshed list.
        if(mAdapter != null) {
            mAdapter.setKey(key);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
