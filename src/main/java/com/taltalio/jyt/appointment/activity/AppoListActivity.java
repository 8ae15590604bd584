/*
 * Lists the user's appointment orders whose book time falls in the last month and lets them open
 * one in AppoUnBookActivity. onInitialization sets up the title bar, attaches AppoListAdapter over
 * mDatas and calls getAppoList. That request refills mDatas in place and switches PageStateView
 * between normal, empty and error states. A RESULT_OK return from the unbook screen triggers
 * another load. The page-state button opens HospitalActivity with param "register".
 */
package com.taltalio.jyt.appointment.activity;

import android.content.ContentValues;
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
import com.taltalio.jyt.appointment.adapter.AppoListAdapter;
import com.taltalio.jyt.appointment.bean.AppoOrder;
import com.taltalio.jyt.guide.activity.HospitalActivity;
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

/**
 * 挂号预约列表
 */
public class AppoListActivity extends BaseActivity {


    @BindView(R.id.appo_list)
    ListView mListView;

    @BindView(R.id.page_state)
    PageStateView pageStateView;
    /**
     * getAppoList refills this list in place and then calls notifyDataSetChanged. The row click
     * handler looks up orders in it by row position.
     */
    List<AppoOrder> mDatas = new ArrayList<>();
    AppoListAdapter mAdapter;
    /**
     * Request code that links onActivityResult to the unbook screen started from a row click.
     */
    private static final int REQUEST_FOR_UN_BOOK = 101;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)  //返回图标
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("我的预约", R.color.topbar_text_color_black))
                .build();

        mAdapter = new AppoListAdapter(this, mDatas, R.layout.item_appo_list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a position that has no entry in mDatas, so get(position) cannot
                // throw IndexOutOfBoundsException.
                if (mDatas != null && position >= 0 && position < mDatas.size()) {
                    Intent intent = new Intent(AppoListActivity.this, AppoUnBookActivity.class);
                    // The tapped order travels under the key "appoOrder"; passing an object
                    // through putExtra requires it to be Serializable or Parcelable.
                    intent.putExtra("appoOrder", mDatas.get(position));
                    IntentUtil.startActivityForResult(AppoListActivity.this, intent, REQUEST_FOR_UN_BOOK);
                }

            }
        });
        pageStateView.setText("点击预约");
        // The click callback opens HospitalActivity with param "register" and never calls
        // getAppoList, so this button does not retry a failed load.
        pageStateView.setOnPageStateClick(new PageStateView.OnPageStateClick() {
            @Override
            public void onRefreshClick() {
                ContentValues contentValues = new ContentValues();
                contentValues.put("param", "register");
                IntentUtil.startActivity(AppoListActivity.this, HospitalActivity.class, contentValues);
            }
        });
        // mDatas stays empty until the response arrives.
        getAppoList();

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_appo_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for REQUEST_FOR_UN_BOOK reloads the list; backing out leaves it
        // unchanged.
        if (requestCode == REQUEST_FOR_UN_BOOK && resultCode == RESULT_OK) {
            getAppoList();
        }
    }

    /**
     * Builds the window from one Calendar. The end is formatted first, then the calendar moves
     * back one month for the start. For example, run on 31 March, Calendar.add clamps the start to
     * the last day of February. The dialog shown here is dismissed in both callbacks.
     */
    private void getAppoList() {
        showDialog();
        Calendar calendar = Calendar.getInstance();
        String endTime = TimeUtils.getDefaultFormat().format(calendar.getTime());
        // This order matters: endTime must be formatted before the calendar is shifted, or both
        // bounds would be the same past date.
        calendar.add(Calendar.MONTH, -1);
        String startTime = TimeUtils.getDefaultFormat().format(calendar.getTime());
        Map<String, String> params = new HashMap<>();
        // The fixed suffixes "000000" and "235959" are appended to the two formatted dates to make
        // the bounds sent to the server.
        params.put("startBookTime", startTime + "000000");
        params.put("endBookTime", endTime + "235959");
        HttpConfig.doPostRequest("portal.app.getOrderList", params, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                ToastUtils.showWarn("获取预约失败");
                pageStateView.setState(PageStateView.State.STATE_MESSAGE_WRONG);
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                // The dialog is dismissed before this check, so it is closed even when the
                // activity is finishing. Views are left untouched after that.
                if (isFinishing()) {
                    return;
                }
                // Only a respCode of "000000" counts as success. A null response or any other code
                // shows the error state and leaves mDatas as it was.
                if (response == null || !"000000".equals(response.getRespCode())) {
                    ToastUtils.showWarn("获取预约失败");
                    pageStateView.setState(PageStateView.State.STATE_MESSAGE_WRONG);
                    return;
                }
                // The list is cleared only on success, so a failed reload keeps the previous rows
                // in mDatas.
                mDatas.clear();
                List<AppoOrder> list = DealJson.toList(response, AppoOrder.class);
                // A null result from DealJson.toList is treated as an empty list.
                if (list != null) {
                    mDatas.addAll(list);
                }
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                // An empty list after a successful load shows the no-data state, whose button
                // leads to booking.
                if (mDatas.size() <= 0) {
                    pageStateView.setState(PageStateView.State.STATE_NO_DATA);
                } else {
                    pageStateView.setState(PageStateView.State.STATE_NORMAL);
                }
            }
        });

    }
}
