/*
 * Patient-side chat screen for one inquiry order: it shows NIM messages, an order status bar and
 * bottom bars whose visibility depends on the order. The host passes order data through
 * setOrderDetail, which stores it, reloads the list and action buttons, and picks a layout, timers
 * and labels from the record's status string. Incoming NIM messages go through onMessageIncoming,
 * which may ask the host through OnFragmentListener to refresh the order, or update a gift-reply
 * counter in place. Patient actions (end or continue, grant or refuse permission, choose drug
 * delivery) each post one request and then either dismiss a progress dialog or ask the host to
 * refresh. The two status timers (mTimer counting up, countDownTimer counting down) are shared by
 * several branches, so each branch cancels what it replaces.
 */
package com.taltalio.inquiry.uikit.business.session.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.DoctorDetailActivity;
import com.taltalio.inquiry.activity.EvaluateDetailActivity;
import com.taltalio.inquiry.avchatkit.activity.AVChatActivity;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.MessageAction;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.dialog.CommonTwoBtnDialogTwo;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.api.UIKitOptions;
import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;
import com.taltalio.inquiry.uikit.business.ait.AitManager;
import com.taltalio.inquiry.uikit.business.session.actions.BaseAction;
import com.taltalio.inquiry.uikit.business.session.actions.CustomAction;
import com.taltalio.inquiry.uikit.business.session.actions.ImageAction;
import com.taltalio.inquiry.uikit.business.session.activity.P2PPatientMessageActivity;
import com.taltalio.inquiry.uikit.business.session.module.Container;
import com.taltalio.inquiry.uikit.business.session.module.input.InputPanel;
import com.taltalio.inquiry.uikit.business.session.module.list.MessageListPanelEx;
import com.taltalio.inquiry.uikit.common.CommonUtil;
import com.taltalio.inquiry.uikit.impl.NimUIKitImpl;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.weight.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * 消息收发模块界面
 */
public class MessageFragmentPatient extends MessageFragment implements View.OnClickListener {
    /**
     * Request code for the evaluation screen; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_CODE_EVA = 0x01;
    private TextView mEvaContentTip;
    private ImageView mCancelEva;
    private RelativeLayout mEvaContentView;

    /**
     * Host callback; every call site checks it for null, so the fragment still works when no
     * listener is set.
     */
    private OnFragmentListener onFragmentListener;
    /**
     * Last order passed to setOrderDetail; it stays null until the host supplies one, and many
     * methods dereference it without checking.
     */
    InquiryOrderDetail mOrderDetail;

    /**
     * Message to anchor the list on; read from the arguments in parseIntent and passed again to
     * reload.
     */
    private IMMessage anchor;
    /**
     * Seconds shown by the count-up wait timer. Status "01" seeds it from the order time, and each
     * timer tick adds one on the UI thread.
     */
    long mWaitTime;

    /**
     * Kept in fields so the countdown callbacks can change the dialog's button, and so onDestroy
     * can cancel the latest timer.
     */
    CommonTwoBtnDialogTwo mDrugDeliveryMethodDialog;
    CountDownTimer mDrugDeliveryMethodTimer;
    /**
     * Inflates the patient layout and caches the status and evaluation views. Both bottom bars
     * start hidden; setOrderDetail decides later which one to show.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.nim_patient_message_fragment, container, false);

        mTvStatus = (TextView) rootView.findViewById(R.id.tv_status);
        mTvStatusTip1 = (TextView) rootView.findViewById(R.id.tv_status_tip_1);
        mTvStatusTip2 = (TextView) rootView.findViewById(R.id.tv_status_tip_2);
        mLlStatus = (LinearLayout) rootView.findViewById(R.id.ll_status);
        rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);//默认先隐藏再说
        rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);//默认先隐藏再说

        //评价内容
        mEvaContentView = (RelativeLayout) rootView.findViewById(R.id.rl_p2p_eva_content);
        mEvaContentTip = (TextView) rootView.findViewById(R.id.tv_p2p_eva_content_tip);
        mCancelEva = (ImageView) rootView.findViewById(R.id.iv_cancel_eva);
        return rootView;
    }

    /**
     * Order id from the arguments, handed to the message list panel.
     */
    private String orderId;
    /**
     * Custom type of the first message in the latest incoming batch, or 0 if that message has no
     * CustomAttachment; status "03" reads it to hide the input when it equals 302003.
     */
    private int messageType;

