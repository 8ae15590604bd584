/*
 * Lists the fee bills of one inpatient stay and opens a detail screen for a tapped bill.
 * onInitialization reads the hospital, the stay record and the medical card from the Intent, wires
 * InPatientBillAdapter to the shared mDatas list, turns off refresh and load-more, then calls
 * getBillList once. getBillList posts the stay's ids and dates and replaces the contents of mDatas
 * with the server's list. The item-child click handler forwards the same three extras, plus the
 * chosen bill, to InPatientBillDetailActivity.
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
import com.taltalio.jyt.guide.adapter.InPatientBillAdapter;
import com.taltalio.jyt.guide.bean.InPatientBill;
import com.taltalio.jyt.guide.bean.InRecord;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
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

public class InPatientBillActivity extends BaseActivity {

    @BindView(R.id.in_patient_patient_bill_list)
    RecyclerViewWithRefresh mRecyclerView;


    InPatientBillAdapter mAdapter;

    /**
     * The adapter is built on this same list object, so the callbacks change it in place and then
     * notify the adapter; they never replace the reference.
     */
    List<InPatientBill> mDatas = new ArrayList<>();

    MedicalGuideDTO medicalGuideDTO;
    MedicalCardDTO medicalCardDTO;
    /**
     * Stay record from the "record" extra; its id is sent under both "inTreatId" and "id".
     */
    InRecord inRecord;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("费用清单", R.color.topbar_text_color_black)).build();
        medicalGuideDTO = (MedicalGuideDTO) getIntent().getSerializableExtra("medicalGuideDTO");
        inRecord = (InRecord) getIntent().getSerializableExtra("record");
        medicalCardDTO = (MedicalCardDTO) getIntent().getSerializableExtra("medicalCardDTO");
        mAdapter = new InPatientBillAdapter(R.layout.item_in_patient_bill, mDatas);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check keeps a stale position from throwing IndexOutOfBoundsException,
                // for example after a failed reload has cleared mDatas.
                if (position >= 0 && position < mDatas.size()) {
                    Intent intent = new Intent(InPatientBillActivity.this, InPatientBillDetailActivity.class);
                    intent.putExtra("record", inRecord);
                    intent.putExtra("bill", mDatas.get(position));
                    intent.putExtra("medicalCardDTO", medicalCardDTO);
                    intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                    IntentUtil.startActivity(InPatientBillActivity.this, intent);
                }
            }
        });
        // The list is loaded only once, by getBillList below, so both pull-to-refresh and
        // load-more are switched off.
        mRecyclerView.setEnableRefresh(false);
        mRecyclerView.setEnableLoadMore(false);
        mRecyclerView.setAdapter(mAdapter);
        getBillList();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_in_patient_bill;
    }


    /**
     * Each missing Intent extra shows its own toast and returns before the dialog or request, so
     * the list stays empty.
     */
    public void getBillList() {
        if(medicalCardDTO == null) {
            showToast("没有找到要查询的用户");
            return ;
        }
        if(medicalGuideDTO == null) {
            showToast("没有找到该医院");
            return ;
        }
        if(inRecord == null) {
            showToast("没有找到记录");
            return ;
        }
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("merchId", medicalGuideDTO.getMerchId());
        map.put("medicalCardId", medicalCardDTO.getMerchId());
        map.put("inTreatId", inRecord.getId());
        map.put("id", inRecord.getId());
        map.put("inTreatNo", inRecord.getInTreatNo());
        // only the date part (first 8 characters) of each time is sent
        if (inRecord.getFeeTime() != null && inRecord.getFeeTime().length() >= 8) {
            map.put("feeTime", inRecord.getFeeTime().substring(0, 8));
        }
        // A time shorter than 8 characters leaves its key out of the map entirely; no partial date
        // is sent.
        if (inRecord.getCheckStartTime() != null && inRecord.getCheckStartTime().length() >= 8) {
            map.put("startTime", inRecord.getCheckStartTime().substring(0, 8));
        }
        if (inRecord.getCheckEndTime() != null && inRecord.getCheckEndTime().length() >= 8) {
            map.put("endTime", inRecord.getCheckEndTime().substring(0, 8));
        }
        // settleStatus is always sent, as an empty string.
        map.put("settleStatus", "");
        HttpConfig.doPostRequest("portal.app.getInTreatFeeList", map, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissDialog();
                ToastUtils.showWarn("获取费用明细失败");
                // On failure the list is emptied and the adapter notified, so bills from an
                // earlier load do not stay on screen.
                mDatas.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                // The dialog is dismissed first; a finishing activity then returns without
                // touching the list.
                if (isFinishing()) {
                    return;
                }
                // The list is cleared before the code check, so a non-matching response also ends
                // with an empty list. A null parsed list leaves it empty and shows no warning.
                mDatas.clear();
                if (response != null && "000000".equals(response.getRespCode())) {
                    List<InPatientBill> mList = DealJson.toList(response, InPatientBill.class);
                    if (mList != null) {
                        mDatas.addAll(mList);
                    }
                } else {
                    ToastUtils.showWarn("获取费用明细失败");
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
