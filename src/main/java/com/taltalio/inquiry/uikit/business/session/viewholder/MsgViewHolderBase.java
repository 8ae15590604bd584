package com.taltalio.inquiry.uikit.business.session.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.ImMessage.attachment.TipAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.module.list.MsgAdapter;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.taltalio.inquiry.uikit.common.util.sys.TimeUtil;
import com.taltalio.inquiry.utils.HeadUtil;
import com.taltalio.inquiry.utils.UserHelper;

import java.util.List;

/**
 * Draws one message row of the message list: the time when it is the first message for a while,
 * the sender's avatar on the side of who sent it, and in between the message's own content,
 * which each subclass inflates (getContentResId, inflateContentView) and fills
 * (bindContentView). Tips are drawn across the middle without avatars.
 */
public abstract class MsgViewHolderBase {

    /** Messages closer than this to the one before share its time label. */
    private static final long TIME_GAP = 5 * 60 * 1000L;

    protected final BaseMultiItemFetchLoadAdapter adapter;

    protected Context context;
    /** The whole row; content views are found in it. */
    protected View view;
    protected IMMessage message;
    protected int position;

    private TextView timeText;
    private ImageView avatarLeft;
    private ImageView avatarRight;
    private LinearLayout body;
    private FrameLayout contentContainer;
    private TextView statusText;
    private boolean inflated;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /** Layout of the message's content. */
    protected abstract int getContentResId();

    /** Finds the content's views, once. */
    protected abstract void inflateContentView();

    /** Fills the content from message. */
    protected abstract void bindContentView();

    /** A tap on the content. */
    protected void onItemClick() {
    }

    /** Whether the row spans the middle without avatars (tips). */
    protected boolean isMiddleItem() {
        return message.getMsgType() == MsgTypeEnum.tip || message.getAttachment() instanceof TipAttachment;
    }

    /**
     * Draws message at position in the row held by holder.
     */
    public void convert(BaseViewHolder holder, IMMessage data, int position) {
        this.view = holder.itemView;
        this.context = view.getContext();
        this.message = data;
        this.position = position;
        if (!inflated) {
            inflate();
            inflated = true;
        }
        bindFrame();
        bindContentView();
    }

    private void inflate() {
        timeText = view.findViewById(R.id.message_item_time);
        avatarLeft = view.findViewById(R.id.message_item_portrait_left);
        avatarRight = view.findViewById(R.id.message_item_portrait_right);
        body = view.findViewById(R.id.message_item_body);
        contentContainer = view.findViewById(R.id.message_item_content);
        statusText = view.findViewById(R.id.message_item_status);
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        inflateContentView();
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
                MsgAdapter msgAdapter = getMsgAdapter();
                if (msgAdapter.getEventListener() != null) {
                    msgAdapter.getEventListener().onItemClick(message);
                }
            }
        });
        contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MsgAdapter msgAdapter = getMsgAdapter();
                if (msgAdapter.getViewHolderEventListener() != null) {
                    msgAdapter.getViewHolderEventListener().onItemLongClick(message);
                    return true;
                }
                return false;
            }
        });
    }

    private void bindFrame() {
        // time label
        List<?> data = adapter.getData();
        int index = data.indexOf(message);
        boolean showTime = index <= 0
                || message.getTime() - ((IMMessage) data.get(index - 1)).getTime() > TIME_GAP;
        timeText.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (showTime) {
            timeText.setText(TimeUtil.getTimeShowString(message.getTime(), false));
        }

        if (isMiddleItem()) {
            avatarLeft.setVisibility(View.GONE);
            avatarRight.setVisibility(View.GONE);
            body.setGravity(Gravity.CENTER_HORIZONTAL);
            statusText.setVisibility(View.GONE);
            return;
        }
        boolean received = isReceivedMessage();
        avatarLeft.setVisibility(received ? View.VISIBLE : View.INVISIBLE);
        avatarRight.setVisibility(received ? View.INVISIBLE : View.VISIBLE);
        // the doctor sees patients on the left, the patient sees doctors there
        boolean leftIsDoctor = !UserHelper.getInstance().isDoctor();
        avatarLeft.setImageResource(leftIsDoctor ? HeadUtil.getDoctortDefaultHeadBySex(null)
                : HeadUtil.getPatientDefaultHeadBySex(null));
        avatarRight.setImageResource(leftIsDoctor ? HeadUtil.getPatientDefaultHeadBySex(null)
                : HeadUtil.getDoctortDefaultHeadBySex(null));
        body.setGravity(received ? Gravity.START : Gravity.END);
        if (!received && message.getStatus() == MsgStatusEnum.fail) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("发送失败");
        } else {
            statusText.setVisibility(View.GONE);
        }
    }

    /** Whether the other side sent the message. */
    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /**
     * Shows text that may hold simple HTML (line breaks, font colours); null shows nothing.
     */
    @SuppressWarnings("deprecation")
    protected void setHtmlText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
        } else {
            textView.setText(Html.fromHtml(text));
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    public MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }
}
