/*
 * Shows the inpatient settlement screen: onInitialization only builds a title bar with a back
 * arrow, a white background and the title "住院结算", and getLayoutResource supplies the layout.
 */
package com.taltalio.jyt.guide.activity;

import android.os.Bundle;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

public class InPatientBalanceActivity extends BaseActivity {


    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("住院结算", R.color.topbar_text_color_black)).build();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_in_patient_balance;
    }
}
