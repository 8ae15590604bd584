/*
 * Lists the hospitals passed in the launching intent and returns the one the user picks to the
 * caller as an activity result. onInitialization reads the list plus an optional "funcType" extra,
 * which overwrites the global AppointmentConstant.CURRENT_FUNC_TYPE when it is non-empty. It then
 * builds a title bar whose search icon opens SearchHospitalDialog over resultDatas. Each onResume
 * rebuilds the adapter and refreshes resultDatas. Both the list and the search dialog end in
 * openDepartment, which sets RESULT_OK with the chosen hospital and goes back.
 */
package com.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.module.appointment.R;
import com.module.appointment.adapter.HospitalChoiceAdapter;
import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.dialog.SearchHospitalDialog;
import com.module.appointment.entity.MedicalGuideEntity;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.Utils;

import java.util.ArrayList;

/**
 * 选择医院
 */
public class HospitalChoiceActivity extends BaseActivity {

    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;
    private HospitalChoiceAdapter mHospitalChoiceAdapter;
    private ArrayList<MedicalGuideEntity.Param> mMedicalGuideSummary;
    /**
     * Extra key shared by getIntent and onInitialization for the hospital list.
     */
    private static final String EXTRA_MEDICAL = "extra_medical";

    /**
     * Copy of the hospital list handed to the search dialog; it is refilled in inflatData and
     * stays empty when there are no hospitals.
     */
    private ArrayList<MedicalGuideEntity.Param> resultDatas;

    /**
     * Only the hospital list is added here; the "funcType" extra read in onInitialization must
     * come from another launcher.
     */
    public static Intent getIntent(ArrayList<MedicalGuideEntity.Param> mMedicalGuideSummary) {
        Intent intent = new Intent(Utils.getApp(), HospitalChoiceActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_MEDICAL, mMedicalGuideSummary);

        return intent;
    }

    @Override
    protected void onInitialization(Bundle bundle) {

        String funcType = getIntent().getStringExtra("funcType");
        mMedicalGuideSummary = getIntent().getParcelableArrayListExtra(EXTRA_MEDICAL);


        // An empty or missing funcType keeps whatever function type is already set globally, which
        // later screens read.
        if (!StringUtils.isEmpty(funcType)) {
            AppointmentConstant.CURRENT_FUNC_TYPE = funcType;
        }

        resultDatas = new ArrayList<>();

        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .setRightDrawable(R.drawable.appointment_search)
                .setFlexibleTitle("选择医院")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog receives the resultDatas list as it is at click time, after
                        // onResume has filled it.
                        SearchHospitalDialog searchDialog = SearchHospitalDialog.getInstance(resultDatas);
                        searchDialog.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<MedicalGuideEntity.Param>() {
                            @Override
                            public void onItemClick(View view, MedicalGuideEntity.Param medicalGuideParam, int position) {
                                openDepartment(medicalGuideParam);
                            }
                        }).show(HospitalChoiceActivity.this);
                    }
                })
                .build();


    }

    @Override
    protected void onResume() {
        super.onResume();
        inflatData();
    }

    private void inflatData() {
        // A null or empty list shows the empty state, and the adapter and search data are left
        // untouched.
        if (mMedicalGuideSummary == null || mMedicalGuideSummary.size() == 0) {
            mLoadService.showCallback(EmptyDataCallback.class);
        } else {
            mLoadService.showSuccess();
            // onResume runs repeatedly; avoid duplicating the search data
            resultDatas.clear();
            resultDatas.addAll(mMedicalGuideSummary);
            // A new adapter and click listener are created on every resume, replacing the previous
            // ones on the flexible content list.
            mHospitalChoiceAdapter = new HospitalChoiceAdapter(this, R.layout.appointment_item_hospital_infos, mMedicalGuideSummary);
            mCommonFlexibleSpaceTitleManager.setFlexibleContentAdapter(mHospitalChoiceAdapter);
            mHospitalChoiceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<MedicalGuideEntity.Param>() {
                @Override
                public void onItemClick(View view, MedicalGuideEntity.Param medicalGuideParam, int position) {
                    openDepartment(medicalGuideParam);
                }
            });
        }
    }

    @Override
    protected Object registerTarget() {
        // The flexible content list is the load target, so the empty and success states from
        // inflatData apply to it.
        return mCommonFlexibleSpaceTitleManager.getFlexibleContentRv();
    }

    public void openDepartment(MedicalGuideEntity.Param medicalGuideParam) {

        // The result carries only the chosen hospital under MEDICAL_GUIDE; the caller reads it
        // when handling RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(AppointmentConstant.MEDICAL_GUIDE, medicalGuideParam);
        setResult(RESULT_OK, intent);
        doBack();
    }


}
