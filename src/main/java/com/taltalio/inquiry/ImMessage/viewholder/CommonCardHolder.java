/*
 * Shows a generic card whose title, subtitle and arrow come from a CommonCardAttachment, and opens
 * the card's URL in an H5 page when tapped. bindContentView resets per-row state, reads a String
 * or JSON content into the subtitle, and records the doctorClientJump flag for card type "5".
 * onItemClick uses that flag and the card type to decide whether a doctor may open the page.
 * bindContentView applies the same rules to hide the arrow.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.attachment.CommonCardAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

/**
 * 通用卡片消息
 */

public class CommonCardHolder extends MsgViewHolderBase {

    private TextView mTvMessage, mTvTitle, mSubTitle;
    private ImageView ivMore;
    private CommonCardAttachment attachment;
    // 是否支持医生端点击
    private boolean doctorClientJump;

    public CommonCardHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }

    @Override
    protected void inflateContentView() {
        mSubTitle = (TextView) view.findViewById(R.id.tv_subtitle);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        ivMore = (ImageView) view.findViewById(R.id.iv_more);
    }

    @Override
    protected void onItemClick() {
        // The URL gets platId and sessionId appended with "?" or "&" depending on whether it
        // already has a query. For example, "page" becomes "page?platId=P&sessionId=S", and
        // "page?a=1" becomes "page?a=1&platId=P&sessionId=S".
        String url = attachment.getUrl();
        if (!TextUtils.isEmpty(url)) {
            StringBuilder sb = new StringBuilder(url);
            if (url.contains("?")) {
                sb.append("&platId=");
                sb.append(UrlConstant.PLAT_ID);
                sb.append("&sessionId=");
                sb.append(UserHelper.getInstance().getSessionId());
            } else {
                sb.append("?platId=");
                sb.append(UrlConstant.PLAT_ID);
                sb.append("&sessionId=");
                sb.append(UserHelper.getInstance().getSessionId());
            }
            // The patient listener is checked first. The doctor-side card-type rules below apply
            // only when no patient listener is registered.
            if (PatientTask.getInstance().getInquiryListener() != null) {
                PatientTask.getInstance().getInquiryListener().openH5(sb.toString(), attachment.getTitle());
            } else if (DoctorTask.getInstance().getInquiryListener() != null) {
                /**
                 * doctorClientJump 为 false 时，该类卡片医生端不可跳转
                 */
                if (TextUtils.equals("5", attachment.getCardType()) && !doctorClientJump) {
                    return;
                }
                // Card type "22" is never opened from the doctor side, whatever its flag.
                if (TextUtils.equals("22", attachment.getCardType())) {
                    return;
                }
                DoctorTask.getInstance().getInquiryListener().openH5(sb.toString(), attachment.getTitle());
            }
        }
    }

    @Override
    protected void bindContentView() {
        // These three resets come before reading the new attachment because the holder is reused.
        // A stale flag or subtitle from a previous card would otherwise leak into this one.
        mTvMessage.setVisibility(View.GONE);
        doctorClientJump = false;
        mSubTitle.setText("");
        // 重新绑定数据,拿到自定义的 Attachment
        attachment = (CommonCardAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("未知卡片类型");
        }
        Object content = attachment.getContent();
        // Content is either plain text or a JSON object. A JSON object supplies the subtitle
        // through its "msg" key, and any other content type leaves the subtitle empty.
        if (content instanceof String) {
            setHtmlText(mSubTitle, String.valueOf(content));
        } else if (content instanceof JSONObject) {
            String msg = ((JSONObject) content).getString("msg");
            // The doctorClientJump key is honoured only for type "5". When the key is absent, the
            // flag stays at the false set above.
            if (TextUtils.equals("5", attachment.getCardType())) {
                if (((JSONObject) content).containsKey("doctorClientJump")) {
                    doctorClientJump = ((JSONObject) content).getBoolean("doctorClientJump");
                }
            }
            if (!TextUtils.isEmpty(msg)) {
                setHtmlText(mSubTitle, String.valueOf(msg));
            }
        }
        // The arrow is shown only when there is a URL. The checks after this hide it again for
        // type "5" without the flag and for type "22", matching the cards the doctor branch
        // refuses to open.
        if (!TextUtils.isEmpty(attachment.getUrl())) {
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.GONE);
        }
        if (TextUtils.equals("5", attachment.getCardType()) && !doctorClientJump) {
            ivMore.setVisibility(View.GONE);
        }
        if (TextUtils.equals("22", attachment.getCardType())) {
            ivMore.setVisibility(View.GONE);
        }
    }

}
