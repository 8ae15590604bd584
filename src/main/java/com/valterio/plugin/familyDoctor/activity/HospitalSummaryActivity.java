/*
 * Lists the hospitals of one area passed in from the city screen, then shows the doctor teams of a
 * tapped hospital. Start-up reads the area from the intent, titles the header with its name and
 * asks the presenter for hospitals by that name. loadHospitalSummary fills the list. A tap asks
 * for that hospital's teams, and loadTeamSummary opens a dialog with them together with the area.
 */
package com.valterio.plugin.familyDoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.Utils;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.adapter.HospitalSummaryAdapter;
import com.valterio.plugin.familyDoctor.dialog.TeamSummaryDialog;
import com.valterio.plugin.familyDoctor.entity.CitySummaryEntity;
import com.valterio.plugin.familyDoctor.entity.HospitalSummaryEntity;
import com.valterio.plugin.familyDoctor.entity.TeamSummaryEntity;
import com.valterio.plugin.familyDoctor.mvp_p.HospitalSummaryPresenter;
import com.valterio.plugin.familyDoctor.mvp_v.HospitalSummaryView;

import java.util.HashMap;
import java.util.Map;

public class HospitalSummaryActivity extends BaseActivity<HospitalSummaryPresenter> implements HospitalSummaryView {
    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;
    private HospitalSummaryAdapter mHospitalSummaryAdapter;
    /**
     * Extra key shared by getIntent and onInitialization; the area travels as a Serializable
     * extra.
     */
    private static final String KEY_AREA = "aredId";
    private CitySummaryEntity.CitySummary mCitySummaryParam;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The area must be in the intent, as getIntent puts it; its name serves both as the title
        // and as the request parameter.
        mCitySummaryParam = (CitySummaryEntity.CitySummary) getIntent().getSerializableExtra(KEY_AREA);
        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .hidenFlexibleRightView()
                .setFlexibleTitle(mCitySummaryParam.getAreaName())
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

        // Hospitals are requested by area name, not by a code; the reply comes through
        // loadHospitalSummary.
        Map<String, Object> params = new HashMap<>();
        params.put("name", mCitySummaryParam.getAreaName());
        getPresenter().requesyHospitalSummary(params);
    }

    public static Intent getIntent(CitySummaryEntity.CitySummary CitySummaryParam) {
        Intent intent = new Intent(Utils.getApp(), HospitalSummaryActivity.class);
        intent.putExtra(KEY_AREA, CitySummaryParam);
        return intent;
    }

    @Override
    public void loadHospitalSummary(HospitalSummaryEntity entity) {
        // A missing entity, param or hospital list means no list and no message.
        if (entity == null || entity.getParam() == null || entity.getParam().getHospList() == null) {
            return;
        }
        mHospitalSummaryAdapter = new HospitalSummaryAdapter(HospitalSummaryActivity.this,
                R.layout.family_doctor_item_hospital_summary, entity.getParam().getHospList());
        mCommonFlexibleSpaceTitleManager.setFlexibleContentAdapter(mHospitalSummaryAdapter);

        mHospitalSummaryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<HospitalSummaryEntity.HospitalSummary>() {
            @Override
            public void onItemClick(View view, HospitalSummaryEntity.HospitalSummary hospitalSummary, int position) {
                // Each tap sends its own team request by hospital id. The dialog opens only when
                // loadTeamSummary receives a non-null team list.
                Map<String, Object> params = new HashMap<>();
                params.put("hospId", hospitalSummary.getHospId());
                getPresenter().requestTeamSummary(params);
            }
        });
    }

    @Override
    public void loadTeamSummary(TeamSummaryEntity entity) {
        if (entity == null || entity.getParam() == null || entity.getParam().getTeamList() == null) {
            return;
        }
        // The dialog receives the area taken from the intent, not the tapped hospital, plus the
        // returned teams.
        TeamSummaryDialog.getInstance(mCitySummaryParam, entity.getParam().getTeamList()).show(this);
    }
}
