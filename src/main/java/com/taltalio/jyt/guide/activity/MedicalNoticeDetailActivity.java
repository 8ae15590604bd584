/*
 * Detail screen for one visit notice, received in the intent as a serialized DTO. It shows the
 * rule name as the title, the image, the HTML content as styled text, and the formatted creation
 * time, each only when that value is non-empty. Tapping the image opens a full-screen image viewer
 * with that one URL, expanded through UrlConfig.getRootUrl, starting at index 0. If the extra is
 * missing, the title is empty and the other views keep whatever the layout gives them.
 */
package com.taltalio.jyt.guide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.activity.ShowWebImageActivity;
import com.taltalio.jyt.guide.bean.MedicalGuideRuleDTO;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.TimeUtils;
import com.taltalio.jyt.utils.bitmap.ImageLoaderHelp;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.ArrayList;

public class MedicalNoticeDetailActivity extends BaseActivity {

    @BindView(R.id.medical_notice_detail_img)
    ImageView mImageView;
    @BindView(R.id.medical_notice_detail_content)
    TextView mContent;
    @BindView(R.id.medical_notice_detail_time)
    TextView mTime;

    MedicalGuideRuleDTO medicalGuideRuleDTO;
    @Override
    protected void onInitialization(Bundle savedInstanceState) {

        medicalGuideRuleDTO = (MedicalGuideRuleDTO) getIntent().getSerializableExtra("medicalGuideRuleDTO");
        // The empty title is kept when the extra is missing or its rule name is empty.
        String titleName = "";
        if (medicalGuideRuleDTO != null && !StringUtil.isEmpty(medicalGuideRuleDTO.getRuleName())){
            titleName = medicalGuideRuleDTO.getRuleName();
        }

        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(titleName, R.color.topbar_text_color_black))
                .build();

        if (medicalGuideRuleDTO != null){
            if (!StringUtil.isEmpty(medicalGuideRuleDTO.getRuleUrl())){
                ImageLoaderHelp.displayImage(mImageView,medicalGuideRuleDTO.getRuleUrl(),false,R.drawable.default_img_rect);
            }
            if (!StringUtil.isEmpty(medicalGuideRuleDTO.getRuleContent())){
                // Html.fromHtml turns the markup in the content into styled spans for the
                // TextView.
                mContent.setText(Html.fromHtml(medicalGuideRuleDTO.getRuleContent()));
            }
            if (!StringUtil.isEmpty(medicalGuideRuleDTO.getCreateTime())){
                // TimeUtils reformats the stored creation time string for display.
                mTime.setText(TimeUtils.getDbDateToDefine2(medicalGuideRuleDTO.getCreateTime()));
            }
        }
        // The listener is set even when there is no DTO or URL; the check inside then makes a tap
        // do nothing.
        mImageView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (medicalGuideRuleDTO != null && !StringUtil.isEmpty(medicalGuideRuleDTO.getRuleUrl())){
                    ArrayList<String> list = new ArrayList<>();
                    list.add(UrlConfig.getRootUrl(medicalGuideRuleDTO.getRuleUrl()));
                    Intent intent = new Intent(MedicalNoticeDetailActivity.this,ShowWebImageActivity.class);
                    // The viewer receives the image list and the start index inside a nested
                    // bundle stored under the key "bundle".
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("list_image",list);
                    bundle.putInt("index",0);
                    intent.putExtra("bundle", bundle);
                    MedicalNoticeDetailActivity.this.startActivity(intent);
                    // overridePendingTransition applies only when called right after
                    // startActivity; it replaces the default open transition with these
                    // animations.
                    overridePendingTransition(R.anim.alpht_in, R.anim.alpht_out);
                }
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_medical_notice_detail;
    }
}
