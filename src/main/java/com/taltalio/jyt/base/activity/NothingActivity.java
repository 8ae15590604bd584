/*
 * Placeholder screen with only a title bar and a back arrow. Its title comes from the "title"
 * intent extra and falls back to "敬请期待" when StringUtil reports that extra as empty, so callers
 * can reuse one screen for any page not yet built.
 */
package com.taltalio.jyt.base.activity;

import android.os.Bundle;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

public class NothingActivity extends BaseActivity {
    String title;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_nothing;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        title = getIntent().getStringExtra("title");
        if(StringUtil.isEmpty(title))
            title = "敬请期待";
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(title,R.color.topbar_text_color_black)).build();
    }
}
