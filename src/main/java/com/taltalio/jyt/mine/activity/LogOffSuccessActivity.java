/*
 * Confirmation page shown after a successful cancellation. It uses the same white title bar and
 * title as the other cancellation screens, and its back button simply finishes the activity.
 */
package com.taltalio.jyt.mine.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

public class LogOffSuccessActivity extends BaseActivity {
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_log_off_success;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("注销账号", R.color.topbar_text_color_black))
                .build();
    }

    @OnClick(R.id.btn_back)
    public void next(){
        // Finishes only this screen, because LogOffActivity already finished itself when it opened
        // this page.
        finish();
    }
}
