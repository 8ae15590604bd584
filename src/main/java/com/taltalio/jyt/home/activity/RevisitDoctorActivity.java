/*
 * Lists the doctors a patient can revisit at one hospital and opens a doctor's detail screen on
 * tap. The hospital id comes from the launching intent and the patient id from SPHelper. When no
 * patient id is stored, the presenter first fetches user info, and loadUserInfoSuccess stores the
 * id and then asks for the doctor list. Results arrive in loadRevisitDoctorSummary and errors in
 * onError, and both end the loading dialog shown in onInitialization. A tip banner can be closed
 * through the activity's click handler.
 */
package com.taltalio.jyt.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.doctor.DoctorDetailActivity;
import com.taltalio.jyt.doctor.adapter.ConsultDoctorAdapter;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;
import com.taltalio.jyt.home.mvp_p.RevisitDoctorPresenter;
import com.taltalio.jyt.home.mvp_v.RevisitDoctorView;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class RevisitDoctorActivity extends BaseActivity<RevisitDoctorPresenter> implements View.OnClickListener, RevisitDoctorView, MultiItemTypeAdapter.OnItemClickListener<ConsultDoctorResponse.ResponseResult> {

    /**
     * Extra key for the hospital id; onInitialization falls back to the "medicalId" extra when
     * this one is missing or empty.
     */
    private static final String KEY_HOSPITAL_ID = "param";

    public static Intent getIntent(String hospitalId) {
        // Built from the application context, so callers need not pass an Activity.
        Intent intent = new Intent(Utils.getApp(), RevisitDoctorActivity.class);
        intent.putExtra(KEY_HOSPITAL_ID, hospitalId);
        return intent;
    }

    @BindView(R.id.rl_revisit_doctor_tip)
    RelativeLayout mRevisitDoctorTip;
    @BindView(R.id.iv_revisit_doctor_tip_close)
    ImageView mRevisitDoctorCloseView;
    @BindView(R.id.rv_revisit_doctor_summary)
    RecyclerView mRevisitDoctorSummary;
    private ConsultDoctorAdapter mConsultDoctorAdapter;

    private String hospId;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("复诊医生", R.color.topbar_text_color_black))
                .build();
        mRevisitDoctorCloseView.setOnClickListener(this);
        mRevisitDoctorSummary.setLayoutManager(new LinearLayoutManager(this));
        mRevisitDoctorSummary.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorProvider(new FlexibleDividerDecoration.ColorProvider() {
                            // Besides returning the f5f5f5 divider color, each call gives the
                            // child view at that index a white rounded background; the null checks
                            // skip indexes with no attached child.
                            @Override
                            public int dividerColor(int position, RecyclerView parent) {
                                if (parent != null && parent.getChildAt(position) != null) {
                                    parent.getChildAt(position).setBackgroundResource(R.drawable.shape_white_radius_8);
                                }
                                return getResources().getColor(R.color.color_f5f5f5);
                            }
                        })
                        .sizeResId(R.dimen.dp_12)
                        .build());
        hospId = getIntent().getStringExtra(KEY_HOSPITAL_ID);
        if (StringUtils.isEmpty(hospId)) {
            hospId = getIntent().getStringExtra("medicalId");
        }
        showDialog();
        // The empty string is the default when no patient id has been saved.
        String patientId = SPHelper.get("patientId", "");
        if (StringUtils.isEmpty(patientId))
            getPresenter().requestUserInfos();
        else getPresenter().requestRevisitDoctorSummary(hospId,patientId);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showWarn(msg);
        dismissDialog();
    }

    @Override
    protected Object registerTarget() {
        return mRevisitDoctorSummary;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_revisit_doctor;
    }

    /**
     * Only the tip's close icon is registered, so any click here hides the tip banner for the rest
     * of this screen.
     */
    @Override
    public void onClick(View v) {
        mRevisitDoctorTip.setVisibility(View.GONE);
    }

    @Override
    public void loadRevisitDoctorSummary(List<ConsultDoctorResponse.ResponseResult> data) {
        dismissDialog();
        // Empty list: show the empty state and set no adapter.
        if (data.size()==0){
            mLoadService.showCallback(EmptyDataCallback.class);
            return;
        }
        mLoadService.showSuccess();
        // A new adapter is built on each load and replaces the previous one, so the click listener
        // is set again below.
        mConsultDoctorAdapter = new ConsultDoctorAdapter(this, R.layout.item_consult_doctor, data);
        mRevisitDoctorSummary.setAdapter(mConsultDoctorAdapter);
        mConsultDoctorAdapter.setOnItemClickListener(this);
    }


    @Override
    public void loadUserInfoSuccess(String patientId) {
        // Saved so later openings of this screen skip the user-info request.
        SPHelper.put("patientId", patientId);
        getPresenter().requestRevisitDoctorSummary(hospId,patientId);
    }

    @Override
    public void onItemClick(View view, ConsultDoctorResponse.ResponseResult data, int position) {
        // Every detail argument comes from the tapped row except the third, which is passed as a
        // fixed value.
        Intent intent = DoctorDetailActivity.getIntent(data.getStaffId(), data.getPhospId(), "1", data.getCostsImage(), data.getCostsVideo(), data.getOnlineStatus(), data.getConsultCnt(), data.getStatusImage(), data.getStatusVideo(), data.getStatusTel());
        AppManager.getInstance().startActivity(this, intent);
    }
}
