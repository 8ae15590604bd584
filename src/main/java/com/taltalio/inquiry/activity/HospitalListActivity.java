/*
 * Lists hospitals from "/hospInfo/findConsultHospital" in pages of 20, optionally filtered by the
 * search box. It opens DoctorListActivity for the tapped hospital. The tapped hospital is saved as
 * JSON under the current account key, and getIntent reads that saved value to skip this screen
 * later unless a fresh choice is requested. A search starts from page 1. It runs when the IME
 * search action fires or when the search box is emptied.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.HospAdapter;
import com.taltalio.inquiry.avchatkit.common.util.DataLoadTemplateUtil;
import com.taltalio.inquiry.bean.Hospital;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.utils.DealJson;
import com.taltalio.inquiry.utils.SPHelperUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 选择医院
 */
public class HospitalListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, TextView.OnEditorActionListener, TextWatcher {

    RecyclerView mHospSummary;
    HospAdapter mAdapter;
    List<Hospital> mFlaterHospitals = new ArrayList<>();
    /**
     * One-based page number: set to 1 before the first request and by every new search, raised by
     * load-more, and lowered again by a failed later page.
     */
    private int mCurrentPageNo;
    /**
     * Taken from the "retreat" extra; it shows the tip banner and is passed on to
     * DoctorListActivity.
     */
    boolean isRetreat;
    EditText mSearchKey;
    ImageView mTipClose;
    FrameLayout mTipLayout;

    /**
     * A non-empty saved hospital with isNeedChoose=false returns a DoctorListActivity intent for
     * that hospital directly. Otherwise it returns an intent for this screen carrying retreat and
     * title.
     */
    public static Intent getIntent(Context context, boolean retreat, String title, boolean isNeedChoose) {
        Intent intent;
        //判断是否因设定查询医院，而跳转医生列表
        String weChatCustomerRequestDTO = SPHelperUtil.get(UserHelper.getInstance().getAccount(), "");
        if (!TextUtils.isEmpty(weChatCustomerRequestDTO) && !isNeedChoose) {
            Hospital hospital = DealJson.toObject(weChatCustomerRequestDTO, Hospital.class);
            intent = DoctorListActivity.getIntent(context, null, hospital, retreat, UserHelper.getInstance().getRoleName() +"咨询", false);
        } else {
            intent = new Intent(context, HospitalListActivity.class);
            intent.putExtra("retreat", retreat);
            intent.putExtra("title", title);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_hospital_list);
        doInitView();
    }


    public void doInitView() {

        CommonTitleBarManager.Builder builder = new CommonTitleBarManager.Builder(getRootView());
        builder.setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "选择医院", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();
        isRetreat = getIntent().getBooleanExtra("retreat",false);

        mTipLayout = (FrameLayout) findViewById(R.id.fl_tip);
        if(isRetreat){
            mTipLayout.setVisibility(View.VISIBLE);
        }

        mTipClose = (ImageView) findViewById(R.id.iv_tip_close);
        mTipClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTipLayout.setVisibility(View.GONE);
            }
        });

        mCurrentPageNo = 1;
        mSearchKey = (EditText) findViewById(R.id.tv_search_key);
        mSearchKey.setOnEditorActionListener(this);
        mSearchKey.addTextChangedListener(this);
        mHospSummary = (RecyclerView) findViewById(R.id.rc_hosp);
        mAdapter = new HospAdapter(mFlaterHospitals, R.layout.inquiry_item_hosp_list);
        mAdapter.setOnLoadMoreListener(this, mHospSummary);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position){
                Hospital hospital = mAdapter.getData().get(position);
                // Saving the pick under the account key is what lets getIntent skip this list on
                // the next visit.
                SPHelperUtil.put(UserHelper.getInstance().getAccount(), DealJson.toJson(hospital));
                startActivity(DoctorListActivity.getIntent(HospitalListActivity.this, null, hospital, isRetreat, UserHelper.getInstance().getRoleName() +"咨询", false));
            }
        });
        mHospSummary.setAdapter(mAdapter);
        getHospList();
    }

    public void getHospList() {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        // The keyword is read on every request, so load-more pages use whatever text the box holds
        // at that moment.
        String searHosp = mSearchKey.getText().toString().trim();
        if (!TextUtils.isEmpty(searHosp)) {
            params.put("content", searHosp);
        }

        params.put("pageNo", mCurrentPageNo);
        params.put("rows", 20);
        NetRequest.doPostRequest("/hospInfo/findConsultHospital", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse xBaseResponse) {
                dismissDialog();
                if (xBaseResponse.getParam() != null) {
                    List<Hospital> hospitals = (List<Hospital>) xBaseResponse.getParam();
                    DataLoadTemplateUtil.loadData(mHospSummary, mAdapter, hospitals);
                }
            }


            @Override
            public void onError(String error, String message) {
                dismissDialog();
                // Example: a failure on page 3 sets the counter back to 2, so the next load-more
                // asks for page 3 again. A failure on page 1 leaves it at 1.
                if (mCurrentPageNo > 1) {
                    mCurrentPageNo -= 1;
                }
                // The adapter's load-more state is marked failed on every error, including a
                // failed first page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        }, true, Hospital.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onLoadMoreRequested() {
        mCurrentPageNo += 1;
        getHospList();
    }


    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is consumed; returning false for other actions leaves them to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            resetAndSearch();
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only an emptied box triggers a reload, which brings back the unfiltered list; typing
        // text alone starts no request.
        String searHosp = mSearchKey.getText().toString().trim();
        if (TextUtils.isEmpty(searHosp)) {
            resetAndSearch();
        }
    }

    /**
     * The adapter's data is cleared before the request, so the old results are gone even if the
     * new request fails.
     */
    private void resetAndSearch() {
        mCurrentPageNo =1;
        mAdapter.getData().clear();
        getHospList();
    }
}
