/*
 * Cost-list screen that offers two entries, outpatient records and inpatient records. It reads the
 * hospital object passed under "medicalGuideDTO" and forwards that same object, under the same
 * key, to whichever record screen the user picks.
 */
package com.taltalio.jyt.guide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

public class ExpanceActivity extends BaseActivity {
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_expance;
    }

    /**
     * May be null if the launcher supplied no extra; it is passed on unchanged.
     */
    MedicalGuideDTO medicalGuideDTO;

    @BindView(R.id.expance_out_record) View mOutRecord;
    @BindView(R.id.expance_in_record) View mInRecord;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("费用清单", R.color.topbar_text_color_black))
                .build();

        // Read once here. The click listeners read the field at click time, so both targets
        // receive this value.
        medicalGuideDTO = (MedicalGuideDTO)getIntent().getSerializableExtra("medicalGuideDTO");

        // Uses the bound views, so binding must already be done when onInitialization runs.
        mOutRecord.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                Intent intent = new Intent(ExpanceActivity.this, OutPatientRecordActivity.class);
                intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                IntentUtil.startActivity(ExpanceActivity.this, intent);
            }
        });

        // Mirrors the outpatient handler; only the target screen differs.
        mInRecord.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                Intent intent = new Intent(ExpanceActivity.this, InPatientRecordActivity.class);
                intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                IntentUtil.startActivity(ExpanceActivity.this, intent);
            }
        });
    }
}
