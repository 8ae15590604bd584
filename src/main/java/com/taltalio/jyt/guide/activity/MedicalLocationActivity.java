/*
 * Shows how to reach a hospital, using the MedicalGuideDTO passed as the "medicalGuideDTO" extra.
 * setLocation fills an arrival image and a bus route text. Two rows open further screens: one
 * opens MedicalBuildingActivity for the hospital, and the other opens the floor plan in
 * ShareWebViewActivity. Both click handlers and setLocation check for a missing DTO before reading
 * it.
 */
package com.taltalio.jyt.guide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.ToastUtils;
import com.taltalio.jyt.utils.bitmap.ImageLoaderHelp;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

/**
 * function: 路线导航
 */

public class MedicalLocationActivity extends BaseActivity {
    @BindView(R.id.medical_location_img)
    ImageView mLocationImg;
    @BindView(R.id.medical_location_load)
    TextView mLocationLoad;
    @BindView(R.id.medical_location_floor)
    LinearLayout mLocationFloor;
    @BindView(R.id.medical_location_plant)
    LinearLayout mLocationPlant;
    /**
     * Null when the extra is absent; each reader checks for that before using it.
     */
    MedicalGuideDTO mMedicalGuideDTO;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        CommonTitleBarManager.Builder builder = new CommonTitleBarManager.Builder(getRootView());
        builder.setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("医院导航", R.color.topbar_text_color_black))
                .build();
        mMedicalGuideDTO = (MedicalGuideDTO) getIntent().getSerializableExtra("medicalGuideDTO");
        mLocationFloor.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Without the DTO this tap does nothing and shows no message, unlike the floor
                // plan row.
                if (mMedicalGuideDTO == null) {
                    return;
                }
                Intent intent = new Intent(MedicalLocationActivity.this, MedicalBuildingActivity.class);
                // getMerchId is sent under the "medicalId" key, the same key the department and
                // doctor lists read for their hospital id.
                intent.putExtra("medicalId", mMedicalGuideDTO.getMerchId());
                IntentUtil.startActivity(MedicalLocationActivity.this, intent);
            }
        });

        mLocationPlant.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A missing DTO and an empty plan value both show the same hint and open nothing.
                if (mMedicalGuideDTO == null || StringUtil.isEmpty(mMedicalGuideDTO.getPlaneGraph())) {
                    ToastUtils.showHint(MedicalLocationActivity.this,"没有找到平面示意图");
                    return;
                }
                Intent intent = new Intent(MedicalLocationActivity.this, ShareWebViewActivity.class);
                // The plan value is passed through UrlConfig.getRootUrl before it goes to the web
                // view as its "url" extra.
                intent.putExtra("url",UrlConfig.getRootUrl(mMedicalGuideDTO.getPlaneGraph()));
                intent.putExtra("title","平面示意图");
                IntentUtil.startActivity(MedicalLocationActivity.this,intent);
            }
        });

        // Runs once during initialization; the image and route text are not refreshed afterwards.
        setLocation();

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_medical_location;
    }

    public void setLocation() {
        // With no DTO, the image and route text keep the layout's defaults.
        if (mMedicalGuideDTO == null) {
            return;
        }
        // Each part is shown only when its value is non-empty. The image is loaded with
        // default_img_rect passed as its default drawable.
        if (!StringUtil.isEmpty(mMedicalGuideDTO.getMedicalArrival())) {
            ImageLoaderHelp.displayImage(mLocationImg,mMedicalGuideDTO.getMedicalArrival(),false,R.drawable.default_img_rect);
        }
        if (!StringUtil.isEmpty(mMedicalGuideDTO.getBusRoute())) {
            mLocationLoad.setText(mMedicalGuideDTO.getBusRoute());
        }
    }
}
