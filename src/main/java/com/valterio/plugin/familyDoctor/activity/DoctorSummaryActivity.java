/*
 * Shows one doctor team, opened with a team summary that getIntent puts in the intent. Start-up
 * builds a collapsing header from two custom layouts, asks for the team's doctors and for the
 * user's family members, and wires the role toggles and sign button. loadDoctorSummary puts the
 * doctors in a horizontal snapping strip. The first doctor, and each doctor later snapped to,
 * triggers requestDoctorInfo, whose answer loadDoctorInfo shows as a list of service packages. The
 * role toggles choose whether the packages are for the user or for a family member picked in a
 * dialog, and header scrolling slides the sub-header.
 */
package com.valterio.plugin.familyDoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nineoldandroids.view.ViewHelper;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.Utils;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.adapter.DoctorSummaryAdapter;
import com.valterio.plugin.familyDoctor.adapter.ServicePkAdapter;
import com.valterio.plugin.familyDoctor.dialog.FamilyMemberSummaryDialog;
import com.valterio.plugin.familyDoctor.dialog.ServiceIntroductionDialog;
import com.valterio.plugin.familyDoctor.entity.DoctorInfoEntity;
import com.valterio.plugin.familyDoctor.entity.DoctorSummaryEntity;
import com.valterio.plugin.familyDoctor.entity.FamilyMembersEntity;
import com.valterio.plugin.familyDoctor.entity.TeamSummaryEntity;
import com.valterio.plugin.familyDoctor.gallery.GravitySnapHelper;
import com.valterio.plugin.familyDoctor.mvp_p.DoctorSummaryPresenter;
import com.valterio.plugin.familyDoctor.mvp_v.DoctorSummaryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorSummaryActivity extends BaseActivity<DoctorSummaryPresenter> implements DoctorSummaryView,
        View.OnClickListener, CommonFlexibleSpaceTitleManager.SubHeadLayoutOnOffsetChangedListener {
    /**
     * Extra key shared by getIntent and onInitialization.
     */
    private static final String KEY_TEAM_SUMMARY_PARAM = "teamSummaryParam";
    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;
    private DoctorSummaryAdapter mDoctorSummaryAdapter;
    private TeamSummaryEntity.TeamSummary mTeamSummaryTeamSummary;
    private TextView mServiceHint;
    private ImageView mFamilyIcon;
    private TextView mFamilyName;
    private ImageView mMySelfIcon;
    private TextView mMySelfName;
    /**
     * Null until loadFamilyMembers runs; the family toggle returns without action while it is
     * null.
     */
    private FamilyMembersEntity mFamilyMembersEntity;
    /**
     * Set only by a dialog pick whose index is inside the member list.
     */
    private FamilyMembersEntity.FamilyMember mFamilyMember;
    /**
     * One list instance is kept and refilled in place, because the service adapter is built once
     * over it and later only told to refresh.
     */
    private List<DoctorInfoEntity.ServiceParam> mServicePkData = new ArrayList<>();
    private ServicePkAdapter mServicePkAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.family_doctor_activity_doctor_summary;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The team summary must be present in the intent, as getIntent puts it; its team name,
        // doctor name and team id feed the header and the first request.
        mTeamSummaryTeamSummary = getIntent().getParcelableExtra(KEY_TEAM_SUMMARY_PARAM);
        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .hidenFlexibleRightView()
                .setFlexibleTitle(mTeamSummaryTeamSummary.getTeamName())
                .setFlexibleSubTitle(mTeamSummaryTeamSummary.getDrName())
                .setOnOffsetChangedListener(this)
                .setCustomSubFlexibleView(ViewCreateUtils.createViewById(R.layout.family_doctor_item_doctor_summary_head))
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.family_doctor_item_doctor_summary_content))
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doBack();
                    }
                }).build();

        // Doctors are requested by team id; the reply comes back through loadDoctorSummary.
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", mTeamSummaryTeamSummary.getTeam());
        getPresenter().requestDoctorSummary(params);

        // These lookups need build() to have run first, since the views live in the custom layouts
        // the manager holds.
        mFamilyIcon = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.iv_role_family_icon);
        mFamilyName = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_role_family_name);
        mMySelfIcon = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.iv_role_myself_icon);
        mMySelfName = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_iv_role_myself_name);
        mServiceHint = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_doctor_summary_service_hint);

        // The screen starts with the user themself selected, so the hint names the current user
        // until a family member is picked.
        mMySelfName.setText(CommonUserInfos.getInstance().getName());
        mServiceHint.setText("请选择" + CommonUserInfos.getInstance().getName() + "的服务包");

        mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rl_combo_role_myself).setOnClickListener(this);
        mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rl_combo_role_family).setOnClickListener(this);
        findViewById(R.id.btn_doctory_summary_sign_now).setOnClickListener(this);

        // Called with null params; the result is only stored by loadFamilyMembers for later use by
        // the family toggle.
        getPresenter().requestFamilyMembers(null);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Asks for one doctor's details by team id and doctor id; the answer lands in loadDoctorInfo
     * and replaces the shown packages.
     */
    private void getDoctorInfo(DoctorSummaryEntity.DoctorSummary doctorSummary) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", doctorSummary.getTeamId());
        params.put("drId", doctorSummary.getDrId());
        getPresenter().requestDoctorInfo(params);
    }

    @Override
    public void loadFamilyMembers(FamilyMembersEntity entity) {
        mFamilyMembersEntity = entity;
    }

    /**
     * Builds the launch intent with the team summary as a Parcelable extra, matching
     * getParcelableExtra in onInitialization.
     */
    public static Intent getIntent(TeamSummaryEntity.TeamSummary teamSummaryParam) {
        Intent intent = new Intent(Utils.getApp(), DoctorSummaryActivity.class);
        intent.putExtra(KEY_TEAM_SUMMARY_PARAM, teamSummaryParam);
        return intent;
    }

    @Override
    public void loadDoctorSummary(final DoctorSummaryEntity entity) {
        // A missing entity, param or doctor list leaves the doctor strip empty with no message.
        if (entity == null || entity.getParam() == null || entity.getParam().getDoctorList() == null) {
            return;
        }
        mDoctorSummaryAdapter = new DoctorSummaryAdapter(this, R.layout.family_doctor_item_team_doctor_infos,
                entity.getParam().getDoctorList());

        // Loads the first doctor's details at once, so packages appear before any swipe; an empty
        // list sends no request.
        if (entity.getParam().getDoctorList().size() > 0) {
            getDoctorInfo(entity.getParam().getDoctorList().get(0));
        }

        RecyclerView flexibleSpaceRv = mCommonFlexibleSpaceTitleManager.getSuvFlexibleViewById(R.id.rv_doctor_summary_infos);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        flexibleSpaceRv.setLayoutManager(lm);
        flexibleSpaceRv.setAdapter(mDoctorSummaryAdapter);

        // With START gravity each doctor snaps to the leading edge, and onSnap reports its
        // position. For example, a swipe that settles on the third doctor gives position 2 and
        // requests that doctor's details.
        GravitySnapHelper helper = new GravitySnapHelper(Gravity.START, false, new GravitySnapHelper.SnapListener() {
            @Override
            public void onSnap(int position) {
                // Reads from the entity captured as final in this call.
                getDoctorInfo(entity.getParam().getDoctorList().get(position));
            }
        });
        helper.attachToRecyclerView(flexibleSpaceRv);
    }

    @Override
    public void loadDoctorInfo(DoctorInfoEntity entity) {
        // Clearing first means a reply with no serve list shows an empty package list instead of
        // the previous doctor's packages.
        mServicePkData.clear();
        if (entity != null && entity.getParam() != null && entity.getParam().getServeList() != null) {
            mServicePkData.addAll(entity.getParam().getServeList());
        }

        // The first reply creates the adapter and binds the RecyclerView; later replies only
        // refresh it, which works because the adapter shares mServicePkData.
        if (mServicePkAdapter == null) {
            mServicePkAdapter = new ServicePkAdapter(this, R.layout.family_doctor_item_doctor_summary_service_pk,
                    mServicePkData);

            RecyclerView serviceRc = (RecyclerView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rc_doctor_summary_servcie_pk);
            serviceRc.setLayoutManager(new LinearLayoutManager(this));
            serviceRc.setAdapter(mServicePkAdapter);

            mServicePkAdapter.setOnClickListener(new ServicePkAdapter.OnClickListener() {
                @Override
                public void onCheckClick(int position) {
                    // A check click only moves the adapter's selected position; an item click
                    // opens a dialog describing that package.
                    mServicePkAdapter.setPositoin(position);
                }

                @Override
                public void onItemClick(int position) {
                    DoctorInfoEntity.ServiceParam serviceParam = mServicePkData.get(position);
                    ServiceIntroductionDialog.getInstance(serviceParam).show(DoctorSummaryActivity.this);
                }
            });
        } else {
            mServicePkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_doctory_summary_sign_now) {
        } else if (viewId == R.id.rl_combo_role_myself) {
            // Choosing the user enables their name and disables the family name, swaps both icons
            // and resets the family label to its default text. The hint goes back to naming the
            // user.
            mMySelfName.setEnabled(true);
            mMySelfIcon.setBackgroundResource(R.drawable.family_doctor_myself_checked);
            mFamilyName.setEnabled(false);
            mFamilyIcon.setBackgroundResource(R.drawable.family_doctor_family_unchecked);
            mFamilyName.setText("家人");

            mServiceHint.setText("请选择" + CommonUserInfos.getInstance().getName() + "的服务包");
        } else if (viewId == R.id.rl_combo_role_family) {
            // family members not loaded yet
            if (mFamilyMembersEntity == null) {
                return;
            }
            // The dialog gets the member list; the listener checks the index against that same
            // list again before reading from it.
            FamilyMemberSummaryDialog.getInstance(mFamilyMembersEntity.getParam())
                    .setOnItemSelectListener(new FamilyMemberSummaryDialog.OnItemSelectListener() {
                        @Override
                        public void onItemSelect(int position) {
                            if (mFamilyMembersEntity != null && mFamilyMembersEntity.getParam() != null &&
                                    position >= 0 && position < mFamilyMembersEntity.getParam().size()) {
                                // A valid pick marks family as chosen and shows the member's
                                // medical-card name in both the label and the hint; an
                                // out-of-range index changes nothing.
                                mFamilyMember = mFamilyMembersEntity.getParam().get(position);
                                mMySelfName.setEnabled(false);
                                mMySelfIcon.setBackgroundResource(R.drawable.family_doctor_myself_unchecked);
                                mFamilyName.setEnabled(true);
                                mFamilyIcon.setBackgroundResource(R.drawable.family_doctor_family_checked);
                                mFamilyName.setText(mFamilyMember.getMedicalCardDTO().getName());
                                mServiceHint.setText("请选择" + mFamilyMember.getMedicalCardDTO().getName() + "的服务包");
                            }
                        }
                    })
                    .show(this);
        }
    }

    @Override
    public void onOffsetChanged(float totalScrollDistance,float percentage) {
        // The shift is the sub-header's height times the scroll fraction. For example, a height of
        // 120 px at percentage 0.5 moves it down 60 px as the header collapses.
        ViewHelper.setTranslationY(mCommonFlexibleSpaceTitleManager.getSubHeadLayout(),
                mCommonFlexibleSpaceTitleManager.getSubHeadLayout().getHeight() * percentage);
    }
}
