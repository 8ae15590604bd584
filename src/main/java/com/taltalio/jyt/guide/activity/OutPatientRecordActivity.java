/*
 * Lists the current user's outpatient visits at one hospital over a chosen time range, and opens
 * the matching follow-up screen when a visit is tapped. The hospital comes from the launching
 * Intent. The medical card comes from the logged-in user and can be switched through
 * ChangeUserDialog. The range starts at the last three months and can be changed through
 * TimeChangeDialog or a result Intent. Every change of card or range, a pull to refresh and the
 * base class's reload hook all call getRecordList, which posts the query to
 * "portal.app.getOutTreatList" and refills mDatas, the list shared with the adapter.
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
import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.adapter.OutPatientRecordAdapter;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.guide.bean.OutRecord;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.TimeUtils;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.dialog.ChangeUserDialog;
import com.taltalio.jyt.weight.dialog.TimeChangeDialog;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * description : 门诊记录
 */


public class OutPatientRecordActivity extends BaseActivity {

    /**
     * Tapping this row opens the user-switch dialog.
     */
    @BindView(R.id.out_patient_record_user)
    LinearLayout mRecordUser;
    @BindView(R.id.out_patient_record_username)
    TextView mRecordUserName;
    /**
     * Pull-to-refresh list showing the records; it is also the object returned from
     * registerTarget.
     */
    @BindView(R.id.out_patient_record_list)
    RecyclerViewWithRefresh mRecyclerViewWithRefresh;

    /**
     * Adapter rows. Every handled reply clears them first, so an error or empty reply leaves the
     * list empty rather than showing rows from an earlier card or range.
     */
    List<OutRecord> mDatas = new ArrayList<>();

    OutPatientRecordAdapter mAdapter;
    ChangeUserDialog dialog;    //切换用户

    MedicalGuideDTO medicalGuideDTO;

    /**
     * Query range sent as startTime and endTime. Each time-dialog choice replaces both values with
     * fresh Calendar objects counted back from the current moment.
     */
    private Calendar mStart, mEnd;

    /**
     * Created on the first showTimeDialog call and reused after that.
     */
    TimeChangeDialog mTimeChangeDialog;

