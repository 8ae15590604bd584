/*
 * Shows the areas of one city, picked by a fixed city code. On start it builds a collapsing header
 * with a working back button and asks the presenter for the city summary. When the presenter calls
 * loadCitySummary, that method fills the header's content list with the areas. Tapping an area
 * opens the hospital screen for it, and presenter errors show as a warning toast.
 */
package com.valterio.plugin.familyDoctor.activity;

import android.os.Bundle;
import android.view.View;

import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.adapter.CitySummaryAdapter;
import com.valterio.plugin.familyDoctor.entity.CitySummaryEntity;
import com.valterio.plugin.familyDoctor.mvp_p.CitySummaryPresenter;
import com.valterio.plugin.familyDoctor.mvp_v.CitySummaryView;

import java.util.HashMap;
import java.util.Map;

public class CitySummaryActivity extends BaseActivity<CitySummaryPresenter> implements CitySummaryView {
    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;
    private CitySummaryAdapter mCitySummaryAdapter;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The header manager must exist before loadCitySummary runs, because that callback hands
        // its adapter to this field.
        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .hidenFlexibleRightView()
                .setFlexibleTitle("福州市")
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

        // The request is keyed only by the fixed city code below; the answer arrives later through
        // loadCitySummary or onError.
        Map<String, Object> params = new HashMap<>();
        params.put("cityCode", "0591");
        getPresenter().requesyCitySummary(params);
    }

    @Override
    public void loadCitySummary(CitySummaryEntity entity) {
        // A missing entity, param or area list leaves the screen with no list and no message; an
        // empty list still gets an adapter.
        if (entity == null || entity.getParam() == null || entity.getParam().getAreaList() == null) {
            return;
        }
        // Each successful reply builds a new adapter over the returned list, replacing any earlier
        // one.
        mCitySummaryAdapter = new CitySummaryAdapter(CitySummaryActivity.this, R.layout.family_doctor_item_city_summary, entity.getParam().getAreaList());
        mCommonFlexibleSpaceTitleManager.setFlexibleContentAdapter(mCitySummaryAdapter);

        mCitySummaryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<CitySummaryEntity.CitySummary>() {
            @Override
            public void onItemClick(View view, CitySummaryEntity.CitySummary citySummary, int position) {
                // The tapped area object itself goes into the intent, so the hospital screen takes
                // its title and request name from it.
                AppManager.getInstance().startActivity(CitySummaryActivity.this,
                        HospitalSummaryActivity.getIntent(citySummary));
            }
        });
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showWarn(msg);
    }
}
