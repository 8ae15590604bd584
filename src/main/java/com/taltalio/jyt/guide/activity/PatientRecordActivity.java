/*
 * Shows a patient's outpatient and inpatient records for one hospital within a chosen date range,
 * on a single RecyclerView whose adapter is swapped by a radio group. Start-up sets a three-month
 * range, reads an optional hospital from the intent and the current medical card, then fetches the
 * hospital list. That response picks a hospital if none was passed and triggers both record
 * requests. Changing the range from the title bar, picking another hospital, or returning from
 * another screen with result data refetches both lists. Each response refills its backing list in
 * place, notifies its adapter, and updates the empty or success state only when its own tab is
 * checked.
 */
package com.taltalio.jyt.guide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.adapter.InPatientRecordAdapter;
import com.taltalio.jyt.guide.adapter.OutPatientRecordAdapter;
import com.taltalio.jyt.guide.bean.InRecord;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.guide.bean.OutRecord;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.DensityUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.TimeUtils;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.dialog.ChangeBottomDialog;
import com.taltalio.jyt.weight.dialog.TimeChangeDialog;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.taltalio.jyt.weight.listview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PatientRecordActivity extends BaseActivity {

    @BindView(R.id.record_select)
    RadioGroup mGroup;
    @BindView(R.id.patient_record_name)
    TextView mName;
    @BindView(R.id.patient_record)
    RecyclerView mRecyclerView;
    @BindView(R.id.patient_record_hosp)
    TextView mHosp;

    /**
     * Each adapter is built over its list, and the requests refill these lists in place with clear
     * and addAll before notifying, so the list objects are never reassigned.
     */
    OutPatientRecordAdapter mOutAdapter;
    List<OutRecord> mOutDatas = new ArrayList<>();
    InPatientRecordAdapter mInAdapter;
    List<InRecord> mInDatas = new ArrayList<>();
    MedicalCardDTO medicalCardDTO;
    /**
     * The selected hospital; while it is null neither record request is sent. It is set from the
     * intent, from the first hospital-list response, or from the hospital dialog.
     */
    MedicalGuideDTO medicalGuideDTO;

    /**
     * Parallel lists: mHospitalTitles holds the merchant name at the same index as each entry in
     * mHospitals, so the index picked from the dialog's titles is used directly against
     * mHospitals.
     */
    private List<MedicalGuideDTO> mHospitals = new ArrayList<>();
    private List<String> mHospitalTitles = new ArrayList<>();
    /**
     * Index of the selected hospital in mHospitals, read from and written back to SPHelper so the
     * choice persists between visits.
     */
    int currentPosition;
    //时间段选择
    private Calendar mStart;
    /**
     * The same start and end are sent to both record requests and copied into an inpatient record
     * when it is tapped; every preset sets mEnd to the current moment.
     */
    private Calendar mEnd;

    /**
     * Both dialogs are created on first use and then reused, so their listeners are attached only
     * once.
     */
    TimeChangeDialog mTimeChangeDialog;

    ChangeBottomDialog changeHospDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_patient_record;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("门诊记录", R.color.topbar_text_color_black))
                .setRightClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        //过滤时间段
                        showTimeDialog();
                    }
                })
                .showRightTextView("选择时间")
                .build();
        // The default range reaches three months back from now, the same span as option 1 in the
        // time dialog.
        mStart = Calendar.getInstance();
        mStart.add(Calendar.MONTH, -3);
        mEnd = Calendar.getInstance();

        // The hospital extra may be missing; then the hospital-list response picks one from the
        // saved index.
        medicalGuideDTO = (MedicalGuideDTO) getIntent().getSerializableExtra("medicalGuideDTO");
        if (medicalGuideDTO != null) {
            mHosp.setText(medicalGuideDTO.getMerchName());
        }
        mOutAdapter = new OutPatientRecordAdapter(R.layout.item_out_patient_record, mOutDatas);
        mInAdapter = new InPatientRecordAdapter(R.layout.item_in_patient_record, mInDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The outpatient list is shown first. Checking record_out before the listener is attached
        // means this initial selection does not run the listener.
        mRecyclerView.setAdapter(mOutAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, 0, (int) DensityUtil.dip2px(10), getResources().getColor(R.color.bg_content)));
        mGroup.check(R.id.record_out);
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs sends no request: it only swaps the adapter and chooses the empty
                // or success state from the count already loaded for the chosen list.
                switch (checkedId) {
                    case R.id.record_out:
                        if (mOutAdapter.getItemCount() <= 0) {
                            mLoadService.showCallback(EmptyDataCallback.class);
                        } else {
                            mLoadService.showSuccess();
                        }
                        mRecyclerView.setAdapter(mOutAdapter);
                        break;
                    case R.id.record_in:
                        if (mInAdapter.getItemCount() <= 0) {
                            mLoadService.showCallback(EmptyDataCallback.class);
                        } else {
                            mLoadService.showSuccess();
                        }
                        mRecyclerView.setAdapter(mInAdapter);
                        break;
                }
            }
        });

        // Read before the hospital list arrives; it may exceed the size of the fetched list, which
        // getHospitalList resets to 0.
        currentPosition = SPHelper.getSelectHospital();
        mOutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OutRecord record = mOutAdapter.getItem(position);
                // The record decides the destination: a fee-list record opens
                // OutPatientBillActivity, otherwise OutPatientBillDetailActivity. Both get the
                // same three extras, and medicalCardDTO is read at tap time, so the value assigned
                // further down is the one passed.
                if (record.isNeedGetFeeList()) {
                    Intent intent = new Intent(PatientRecordActivity.this, OutPatientBillActivity.class);
                    intent.putExtra("record", record);
                    intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                    intent.putExtra("medicalCardDTO", medicalCardDTO);
                    IntentUtil.startActivity(PatientRecordActivity.this, intent);
                } else {
                    Intent intent = new Intent(PatientRecordActivity.this, OutPatientBillDetailActivity.class);
                    intent.putExtra("record", record);
                    intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                    intent.putExtra("medicalCardDTO", medicalCardDTO);
                    IntentUtil.startActivity(PatientRecordActivity.this, intent);
                }
            }
        });

        mInAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The inpatient record is read straight from mInDatas and null-checked before use.
                InRecord record = mInDatas.get(position);
                if (record != null) {

                    if (record.isNeedGetFeeList()) {
                        Intent intent = new Intent(PatientRecordActivity.this, InPatientBillActivity.class);
                        // The current range is written into the record itself as yyyyMMdd strings,
                        // a different format from the request parameters. Because the record is
                        // the object held in mInDatas, the listed item is changed too.
                        record.setCheckStartTime(TimeUtils.getTime(mStart.getTime(), "yyyyMMdd"));
                        record.setCheckEndTime(TimeUtils.getTime(mEnd.getTime(), "yyyyMMdd"));
                        intent.putExtra("record", record);
                        intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                        intent.putExtra("medicalCardDTO", medicalCardDTO);
                        IntentUtil.startActivity(PatientRecordActivity.this, intent);
                    } else {
                        Intent intent = new Intent(PatientRecordActivity.this, InPatientBillDetailActivity.class);
                        //开始时间结束时间由前面传递
                        record.setCheckStartTime(TimeUtils.getTime(mStart.getTime(), "yyyyMMdd"));
                        record.setCheckEndTime(TimeUtils.getTime(mEnd.getTime(), "yyyyMMdd"));
                        intent.putExtra("record", record);
                        intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                        intent.putExtra("medicalCardDTO", medicalCardDTO);
                        IntentUtil.startActivity(PatientRecordActivity.this, intent);
                    }

                }
            }
        });
        // The card comes from the logged-in user; the name label is filled only when a card
        // exists.
        medicalCardDTO = LoginHelper.getInstance().getLoginVo().getCurrentMedicalCardDTO();
        if (medicalCardDTO != null) {
            mName.setText(medicalCardDTO.getName());
        }
        //获取所有有效医院
        getHospitalList();

    }

    @Override
    protected Object registerTarget() {
        return mRecyclerView;
    }

    @OnClick(R.id.patient_record_change_hosp)
    public void onChange() {
        showChangeHosp();
    }

    /**
     * 获取门诊记录列表
     */
    public void getOutRecordList() {
        // Without a selected hospital this returns before the loading dialog is shown, so no
        // dialog is left open.
        if (medicalGuideDTO == null) {
            return;
        }
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("merchId", medicalGuideDTO.getMerchId());
        params.put("medicalCardId", LoginHelper.getInstance().getMedicalCardId());
        // Both bounds are formatted with TimeUtils' default format from the current mStart and
        // mEnd.
        params.put("startTime", TimeUtils.getDefaultFormat().format(mStart.getTime()));
        params.put("endTime", TimeUtils.getDefaultFormat().format(mEnd.getTime()));
        HttpConfig.doPostRequest("portal.app.getOutTreatList", params, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissDialog();
                // On failure the list is emptied, so records from an earlier hospital or range are
                // not left showing; the load state is not changed here.
                mOutDatas.clear();
                if (mOutAdapter != null) {
                    mOutAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // A response that arrives after the activity started finishing is dropped before
                // any view is touched.
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                mOutDatas.clear();
                // Only a response whose code equals "000000" fills the list. A null response or
                // any other code leaves it empty, which then shows the empty state.
                if (response != null && "000000".equals(response.getRespCode())) {
                    List<OutRecord> outRecords = DealJson.toList(response, OutRecord.class);
                    if (null != outRecords) {
                        mOutDatas.addAll(outRecords);
                    }
                }
                if (mOutAdapter != null) {
                    mOutAdapter.notifyDataSetChanged();
                }
                if (mGroup != null) {
                    // The load state is updated only while the outpatient tab is checked, so this
                    // response cannot override the state of the inpatient tab; switching tabs
                    // recomputes it.
                    switch (mGroup.getCheckedRadioButtonId()) {
                        case R.id.record_out:
                            if (mOutAdapter.getItemCount() <= 0) {
                                mLoadService.showCallback(EmptyDataCallback.class);
                            } else {
                                mLoadService.showSuccess();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * 时间段选择
     */
    public void showTimeDialog() {

        // The dialog and its listener are created once; the listener reads and replaces mStart and
        // mEnd at selection time.
        if (mTimeChangeDialog == null) {
            mTimeChangeDialog = new TimeChangeDialog(this);
            mTimeChangeDialog.setOnSelectListener(new TimeChangeDialog.OnSelectListener() {
                @Override
                public void onSelece(int position, String content) {
                    // Presets count back from now: 0 is one month, 1 three months, 2 six months, 3
                    // one year, 4 two years, 5 five years. For example, position 3 sets mStart
                    // exactly one year before the current moment and mEnd to now. Any other
                    // position keeps the old range but still refetches.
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
                    // Both lists are refetched so outpatient and inpatient records always share
                    // the selected range.
                    getOutRecordList();
                    getInRecordList();
                }
            });
        }
        mTimeChangeDialog.show();

    }


    /**
     * 获取住院记录列表
     */
    public void getInRecordList() {
        if (medicalGuideDTO == null) {
            return;
        }
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("merchId", medicalGuideDTO.getMerchId());
        params.put("medicalCardId", LoginHelper.getInstance().getMedicalCardId());
        // Every inpatient request sends inTreatStatus as "0" along with the same hospital, card
        // and range as the outpatient request.
        params.put("inTreatStatus", "0");
        params.put("startTime", TimeUtils.getDefaultFormat().format(mStart.getTime()));
        params.put("endTime", TimeUtils.getDefaultFormat().format(mEnd.getTime()));
        HttpConfig.doPostRequest("portal.app.getInTreatList", params, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissDialog();
                mInDatas.clear();
                if (mInAdapter != null) {
                    mInAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                if (isFinishing()) {
                    return;
                }
                mInDatas.clear();
                // Same rule as the outpatient list: only code "000000" fills the list, and
                // anything else leaves it empty.
                if (response != null && "000000".equals(response.getRespCode())) {
                    List<InRecord> records = DealJson.toList(response, InRecord.class);
                    if (null != records) {
                        mInDatas.addAll(records);
                    }

                }
                if (mInAdapter != null) {
                    mInAdapter.notifyDataSetChanged();
                }
                // Only the checked inpatient tab gets its load state updated, mirroring the
                // outpatient response.
                switch (mGroup.getCheckedRadioButtonId()) {
                    case R.id.record_in:
                        if (mInAdapter.getItemCount() <= 0) {
                            mLoadService.showCallback(EmptyDataCallback.class);
                        } else {
                            mLoadService.showSuccess();
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying data triggers a refetch of both lists. start and end are replaced
        // only when present, so a result with neither reloads with the current range. A present
        // value must be a Calendar, or the cast fails.
        if (data != null) {
            if (data.getSerializableExtra("start") != null) {
                mStart = (Calendar) data.getSerializableExtra("start");
            }
            if (data.getSerializableExtra("end") != null) {
                mEnd = (Calendar) data.getSerializableExtra("end");
            }
            getInRecordList();
            getOutRecordList();
        }
    }

    /**
     * 显示切换医院弹窗
     */
    private void showChangeHosp() {
        // The dialog is built once over mHospitalTitles and the current index.
        if (changeHospDialog == null) {
            changeHospDialog = new ChangeBottomDialog().setData(mHospitalTitles)
                    .setTitle("选择医院").setPosition(currentPosition)
                    .setOnSelectListener(new ChangeBottomDialog.OnSelectListener() {
                        @Override
                        public void onSelece(int position) {
                            // Selections outside mHospitals are ignored completely, leaving the
                            // hospital, the saved index and the lists unchanged.
                            if (position >= 0 && position < mHospitals.size()) {
                                currentPosition = position;
                                // The index is saved before the hospital is switched, then both
                                // lists are reloaded for the new hospital with the current range.
                                SPHelper.putSelectHospital(position);
                                medicalGuideDTO = mHospitals.get(position);
                                mHosp.setText(medicalGuideDTO.getMerchName());
                                //获取对应医院的住院和门诊记录
                                getInRecordList();
                                getOutRecordList();
                            }
                        }
                    });
        }
        // The index is reset before every show, so the highlighted row follows the latest
        // selection.
        changeHospDialog.setPosition(currentPosition);
        changeHospDialog.show(this);
    }

    public void getHospitalList() {
        // The hospital list request sends no parameters.
        HttpConfig.doPostRequest("app.findMedicalGuideApp", null, true, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // On failure both parallel lists are emptied and no record request follows, so the
                // hospital dialog has nothing to offer.
                mHospitals.clear();
                mHospitalTitles.clear();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isFinishing()) {
                    return;
                }
                // Both lists are rebuilt in the same order, keeping titles aligned with hospitals
                // by index.
                mHospitals.clear();
                mHospitalTitles.clear();
                List<MedicalGuideDTO> record = DealJson.toList(response, MedicalGuideDTO.class);
                if (null != record) {
                    mHospitals.addAll(record);
                }
                for (MedicalGuideDTO item : mHospitals) {
                    mHospitalTitles.add(item.getMerchName());
                }
                // A hospital from the intent or an earlier choice is kept. Otherwise the saved
                // index is used and reset to 0 when it is beyond the list; for example, a saved
                // index of 4 with three hospitals selects index 0.
                if (medicalGuideDTO == null && record != null && !record.isEmpty()) {
                    if (currentPosition >= record.size()) {
                        currentPosition = 0;
                    }
                    medicalGuideDTO = record.get(currentPosition);
                    mHosp.setText(medicalGuideDTO.getMerchName());
                }
                // Both record requests follow every response; if the list was empty and no
                // hospital was passed, they return at once because medicalGuideDTO is still null.
                getInRecordList();
                getOutRecordList();

            }
        });
    }

}
