/*
 * Shows one doctor's photo, name and description, read from the MedicalDoctorDTO that the doctor
 * list passes as the "medicalDoctorDTO" serializable extra.
 */
package com.taltalio.jyt.guide.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.bean.MedicalDoctorDTO;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.bitmap.ImageLoaderHelp;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

public class MedicalDoctorDetailActivity extends BaseActivity {
    @BindView(R.id.medical_doctor_image)
    ImageView mDoctorImage;
    @BindView(R.id.medical_doctor_title)
    TextView mDoctorTitle;
    @BindView(R.id.medical_doctor_intro)
    TextView mDoctorIntro;
    MedicalDoctorDTO medicalDoctorDTO;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        CommonTitleBarManager.Builder builder = new CommonTitleBarManager.Builder(getRootView());
        builder.setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("专家团队", R.color.topbar_text_color_black))
                .build();

        // If the extra is absent, nothing beyond the title bar is filled in and the views keep the
        // layout's content.
        medicalDoctorDTO = (MedicalDoctorDTO) getIntent().getSerializableExtra("medicalDoctorDTO");
        if (medicalDoctorDTO != null) {
            // The image is loaded whatever the text fields hold. The helper is also given the
            // doctor's sex and a default doctor image along with the URL.
            ImageLoaderHelp.displayImageAboutSex(mDoctorImage,medicalDoctorDTO.getImgUrl(),false,medicalDoctorDTO.getSex(),ImageLoaderHelp.getDefaultDoctor());
            // Name and description are set only when non-empty, so empty values leave the layout's
            // text in place.
            if (!StringUtil.isEmpty(medicalDoctorDTO.getDoctorName())) {
                mDoctorTitle.setText(medicalDoctorDTO.getDoctorName());
            }
            if (!StringUtil.isEmpty(medicalDoctorDTO.getDoctorDesc())) {
                mDoctorIntro.setText(medicalDoctorDTO.getDoctorDesc());
            }
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_medical_doctor_detail;
    }
}