    /**
     * Builds the session from the arguments: account, type, order id, anchor and customization. It
     * needs rootView, so it is only called from onActivityCreated, after onCreateView has run.
     */
    private void parseIntent() {
        Bundle arguments = getArguments();
        sessionId = arguments.getString("account");
        sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        orderId = arguments.getString("inquiry_order");
        anchor = (IMMessage) arguments.getSerializable("anchor");
        customization = (SessionCustomization) arguments.getSerializable("customization");

        container = new Container(getActivity(), sessionId, sessionType, this, true);

        // The list panel is created only once, so a second call keeps the existing panel and its
        // loaded messages.
        if (messageListPanel == null) {
            messageListPanel = new MessageListPanelEx(container, rootView, anchor, false, false,orderId);
        }

        // 设置聊天背景
        if (customization != null) {
            messageListPanel.setChattingBackground(customization.backgroundUri, customization.backgroundColor);
        }

        // 初始化消息发送区
        refreshActions();
        // Must run after refreshActions, because it attaches the AIT text watcher to the
        // inputPanel created there.
        initAitManager();

        // 机器人对象
        inputPanel.switchRobotMode(NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(sessionId) != null);

        // Subscribes now; onDestroy calls this again with false to remove the same observers.
        registerObservers(true);
    }

    /**
     * Rebuilds the input panel each time, so a new action list or order detail takes effect. With
     * no order yet, getActionList(null) is passed together with a null detail.
     */
    private void refreshActions() {
        if (mOrderDetail != null){
            //有订单详情时一并传给输入面板
            inputPanel = new InputPanel(container, rootView, getActionList(mOrderDetail),mOrderDetail);
        }else {
            inputPanel = new InputPanel(container, rootView, getActionList(null),null);
        }
        inputPanel.setCustomization(customization);
    }

