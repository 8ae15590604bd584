/*
 * Shows a health-education card and opens its web page on tap. bindContentView stores the
 * attachment in a field, fills the title and a three-line HTML subtitle, and reveals the more
 * arrow. onItemClick later reads that same field to build the URL, so it relies on a bind having
 * happened first. The URL goes to whichever host listener is registered, and the doctor side is
 * checked first.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.HealthMissionsAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

/**
 * @Description 健康宣教卡片
 */
public class HealthMissionsHolder extends MsgViewHolderBase {
    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mTvSubtitle;

    private HealthMissionsAttachment attachment;

    public HealthMissionsHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }

    @Override
    protected void inflateContentView() {
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvSubtitle = (TextView) view.findViewById(R.id.tv_subtitle);
    }

    @Override
    protected void onItemClick() {
        // The session id is appended directly, with no separator, so the attachment URL must
        // already end where the id belongs; a URL ending in "=" followed by id "42" gives
        // "...=42".
        StringBuilder url = new StringBuilder(attachment.getUrl());
        url.append(UserHelper.getInstance().getSessionId());

        // The doctor listener wins when both are set; if neither is registered, the tap is
        // ignored.
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            DoctorTask.getInstance().getInquiryListener().openH5(url.toString(), attachment.getTitle());
        } else if (PatientTask.getInstance().getInquiryListener() != null) {
            PatientTask.getInstance().getInquiryListener().openH5(url.toString(), attachment.getTitle());
        }
    }


    @Override
    protected void bindContentView() {
        attachment = (HealthMissionsAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("健康宣教");
        }
        // String.format fills the three %s slots in order with article title, sign team and push
        // time, and a null getter prints "null". The <br> tags make setHtmlText put each item on
        // its own line.
        String subTitle = "文章标题：%s<br>签约团队：%s<br>推送时间：%s";
        subTitle = String.format(subTitle, attachment.getArticleTitle(), attachment.getSignTeam(), attachment.getPushTime());
        setHtmlText(mTvSubtitle, subTitle);

        // Shows the arrow that marks the card as tappable; this holder never sets it back to gone.
        findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
    }
}
