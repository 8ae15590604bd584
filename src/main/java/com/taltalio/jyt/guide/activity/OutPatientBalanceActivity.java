/*
 * Shows a white title bar with a back arrow and a fixed title over the
 * activity_out_patient_balance layout. It loads no data.
 */
package com.taltalio.jyt.guide.activity;

import android.os.Bundle;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

/**
 * Describe:门诊结算界面
 */

public class OutPatientBalanceActivity extends BaseActivity {
    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The title bar is built on the root view and not kept, since nothing updates it later.
        new CommonTitleBarManager
                .Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("门诊结算", R.color.topbar_text_color_black))
                .build();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_out_patient_balance;
    }
}