    /**
     * Kept in a field so the same instance can be passed to both registration and removal.
     */
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            onMessageIncoming(messages);

        }
    };

    /**
     * Hands the batch to the list panel, sends read receipts, then inspects only the first
     * message. If its custom type is one of the listed instruction codes, or 303001 carrying a
     * non-empty consultGiveId, the host refreshes the order from that message's remote extension.
     * Otherwise, in count-based gift mode, it lowers the remaining reply count.
     */
    private void onMessageIncoming(List<IMMessage> messages) {

        // A null or empty batch stops here, before the list panel or receipts are touched.
        if (CommonUtil.isEmpty(messages)) {
            return;
        }

        messageListPanel.onIncomingMessage(messages);

        messageListPanel.sendReceipt();
        if (messages.size() == 0) return;
        int type = 0;
        if (messages.get(0).getAttachment() instanceof CustomAttachment) {
            type = ((CustomAttachment) (messages.get(0).getAttachment())).getType();
        }
        // Saved before the checks below, so a later setOrderDetail sees the type of this batch.
        messageType = type;
        // 指令消息需要刷新订单
        if (type == 301002
                || type == 301003
                || type == 301001
                || type == 302001
                || type == 301006
                || type == 302003
                || type == 301010
                || type == 302006
                || type == 302002
                || type == 301007
                || type == 301005
                || type == 302013
                || (type == 303001 && messages.get(0).getRemoteExtension() != null &&
                messages.get(0).getRemoteExtension().containsKey("consultGiveId")
                && messages.get(0).getRemoteExtension().get("consultGiveId") != null
                && !TextUtils.isEmpty(messages.get(0).getRemoteExtension().get("consultGiveId").toString()))) {
            // Passes the raw remote extension (which may be null for most types) so the host can
            // decide how to reload.
            if (onFragmentListener != null) {
                onFragmentListener.refreshOrderByExtend(messages.get(0).getRemoteExtension());
            }
        }else {
            //赠送回复按次数计时，收到赠送回复后剩余次数减一
            if (mOrderDetail != null && TextUtils.equals("1", mOrderDetail.getIsGive())&& messages.get(0).getRemoteExtension() != null
                    && messages.get(0).getRemoteExtension().containsKey("consultGiveId")
                    && messages.get(0).getRemoteExtension().get("consultGiveId") != null
                    && !TextUtils.isEmpty(messages.get(0).getRemoteExtension().get("consultGiveId").toString())
                    && TextUtils.equals(mOrderDetail.getConsultGiveType(),"01")){
                // Example: with isGive "1", consultGiveType "01" and a value of 3, a message with
                // a non-empty consultGiveId sets the value to 2, and the prompt then reads 2
                // remaining replies.
                mOrderDetail.setConsultGiveValue(mOrderDetail.getConsultGiveValue()-1);
                ((TextView) rootView.findViewById(R.id.tv_send_msg_prompt_bottom_view)).setText("温馨提示：赠送回复中，剩余"+mOrderDetail.getConsultGiveValue()+"次回复");
            }
        }
    }

    /**
     * Registers when register is true and removes when false. The receipt observer is only touched
     * when the UIKit options enable receipts, so both paths skip it in the same way.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        if (NimUIKitImpl.getOptions().shouldHandleReceipt) {
            service.observeMessageReceipt(messageReceiptObserver, register);
        }
    }

    /**
     * Sets up the session and list, then applies any order detail stored before the view existed.
     * setOrderDetail returns at once if no detail has arrived yet.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parseIntent();
        messageListPanel.setOnMessageLoadListener(new MessageListPanelEx.OnMessageLoadListener() {
            @Override
            public void onMessageList(List<IMMessage> imMessageList) {
                // If the newest loaded message is a custom 302003, both bottom bars and the
                // re-inquiry row are hidden, and the host menu's second item is hidden when the
                // menu exists.
                if (imMessageList != null && imMessageList.size() > 0
                        && imMessageList.get(imMessageList.size() - 1).getAttachment() instanceof CustomAttachment
                        && ((CustomAttachment) (imMessageList.get(imMessageList.size() - 1).getAttachment())).getType() == 302003) {
                    rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                    rootView.findViewById(R.id.ll_reinquiry).setVisibility(View.GONE);
                    // The cast assumes the host activity is P2PPatientMessageActivity; the menu
                    // can still be null before it is inflated.
                    if (((P2PPatientMessageActivity)getActivity()).getMenu() != null) {
                        ((P2PPatientMessageActivity) getActivity()).getMenu().getItem(1).setVisible(false);
                    }
                }
            }
        });
        // true forces the list to reload with the anchor, after the load listener above is in
        // place.
        setOrderDetail(mOrderDetail, true);

    }


    /**
     * ***************************** 高级群@消息处理 ***************************************
     */

    // 初始化AIT 控件
    private void initAitManager() {
        // When AIT is disabled, aitManager is never created.
        UIKitOptions options = NimUIKitImpl.getOptions();
        if (!options.aitEnable) {
            return;
        }
        // A team id is passed only for team sessions with member mentions enabled; P2P sessions
        // get null.
        aitManager = new AitManager(getContext(), options.aitTeamMember && sessionType == SessionTypeEnum.Team ? sessionId : null, options.aitIMRobot);
        inputPanel.addAitTextWatcher(aitManager);
        aitManager.setTextChangeListener(inputPanel);
    }

    /**
     * Builds the action list in a fixed order: the image action first, then one action per entry
     * in the inherited messageActions list (filled by getMoreAction), then any customization
     * actions.
     */
    @Override
    protected List<BaseAction> getActionList(InquiryOrderDetail orderDetail) {

        List<BaseAction> actions = new ArrayList<>();

        actions.add(new ImageAction(orderDetail));
        //其他信息
        for (int i = 0; i < messageActions.size(); i++) {
            // These entries have an empty onClick, so they take no action of their own here.
            actions.add(new CustomAction(messageActions.get(i)) {
                @Override
                public void onClick() {
                }
            });
        }
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }

        return actions;
    }

    /**
     * Observers are unregistered before the timers are stopped. Exceptions are swallowed so
     * teardown continues.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the observers right after the super call stops incoming batches from reaching a
        // destroyed view.
        registerObservers(false);
        try {
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (mDrugDeliveryMethodTimer!= null){
                mDrugDeliveryMethodTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the list panel's current messages; messageListPanel is only created in parseIntent,
     * so this must not be called earlier.
     */
    public List<IMMessage> getImMessages(){
        return messageListPanel.getMessageList();
    }

    /**
     * Count-up timer for the waiting statuses. Status "01" and "02" cancel and replace it, and the
     * end statuses cancel it and often set it to null, so every user checks for null.
     */
    Timer mTimer = new Timer();              //新建一个计时器

    /**
     * Stores the order, then, once the view exists, refreshes the list status, fetches the action
     * list, optionally reloads the messages and lays out the status bar and bottom bars for the
     * record's status. Called before onCreateView, it only stores the detail; onActivityCreated
     * applies it later. A null detail changes nothing.
     */
    public void setOrderDetail(InquiryOrderDetail orderDetail, boolean isReload) {
        if (orderDetail == null) {
            return;
        }
        mOrderDetail = orderDetail;
        // Without a view nothing can be updated yet; the detail stored above is picked up by
        // onActivityCreated.
        if (rootView == null) {
            return;
        }
        messageListPanel.setCurrentOrderStatus(mOrderDetail.getRecord().getStatus());
        // Starts an asynchronous request; its response rebuilds the input panel, possibly after
        // the layout below is done.
        getMoreAction();

        if (isReload) {
            messageListPanel.reload(container, anchor);
        }
        // Hidden by default; only the gift path in finishInquirySendState shows the prompt again.
        rootView.findViewById(R.id.tv_send_msg_prompt_bottom_view).setVisibility(View.GONE);
        // The layout is chosen only when the record and its status exist; otherwise the else
        // branch below shows the input bar.
        if (mOrderDetail != null && mOrderDetail.getRecord() != null && mOrderDetail.getRecord().getStatus() != null) {
            rootView.findViewById(R.id.ll_reinquiry).setVisibility(View.GONE);
            String msg = mOrderDetail.getRecord().getConsultTypeText(mOrderDetail.getRecord().getStaffType());
            mTvStatus.setText(msg);
            mEvaContentView.setVisibility(View.GONE);
            // Each status branch sets both status tip texts and the visibility of the reorder bar,
            // the input bar, the cancel button and the re-inquiry row; an unlisted status falls to
            // default and shows only the input.
            switch (mOrderDetail.getRecord().getStatus()) {
                case "00":

                    break;
                // Waiting status: restarts the count-up timer from the order time in seconds and
                // shows the price with the cancel button.
                case "01":
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    // A cancelled java.util.Timer cannot be scheduled again, so a new one is
                    // needed each time.
                    mTimer = new Timer();
                    mTvStatusTip1.setText("已等待");
                    mWaitTime = mOrderDetail.getTime();
                    mTvStatusTip2.setText(TimeUtils.secondToMinent(mWaitTime));
                    // Ticks every 1000 ms after a first delay of 1000 ms. Example: an order time
                    // of 65 shows 65 at once, then 66 one second later. The view update is moved
                    // to the UI thread, and skipped when the fragment is destroyed.
                    mTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (!isDestroyed()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mWaitTime++;
                                        mTvStatusTip2.setText(TimeUtils.secondToMinent(mWaitTime));
                                    }
                                });
                            }
                        }
                    }, 1000, 1000);

                    rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.tv_consult_count)).setText(String.format("￥%s", orderDetail.getRecord().getConsultPrice()));

                    rootView.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                    break;
                // Like "01" but without reseeding mWaitTime, so the count continues from its
                // current value; the reorder bar is hidden.
                case "02":
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    mTimer = new Timer();
                    mTvStatusTip1.setText("已等待");
                    mTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (!isDestroyed()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mWaitTime++;
                                        mTvStatusTip2.setText(TimeUtils.secondToMinent(mWaitTime));
                                    }
                                });
                            }
                        }
                    }, 1000, 1000);

                    rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);

                    ((TextView) rootView.findViewById(R.id.tv_consult_count)).setText(String.format("￥%s", orderDetail.getRecord().getConsultPrice()));

                    rootView.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                    break;
                // Consultation in progress: the count-up timer is cancelled and set to null, and a
                // countdown starts from the order time.
                case "03": //问诊中
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    mTvStatusTip1.setText("咨询中");
                    long waitTime = mOrderDetail.getTime();

                    // Order time is in seconds, and CountDownTimer wants milliseconds. Example:
                    // 1800 s becomes 1,800,000 ms, ticking once per second.
                    long jinnian = waitTime*1000;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    // Any earlier countdown is cancelled above, so only one countdown writes to
                    // the status tip.
                    countDownTimer = new MyCountDownTimer(jinnian, 1000);
                    countDownTimer.start();
                    rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);
                    // If the latest incoming batch was a 302003 instruction, the input, the cancel
                    // button, the re-inquiry row and menu item 1 are hidden. Otherwise the input
                    // and menu item 1 are shown and the reorder bar is hidden.
                    if(messageType == 302003){
                        rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                        rootView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
                        rootView.findViewById(R.id.ll_reinquiry).setVisibility(View.GONE);
                        if (((P2PPatientMessageActivity)getActivity()).getMenu() != null) {
                            ((P2PPatientMessageActivity) getActivity()).getMenu().getItem(1).setVisible(false);
                        }
                    }else{
                        rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);
                        rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);
                        if (((P2PPatientMessageActivity)getActivity()).getMenu() != null) {
                            ((P2PPatientMessageActivity) getActivity()).getMenu().getItem(1).setVisible(true);
                        }
                    }
                    break;
                // Order of steps matters: the evaluation banner is shown first, then endInquiry
                // writes the finished labels and hides both bars, then finishInquirySendState may
                // show the input again and hide the banner for gift mode.
                case "04": //已完成
                    handleEvaTip();
                    endInquiry();
                    finishInquirySendState();
                    break;
                // Like "06", "07", "09" and "10": stops both timers, shows the update time, shows
                // the reorder bar with the price and the re-inquiry row, and hides the cancel
                // button and input.
                case "05": //已取消
                    stopStatusTimers();
                    mTvStatusTip1.setText("已取消");

                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    // convertToStrDate formats the record's update time for the second status
                    // line.
                    mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                    rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.tv_consult_count)).setText(String.format("￥%s", orderDetail.getRecord().getConsultPrice()));

                    rootView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
                    rootView.findViewById(R.id.ll_reinquiry).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                    break;
                case "06": //已退款
                    stopStatusTimers();
                    mTvStatusTip1.setText("已退款");
                    mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                    rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.tv_consult_count)).setText(String.format("￥%s", orderDetail.getRecord().getConsultPrice()));

                    rootView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
                    rootView.findViewById(R.id.ll_reinquiry).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                    break;
                case "07": //已取消
                    stopStatusTimers();
                    mTvStatusTip1.setText("已取消");
                    mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                    rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.tv_consult_count)).setText(String.format("￥%s", orderDetail.getRecord().getConsultPrice()));

                    rootView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
                    rootView.findViewById(R.id.ll_reinquiry).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                    break;
                // Unlike "04", this computes the duration from the record alone without adding
                // gift time, and does not touch the countdown before calling
                // finishInquirySendState.
                case "08":       //已完成
                    handleEvaTip();

                    mTvStatusTip1.setText("已完成");
                    // Duration is a decimal string of seconds and is cut down to whole seconds.
                    // Example: "125.7" becomes 125.
                    mTvStatusTip2.setText("用时:" + TimeUtils.secondToMinent((long) Float.parseFloat(mOrderDetail.getRecord().getDuration())));

                    rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);

                    finishInquirySendState();
                    break;
                case "09": //未支付过期
                    stopStatusTimers();
                    mTvStatusTip1.setText("未支付过期");
                    mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                    rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.tv_consult_count)).setText(String.format("￥%s", orderDetail.getRecord().getConsultPrice()));

                    rootView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
                    rootView.findViewById(R.id.ll_reinquiry).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                    break;
                // Free consultation: shows the update time and the input bar without touching
                // either timer.
                case "99":
                    mTvStatusTip1.setText("免费咨询");
                    mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                    rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);
                    break;
                case "10": //已取消
                    stopStatusTimers();
                    mTvStatusTip1.setText("未支付取消订单");
                    mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                    rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.tv_consult_count)).setText(String.format("￥%s", orderDetail.getRecord().getConsultPrice()));
                    rootView.findViewById(R.id.ll_reinquiry).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                    break;
                // Booked: shows the label and update time and hides both bottom bars.
                case "11": //已预约
                    mTvStatusTip1.setText("已预约");
                    mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                    rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                    break;
                default:
                    rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);
                    break;
            }
            // Consult type "06" overrides the labels set by any branch above. It stops the
            // count-up timer, and if a countdown exists it runs onFinish first, which shows the
            // finished labels and notifies the host, and then cancels it.
            if (mOrderDetail.getRecord().getConsultType().equals("06")){
                mTvStatusTip2.setText("");
                mTvStatusTip1.setText("免费咨询");
                try {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    if (countDownTimer != null) {
                        countDownTimer.onFinish();
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Listeners are set again on every call; each reads the current state at click time.
            rootView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((P2PPatientMessageActivity) getActivity()).showConfirmCancelDialog();
                }
            });
            // Opens the doctor detail page for this record's doctor and department.
            rootView.findViewById(R.id.btn_reinquiry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InquiryOrder record = mOrderDetail.getRecord();
                    startActivity(DoctorDetailActivity.getIntent(getContext(), record.getDoctorId(), record.getDeptId(), mOrderDetail.getRecord().isRetreat()));
                }
            });
        } else {
            // Record or status is missing: only the input bar is shown.
            rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);
            rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Countdown for the remaining consultation time; set to null wherever it is stopped, so a null
     * check tells whether one is running.
     */
    private MyCountDownTimer countDownTimer;

    /**
     * Cancels both status timers and sets both to null, so later null checks treat them as
     * stopped.
     */
    private void stopStatusTimers() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Countdown on the main looper. Each tick shows the remaining time, and in time-based gift
     * mode (isGive "1", consultGiveType "02") also writes it into the bottom prompt. When it
     * finishes, the view switches to the finished state and the host is told.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished / 1000 truncates. Example: 90,500 ms shows the formatted text
            // for 90 seconds.
            mTvStatusTip2.setText(TimeUtils.secondToMinent(millisUntilFinished / 1000) + " 后咨询结束");
            if (mOrderDetail != null && TextUtils.equals("1",mOrderDetail.getIsGive())
                    && TextUtils.equals(mOrderDetail.getConsultGiveType(),"02")){
                ((TextView) rootView.findViewById(R.id.tv_send_msg_prompt_bottom_view)).setText("温馨提示：赠送回复中，剩余"+TimeUtils.secondToMinent(millisUntilFinished / 1000)+"咨询结束");
            }
        }

        /**
         * Called when the countdown ends, and also called directly by endInquiry and the
         * consult-type "06" path, so the host may get countDownFinish from any of them.
         */
        @Override
        public void onFinish() {
            finishInquiry();
            if (onFragmentListener != null) {
                onFragmentListener.countDownFinish();
            }
        }
    }

    /**
     * Shows the evaluation banner with a tip that depends on whether the record is already
     * evaluated. The fragment handles both the tip and the close icon in onClick.
     */
    private void handleEvaTip() {
        mEvaContentView.setVisibility(View.VISIBLE);
        mCancelEva.setOnClickListener(this);
        // Uses the record of the stored order, so this needs mOrderDetail to be set.
        InquiryOrder orderDetail = mOrderDetail.getRecord();
        String tip;
        if (orderDetail.isEvaluate()) {
            tip = "您已对医生进行评价！查看评价";
        } else {
            tip = "咨询已结束，对医生的服务进行评价吧！立即评价";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(tip);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#3D8BFB"));
        // Colours the last four characters; both tip strings end with a four-character action
        // phrase, so the same range fits either one.
        builder.setSpan(blueSpan, builder.length() - 4, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mEvaContentTip.setText(builder);
        mEvaContentTip.setOnClickListener(this);
    }

    /**
     * 问诊者点击了结束问询 本地检测到点击事件
     */
    @Override
    public void onPatientEndInquiry() {
        // Posts instruction code 301003 for this order and doctor. The success path only dismisses
        // the progress dialog; no local state changes here, and 301003 is one of the types that
        // onMessageIncoming answers with refreshOrderByExtend.
        showDialog();
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        param.put("instructionsCode", "301003");
        param.put("orderNo", mOrderDetail.getRecord().getId());
        param.put("doctorId", mOrderDetail.getRecord().getDoctorId());

        NetRequest.doPostRequest("/consult/sendInstructionsMsg", param,
                new Callback<String>() {
                    @Override
                    public void onResponse(XBaseResponse<String> response) {
                        dismissDialog();

                    }

                    @Override
                    public void onError(String resultCode, String resultMsg) {
                        dismissDialog();
                        showToast(resultMsg);
                    }
                }, false, String.class);
    }

    /**
     * Same request as ending the inquiry, but with instruction code 301010, which
     * onMessageIncoming also treats as a refresh trigger.
     */
    @Override
    public void onPatientContinueInquiry() {
        showDialog();
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        param.put("instructionsCode", "301010");
        param.put("orderNo", mOrderDetail.getRecord().getId());
        param.put("doctorId", mOrderDetail.getRecord().getDoctorId());

        NetRequest.doPostRequest("/consult/sendInstructionsMsg", param,
                new Callback<String>() {
                    @Override
                    public void onResponse(XBaseResponse<String> response) {
                        dismissDialog();

                    }

                    @Override
                    public void onError(String resultCode, String resultMsg) {
                        dismissDialog();
                        showToast(resultMsg);
                    }
                }, false, String.class);
    }

    /**
     * Fetches the extra input actions for this order's consult type and rebuilds the input panel
     * from them. On error the old action list and panel are kept.
     */
    private void getMoreAction() {
        showDialog();
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        param.put("type", "1");
        param.put("consultType", mOrderDetail.getRecord().getConsultType());
        NetRequest.doPostRequest("/consult/getPlatImResourceList", param,
                new Callback<List<MessageAction>>() {
                    @Override
                    public void onResponse(XBaseResponse<List<MessageAction>> response) {
                        dismissDialog();
                        // Cleared before refilling, so a success with a null list leaves no extra
                        // actions.
                        messageActions.clear();
                        if (response.getParam() != null) {
                            List<MessageAction> messageActionList = response.getParam();
                            Iterator<MessageAction> iterator = messageActionList.iterator();
                            while (iterator.hasNext()) {
                                MessageAction messageAction = iterator.next();
                                // Drops the first entry with id IM_002 and stops, so only one such
                                // entry is removed if the server sends more.
                                if ("IM_002".equals(messageAction.getId())) {
                                    iterator.remove();
                                    break;
                                }
                            }
                            messageActions.addAll(messageActionList);
                        }
                        // Called on every success, even with an empty list, so the panel always
                        // matches messageActions.
                        refreshActions();
                    }

                    @Override
                    public void onError(String resultCode, String resultMsg) {
                        dismissDialog();
                        showToast(resultMsg);
                    }
                }, true, MessageAction.class);

    }

    /**
     * Only call-record messages react, and only while the status is "03" or "99". An audio record
     * starts an audio call; a video record, or one without an attachment, starts a video call to
     * the same session account.
     */
    @Override
    public void onItemClick(IMMessage item) {
        if (item.getMsgType() == MsgTypeEnum.avchat) {
            //话单
            if (mOrderDetail != null && ("03".equals(mOrderDetail.getRecord().getStatus()) || "99".equals(mOrderDetail.getRecord().getStatus()))) {
                if (item.getAttachment() != null) {
                    // The cast assumes every avchat message carries an AVChatAttachment.
                    if (((AVChatAttachment) item.getAttachment()).getType() == AVChatType.AUDIO) {
                        AVChatActivity.outgoingCall(getContext(), sessionId, mOrderDetail.getRecord().getDoctorName(), AVChatType.AUDIO.getValue(), 1, mOrderDetail.getRecord());
                    } else {
                        AVChatActivity.outgoingCall(getContext(), sessionId, mOrderDetail.getRecord().getDoctorName(), AVChatType.VIDEO.getValue(), 1, mOrderDetail.getRecord());
                    }
                } else {
                    AVChatActivity.outgoingCall(getContext(), sessionId, mOrderDetail.getRecord().getDoctorName(), AVChatType.VIDEO.getValue(), 1, mOrderDetail.getRecord());
                }
            }
        }
    }

    /**
     * Posts authStatus "04" for the given request id; on success the host reloads the whole order,
     * not just this message.
     */
    @Override
    public void onPatientRejectPermission(String id) {
        showDialog();
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        param.put("authStatus", "04");
        param.put("id", id);

        NetRequest.doPostRequest("/patient/check/updateAuthStatus", param,
                new Callback<String>() {
                    @Override
                    public void onResponse(XBaseResponse<String> response) {
                        dismissDialog();
                        if (onFragmentListener != null) {
                            onFragmentListener.refreshOrder();
                        }
                    }

                    @Override
                    public void onError(String resultCode, String resultMsg) {
                        dismissDialog();
                        showToast(resultMsg);
                    }
                }, false, String.class);
    }

    /**
     * Same request as refusing, with authStatus "02".
     */
    @Override
    public void onPatientAgreePermission(String id) {
        showDialog();
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        param.put("authStatus", "02");
        param.put("id", id);

        NetRequest.doPostRequest("/patient/check/updateAuthStatus", param,
                new Callback<String>() {
                    @Override
                    public void onResponse(XBaseResponse<String> response) {
                        dismissDialog();
                        if (onFragmentListener != null) {
                            onFragmentListener.refreshOrder();
                        }
                    }

                    @Override
                    public void onError(String resultCode, String resultMsg) {
                        dismissDialog();
                        showToast(resultMsg);
                    }
                }, false, String.class);
    }

    @Override
    public void onDoctorRequestBothSign(String infoId) {
    }

    @Override
    public void onAgreeOrDisagreeBothSign(String infoId, String checkState) {
    }

    @Override
    public void onYsEndInquiry() {
    }

    @Override
    public void gotoModifyDoctorAdvice() {
    }

    /**
     * Forwards the choice; the server call and any follow-up dialog happen in
     * setDrugDeliveryMethod.
     */
    @Override
    public void selectDrugDeliveryMethod(String content, String url, String key, String value, String selfValue) {
        setDrugDeliveryMethod(content, url,key,value,selfValue);
    }

    /**
     * Shows a non-cancelable notice whose confirm button stays disabled while a six-second
     * countdown runs. Confirming opens the given url through the host's inquiry listener when both
     * exist; the negative button only closes the dialog.
     */
    private void showDrugDeliveryNotificationDialog(String titleText,String url){
        mDrugDeliveryMethodDialog = new CommonTwoBtnDialogTwo(getActivity());
        // Back and outside taps are disabled, so the user has to use one of the two buttons.
        mDrugDeliveryMethodDialog.setCancelable(false);
        mDrugDeliveryMethodDialog.setCanceledOnTouchOutside(false);
        mDrugDeliveryMethodDialog.setTitleVisibility(View.VISIBLE);
        mDrugDeliveryMethodDialog.setContent("药品配送告知书",
                titleText,
                "","（5S后）我已阅读知情告知书");
        mDrugDeliveryMethodDialog.setOnSubmitClickListener(new CommonTwoBtnDialogTwo.OnSubmitClickListener() {
            @Override
            public void onNegative() {

            }

            @Override
            public void onPositive() {
                if (PatientTask.getInstance().getInquiryListener() != null &&!StringUtil.isEmpty(url)) {
                    PatientTask.getInstance().getInquiryListener().openH5(url,"");
                }
            }
        });
        mDrugDeliveryMethodDialog.show();
        // Example: a tick with 4300 ms left shows "4S" and keeps the button disabled; once 1000 ms
        // or less remain, the plain label is shown and the button is enabled.
        mDrugDeliveryMethodTimer = new CountDownTimer(6000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished>1000) {
                    mDrugDeliveryMethodDialog.setPositiveContentAndEnable("（" + millisUntilFinished / 1000 + "S后）我已阅读知情告知书", false);
                }else {
                    mDrugDeliveryMethodDialog.setPositiveContentAndEnable("我已阅读知情告知书", true);
                }
            }

            @Override
            public void onFinish() {
                // Enabled again on finish in case no tick landed at or below 1000 ms.
                mDrugDeliveryMethodDialog.setPositiveContentAndEnable("我已阅读知情告知书", true);
            }
        };
        // Each call replaces the field, so onDestroy only cancels the most recent countdown.
        mDrugDeliveryMethodTimer.start();
    }

    /**
     * Saves the chosen key and value for this order. If the user chose the value matching
     * selfValue and the server sent a message, that message is shown as a hint; every other
     * success shows the delivery notice dialog.
     */
    public void setDrugDeliveryMethod(String content, String url, String key, String value, String selfValue) {
        showDialog();
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        param.put("orderNo", mOrderDetail.getRecord().getId());
        param.put("key", key);
        param.put("value", value);

        NetRequest.doPostRequest("/pres/medical/setIfAbsent", param,
                new Callback<Object>() {
                    @Override
                    public void onResponse(XBaseResponse<Object> response) {
                        dismissDialog();
                        // A null response, or an empty message, falls through to the dialog even
                        // when the self value was chosen.
                        if (TextUtils.equals(value,selfValue) && response != null && !StringUtil.isEmpty(response.getRespMsg())) {
                            ToastUtils.showHint(getActivity(),response.getRespMsg());
                        }else {
                            showDrugDeliveryNotificationDialog(content,url);
                        }

                    }

                    @Override
                    public void onError(String resultCode, String resultMsg) {
                        dismissDialog();
                        showToast(resultMsg);
                    }
                }, false, Object.class);
    }

    @Override
    protected void onVivible() {

    }

    @Override
    protected void onHiden() {

    }

    /**
     * Must be set before the first incoming message or countdown end, or those callbacks are
     * dropped.
     */
    public void setOnFragmentListener(OnFragmentListener onFragmentListener) {
        this.onFragmentListener = onFragmentListener;
    }

    /**
     * finishInquiry runs once: here directly when there is no countdown, else through
     * countDownTimer.onFinish, which also calls the listener's countDownFinish. The countdown is
     * cancelled only after that.
     */
    public void endInquiry() {
        if (countDownTimer == null) {
            finishInquiry();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    /**
     * The tip opens the evaluation page for a result, in view or create mode depending on whether
     * the record is evaluated; the close icon only hides the banner.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_p2p_eva_content_tip) {
            Intent evaIntent = EvaluateDetailActivity.getIntent(getContext(), mOrderDetail.getRecord(), mOrderDetail.getRecord().isEvaluate());
            startActivityForResult(evaIntent, REQUEST_CODE_EVA);
        } else if (v.getId() == R.id.iv_cancel_eva) {
            mEvaContentView.setVisibility(View.GONE);
        }
    }

    /**
     * After a successful evaluation the record is marked evaluated locally and the banner text
     * switches to the view variant, without fetching the order again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EVA && resultCode == Activity.RESULT_OK) {
            boolean evaluated = data.getBooleanExtra("update", false);
            if (evaluated && mOrderDetail != null) {
                mOrderDetail.getRecord().setIsEvaluate("1");
                handleEvaTip();
            }

        }
    }

    /**
     * Writes the finished labels and hides both bars. It dereferences mOrderDetail and its record
     * without checks, so it must only run once an order is set.
     */
    private void finishInquiry(){
        mTvStatusTip1.setText("已完成");
        long duration;
        // Without gift time the duration is the record's duration alone. Example: "600.5" becomes
        // 600.
        if(TextUtils.isEmpty(mOrderDetail.getGiveTime())) {
            duration = (long) Float.parseFloat(mOrderDetail.getRecord().getDuration());
        }else {
            // With gift time both strings are added as floats and then truncated, and the record's
            // duration is overwritten. Example: "600" and "300" give 900, stored back as "900".
            duration = (long) (Float.parseFloat(mOrderDetail.getRecord().getDuration())+Float.parseFloat(mOrderDetail.getGiveTime()));
            mOrderDetail.getRecord().setDuration(String.valueOf(duration));
        }

        mTvStatusTip2.setText("用时:" + TimeUtils.secondToMinent(duration));
        rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);
        rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
    }

    /**
     * Decides the input state after the consultation has ended, based on isGive. Null detail or
     * empty isGive leaves the view unchanged.
     */
    public void finishInquirySendState() {
        if (mOrderDetail != null && !TextUtils.isEmpty(mOrderDetail.getIsGive())){
            // Value "1" is gift mode: the input and prompt are shown, the banner hidden, and a new
            // countdown starts from the order time.
            if (TextUtils.equals("1",mOrderDetail.getIsGive())){
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.tv_send_msg_prompt_bottom_view).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.rl_p2p_eva_content).setVisibility(View.GONE);
                long waitTime = mOrderDetail.getTime();

                long jinnian = waitTime*1000;
                // Only count-based gifts ("01") show the remaining count here; time-based gifts
                // get their prompt from MyCountDownTimer.onTick.
                if(TextUtils.equals(mOrderDetail.getConsultGiveType(),"01")){
                    ((TextView) rootView.findViewById(R.id.tv_send_msg_prompt_bottom_view)).setText("温馨提示：赠送回复中，剩余"+mOrderDetail.getConsultGiveValue()+"次回复");
                }
                mTvStatusTip1.setText("赠送中");
                // The previous countdown is cancelled and replaced, so only one countdown runs.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                countDownTimer = new MyCountDownTimer(jinnian, 1000);
                countDownTimer.start();
            }else if(TextUtils.equals("2",mOrderDetail.getIsGive())){
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                rootView.findViewById(R.id.tv_send_msg_prompt_bottom_view).setVisibility(View.GONE);
                rootView.findViewById(R.id.rl_p2p_eva_content).setVisibility(View.VISIBLE);
            }else {
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                rootView.findViewById(R.id.tv_send_msg_prompt_bottom_view).setVisibility(View.GONE);
                rootView.findViewById(R.id.rl_p2p_eva_content).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Host callbacks: countDownFinish after a countdown's onFinish, refreshOrder after a
     * permission update, and refreshOrderByExtend with an instruction message's remote extension
     * (which may be null).
     */
    public interface OnFragmentListener {
        void countDownFinish();

        void refreshOrder();

        void refreshOrderByExtend(Map map);

    }
}
