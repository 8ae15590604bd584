/*
 * Shows one signing record passed in through the intent: a collapsing header with the team name
 * and current doctor, a horizontal doctor strip, the signer's name, a colored protocol link and
 * the record's service list. onInitialization reads the record and builds the header manager, then
 * inflateData fills the views, so the manager must exist before inflateData runs. Taps open the
 * team member page, the protocol page or a confirm dialog. Confirming sends the patient id and
 * team id to the presenter, and cancelCallback then opens the summary page. onOffsetChanged slides
 * the sub-header as the header collapses.
 */
package com.valterio.plugin.familyDoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nineoldandroids.view.ViewHelper;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.Utils;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.adapter.ServicePkAdapter2;
import com.valterio.plugin.familyDoctor.adapter.SignDetailDocotrAdapter;
import com.valterio.plugin.familyDoctor.dialog.ServiceIntroductionDialog;
import com.valterio.plugin.familyDoctor.entity.DoctorInfoEntity;
import com.valterio.plugin.familyDoctor.entity.SignInfoEntity;
import com.valterio.plugin.familyDoctor.mvp_p.SignDetailPresenter;
import com.valterio.plugin.familyDoctor.mvp_v.SignDetailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：签约详情
 */

public class SignDetailActivity extends BaseActivity<SignDetailPresenter> implements View.OnClickListener,
        SignDetailView, CommonFlexibleSpaceTitleManager.SubHeadLayoutOnOffsetChangedListener {

    // 传进来的签约状态的对象
    private SignInfoEntity.ResParam mSignHistoryResParam;
    // 标题管理器
    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;
    // 医生列表 Adapter
    private SignDetailDocotrAdapter mSignDetailDocotrAdapter;
    /**
     * Lists the services in the record's serve list; it is built only when a record was passed in.
     */
    private ServicePkAdapter2 mServiceAdapter;

    /**
     * Extra key used by both getIntent and onInitialization; the two must use the same key for the
     * record to arrive.
     */
    private static final String KEY_SIGNHISTORY_PARAM = "signHistoryParam"; // 传进来的签约状态对象

    @Override
    protected int getLayoutResource() {
        return R.layout.family_doctor_activity_sign_detail;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // 获取传递过来的签约状态对象
        mSignHistoryResParam = (SignInfoEntity.ResParam) getIntent().getSerializableExtra(KEY_SIGNHISTORY_PARAM);
        // Without a record no header is built, so mCommonFlexibleSpaceTitleManager stays null.
        if (mSignHistoryResParam != null) {
            // The sub flexible view holds the doctor strip and the custom flexible view holds the
            // sign details; inflateData looks up its views inside these two.
            mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                    .hidenSpliteLine()
                    .hidenTitleLine()
                    // 设置头部合并的回调
                    .setOnOffsetChangedListener(this)
                    .setFlexibleTitle(mSignHistoryResParam.getTeamName())
                    .setRightDrawable(R.drawable.family_doctory_team_icon)
                    .setFlexibleSubTitle("当前签约医生：" + mSignHistoryResParam.getDrName())
                    .setCustomSubFlexibleView(ViewCreateUtils.createViewById(R.layout.family_doctor_item_doctor_summary_head))
                    // 设置签约详情详情的view
                    .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.family_doctor_item_sign_detail))
                    // 点击团队图标的回调
                    .setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes only the team id; TeamMemberActivity requests the member list
                            // itself.
                            AppManager.getInstance().startActivity(SignDetailActivity.this, TeamMemberActivity.getIntent(mSignHistoryResParam.getTeamId()));
                        }
                    })
                    // 设置点击左边箭头的东西
                    .setLeftClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doBack();
                        }
                    })
                    .build();
        }
        // 设置取消签约的按钮
        findViewById(R.id.rl_sign_detail_cancel).setOnClickListener(this);
        // 加载视图数据
        inflateData();
    }

    /**
     * 功能:加载视图数据
     * */
    private void inflateData() {
        // 构造医生状态的 Adapter 对象
        List<SignInfoEntity.ResParam> signInfoList = new ArrayList<>();
        // The adapter takes a list, so the single record is wrapped in a one-element list.
        signInfoList.add(mSignHistoryResParam);
        mSignDetailDocotrAdapter = new SignDetailDocotrAdapter(this, R.layout.family_doctor_item_sign_detail_doctor_infos, signInfoList);
        // 配置该 Adapter
        RecyclerView recyclerView = mCommonFlexibleSpaceTitleManager.getSuvFlexibleViewById(R.id.rv_doctor_summary_infos);
        // A horizontal manager lays the doctor entries out side by side inside the sub-header.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mSignDetailDocotrAdapter);
        // 设置签约人姓名
        TextView patientNameView = (TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_signer_name);
        patientNameView.setText(mSignHistoryResParam.getPatientName());
        // 设置签约协议
        TextView tv_protocol = (TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_protocol);
        // Wraps the layout's own text so that only its color changes. The span runs from index 2
        // to the end, so the first two characters keep the default color. A text shorter than two
        // characters would make setSpan throw.
        SpannableStringBuilder ShableStringBuilder = new SpannableStringBuilder(tv_protocol.getText());
        ForegroundColorSpan foregroundColoSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme));
        // SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end take the same color.
        ShableStringBuilder.setSpan(foregroundColoSpan,2,tv_protocol.getText().length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_protocol.setText(ShableStringBuilder);
        mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rl_sign_protocol).setOnClickListener(this);
        // 设置签约服务包
        if(mSignHistoryResParam!=null){

            // Service rows come straight from the record's serve list.
            mServiceAdapter = new ServicePkAdapter2(this,R.layout.family_doctor_item_sign_detail_item_service,mSignHistoryResParam.getServeList());
            mServiceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<DoctorInfoEntity.ServiceParam>() {
                @Override
                public void onItemClick(View view, DoctorInfoEntity.ServiceParam serviceParam, int position) {
                    // Looks the service up by position in the same serve list the adapter was
                    // built from, then shows its introduction dialog.
                    ServiceIntroductionDialog.getInstance(mSignHistoryResParam.getServeList().get(position)).show(SignDetailActivity.this);
                }
            });
            RecyclerView recyclerview = (RecyclerView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rv_item_sign_detail_service);
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            recyclerview.setAdapter(mServiceAdapter);
        }

    }


    public static Intent getIntent(SignInfoEntity.ResParam signHistoryResParam) {
        // Built on the application context, so callers need no Activity to create it; the record
        // travels as a Serializable extra.
        Intent intent = new Intent(Utils.getApp(), SignDetailActivity.class);
        intent.putExtra(KEY_SIGNHISTORY_PARAM, signHistoryResParam);
        return intent;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Any view other than these two does nothing when clicked.
        if (viewId == R.id.rl_sign_detail_cancel) {
            // 点击取消签约
            showConfirmDialog();
        } else if (viewId == R.id.rl_sign_protocol) {
            // 点击查看签约协议
            AppManager.getInstance().startActivity(this, SignProtocolActivity.getIntent(mSignHistoryResParam, false));
        }
    }

    /**
     * 确认取消签约的对话框
     */
    private void showConfirmDialog() {
        // Only the negative button is wired, and it is labelled as the yes answer.
        new ConfirmDialog.Creater().setMessage("是否取消申请？")
                .setTitle("温馨提示")
                .setNegativeButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "是" button sends this record's cancel; the reply reaches cancelCallback.
                        Map<String, Object> params = new HashMap<>();
                        // The request carries the patient id and team id of the record on display.
                        params.put("patientId", mSignHistoryResParam.getPatientId());
                        params.put("teamId", mSignHistoryResParam.getTeamId());
                        getPresenter().requestCancelSign(params);
                    }
                })
                .create()
                .show(this);
    }

    /**
     * 功能：取消签约的回调
     */
    @Override
    public void cancelCallback(BaseEntity entity) {
        // Opens the summary page whatever the reply contains; that page requests the sign state
        // again when it starts.
        AppManager.getInstance().startActivity(SignDetailActivity.this, SignSummaryActivity.class);
    }

    /**
     * 功能：医生头部view联动
     */
    @Override
    public void onOffsetChanged(float baseMaxTitleTransY, float headerHeightm) {
        // Moves the sub-header down by its own height times the reported factor. For example, a
        // 120 px layout with a factor of 0.5 shifts 60 px. The base title offset is not used.
        ViewHelper.setTranslationY(mCommonFlexibleSpaceTitleManager.getSubHeadLayout(), mCommonFlexibleSpaceTitleManager.getSubHeadLayout().getHeight() * headerHeightm);
    }
}
