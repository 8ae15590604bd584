/*
 * Renders centered notice lines for two kinds of message. The first is the chat SDK's own tip
 * messages, shown as plain content. When the current account recalled its own message and the text
 * contains the re-edit phrase, that tail becomes a link that calls BaseMessageActivity.reeditMsg.
 * The second is custom TipAttachment messages, whose showType can hide the line from doctors or
 * from patients and whose text comes from the message content or, failing that, the attachment.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.ImMessage.attachment.TipAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.business.session.activity.BaseMessageActivity;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

import java.lang.ref.WeakReference;
import java.util.Map;

public class TipHolder extends MsgViewHolderBase {

    private TextView mTvContent;

    private TipAttachment attachment;

    public TipHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // A bool resource picks one of two tip layouts at inflate time. Both must contain the
        // label view that inflateContentView looks up.
        if (context.getResources().getBoolean(R.bool.inquiry_im_tip_is_panjin)) {
            return R.layout.inquiry_im_item_tip_panjin;
        } else {
            return R.layout.inquiry_im_item_tip;
        }
    }

    @Override
    protected void inflateContentView() {
        mTvContent = (TextView) view.findViewById(R.id.message_item_notification_label);
    }

    @Override
    protected void onItemClick() {

    }

    @Override
    protected void bindContentView() {
        MsgTypeEnum msgType = message.getMsgType();
        String content = message.getContent();
        // 系统提示消息
        if (msgType == MsgTypeEnum.tip) {
            mTvContent.setVisibility(View.VISIBLE);
            // 自己撤回的消息可点击“重新编辑”
            if(content.contains("重新编辑") && message.getFromAccount().equals(NimUIKit.getAccount())){
                SpannableStringBuilder ssb = new SpannableStringBuilder(content);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#395FC3"));
                RevoMsgClick revoMsgClick = new RevoMsgClick(context);
                // Styling runs from the phrase's first occurrence to the end of the text. For
                // example, in a 20-character tip with the phrase at index 16, characters 16 to 19
                // become the blue link.
                int startIndex = content.indexOf("重新编辑");
                ssb.setSpan(blueSpan, startIndex,content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.setSpan(revoMsgClick, startIndex,content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // RevoMsgClick reads the message back from this tag when tapped, so the tag must
                // be set on every bind that adds the link.
                mTvContent.setTag(message);
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
                mTvContent.setText(ssb);
                return;
            }
            mTvContent.setText(message.getContent());
            return;
        }
        // Tip messages have already returned above, so the cast runs only for other message types.
        attachment = (TipAttachment) message.getAttachment();
        String showType = attachment.getShowType();
        // showType "0" hides the line for doctors and "1" hides it for patients. Any other value
        // shows it to both.
        if("0".equals(showType) && UserHelper.getInstance().isDoctor()){
            mTvContent.setVisibility(View.GONE);
        }else if("1".equals(showType) && !UserHelper.getInstance().isDoctor()){
            mTvContent.setVisibility(View.GONE);
        }else{
            mTvContent.setVisibility(View.VISIBLE);
        }
        // The message content takes priority over the attachment's content. When both are empty,
        // the line is cleared.
        if (!StringUtil.isEmpty(content)) {
            setHtmlText(mTvContent, content);
        } else if (!StringUtil.isEmpty(attachment.getContent())) {
            setHtmlText(mTvContent, attachment.getContent());
        } else {
            mTvContent.setText("");
        }
    }

    /**
     * Holds the context through a WeakReference, so the span itself does not keep the activity
     * reachable.
     */
    private static class RevoMsgClick extends ClickableSpan {

        private WeakReference contextReference;
        public RevoMsgClick(Context context){
            contextReference = new WeakReference(context);
        }

        @Override
        public void onClick(View widget) {
            // The tap is ignored when the context has been collected or is not a
            // BaseMessageActivity.
            if(contextReference.get() == null || !(contextReference.get() instanceof BaseMessageActivity)){
                return;
            }
            BaseMessageActivity baseMessageActivity = (BaseMessageActivity)contextReference.get();
            // 重新编辑撤回的消息
            IMMessage message = (IMMessage) widget.getTag();
            Map<String, Object> revokeExtension = message.getRemoteExtension();
            if(revokeExtension != null){
                // The text for re-editing comes from the "revokeMsg" key in the message's remote
                // extension.
                String revokeMsg = String.valueOf(revokeExtension.get("revokeMsg"));
                baseMessageActivity.reeditMsg(revokeMsg);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Uses the paint's link color and removes the underline that ClickableSpan draws by
            // default.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
