/*
 * Lists documents fetched from the server and opens a tapped one in DocumentBrowserActivity.
 * Startup sets up the title bar, binds the adapter to mDatas, wires item clicks and the page-state
 * refresh tap, then calls getDocumentList. That method posts the request, refills mDatas in place
 * and sets the page state to normal, no data or error. The list is fetched again when the browser
 * returns RESULT_OK for request code REQUEST_FOR_UN_BOOK.
 */
package com.taltalio.jyt.documentSearch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.documentSearch.adapter.DocumentSearchAdapter;
import com.taltalio.jyt.documentSearch.bean.DocumentSearch;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.TimeUtils;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.layout.PageStateView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class DocumentSearchActivity extends BaseActivity {
    /**
     * Request code used when opening the browser; only a result carrying this code triggers a
     * reload.
     */
    private static final int REQUEST_FOR_UN_BOOK = 101;
    @BindView(R.id.document_list)
    ListView mListView;
    @BindView(R.id.document_page_state)
    PageStateView pageStateView;
    /**
     * Backing list handed to the adapter. It is cleared and refilled but never reassigned, so the
     * reference the adapter got stays the list being refilled.
     */
    List<DocumentSearch> mDatas = new ArrayList<>();
    DocumentSearchAdapter mAdapter;


    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil
                        .createTextView("文书查询", R.color.topbar_text_color_black))
                .hidenTitleLine()
                .build();
        mAdapter = new DocumentSearchAdapter(this, mDatas, R.layout.item_document_search);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a stale position: with 3 items, a position of 3 or -1 is ignored.
                if (mDatas != null && position >= 0 && position < mDatas.size()) {
                    Intent intent = new Intent(DocumentSearchActivity.this, DocumentBrowserActivity.class);
                    // The report path and name become the browser's "url" and "title" extras.
                    intent.putExtra("url", mDatas.get(position).getReportpath());
                    intent.putExtra("title", mDatas.get(position).getReportname());
                    IntentUtil.startActivityForResult(DocumentSearchActivity.this, intent, REQUEST_FOR_UN_BOOK);
                }
            }
        });
        // Tapping the page state view retries the fetch.
        pageStateView.setText("点击刷新");
        pageStateView.setOnPageStateClick(new PageStateView.OnPageStateClick() {
            @Override
            public void onRefreshClick() {
                getDocumentList();
            }
        });
        getDocumentList();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_document_search;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the browser finished with RESULT_OK; leaving with the back key gives
        // RESULT_CANCELED and keeps the current list.
        if(requestCode == REQUEST_FOR_UN_BOOK && resultCode == RESULT_OK){
            getDocumentList();
        }
    }

    private void getDocumentList() {
        showDialog();
        Calendar beginTime = Calendar.getInstance();
        TimeUtils.getDefaultFormat().format(beginTime.getTime());
        beginTime.add(Calendar.MONTH, -1);
        TimeUtils.getDefaultFormat().format(beginTime.getTime());

        // The request is posted with an empty parameter map.
        Map<String, String> params = new HashMap<>();
        HttpConfig.doPostRequest("portal.app.getMedicalRecordList", params,
                new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        ToastUtils.showWarn("获取文书列表失败");
                        pageStateView.setState(PageStateView.State.STATE_MESSAGE_WRONG);
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        dismissDialog();
                        // A response that arrives after the activity began finishing stops here,
                        // after the dialog has been dismissed.
                        if (isFinishing()) {
                            return;
                        }
                        // Only response code "000000" counts as success; a null response or any
                        // other code shows the warning and the error state.
                        if (response != null && "000000".equals(response.getRespCode())) {
                            // Clearing before adding replaces the old contents instead of
                            // appending to them; a null parse result leaves the list empty.
                            mDatas.clear();
                            List<DocumentSearch> appoOrders = DealJson.toList(response, DocumentSearch.class);
                            if (appoOrders != null) {
                                mDatas.addAll(appoOrders);
                            }
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                            // An empty list after a successful call shows the no-data state
                            // instead of a blank ListView.
                            if (mDatas.size() <= 0) {
                                pageStateView.setState(PageStateView.State.STATE_NO_DATA);
                            } else {
                                pageStateView.setState(PageStateView.State.STATE_NORMAL);
                            }
                        } else {
                            ToastUtils.showWarn("获取文书列表失败");
                            pageStateView.setState(PageStateView.State.STATE_MESSAGE_WRONG);
                        }
                    }
                });
    }
}
