/*
 * Lists hospitals fetched from the server and, on a tap, opens a screen chosen by the "param"
 * string extra the activity was started with. onInitialization builds the title bar, creates the
 * adapter over the shared mHospitals list, sets the tap and pull-to-refresh handlers, then starts
 * the first fetch. Each fetch replaces the list contents and notifies the adapter, so the adapter
 * and the network callback must keep sharing that one list object. A booking-success event
 * delivered on the main thread makes the screen go back.
 */
package com.taltalio.jyt.guide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.appointment.activity.AppoDepartListActivity;
import com.taltalio.jyt.base.activity.NothingActivity;
import com.taltalio.jyt.guide.adapter.TreatHospitalAdapter;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.home.activity.CheckSbCardActivity;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HospitalActivity extends BaseActivity {
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hospital;
    }

    @BindView(R.id.guide_list)
    RecyclerViewWithRefresh mHospList;

    /**
     * Owned by the activity and also held by the adapter. It must be cleared and refilled in
     * place, never replaced, or the adapter would keep showing the old list.
     */
    private List<MedicalGuideDTO> mHospitals;
    TreatHospitalAdapter mAdapter;
    /**
     * Routing key read from the launching intent; when it is null, taps do nothing.
     */
    String mChannel;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mChannel = getIntent().getStringExtra("param");

        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("选择医院", R.color.topbar_text_color_black))
                .build();
        mHospitals = new ArrayList<>();
        mAdapter = new TreatHospitalAdapter(this, R.layout.item_treat_hospital, mHospitals);
        mHospList.setAdapter(mAdapter);
        // Load-more is off because each fetch reloads the whole list rather than a page.
        mHospList.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<MedicalGuideDTO>() {
            @Override
            public void onItemClick(View view, MedicalGuideDTO medicalGuideDTO, int position) {
                // Any exception thrown while building or starting the next screen is printed and
                // swallowed, which leaves the user on this list.
                try {
                    if (mChannel != null) {
                        // Each known key opens its own screen, mostly forwarding the tapped
                        // hospital under "medicalGuideDTO". An unknown key falls through to
                        // default and behaves like "guide".
                        switch (mChannel) {
                            case "outpatientRecord":
                            {
                                Intent intent = new Intent(HospitalActivity.this, OutPatientRecordActivity.class);
                                intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                                IntentUtil.startActivity(HospitalActivity.this, intent);
                                break;
                            }
                            // Both balance keys open NothingActivity with only a title extra; the
                            // tapped hospital is not passed.
                            case "outpatientBalance":
                            {
                                Intent intent = new Intent(HospitalActivity.this, NothingActivity.class);
                                intent.putExtra("title", "门诊结算");
                                IntentUtil.startActivity(HospitalActivity.this, intent);
                                break;
                            }
                            case "inpatientRecord":
                            {
                                Intent intent = new Intent(HospitalActivity.this, InPatientRecordActivity.class);
                                intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                                IntentUtil.startActivity(HospitalActivity.this, intent);
                                break;
                            }
                            case "inpatientBalance":
                            {
                                Intent intent = new Intent(HospitalActivity.this, NothingActivity.class);
                                intent.putExtra("title", "住院结算");
                                IntentUtil.startActivity(HospitalActivity.this, intent);
                                break;
                            }
                            // 预约挂号功能
                            case "register": {
                                Intent intent = new Intent(HospitalActivity.this, AppoDepartListActivity.class);
                                intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                                IntentUtil.startActivity(HospitalActivity.this, intent);
                                break;
                            }
                            //检验报告页面
                            case "report": {
                                Intent intent = new Intent(HospitalActivity.this, ReportListActivity.class);
                                intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                                IntentUtil.startActivity(HospitalActivity.this, intent);
                                break;
                            }

                            // Unlike the cases above, this one has no braces, so its variable
                            // lives in the whole switch scope. The later cases therefore use
                            // distinct names such as guideIntent and intent1 to avoid clashes.
                            case "checkSbCard":
                                Intent intent = new Intent(HospitalActivity.this, CheckSbCardActivity.class);
                                intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                                IntentUtil.startActivity(HospitalActivity.this, intent);
                                break;

                            case "guide":
                                Intent guideIntent = new Intent(HospitalActivity.this, IndexActivity.class);
                                guideIntent.putExtra("medicalGuideDTO", medicalGuideDTO);
                                IntentUtil.startActivity(HospitalActivity.this, guideIntent);
                                break;
                            // Passes only the hospital's merchant id under "medicalId", not the
                            // whole object.
                            case "notice":
                                Intent noticeIntent = new Intent(HospitalActivity.this, MedicalNoticeActivity.class);
                                noticeIntent.putExtra("medicalId", medicalGuideDTO.getMerchId());
                                IntentUtil.startActivity(HospitalActivity.this, noticeIntent);
                                break;
                            // Sends both the merchant id and the full object.
                            case "record":
                                Intent recordIntent = new Intent(HospitalActivity.this, PatientRecordActivity.class);
                                recordIntent.putExtra("medicalId", medicalGuideDTO.getMerchId());
                                recordIntent.putExtra("medicalGuideDTO", medicalGuideDTO);
                                IntentUtil.startActivity(HospitalActivity.this, recordIntent);
                                break;
                            case "mis":
                                Intent intent1 = new Intent(HospitalActivity.this, MisListActivity.class);
                                intent1.putExtra("medicalGuideDTO", medicalGuideDTO);
                                IntentUtil.startActivity(HospitalActivity.this, intent1);
                                break;
                            // Same target as "guide", so any new key without its own case lands
                            // here.
                            default:
                                Intent intent2 = new Intent(HospitalActivity.this, IndexActivity.class);
                                intent2.putExtra("medicalGuideDTO", medicalGuideDTO);
                                IntentUtil.startActivity(HospitalActivity.this, intent2);
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A pull-to-refresh reruns the same full fetch.
        mHospList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getHospitalList();
            }
        });

        // Initial load. It runs after the adapter and listeners exist, so the result has somewhere
        // to go.
        getHospitalList();
    }

    /***
     *
     * 获取医院列表
     ****/
    public void getHospitalList() {
        // Shows a progress dialog, then posts to "app.findMedicalGuideApp" with no parameters.
        // Both callbacks dismiss the dialog and stop the refresh animation.
        showDialog();
        HttpConfig.doPostRequest("app.findMedicalGuideApp", null, true, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Returns early once the activity is destroyed, so the callback does not touch the
                // views of a dead screen.
                if (isDestroyed()) {
                    return;
                }
                e.printStackTrace();
                dismissDialog();
                mHospList.doFinish();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                // Ends the refresh spinner whatever the parse yields, so a pull always finishes.
                mHospList.doFinish();
                dismissDialog();
                // Clearing first means a null or empty parse leaves the list empty rather than
                // showing stale entries. For example, three old hospitals and a null result give
                // zero rows.
                mHospitals.clear();
                List<MedicalGuideDTO> hospitals = DealJson.toList(response, MedicalGuideDTO.class);
                if (hospitals != null) {
                    mHospitals.addAll(hospitals);
                }
                // notifyDataSetChanged redraws all rows, which matches the whole-list replacement
                // above.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Handled on the main thread, so it may touch the UI. The screen leaves via doBack when a
     * booking succeeds, and all other event kinds are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(MessageEvent message) {
        // Events that arrive while the activity is already finishing are dropped, so doBack is not
        // called on a closing screen.
        if (isFinishing()) {
            return;
        }
        switch (message.what) {
            case MessageEvent.EVENT_APPO_BOOK_SUCCESS:
                doBack();
                break;
        }
    }
}
