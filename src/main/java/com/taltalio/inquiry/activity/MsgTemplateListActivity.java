/*
 * Shows the user's message templates in a paged list and routes add, edit and delete actions.
 * requestDoctorSummary posts the current mPageNo with 30 rows per page. On page 1 the adapter is
 * cleared before DataLoadTemplateUtil.loadData receives the new rows, and every response refreshes
 * the used and remaining counts from max. Reaching the end of the list increments mPageNo and
 * requests again; a failed request rolls the page back. Add and edit open MsgTemplateAddActivity
 * for a result: an add reloads from page 1, an edit patches the row saved in mPosition, and a
 * delete removes its row only after the server confirms.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.MsgTemplateAdapter;
import com.taltalio.inquiry.avchatkit.common.util.DataLoadTemplateUtil;
import com.taltalio.inquiry.bean.MsgTemplate;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

//消息模板列表
public class MsgTemplateListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private TextView mTvTemplatePromptNum;
    private TextView mTvTemplatePromptLeaveNum;
    RecyclerView mDoctorContent;
    MsgTemplateAdapter mAdapter;
    /**
     * Given to the adapter at construction; later code reads and edits the rows only through
     * mAdapter.getData().
     */
    List<MsgTemplate.ListBean> mSearchResultDoctors = new ArrayList<>();
    /**
     * One-based page number. It is incremented before a load-more request and decremented again if
     * that request fails.
     */
    private int mPageNo = 1;
    /**
     * Starts at 0 and is updated only by a list response that contains a list, so the remaining
     * count keeps the last known value otherwise.
     */
    private int max;
    private TextView mTvTemplateAdd;
    /**
     * The two request codes let onActivityResult tell an add result from an edit result.
     */
    private int templateAddRequestCode = 98;
    private int templateEditRequestCode = 99;
    /**
     * Set on every child click and read when the edit result returns, so it must still point at
     * the edited row at that time.
     */
    private int mPosition;

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, MsgTemplateListActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_msg_template_list);
        doInitView();
    }

    public void doInitView() {
        getIntent();
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "消息模板", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).build();
        mDoctorContent = findViewById(R.id.rc_hosp);
        mTvTemplatePromptNum = (TextView) findViewById(R.id.tv_template_list_prompt_num);
        mTvTemplatePromptLeaveNum = (TextView) findViewById(R.id.tv_template_list_prompt_leave_num);
        mTvTemplateAdd = (TextView) findViewById(R.id.tv_template_list_add);
        mDoctorContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MsgTemplateAdapter(R.layout.inquiry_item_msg_template_list, mSearchResultDoctors);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is recorded before branching because the edit result comes back
                // asynchronously and only mPosition tells it which row to update.
                mPosition = position;
                // The cast assumes the clicked child's tag holds that row's bean.
                MsgTemplate.ListBean listBean = (MsgTemplate.ListBean) view.getTag();
                if (view.getId() == R.id.tv_template_edit) {
                    startActivityForResult(MsgTemplateAddActivity.getIntent(MsgTemplateListActivity.this, false, listBean.getName(), listBean.getContent(),
                            listBean.getId()), templateEditRequestCode);
                } else if (view.getId() == R.id.tv_template_del) {
                    delMsgTemplate(listBean.getId(), position);
                }
            }
        });
        mTvTemplateAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(MsgTemplateAddActivity.getIntent(MsgTemplateListActivity.this, true, "", "", ""), templateAddRequestCode);
            }
        });
        mAdapter.setOnLoadMoreListener(this, mDoctorContent);
        mDoctorContent.setAdapter(mAdapter);
        requestDoctorSummary();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resetting to page 1 makes the response clear the old rows, so the new template appears
        // in a fresh list rather than being appended.
        if (requestCode == templateAddRequestCode && resultCode == RESULT_OK) {
            mPageNo = 1;
            requestDoctorSummary();
        } else if (requestCode == templateEditRequestCode && resultCode == RESULT_OK) {
            // Patches the row in place from the returned extras without refetching. The add screen
            // always attaches both extras on a successful edit.
            mAdapter.getData().get(mPosition).setName(data.getStringExtra("name"));
            mAdapter.getData().get(mPosition).setContent(data.getStringExtra("content"));
            mAdapter.notifyItemChanged(mPosition);
        }
    }

    public void requestDoctorSummary() {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        // The rows are cleared when the response arrives, so a page-1 reload replaces the list
        // instead of appending to it.
        params.put("pageNo", mPageNo);
        params.put("rows", "30");

        NetRequest.doPostRequest("/custom/msg/list", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                MsgTemplate msgTemplate = (MsgTemplate) response.getParam();
                // max is read only when the response has a list; otherwise the previous value is
                // kept.
                if (msgTemplate != null && msgTemplate.getList() != null) {
                    max = ((MsgTemplate) response.getParam()).getMax();
                }
                if (mPageNo == 1) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                // A null list is passed when the response has no body.
                DataLoadTemplateUtil.loadData(mDoctorContent, mAdapter, msgTemplate != null ? msgTemplate.getList() : null);
                mTvTemplatePromptNum.setText(" " + mAdapter.getData().size() + " ");
                // Remaining = max minus the rows now held. For example, max 50 with 30 rows shown
                // displays " 20".
                mTvTemplatePromptLeaveNum.setText(" " + (max -mAdapter.getData().size()));
            }

            @Override
            public void onError(String code, String message) {
                dismissDialog();
                // Undoes the increment from onLoadMoreRequested so the next load-more asks for the
                // same page again; page 1 is never decremented.
                if (mPageNo > 1) {
                    mPageNo--;
                }
                mAdapter.loadMoreFail();
                showToast(message);
            }

        }, false, MsgTemplate.class);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; onError undoes it on failure.
        mPageNo++;
        requestDoctorSummary();
    }


    /**
     * position is captured by the callback and used only after the server confirms, which assumes
     * the rows have not shifted in between.
     */
    public void delMsgTemplate(String id, int position) {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", id);
        NetRequest.doPostRequest("/custom/msg/delete", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if (response.getRespCode().equals("000000")) {
                    // The row is removed locally rather than reloaded, and both counts are
                    // recomputed against the existing max. For example, max 50 with 29 rows left
                    // shows " 21".
                    mAdapter.getData().remove(position);
                    mAdapter.notifyDataSetChanged();
                    mTvTemplatePromptNum.setText(" " + mAdapter.getData().size() + " ");
                    mTvTemplatePromptLeaveNum.setText(" " + (max -mAdapter.getData().size()));
                }

            }

            @Override
            public void onError(String code, String message) {
                dismissDialog();
                showToast(message);
            }

        }, true, MsgTemplate.class);
    }
}