    /**
     * Card whose id is queried and which is passed to the next screen; when it is null,
     * getRecordList shows a no-user message instead of querying.
     */
    MedicalCardDTO medicalCardDTO;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("门诊记录", R.color.topbar_text_color_black))
                .setRightClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        showTimeDialog();
                    }
                })
                .showRightTextView("选择时间")
                .build();

        // The default range runs from three months back up to now, the same as option 1 of the
        // time dialog.
        mStart = Calendar.getInstance();
        mStart.add(Calendar.MONTH,-3);

        mEnd = Calendar.getInstance();

        medicalGuideDTO = (MedicalGuideDTO) getIntent().getSerializableExtra("medicalGuideDTO");

        mAdapter = new OutPatientRecordAdapter(R.layout.item_out_patient_record, mDatas);

        if (mRecyclerViewWithRefresh != null)
            mRecyclerViewWithRefresh.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both branches send the same three extras under the keys the detail screen reads.
                // No "bill" extra is sent, so a direct jump to the detail screen queries without a
                // fee order number.
                OutRecord outRecord = mAdapter.getItem(position);
                //需要查询子单的跳转到子单列表，否则直接跳转到明细
                if (outRecord.isNeedGetFeeList()){
                    //查询子单
                    Intent intent = new Intent(OutPatientRecordActivity.this,OutPatientBillActivity.class);
                    intent.putExtra("record",outRecord);
                    intent.putExtra("medicalGuideDTO",medicalGuideDTO);
                    intent.putExtra("medicalCardDTO",medicalCardDTO);
                    IntentUtil.startActivity(OutPatientRecordActivity.this,intent);
                }else {
                    Intent intent = new Intent(OutPatientRecordActivity.this,OutPatientBillDetailActivity.class);
                    intent.putExtra("record",outRecord);
                    intent.putExtra("medicalGuideDTO",medicalGuideDTO);
                    intent.putExtra("medicalCardDTO",medicalCardDTO);
                    IntentUtil.startActivity(OutPatientRecordActivity.this,intent);
                }
            }
        });

        if (mRecyclerViewWithRefresh != null)
            mRecyclerViewWithRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    getRecordList();
                }
            });


        //初始化群组用户
        medicalCardDTO = LoginHelper.getInstance().getLoginVo().getCurrentMedicalCardDTO();

        // Runs after medicalCardDTO is read from the login state; with a null card, getRecordList
        // would only show the no-user message.
        getRecordList();

        dialog = new ChangeUserDialog(this);
        dialog.setOnSelectListener(new ChangeUserDialog.OnSelectListener() {
            @Override
            public void onSelece(FamilyVO list) {
                // A null selection falls back to the logged-in user's current card; either way,
                // the list is reloaded for the chosen card.
                if (list == null){
                    medicalCardDTO = LoginHelper.getInstance().getLoginVo().getCurrentMedicalCardDTO();
                }else {
                    medicalCardDTO = list.getMedicalCardDTO();
                }
                getRecordList();
            }
        });

        mRecordUser.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dialog.show();
            }
        });

        getRecordList();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_out_patient_record;
    }

    @Override
    protected Object registerTarget() {
        return mRecyclerViewWithRefresh;
    }

    /**
     * Overrides the base class's reload hook so it reruns the same query.
     */
    @Override
    protected void onLoadRefresh() {
        getRecordList();
    }

    /**
     * Sends the hospital's merchId, the card id, and both ends of the range formatted by
     * TimeUtils.getDefaultFormat. Both callbacks dismiss the dialog, call doFinish to end any
     * refresh animation, clear mDatas and notify the adapter. The exception is a reply that
     * arrives while the activity is finishing: that one returns right after dismissing the dialog.
     */
    public void getRecordList(){
        if (medicalCardDTO == null){
            mLoadService.showCallback(EmptyDataCallback.class, "没有用户信息，请返回首页重新查询");
            return;
        }
        showDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("merchId", medicalGuideDTO.getMerchId());
        map.put("medicalCardId", String.valueOf(medicalCardDTO.getId()));
        map.put("startTime", TimeUtils.getDefaultFormat().format(mStart.getTime()));
        map.put("endTime", TimeUtils.getDefaultFormat().format(mEnd.getTime()));

        HttpConfig.doPostRequest("portal.app.getOutTreatList", map, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissDialog();
                //加载失败
                if (mRecyclerViewWithRefresh != null)
                mRecyclerViewWithRefresh.doFinish();
                // Every failure shows the message that suggests refreshing, and then empties the
                // list below.
                mLoadService.showCallback(EmptyDataCallback.class, "没有找到您的门诊记录，请刷新试试");

                mDatas.clear();

                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                if (isFinishing()) return;
                // showSuccess is called first; the empty callbacks below replace it when there are
                // no rows or the code is not "000000".
                mLoadService.showSuccess();
                //结束刷新
                if (mRecyclerViewWithRefresh != null)
                    mRecyclerViewWithRefresh.doFinish();
                mDatas.clear();
                if (response != null && "000000".equals(response.getRespCode())) {
                    // A null list is treated like an empty one and gets the message that suggests
                    // changing the query time. A non-success code gets the message that suggests
                    // refreshing instead.
                    List<OutRecord> outRecords = DealJson.toList(response,OutRecord.class);
                    if (outRecords != null)
                        mDatas.addAll(outRecords);

                    if (mDatas.size() <= 0){
                        mLoadService.showCallback(EmptyDataCallback.class, "没有找到您的门诊记录，请调整查询时间试试");
                    }
                }else {
                    mLoadService.showCallback(EmptyDataCallback.class, "没有找到您的门诊记录，请刷新试试");
                }

                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

        });
    }

    /**
     * Opens the range picker. Each choice resets the range and reloads the list straight away.
     */
    public void showTimeDialog(){
        if (mTimeChangeDialog == null){
            mTimeChangeDialog = new TimeChangeDialog(this);
            mTimeChangeDialog.setOnSelectListener(new TimeChangeDialog.OnSelectListener() {
                @Override
                public void onSelece(int position, String label) {
                    // Each option sets the end to now and moves the start back: position 0 by one
                    // month, 1 by three months, 2 by six months, 3 by one year, 4 by two years, 5
                    // by five years. Any other position leaves the range unchanged but still
                    // reloads.
                    switch (position){
                        case 0:
                            mStart = Calendar.getInstance();
                            mStart.add(Calendar.MONTH,-1);
                            mEnd = Calendar.getInstance();

                            break;
                        case 1:
                            mStart = Calendar.getInstance();
                            mStart.add(Calendar.MONTH,-3);
                            mEnd = Calendar.getInstance();
                            break;
                        case 2:
                            mStart = Calendar.getInstance();
                            mStart.add(Calendar.MONTH,-6);
                            mEnd = Calendar.getInstance();
                            break;
                        case 3:
                            mStart = Calendar.getInstance();
                            mStart.add(Calendar.YEAR,-1);
                            mEnd = Calendar.getInstance();
                            break;
                        case 4:
                            mStart = Calendar.getInstance();
                            mStart.add(Calendar.YEAR,-2);
                            mEnd = Calendar.getInstance();
                            break;
                        case 5:
                            mStart = Calendar.getInstance();
                            mStart.add(Calendar.YEAR,-5);
                            mEnd = Calendar.getInstance();
                            break;
                    }
                    getRecordList();
                }
            });
        }

        mTimeChangeDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent returns without reloading. Otherwise, each Calendar extra "start" or "end"
        // that is present replaces its end of the range, the other end keeps its value, and the
        // list reloads.
        if (data == null) return;
        if (data.getSerializableExtra("start") != null){
            mStart = (Calendar) data.getSerializableExtra("start");
        }
        if (data.getSerializableExtra("end") != null){
            mEnd = (Calendar) data.getSerializableExtra("end");
        }
        getRecordList();
    }
}
