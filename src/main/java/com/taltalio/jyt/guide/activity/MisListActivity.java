/*
 * Lists one hospital's settlement records and their totals. The hospital comes from the
 * Serializable extra "medicalGuideDTO", or else from JSON in "medicalGuideDTOParam"; without it no
 * query is ever sent. Each onResume clears the list and asks the presenter for records of the
 * account type in extra "param", with "01" as the default. The presenter answers through loadMis
 * or onError. Rows open MisDetailActivity with request code 101, and a RESULT_OK return triggers a
 * refetch.
 */
package com.taltalio.jyt.guide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.adapter.MisAdapter;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.guide.bean.MisEntity;
import com.taltalio.jyt.guide.mvp_p.MisPresenter;
import com.taltalio.jyt.guide.mvp_v.MisView;
import com.taltalio.jyt.net.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MisListActivity extends BaseActivity<MisPresenter> implements MisView{
    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;
    private TextView mTtotalFeel,mTotalOrder;
    private RecyclerView mRecycler;
    private MisAdapter mAdapter;
    private String mAccountType;
    /**
     * Backing list of the adapter. It holds whichever of the two buffers below is currently shown.
     */
    private List<MisEntity.Mis> mData = new ArrayList<>();
    /**
     * Response buffers for the two account types. Each is replaced only when a response of its own
     * type arrives.
     */
    private List<MisEntity.Mis> mOutData = new ArrayList<>();
    private List<MisEntity.Mis> mInData = new ArrayList<>();
    /**
     * Set in getData before each query and read in loadMis to choose a buffer. Only "01" and "02"
     * change it, so any other type keeps the previous value, which starts as false.
     */
    private boolean isGetOut;
    private LinearLayout misCountHead;

    private MedicalGuideDTO medicalGuideDTO;

    @Override
    protected Object registerTarget() {
        return mRecycler;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {

        // The Serializable extra wins, and the JSON string is parsed only when it is absent.
        medicalGuideDTO = (MedicalGuideDTO) getIntent().getSerializableExtra("medicalGuideDTO");
        if (medicalGuideDTO == null) {
            String medicalGuideDTOParam = getIntent().getStringExtra("medicalGuideDTOParam");
            if (!StringUtil.isEmpty(medicalGuideDTOParam)) {
                // 从JSON参数中解析医院信息
                try {
                    Gson gson = new Gson();
                    medicalGuideDTO = gson.fromJson(medicalGuideDTOParam, MedicalGuideDTO.class);
                } catch (Exception e) {
                    // A parse failure leaves medicalGuideDTO null, so the title falls back to the
                    // default and getData returns without querying.
                    e.printStackTrace();
                }
            }
        }

        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager
                .Builder(getRootView())
                .hidenSpliteLine()//表头分割线
                .hidenTitleLine()//隐藏标题底部线
                .setLeftDrawable(R.drawable.arrow_white_left)
                .setMainContentLayoutBg(R.drawable.bg_content)
                .setCollapsingToolbarLayoutColor(R.color.theme)
                .setFixedTitleBgColor(R.color.theme)
                .setFlexibleTitle(medicalGuideDTO == null ? "就诊结算" : medicalGuideDTO.getMerchName(), R.color.white)
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.activity_mis_list_child))
                .build();
        mTtotalFeel = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_mis_total_feel);
        mTotalOrder = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_mis_total_order);
        mRecycler = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.mis_list);
        misCountHead = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.ll_mis_count_head);

        // The adapter wraps mData, so clearing or refilling that list plus notifyDataSetChanged is
        // how the rows change.
        mAdapter = new MisAdapter(this, R.layout.item_mis_list, mData);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<MisEntity.Mis>() {
            @Override
            public void onItemClick(View view, MisEntity.Mis mis, int position) {
                Intent intent = MisDetailActivity.getInstance(MisListActivity.this,mis);
                startActivityForResult(intent,101);
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // May be null or empty. Both call sites of getData substitute "01" in that case.
        mAccountType = getIntent().getStringExtra("param");

    }

    @Override
    protected int initStatusBarColor() {
        return R.color.theme;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is emptied before each reload, so stale rows are not shown while the query
        // runs. Because onActivityResult runs before onResume, a RESULT_OK return from the detail
        // screen queries there and again here.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        getData(StringUtil.isEmpty(mAccountType)?"01":mAccountType);
    }

    private void getData(String accountType){
        // Returns before showDialog, so no progress dialog is left open when there is no hospital.
        if (medicalGuideDTO == null) {
            return;
        }
        // For example, "01" sets isGetOut to true so the response goes into mOutData, and "02"
        // routes it into mInData.
        if ("01".equals(accountType)){
            isGetOut = true;
        }else if ("02".equals(accountType)){
            isGetOut = false;
        }
        showDialog();
        Map<String,String> params = new HashMap<>();
        params.put("merchId",medicalGuideDTO.getMerchId());
        params.put("accountType",accountType);
        // The presenter delivers the result to loadMis, or to onError on failure.
        getPresenter().queryMis(params);
    }

    @Override
    public void loadMis(MisEntity.SettleList mis) {
        dismissDialog();
        // An empty or missing settle list switches to the empty-data callback and hides the totals
        // header.
        if (mis.getSettleList() == null || mis.getSettleList().size() == 0) {
            mLoadService.showCallback(EmptyDataCallback.class);
            misCountHead.setVisibility(View.GONE);
        } else {
            mLoadService.showSuccess();
        }
        if (isGetOut){
            mOutData.clear();
            if (mis!=null && mis.getSettleList()!=null){
                mOutData.addAll(mis.getSettleList());
            }
        }else{
            mInData.clear();
            if (mis!=null && mis.getSettleList()!=null){
                mInData.addAll(mis.getSettleList());
            }
        }
        // mOutData takes precedence: mInData is shown only while mOutData is empty. mData is
        // replaced with the shown buffer on every response.
        mData.clear();
        // With param "02", mOutData stays empty on this screen, so the mInData rows are what
        // appear.
        if (mOutData.size()>0){
            mData.addAll(mOutData);
        }else if (mInData.size()>0){
            mData.addAll(mInData);
        }
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
        // The header is shown again only for a non-empty response, undoing an earlier hide.
        if (mis.getSettleList() != null && mis.getSettleList().size() > 0) {
            misCountHead.setVisibility(View.VISIBLE);
        }
        // Totals are set from the response on every call, including an empty one.
        mTtotalFeel.setText(mis.getTotalInfo().getTotalAmt());
        mTotalOrder.setText(mis.getTotalInfo().getMainTotal());
    }

    @Override
    public void onError(String error) {
        // Errors show the same empty state as an empty response and warn with the presenter's
        // message.
        mLoadService.showCallback(EmptyDataCallback.class);
        misCountHead.setVisibility(View.GONE);
        dismissDialog();
        ToastUtils.showWarn(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-queries the same account type after the detail screen reports success.
        if (resultCode==RESULT_OK && requestCode == 101){
            getData(StringUtil.isEmpty(mAccountType)?"01":mAccountType);
        }
    }
}
