/*
 * Shows one doctor's photo, name and skill text, taken from a serialized doctor object passed in
 * the launching intent under "appoDoctor". Views are bound from the field annotations and are only
 * filled in onInitialization, after the title bar is built.
 */
package com.taltalio.jyt.guide.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.appointment.bean.AppoDoctor;
import com.taltalio.jyt.glide.GlideUtil;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.CommonUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

public class AppoDoctorDetailActivity extends BaseActivity {
    @BindView(R.id.appo_doctor_image)
    ImageView mDoctorImage;

    @BindView(R.id.appo_doctor_title)
    TextView mDoctorTitle;

    @BindView(R.id.appo_doctor_intro)
    TextView mDoctorIntro;

    AppoDoctor mAppoDoctor;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_appo_doctor_detail;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("专家团队", R.color.topbar_text_color_black))
                .build();
        // When the extra is absent the cast yields null, and every view keeps its layout default.
        mAppoDoctor = (AppoDoctor)getIntent().getSerializableExtra("appoDoctor");
        if (mAppoDoctor != null) {
            // The photo path is turned into a full address through the root URL. The fallback
            // image is picked by sex: a female value selects the girl placeholder, and any other
            // value selects the boy one.
            GlideUtil.getInstance().load(mDoctorImage, UrlConfig.getRootUrl(mAppoDoctor.getPhoto()), false,
                    CommonUtil.isFemaleBySex(mAppoDoctor.getSex()) ? R.mipmap.default_doctor_girl
                            : R.mipmap.default_doctor_boy);
            // Empty names and skills are skipped so the layout's own text stays in place.
            if (!StringUtil.isEmpty(mAppoDoctor.getName())) {
                mDoctorTitle.setText(mAppoDoctor.getName());
            }

            if (!StringUtil.isEmpty(mAppoDoctor.getSkill())) {
                mDoctorIntro.setText(mAppoDoctor.getSkill());
            }
        }
    }
}
