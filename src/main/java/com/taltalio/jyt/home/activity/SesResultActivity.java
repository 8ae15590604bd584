/*
 * Shows the result of a code scan: it builds a white title bar with a back arrow and the heading
 * "扫码结果", then puts the text from the launching intent's "content" extra into a single text view.
 */
package com.taltalio.jyt.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

/**
 * 扫码结果展示
 */
public class SesResultActivity extends BaseActivity {

    /**
     * Assigned by SesResultActivity_ViewBinding from the view with id ses_result_content.
     */
    @BindView(R.id.ses_result_content)
    TextView mSesContent;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ses_result;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("扫码结果", R.color.topbar_text_color_black))
                .build();
        String content = getIntent().getStringExtra("content");
        // A null or empty extra leaves the text view as the layout defines it.
        if(!TextUtils.isEmpty(content)){
            mSesContent.setText(content);
        }
    }
}
