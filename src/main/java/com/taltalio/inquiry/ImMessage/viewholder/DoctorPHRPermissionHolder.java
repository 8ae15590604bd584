/*
 * Renders a chat card for a health-record authorization request and, for patients, the buttons
 * that answer it. bindContentView reads the message's DoctorPHRPermissionAttachment, fills the
 * body text, then branches first on the viewer's role and then on the card type. Doctors see only
 * a status title and tip, plus a view button once access is granted. Patients get reject/agree or
 * close buttons, but only while the card's order matches the adapter's current order and that
 * order's status is "03". filterPHRCardStatus scans the adapter's loaded messages for another card
 * with the same record id to decide whether those buttons are already used up.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.ImMessage.attachment.DoctorPHRPermissionAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.SPHelperUtil;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

import java.util.List;

public class DoctorPHRPermissionHolder extends MsgViewHolderBase {

    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mBtnLeft;
    private TextView mBtnRight;
    private TextView mTvTipMessage;
    /**
     * Reassigned on every bind and read by the click lambdas only when tapped, so they act on the
     * message this holder was last bound to.
     */
    private DoctorPHRPermissionAttachment attachment;

    public DoctorPHRPermissionHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_message_select;
    }

    @Override
    protected void inflateContentView() {
        mTvMessage = view.findViewById(R.id.tv_message);
        mTvTitle = view.findViewById(R.id.tv_title);
        mBtnLeft = view.findViewById(R.id.btn_left);
        mBtnRight = view.findViewById(R.id.btn_right);
        mTvTipMessage = view.findViewById(R.id.tv_tip_message);
    }

    @Override
    protected void bindContentView() {

        attachment = (DoctorPHRPermissionAttachment) message.getAttachment();
        // The auth record id links this card to the cards that answer it; filterPHRCardStatus
        // matches on it.
        String infoId = attachment.getAuthRecordId();
        // The <br/> break relies on setHtmlText rendering markup. With empty content the message
        // view is cleared.
        if (!StringUtil.isEmpty(attachment.getAuthContent())) {
            String text = String.format("授权期限：%s<br/>申请内容：%s", attachment.getAuthDate(), attachment.getAuthContent());
            setHtmlText(mTvMessage, text);
        } else {
            mTvMessage.setText("");
        }
        String cardType = attachment.getCardType();

        //7申请授权，8同意授权，9拒绝授权，10关闭授权
        // 医生端只显示提示，患者端可操作：7可同意或拒绝，8可关闭授权
        if (UserHelper.getInstance().isDoctor()) {

            // All three controls are reset first because a reused holder may still show them from
            // an earlier message. Each card type below turns on only what it needs, and an
            // unrecognized type leaves only the title from before.
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.GONE);
            mTvTipMessage.setVisibility(View.GONE);
            // 医生端
            if ("7".equals(cardType)) {
                mTvTipMessage.setVisibility(View.VISIBLE);
                mTvTipMessage.setText("等待患者授权");
                // The patient name comes from shared preferences with an empty default, so with no
                // stored name the title reads "您向发起一条授权申请".
                mTvTitle.setText(String.format("您向%s发起一条授权申请", SPHelperUtil.get("patientName", "")));
            } else if ("8".equals(cardType)) {
                mBtnLeft.setVisibility(View.VISIBLE);
                mTvTitle.setText(String.format("%s已经同意您的授权申请", SPHelperUtil.get("patientName", "")));
                //点击在H5页面查看
                mBtnLeft.setText("查看");
                mBtnLeft.setEnabled(true);
                // The URL is joined with "&platId=", so it must already carry a query string. For
                // example, "U?a=1" with PLAT_ID P opens "U?a=1&platId=P".
                mBtnLeft.setOnClickListener(view -> DoctorTask.getInstance().getInquiryListener().openH5(String.format("%s&platId=%s", attachment.getUrl(), UrlConstant.PLAT_ID), ""));
            } else if ("9".equals(cardType)) {
                mTvTitle.setText(String.format("%s已经拒绝您的授权申请", SPHelperUtil.get("patientName", "")));
                mTvTipMessage.setText("已拒绝");
                mTvTipMessage.setVisibility(View.VISIBLE);
            } else if ("10".equals(cardType)) {
                mTvTitle.setText(String.format("%s已经关闭您的授权申请", SPHelperUtil.get("patientName", "")));
                mTvTipMessage.setText("已关闭");
                mTvTipMessage.setVisibility(View.VISIBLE);

            }
            // 患者端
        } else {
            // Patient side: the title is only replaced when the attachment supplies one, otherwise
            // it keeps its earlier text.
            mTvTipMessage.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(attachment.getTitle()))
                setHtmlText(mTvTitle, attachment.getTitle());
            String orderNo = getMsgAdapter().getOrderId();
            String orderStatus = getMsgAdapter().getCurrentOrderStatus();
            // Buttons are offered only for a card of the adapter's current order whose status is
            // "03". Any other order or status goes to the expired branch below.
            if (orderNo.equals(attachment.getOrderNo()) && "03".equals(orderStatus)) {
                if ("7".equals(cardType)) {
                    //待用户选择，展示拒绝、同意按钮
                    mBtnLeft.setVisibility(View.VISIBLE);
                    mBtnRight.setVisibility(View.VISIBLE);
                    mBtnLeft.setText("拒绝");
                    mBtnRight.setText("同意");
                    //同意或拒绝过，停用按钮
                    boolean enable = filterPHRCardStatus(infoId, "8,9");
                    mBtnLeft.setEnabled(!enable);
                    mBtnRight.setEnabled(!enable);
                } else if ("8".equals(cardType)) {
                    if (!StringUtil.isEmpty(attachment.getTitle()))
                        setHtmlText(mTvTitle, attachment.getTitle());
                    mBtnLeft.setText("关闭授权");
                    mBtnLeft.setVisibility(View.VISIBLE);
                    mBtnRight.setVisibility(View.GONE);
                    //关闭过，停用按钮
                    boolean enable = filterPHRCardStatus(infoId, "10");
                    mBtnLeft.setEnabled(!enable);
                } else if ("9".equals(cardType) || "10".equals(cardType)) {
                    mTvTipMessage.setVisibility(View.VISIBLE);
                    mBtnLeft.setVisibility(View.GONE);
                    mBtnRight.setVisibility(View.GONE);
                    mTvTipMessage.setText("9".equals(cardType) ? "已拒绝" : "已关闭");
                }
                // These listeners are bound for every card type in this branch, including 9 and 10
                // where the buttons are hidden. On a type-8 card the left button, labelled "关闭授权",
                // also reports through onPatientRejectPermission.
                mBtnLeft.setOnClickListener(view -> getMsgAdapter()
                        .getEventListener().onPatientRejectPermission(attachment.getAuthRecordId()));
                mBtnRight.setOnClickListener(view -> getMsgAdapter()
                        .getEventListener().onPatientAgreePermission(attachment.getAuthRecordId()));
            } else {
                // 已过期不显示处理按钮,并停用按钮
                mBtnLeft.setVisibility(View.GONE);
                mBtnRight.setVisibility(View.GONE);
                mBtnRight.setEnabled(false);
                mBtnLeft.setEnabled(false);
                mTvTipMessage.setVisibility(View.VISIBLE);
                mTvTipMessage.setText("已过期");

            }
        }
    }

    /**
     * 是否是拒绝授权，已授权等状态的状态
     *
     * @param phrCardId  需要比对的卡片ID
     * @param cardStatus 要匹配的卡片状态，逗号分隔
     * @return 是否处理过，按钮取反处理
     */
    private boolean filterPHRCardStatus(String phrCardId, String cardStatus) {
        boolean isContains = false;
        List<IMMessage> data = getMsgAdapter().getData();
        for (IMMessage imMessage :
                data) {
            // Only permission cards are compared; other messages are skipped without changing the
            // result.
            if (imMessage.getAttachment() instanceof DoctorPHRPermissionAttachment) {
                // This local shadows the field, so scanning does not change the attachment this
                // holder is bound to.
                DoctorPHRPermissionAttachment attachment = (DoctorPHRPermissionAttachment) imMessage.getAttachment();
                String dbStatus = attachment.getCardType();
                // If the card's type, the record id or the status list is empty, the scan stops at
                // once with false and does not look at later cards.
                if (!TextUtils.isEmpty(dbStatus) && !TextUtils.isEmpty(phrCardId) && !TextUtils.isEmpty(cardStatus) && !TextUtils.isEmpty(dbStatus)) {
                    String recordId = attachment.getAuthRecordId();
                    // Matching uses String.contains on the comma-separated list. For example,
                    // dbStatus "9" is found in "8,9" and "10" is found in "10".
                    isContains = recordId.equals(phrCardId) && cardStatus.contains(dbStatus);
                    if (isContains) {
                        return isContains;
                    }
                } else {
                    return false;
                }
            }
        }

        return isContains;
    }
}
