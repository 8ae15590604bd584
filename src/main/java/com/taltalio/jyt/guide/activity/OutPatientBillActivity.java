/*
 * Loads the fee list for one outpatient visit and shows it in a list that cannot be refreshed.
 * Three Serializable extras, the hospital, the visit record and the medical card, are read once.
 * getBillList checks them, posts the query and rebuilds mDatas from the response. Tapping a child
 * view in a row opens OutPatientBillDetailActivity with the same three extras plus the tapped
 * bill.
 */
package com.taltalio.jyt.guide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.adapter.OutPatientBillAdapter;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.guide.bean.OutPatientBill;
import com.taltalio.jyt.guide.bean.OutRecord;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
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

/**
 * Describe:门诊费用清单界面
 */

public class OutPatientBillActivity extends BaseActivity {
    OutPatientBillAdapter mAdapter;
    MedicalGuideDTO medicalGuideDTO;
    OutRecord outRecord;
    MedicalCardDTO medicalCardDTO;
    /**
     * Backing list of mAdapter. It is cleared and refilled only on the main thread callbacks
     * below.
     */
    List<OutPatientBill> mDatas = new ArrayList<>();
    /**
     * Assigned by OutPatientBillActivity_ViewBinding.
     */
    @BindView(R.id.out_patient_patient_bill_list)
    RecyclerViewWithRefresh mRecyclerView;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager
                .Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("费用清单", R.color.topbar_text_color_black))
                .build();
        medicalGuideDTO = (MedicalGuideDTO) getIntent().getSerializableExtra("medicalGuideDTO");
        outRecord = (OutRecord) getIntent().getSerializableExtra("record");
        medicalCardDTO = (MedicalCardDTO) getIntent().getSerializableExtra("medicalCardDTO");
        mAdapter = new OutPatientBillAdapter(R.layout.item_out_patient_bill, mDatas);
        // Fires only for child views the adapter registers for clicks. The bounds check skips
        // positions no longer in mDatas, for example after an error has cleared it.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position >= 0 && position < mDatas.size()) {
                    Intent intent = new Intent(OutPatientBillActivity.this, OutPatientBillDetailActivity.class);
                    intent.putExtra("record",outRecord);
                    intent.putExtra("medicalGuideDTO",medicalGuideDTO);
                    intent.putExtra("medicalCardDTO",medicalCardDTO);
                    intent.putExtra("bill",mDatas.get(position));
                    IntentUtil.startActivity(OutPatientBillActivity.this, intent);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Refresh and load-more are both off, so the list is fetched only once per creation, by
        // the next call.
        mRecyclerView.setEnableRefresh(false);
        mRecyclerView.setEnableLoadMore(false);
        getBillList();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_out_patient_bill;
    }

    public void getBillList() {
        // The card, hospital and record are checked in that order. The first missing one shows its
        // toast and no request is sent.
        if (medicalCardDTO == null) {
            showToast("没有找到要查询的用户");
            return;
        }
        if (medicalGuideDTO == null) {
            showToast("没有找到该医院");
            return;
        }
        if (outRecord == null) {
            showToast("没有找到记录");
            return;
        }
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("merchId", medicalGuideDTO.getMerchId());
        params.put("medicalCardId", String.valueOf(medicalCardDTO.getId()));
        params.put("regNo", outRecord.getRegNo());
        // settleStatus and patientName are always sent as empty strings.
        params.put("settleStatus", "");
        params.put("patientName", "");
        // Only a regTime of at least 8 characters adds the three time keys. Each gets the first 8
        // characters, so a 14-character regTime contributes its leading 8 to startTime, endTime
        // and settleTime alike. A shorter or null regTime omits all three.
        if (outRecord.getRegTime()!=null&&outRecord.getRegTime().length()>=8){
            params.put("startTime", outRecord.getRegTime().substring(0, 8));
            params.put("endTime", outRecord.getRegTime().substring(0, 8));
            params.put("settleTime", outRecord.getRegTime().substring(0, 8));
        }
        HttpConfig.doPostRequest("portal.app.getOutTreatFeeList", params, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Skips all UI work once the activity is destroyed, since the response can arrive
                // after the user leaves.
                if (isDestroyed()) {
                    return;
                }
                e.printStackTrace();
                dismissDialog();
                ToastUtils.showWarn("获取费用清单失败");
                // A failed request empties the list instead of leaving rows from an earlier load.
                mDatas.clear();
                if (null != mAdapter) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                mDatas.clear();
                // Only respCode "000000" counts as success. A null response or any other code
                // leaves the list empty and shows the warning.
                if (response != null && "000000".equals(response.getRespCode())) {
                    List<OutPatientBill> list = DealJson.toList(response, OutPatientBill.class);
                    // A null parse result leaves the list empty without a warning.
                    if (list != null) {
                        mDatas.addAll(list);
                    }
                } else {
                    ToastUtils.showWarn("获取费用清单失败");
                }
                if (null != mAdapter) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
