/*
 * Shows one system announcement from the "notice" extra. The title is set as plain text and the
 * content is rendered from HTML with Html.fromHtml.
 */
package com.taltalio.jyt.home.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.Notice;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

/**
 * 类的功能说明：消息详情
 */
public class NoticeDetailActivity extends BaseActivity {

  @BindView(R.id.notice_detail_title)
  TextView mTitle;
  @BindView(R.id.notice_detail_content)
  TextView mContent;

  Notice mNotice;

  @Override
  protected void onInitialization(Bundle savedInstanceState) {

    new CommonTitleBarManager.Builder(getRootView())
            .setLeftDrawable(R.drawable.arrow_gray_back)
            .setBackgroundColor(R.color.white)
            .setMiddlerView(TitleMiddlerViewUtil.createTextView("系统公告", R.color.topbar_text_color_black))
            .build();

    mNotice = (Notice) getIntent().getSerializableExtra("notice");
    // A missing extra or an empty title or content leaves that TextView as the layout defines it,
    // so neither field is required.
    if (null != mNotice) {
      if (!StringUtil.isEmpty(mNotice.getTitle())) {
        mTitle.setText(mNotice.getTitle());
      }
      if (!StringUtil.isEmpty(mNotice.getContent())) {
        mContent.setText(Html.fromHtml(mNotice.getContent()));
      }
    }

  }

  @Override
  protected int getLayoutResource() {

    return R.layout.activity_notice_detail;
  }
}
