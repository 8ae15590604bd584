/*
 * Shows the name and introduction of one department, read from the MedicalDepartDTO that the
 * department list passes as the "medicalDepartDTO" serializable extra.
 */
package com.taltalio.jyt.guide.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.bean.MedicalDepartDTO;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

public class MedicalDepartDetailActivity extends BaseActivity {
    @BindView(R.id.medical_depart_intro)
    TextView mDepartIntro;
    @BindView(R.id.medical_depart_title)
    TextView mDepartTitle;
    MedicalDepartDTO medicalDepartDTO;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        CommonTitleBarManager.Builder builder = new CommonTitleBarManager.Builder(getRootView());
        builder.setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("科室介绍", R.color.topbar_text_color_black))
                .build();

        // If the extra is absent, only the title bar is set up and both text views keep the
        // layout's own text.
        medicalDepartDTO = (MedicalDepartDTO) getIntent().getSerializableExtra("medicalDepartDTO");
        if (medicalDepartDTO != null) {
            // Each field is set only when non-empty, so an empty introduction or name leaves that
            // view's existing text in place.
            if(!StringUtil.isEmpty(medicalDepartDTO.getIntroduction())) {
                mDepartIntro.setText(medicalDepartDTO.getIntroduction());
            }
            if(!StringUtil.isEmpty(medicalDepartDTO.getDepartName())) {
                mDepartTitle.setText(medicalDepartDTO.getDepartName());
            }
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_medical_depart_detail;
    }
}
