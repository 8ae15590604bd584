/*
 * Shows a floor index for the hospital whose id comes in the intent, with buildings in one list
 * and the floors of the selected building in the other. The full server response is kept in
 * mSourceBuildData. inflateData rebuilds the displayed mBuildData and mFloorData from it, and both
 * the search-text watcher and the network callback go through inflateData. Clicking a building
 * replaces the floor list with that building's floors and moves the highlight.
 */
package com.taltalio.jyt.guide.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.adapter.MedicalBuildAdapter;
import com.taltalio.jyt.guide.adapter.MedicalFloorAdapter;
import com.taltalio.jyt.guide.bean.MedicalBuildingDTO;
import com.taltalio.jyt.guide.bean.MedicalBuildingListDTO;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MedicalBuildingActivity extends BaseActivity {


    @BindView(R.id.medical_building_build)
    ListView mBuildList;
    @BindView(R.id.medical_building_floor)
    ListView mFloorList;
    @BindView(R.id.medical_building_search)
    EditText mSearch;


    MedicalBuildAdapter mBuildAdapter;
    MedicalFloorAdapter mFloorAdapter;
    /**
     * The unfiltered copy of the response. mBuildData is the filtered subset the building adapter
     * shows, and mFloorData the floors the floor adapter shows.
     */
    List<MedicalBuildingListDTO> mSourceBuildData = new ArrayList<>();
    List<MedicalBuildingListDTO> mBuildData = new ArrayList<>();
    List<MedicalBuildingDTO> mFloorData = new ArrayList<>();


    String mMedicalId;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("楼层索引", R.color.topbar_text_color_black))
                .build();
        mMedicalId = getIntent().getStringExtra("medicalId");

        mBuildAdapter = new MedicalBuildAdapter(this, mBuildData, R.layout.item_medical_build);
        mFloorAdapter = new MedicalFloorAdapter(this, mFloorData, R.layout.item_medical_floor);
        mBuildList.setAdapter(mBuildAdapter);
        mFloorList.setAdapter(mFloorAdapter);

        mBuildList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the filtered mBuildData, not the source list, so it matches
                // what the user sees.
                MedicalBuildingListDTO buildingListDTO = mBuildData.get(position);
                mFloorData.clear();
                // A building with null floors leaves the floor list empty.
                if (buildingListDTO != null && buildingListDTO.getFloors() != null) {
                    mFloorData.addAll(buildingListDTO.getFloors());
                }
                mBuildAdapter.setClickPosition(position);
                mBuildAdapter.notifyDataSetChanged();
                mFloorAdapter.notifyDataSetChanged();
            }
        });
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable is treated as an empty search, which restores every building.
                if (s != null) {
                    inflateData(s.toString());
                } else {
                    inflateData("");
                }
            }
        });
        getHospitalDetail();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_medical_building;
    }


    /**
     * An empty string shows all buildings. Otherwise a building is kept when any of its floors has
     * a floor layout containing con as a case-sensitive substring. For example, with building A
     * (layouts "ward", "lab") and building B ("clinic"), con "la" keeps only A. The first kept
     * building is then selected and its floors shown, and con is passed to the floor adapter
     * through setSelect.
     */
    public void inflateData(String con) {
        mBuildData.clear();
        mFloorData.clear();
        if (StringUtil.isEmpty(con)) {
            mBuildData.addAll(mSourceBuildData);
        } else {
            List<MedicalBuildingListDTO> source = new ArrayList<>();
            source.addAll(mSourceBuildData);

            for (int i = 0; i < source.size(); i++) {
                List<MedicalBuildingDTO> data = source.get(i).getFloors();
                if (data != null) {
                    for (int j = 0; j < data.size(); j++) {
                        if (data.get(j) != null) {
                            if (data.get(j).getFloorLayout() != null) {
                                if (data.get(j).getFloorLayout().contains(con)) {
                                    mBuildData.add(source.get(i));
                                    // Stops at the first matching floor so each building is added
                                    // at most once.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // With no matches, both lists stay empty.
        if (mBuildData.size() > 0 && mBuildData.get(0).getFloors() != null) {
            mFloorData.addAll(mBuildData.get(0).getFloors());
        }
        // The highlight resets to 0 even when the list is empty.
        mBuildAdapter.setClickPosition(0);
        mBuildAdapter.notifyDataSetChanged();
        mFloorAdapter.setSelect(con);
        mFloorAdapter.notifyDataSetChanged();
    }


    /**
     * Warns and returns without a request when no hospital id was passed. Otherwise it posts the
     * id with a progress dialog that the callback dismisses.
     */
    public void getHospitalDetail() {
        if (StringUtil.isEmpty(mMedicalId)) {
            ToastUtils.showWarn("医院ID为空");
            return;
        }
        showDialog();
        String url = "app.findMedicalBuildingApp";
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("medicalId", mMedicalId);
        HttpConfig.doPostRequest(url, paramMap, true, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtils.showWarn("获取楼层索引失败");
                dismissDialog();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // The dialog is dismissed before the finishing check, so it is closed even when
                // the result is dropped.
                dismissDialog();
                if (isFinishing()) {
                    return;
                }
                List<MedicalBuildingListDTO> buildingDTOs = DealJson.toList(response, MedicalBuildingListDTO.class);
                // Cleared first. On a null or empty result the source stays empty and the
                // displayed lists are left unchanged.
                mSourceBuildData.clear();
                if (buildingDTOs != null && buildingDTOs.size() > 0) {
                    mSourceBuildData.addAll(buildingDTOs);
                    // Uses an empty filter, so all buildings show regardless of any text already
                    // typed.
                    inflateData("");
                } else {
                    ToastUtils.showWarn("获取楼层索引失败");
                }
            }
        });
    }
}
