/*
 * Shows a patient's inpatient records for a chosen date window, loaded by a POST request into a
 * pull-to-refresh list. onInitialization sets up the title bar, whose right text opens the time
 * dialog, and an adapter over the shared mDatas list. It sets the default window to the last three
 * months, reads medicalGuideDTO from the launching intent and the current card from the login,
 * then loads. Pull-to-refresh, page-state retry, a patient change, a time choice and an activity
 * result all reload through getRecordList, which clears mDatas and refills it from the response.
 * Tapping a row forwards the record, stamped with the window, to one of two bill screens.
 */
package com.taltalio.jyt.guide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.adapter.InPatientRecordAdapter;
import com.taltalio.jyt.guide.bean.InRecord;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.mine.utils.FamilyHelper;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.TimeUtils;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.dialog.ChangeUserDialog;
import com.taltalio.jyt.weight.dialog.TimeChangeDialog;
import com.taltalio.jyt.weight.layout.PageStateView;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 住院记录
 */

public class InPatientRecordActivity extends BaseActivity {
    /**
     * These fields are package-visible so the generated binding class in the same package can
     * assign and clear them.
     */
    @BindView(R.id.in_patient_record_user)
    LinearLayout mRecordUser;//就诊人信息布局
    @BindView(R.id.in_patient_record_user_name)
    TextView mRecordUserName;//就诊人
    @BindView(R.id.in_patient_record_list)
    RecyclerViewWithRefresh mRecyclerViewWithRefresh;//就诊单列表
    @BindView(R.id.page_state)
    PageStateView mPageState;
    /**
     * Created on the first showTimeDialog call and reused after that, so its listener is installed
     * once.
     */
    TimeChangeDialog mTimeChangeDialog;
    /**
     * The adapter shares this list, so row positions index straight into it and a reload only
     * needs clear, addAll and notifyDataSetChanged.
     */
    List<InRecord> mDatas = new ArrayList<>();//住院记录列表
    InPatientRecordAdapter mAdapter;//适配器
    /**
     * mStart and mEnd are replaced as whole objects by the time dialog or by an activity result.
     * They are read both for the request and when a row is opened.
     */
    private Calendar mStart;//开始时间
    private Calendar mEnd;//结束时间
    /**
     * When this is null, getRecordList shows a no-user message instead of sending a request.
     */
    MedicalCardDTO medicalCardDTO;//就诊人信息
    /**
     * getRecordList reads merchId from this, so the launching intent must carry it. It is also
     * forwarded to both bill screens.
     */
    MedicalGuideDTO medicalGuideDTO;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_in_patient_record;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .showRightTextView("选择时间")
                .setRightClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        showTimeDialog();
                    }
                })
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("住院记录", R.color.topbar_text_color_black))
                .build();

        mAdapter = new InPatientRecordAdapter(R.layout.item_in_patient_record, mDatas);
        mRecyclerViewWithRefresh.setAdapter(mAdapter);
        // Default window: from three calendar months ago until now, the same range as time-dialog
        // position 1. Calendar.add clamps the day when the earlier month is shorter, so the 31st
        // becomes that month's last day.
        mStart = Calendar.getInstance();
        mStart.add(Calendar.MONTH, -3);
        mEnd = Calendar.getInstance();
        medicalGuideDTO = (MedicalGuideDTO) getIntent().getSerializableExtra("medicalGuideDTO");
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps directly onto mDatas because the adapter was built over that
                // same list.
                InRecord record = mDatas.get(position);
                if (record != null) {
                    // Both branches pass the same extras and differ only in the target screen: the
                    // bill list when isNeedGetFeeList is true, the bill detail otherwise.
                    if(record.isNeedGetFeeList()){
                        Intent intent = new Intent(InPatientRecordActivity.this, InPatientBillActivity.class);
                        // The window is written onto the record before it goes into the intent, so
                        // the next screen gets it as eight-digit year-month-day strings. The
                        // request itself uses TimeUtils' default format instead.
                        record.setCheckStartTime(TimeUtils.getTime(mStart.getTime(),"yyyyMMdd"));
                        record.setCheckEndTime(TimeUtils.getTime(mEnd.getTime(),"yyyyMMdd"));
                        intent.putExtra("record", record);
                        intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                        intent.putExtra("medicalCardDTO",medicalCardDTO);
                        IntentUtil.startActivity(InPatientRecordActivity.this, intent);
                    }else{
                        Intent intent = new Intent(InPatientRecordActivity.this, InPatientBillDetailActivity.class);
                        record.setCheckStartTime(TimeUtils.getTime(mStart.getTime(),"yyyyMMdd"));
                        record.setCheckEndTime(TimeUtils.getTime(mEnd.getTime(),"yyyyMMdd"));
                        intent.putExtra("record", record);
                        intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                        intent.putExtra("medicalCardDTO",medicalCardDTO);
                        IntentUtil.startActivity(InPatientRecordActivity.this, intent);
                    }
                }
            }
        });
        mRecyclerViewWithRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getRecordList();
            }
        });

        // The initial patient comes from the login. The label is filled before the first load so
        // it matches the card being queried.
        medicalCardDTO = LoginHelper.getInstance().getLoginVo().getCurrentMedicalCardDTO();
        setUserInfo();
        // The chooser is built once, and its listener swaps medicalCardDTO before reloading.
        dialog = new ChangeUserDialog(this);
        dialog.setOnSelectListener(new ChangeUserDialog.OnSelectListener() {
            @Override
            public void onSelece(FamilyVO dto) {
                // A null selection falls back to the login's current card. Changing patient
                // updates the label and reloads the list.
                if (dto == null) {
                    medicalCardDTO = LoginHelper.getInstance().getLoginVo().getCurrentMedicalCardDTO();
                } else {
                    medicalCardDTO = dto.getMedicalCardDTO();
                }
                setUserInfo();
                getRecordList();
            }
        });

        mRecordUser.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dialog.show();
            }
        });

        // The retry action on the empty or error page reloads with the current patient and window.
        mPageState.setOnPageStateClick(new PageStateView.OnPageStateClick() {
            @Override
            public void onRefreshClick() {
                getRecordList();
            }
        });

        // The first load runs last, after every field that getRecordList reads (card, guide,
        // start, end) has been set.
        getRecordList();
    }

    /**
     * Assigned in onInitialization before any click on the patient row can show it.
     */
    ChangeUserDialog dialog;

    /**
     * Formats the patient's name and card number into the label. A null card leaves the previous
     * text in place.
     */
    public void setUserInfo() {
        if (medicalCardDTO != null) {
            String result = StringUtil.formatStr(FamilyHelper.getInstance().getUserName(medicalCardDTO)
                    , FamilyHelper.getInstance().getSbCard(medicalCardDTO));
            mRecordUserName.setText(result);
        }
    }

    /**
     * 获取记录列表
     */
    public void getRecordList() {
        // No patient means no request; the page switches to its no-data state with a hint to go
        // back to the home page.
        if (medicalCardDTO == null) {
            if (mPageState != null) {
                mPageState.setState(PageStateView.State.STATE_NO_DATA);
                mPageState.setMessage("没有用户信息，请返回首页重新查询");
            }
            return;
        }
        // Each callback calls dismissDialog, so the progress dialog closes whether the request
        // succeeds or fails.
        showDialog();
        // Every value is a string: the card id is converted with String.valueOf, and inTreatStatus
        // is always "0".
        Map param = new HashMap<>();
        param.put("merchId", medicalGuideDTO.getMerchId());
        param.put("medicalCardId", String.valueOf(medicalCardDTO.getId()));
        param.put("inTreatStatus", "0");
        param.put("startTime", TimeUtils.getDefaultFormat().format(mStart.getTime()));
        param.put("endTime", TimeUtils.getDefaultFormat().format(mEnd.getTime()));
        HttpConfig.doPostRequest("portal.app.getInTreatList", param, false, new GenericsCallback<XBaseResponse>(
                IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the list is emptied and the refresh animation is stopped, so rows
                // from an earlier patient or window do not stay under the error message.
                e.printStackTrace();
                dismissDialog();
                if (mPageState != null) {
                    mPageState.setState(PageStateView.State.STATE_NO_DATA);
                    mPageState.setMessage("没有找到您的住院记录，请刷新试试");
                }
                mRecyclerViewWithRefresh.doFinish();
                mDatas.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                // dismissDialog runs first, and then nothing touches the views once the activity
                // is finishing.
                if (isFinishing()) return;
                mRecyclerViewWithRefresh.doFinish();
                // The list is cleared before the code is checked, so a rejected response also
                // leaves it empty.
                mDatas.clear();
                // Records are parsed only when the response code matches this exact string. A null
                // list from DealJson is treated as empty.
                if (response != null && "000000".equals(response.getRespCode())) {
                    List<InRecord> records = DealJson.toList(response, InRecord.class);
                    if (records != null) {
                        mDatas.addAll(records);
                    }
                    // There are three outcomes: rows present gives the normal state, a matching
                    // code with no rows suggests changing the time range, and any other code
                    // suggests refreshing.
                    if (mDatas.size() <= 0) {
                        if (mPageState != null) {
                            mPageState.setState(PageStateView.State.STATE_NO_DATA);
                            mPageState.setMessage("没有找到您的住院记录，请调整查询时间试试");
                        }
                    } else {
                        if (mPageState != null) {
                            mPageState.setState(PageStateView.State.STATE_NORMAL);
                        }
                    }
                } else {
                    if (mPageState != null) {
                        mPageState.setState(PageStateView.State.STATE_NO_DATA);
                        mPageState.setMessage("没有找到您的住院记录，请刷新试试");
                    }
                }
                // A single notify at the end covers all three outcomes.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 选择时间
     */
    public void showTimeDialog() {
        if (mTimeChangeDialog == null) {
            mTimeChangeDialog = new TimeChangeDialog(this);
            mTimeChangeDialog.setOnSelectListener(new TimeChangeDialog.OnSelectListener() {
                @Override
                public void onSelece(int position, String content) {
                    // Each position sets a window ending now: 0 is one month back, 1 three months,
                    // 2 six months, 3 one year, 4 two years, 5 five years. Any other position
                    // keeps the old window but still reloads.
                    switch (position) {
                        case 0:
                            mStart = Calendar.getInstance();
                            mStart.add(Calendar.MONTH, -1);
                            mEnd = Calendar.getInstance();
                            break;
                        case 1:
                            mStart = Calendar.getInstance();
                            mStart.add(Calendar.MONTH, -3);
                            mEnd = Calendar.getInstance();
                            break;
                        case 2:
                            mStart = Calendar.getInstance();
                            mStart.add(Calendar.MONTH, -6);
                            mEnd = Calendar.getInstance();
                            break;
                        case 3:
                            mStart = Calendar.getInstance();
                            mStart.add(Calendar.YEAR, -1);
                            mEnd = Calendar.getInstance();
                            break;
                        case 4:
                            mStart = Calendar.getInstance();
                            mStart.add(Calendar.YEAR, -2);
                            mEnd = Calendar.getInstance();
                            break;
                        case 5:
                            mStart = Calendar.getInstance();
                            mStart.add(Calendar.YEAR, -5);
                            mEnd = Calendar.getInstance();
                            break;
                    }
                    // Every selection reloads, even when the window did not change.
                    getRecordList();
                }
            });
        }
        mTimeChangeDialog.show();
    }

    /**
     * Any result carrying data reloads the list, whatever the request or result code. The start
     * and end extras each replace the window bound only when present, and are cast to Calendar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (data.getSerializableExtra("start") != null) {
                mStart = (Calendar) data.getSerializableExtra("start");
            }
            if (data.getSerializableExtra("end") != null) {
                mEnd = (Calendar) data.getSerializableExtra("end");
            }
            getRecordList();
        }
    }
}
