/*
 * Runs the doctor's side of a consultation chat: it builds the message list and input panel from
 * the fragment arguments, and it lets the order status drive the timers, status texts and bottom
 * bars. setOrderDetail is the central switch. When it runs before the view exists, it only stores
 * the order, and onActivityCreated replays it once parseIntent has built the panels. Incoming IM
 * messages are filtered here and may ask the host, through OnFragmentListener, to refresh the
 * order. User actions go to the server through NetRequest.doPostRequest with TreeMap parameters:
 * loading toolbar actions (getMoreAction, then refreshActions, then getActionList), searching
 * reply templates while typing, gifting replies, refunds, sign requests and ending a review. Three
 * timers share the fragment's state: mTimer counts waited seconds, countDownTimer counts remaining
 * time, and mPharmacistAuditTimer polls for audit orders every five seconds.
 */
package com.taltalio.inquiry.uikit.business.session.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DrugDeliveryMethodAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.CancelOrderActivity;
import com.taltalio.inquiry.avchatkit.activity.AVChatActivity;
import com.taltalio.inquiry.avchatkit.common.permission.MPermission;
import com.taltalio.inquiry.bean.EmrResponseEntity;
import com.taltalio.inquiry.bean.ExistDrugUseOrderEntity;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.MessageAction;
import com.taltalio.inquiry.bean.MsgTemplate;
import com.taltalio.inquiry.bean.RebackBean;
import com.taltalio.inquiry.bean.SendMsgEntity;
import com.taltalio.inquiry.bean.Visiting;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.GlobalConstant;
import com.taltalio.inquiry.dialog.CommonTwoBtnDialogTwo;
import com.taltalio.inquiry.dialog.GiveReplyDialog;
import com.taltalio.inquiry.dialog.SendMsgListPopupWindow;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.uikit.api.UIKitOptions;
import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;
import com.taltalio.inquiry.uikit.business.ait.AitManager;
import com.taltalio.inquiry.uikit.business.session.actions.AdmittedHospitalAction;
import com.taltalio.inquiry.uikit.business.session.actions.AudioChatAction;
import com.taltalio.inquiry.uikit.business.session.actions.AvChatAction;
import com.taltalio.inquiry.uikit.business.session.actions.BaseAction;
import com.taltalio.inquiry.uikit.business.session.actions.ChangeApplyAction;
import com.taltalio.inquiry.uikit.business.session.actions.DoctorAdviceAction;
import com.taltalio.inquiry.uikit.business.session.actions.FeverReportAction;
import com.taltalio.inquiry.uikit.business.session.actions.HealthMissionsAction;
import com.taltalio.inquiry.uikit.business.session.actions.HealthRecordAction;
import com.taltalio.inquiry.uikit.business.session.actions.ImageAction;
import com.taltalio.inquiry.uikit.business.session.actions.LabelAction;
import com.taltalio.inquiry.uikit.business.session.actions.MsgTemplateAction;
import com.taltalio.inquiry.uikit.business.session.actions.PrescriptionOrderAction;
import com.taltalio.inquiry.uikit.business.session.actions.RebackFeeAction;
import com.taltalio.inquiry.uikit.business.session.actions.RenewalApplyAction;
import com.taltalio.inquiry.uikit.business.session.actions.SwitchToHospitalAction;
import com.taltalio.inquiry.uikit.business.session.activity.P2PDoctorMessageActivity;
import com.taltalio.inquiry.uikit.business.session.module.Container;
import com.taltalio.inquiry.uikit.business.session.module.input.InputPanel;
import com.taltalio.inquiry.uikit.business.session.module.list.MessageListPanelEx;
import com.taltalio.inquiry.uikit.common.CommonUtil;
import com.taltalio.inquiry.uikit.impl.NimUIKitImpl;
import com.taltalio.inquiry.utils.KeyboardStateObserver;
import com.taltalio.inquiry.utils.PopWindowUtil;
import com.taltalio.inquiry.utils.SPHelperUtil;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * 医生端聊天界面
 */
public class MessageFragmentDoctor extends MessageFragment {

    /**
     * Request code passed to startActivityForResult when CancelOrderActivity is opened;
     * onActivityResult does not inspect it and only delegates to super.
     */
    private static final int REQUEST_CODE_CANCEL_ORDER = 1;
    /**
     * Seconds the order has waited. In status "01" it is seeded from mOrderDetail.getTime(), then
     * raised by one each second by the task on mTimer and shown formatted in mTvStatusTip2.
     */
    long mWaitTime;
    /**
     * Background java.util.Timer for the waiting counter. A cancelled Timer cannot accept new
     * tasks, so statuses "01" and "02" cancel the old one and create a new one before scheduling.
     */
    Timer mTimer = new Timer();
    /**
     * Android countdown for the remaining consult or gift time; it is replaced, not reused, each
     * time a new duration starts.
     */
    MyCountDownTimer countDownTimer;
    Button mBtnCancel, mBtnConfirm,mBtnSendMsg;
    /**
     * Current order. Most methods call getRecord() on it without a null check, so it must be set
     * through setOrderDetail before any button or action is used.
     */
    InquiryOrderDetail mOrderDetail;
    /**
     * Latest template search result; cleared at the start of every search response and replaced
     * only when the server returns a non-empty list.
     */
    ArrayList<MsgTemplate.ListBean> msgtemplateList;
    /**
     * Template suggestion popup. It is created lazily on the first non-empty search result and
     * dismissed when the keyboard hides or the input gets shorter than two characters.
     */
    PopWindowUtil popWindowUtil;
    /**
     * Cancel/confirm bar. setOrderDetail shows it only for statuses "01" and "02" and hides it for
     * every other path.
     */
    private LinearLayout confirmBottomView;
    /**
     * Anchor message read from the arguments; it is passed to the list panel on creation and on
     * every reload so the list can position around it.
     */
    private IMMessage anchor;
    /**
     * Host callback for order refreshes and countdown end. Most callers null-check it; reback
     * calls it directly.
     */
    private OnFragmentListener onFragmentListener;
    /**
     * Gift-reply option popup; showSendMsgPop builds it once and reuses it with fresh data on
     * later calls.
     */
    private SendMsgListPopupWindow sendMsgListPopupWindow;

    /**
     * Inflates the doctor chat layout and caches the status and button views that setOrderDetail
     * and its helpers later change.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.nim_doctor_message_fragment, container, false);
        mTvStatus = (TextView) rootView.findViewById(R.id.tv_status);
        mTvStatusTip1 = (TextView) rootView.findViewById(R.id.tv_status_tip_1);
        mTvStatusTip2 = (TextView) rootView.findViewById(R.id.tv_status_tip_2);
        mLlStatus = (LinearLayout) rootView.findViewById(R.id.ll_status);
        // The normal input bar starts hidden; setOrderDetail and finishInquirySendState decide
        // later, from the order status, whether the doctor may type.
        rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);

        mBtnCancel = (Button) rootView.findViewById(R.id.btn_cancel_doctor);
        mBtnConfirm = (Button) rootView.findViewById(R.id.btn_confirm);
        mBtnSendMsg = (Button) rootView.findViewById(R.id.btn_send_msg);
        confirmBottomView = (LinearLayout) rootView.findViewById(R.id.ll_confirm_bottom_view);
        tvPharmacistAudit = (TextView) rootView.findViewById(R.id.tvPharmacistAudit);
        return rootView;
    }

    /**
     * The most recently scheduled polling task; checkPharmacistAuditButtonState replaces it on
     * each qualifying call.
     */
    private PharmacistAuditTask mPharmacistAuditTask;

    /**
     * Entry label for the audit chat; it is visible only while the poll finds at least one audit
     * order id.
     */
    private TextView tvPharmacistAudit;

    /**
     * 处方审核
     */
    private void requestIsExistDrugUseOrder() {
        // Asks the server whether drug-use audit orders exist for this order. PharmacistAuditTask
        // calls it from the Timer thread every five seconds while the order is in status "03" and
        // marked retreat.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("orderNo", mOrderDetail.getRecord().getId());
        NetRequest.doPostRequest("/consult/existDrugUseOrder", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                // Three separate guards (null param, null entity, null or empty id list) all hide
                // the label. A response without ids therefore removes an entry that was shown by
                // an earlier poll.
                if (response.getParam() == null) {
                    tvPharmacistAudit.setVisibility(View.GONE);
                    return;
                }
                ExistDrugUseOrderEntity entity = (ExistDrugUseOrderEntity) response.getParam();
                if (entity == null) {
                    tvPharmacistAudit.setVisibility(View.GONE);
                    return;
                }

                if (entity.getIds() == null || entity.getIds().isEmpty()) {
                    tvPharmacistAudit.setVisibility(View.GONE);
                } else {
                    // Each successful poll replaces the click listener, so the click always uses
                    // the id list from the latest response.
                    tvPharmacistAudit.setVisibility(View.VISIBLE);
                    tvPharmacistAudit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the first id is used. It is passed to DoctorTask as the target
                            // of a P2P chat, with an empty first string argument and null extra
                            // data.
                            DoctorTask.getInstance().startP2PChat(getContext(), "", entity.getIds().get(0), null);
                        }
                    });
                }
            }

            // Errors are ignored; the label keeps whatever visibility the last successful poll
            // gave it, and the next tick tries again.
            @Override
            public void onError(String code, String msg) {
            }
        }, false, ExistDrugUseOrderEntity.class);
    }


    /**
     * Sets up in a required order. parseIntent creates the container, panels and observers. The
     * load listener is then attached, and only after that does setOrderDetail replay the stored
     * order, now with rootView present so the UI branch runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parseIntent();
        // After each list load, if the newest message is a custom attachment of type 302003, the
        // input bar and menu item 1 of the host activity are hidden.
        messageListPanel.setOnMessageLoadListener(new MessageListPanelEx.OnMessageLoadListener() {
            @Override
            public void onMessageList(List<IMMessage> list) {
                if (list != null && list.size() > 0 && list.get(list.size() - 1).getAttachment() instanceof CustomAttachment && ((CustomAttachment) list.get(list.size() - 1).getAttachment()).getType() == 302003) {
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                    // The host activity is cast to P2PDoctorMessageActivity, so this fragment
                    // works only inside that activity; the menu can still be null before it is
                    // created.
                    if (((P2PDoctorMessageActivity) getActivity()).getMenu() != null) {
                        ((P2PDoctorMessageActivity) getActivity()).getMenu().getItem(1).setVisible(false);
                    }
                }
            }
        });
        // Reload is requested so the list panel picks up the order status set inside
        // setOrderDetail.
        setOrderDetail(mOrderDetail, true);
        // Status bar visibility. Kf users and rational drug audit orders hide it; anyone else sees
        // it. For a Kf user with a normal order the first branch hides it, and the else-if is
        // skipped because isKf is true, so it stays hidden.
        if (UserHelper.getInstance().isKf()) {
            mLlStatus.setVisibility(View.GONE);
        }
        if (TextUtils.equals(mOrderDetail.getRecord().getConsultType(), GlobalConstant.RATIONAL_DRUG_USE_AUDIT_ORDER)) {
            mLlStatus.setVisibility(View.GONE);
        } else if (!UserHelper.getInstance().isKf()) {
            mLlStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards permission results to MPermission with this fragment as the target, so requests
     * made through that helper get their answers.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Reads the arguments "account", "type", "inquiry_order", "anchor" and "customization".
     * getArguments() must be non-null, or the first getString call throws.
     */
    private void parseIntent() {
        Bundle bundle = getArguments();
        sessionId = bundle.getString("account");
        sessionType = (SessionTypeEnum) bundle.getSerializable("type");
        String orderId = bundle.getString("inquiry_order");

        anchor = (IMMessage) bundle.getSerializable("anchor");
        customization = (SessionCustomization) bundle.getSerializable("customization");
        // The container ties the activity, session id, session type and this fragment together;
        // both panels receive it.
        container = new Container(getActivity(), sessionId, sessionType, this, true);
        // The list panel is created only once. If it already exists, it is reloaded with the new
        // container and anchor so its message history is kept.
        if (messageListPanel == null) {
            messageListPanel = new MessageListPanelEx(container, rootView, anchor, false, false,orderId);
        } else {
            messageListPanel.reload(container, anchor);
        }
        // refreshActions must run before initAitManager and switchRobotMode, because it is the
        // step that constructs inputPanel.
        refreshActions();
        initAitManager();
        inputPanel.switchRobotMode(NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(sessionId) != null);
        // Starts receiving SDK messages; onDestroy calls registerObservers(false) to undo this.
        registerObservers(true);
        if (customization != null) {
            messageListPanel.setChattingBackground(customization.backgroundUri, customization.backgroundColor);
        }
        // When the keyboard closes, the template popup is dismissed so it does not hang over a
        // collapsed input bar.
        KeyboardStateObserver.getKeyboardStateObserver(getActivity()).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                    }

                    @Override
                    public void onKeyboardHide() {
                        if (popWindowUtil != null) {
                            if (popWindowUtil.isShowing()) {
                                popWindowUtil.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Custom type of the first message in the latest incoming batch for this session; case "03" of
     * setOrderDetail reads it to decide whether the input bar is shown.
     */
    private int messageType;

    /**
     * Handles one batch of incoming messages. The whole batch goes to the list panel and a receipt
     * is sent first; only the order-related logic below is limited to this order's IM user and
     * looks at the first message alone.
     */
    private void onMessageIncoming(List<IMMessage> messages) {
        if (CommonUtil.isEmpty(messages)) {
            return;
        }
        messageListPanel.onIncomingMessage(messages);
        messageListPanel.sendReceipt();

        if (messages.size() == 0) {
            return;
        }
        // The batch is judged by its first message; if that message belongs to another session,
        // nothing further happens.
        if (!messages.get(0).getSessionId().equals(mOrderDetail.getImUser().getImUserId())) {
            return;
        }
        // Non-custom messages keep type 0, which matches none of the codes below and falls through
        // to the gift-count check.
        int type = 0;
        if (messages.get(0).getAttachment() instanceof CustomAttachment) {
            type = ((CustomAttachment) messages.get(0).getAttachment()).getType();
        }
        // For the listed custom types, or for type 303001 carrying a non-empty "consultGiveId"
        // extension, the host is asked to refresh the order; otherwise a gifted-count reply may be
        // counted locally.
        messageType = type;
        //判断收到患者消息后是否刷新界面
        if (type == 301002 || type == 301003 || type == 301001 || type == 302001 || type == 301006 || type == 302003 || type == 301010
                || type == 302006 || type == 302002 || type == 301007 || type == 301005 || type == 302013 || type == 303003
                || (type == 303001 && messages.get(0).getRemoteExtension() != null && messages.get(0).getRemoteExtension().containsKey("consultGiveId")
                && messages.get(0).getRemoteExtension().get("consultGiveId") != null
                && !TextUtils.isEmpty(messages.get(0).getRemoteExtension().get("consultGiveId").toString()))) {
            // The remote extension is passed as-is and can be null for the listed types.
            if (onFragmentListener != null) {
                onFragmentListener.refreshOrderByExtend(messages.get(0).getRemoteExtension());
            }
        } else if (messages.get(0).getDirect().getValue() == 0 && messages.get(0).getRemoteExtension() != null
                && messages.get(0).getRemoteExtension().containsKey("consultGiveId") && messages.get(0).getRemoteExtension().get("consultGiveId") != null
                && !TextUtils.isEmpty(messages.get(0).getRemoteExtension().get("consultGiveId").toString())
                && TextUtils.equals(mOrderDetail.getConsultGiveType(), "01")) {
            // Branch taken when the first message has direction value 0, a non-empty
            // "consultGiveId" extension and gift type "01". The local remaining count drops by
            // one, for example 5 becomes 4, and the prompt then shows 4 replies left.
            mOrderDetail.setConsultGiveValue(mOrderDetail.getConsultGiveValue() - 1);
            ((TextView) rootView.findViewById(R.id.tv_send_msg_prompt_bottom_view)).setText("温馨提示：赠送回复中，剩余" + mOrderDetail.getConsultGiveValue() + "次回复");
        }

    }

    /**
     * Subscribes or unsubscribes with the same flag, so one call sets up and one call tears down
     * both observers.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        // Receipt observing follows the UIKit option; when the option is off, no receipt observer
        // is registered in either direction.
        if (NimUIKitImpl.getOptions().shouldHandleReceipt) {
            service.observeMessageReceipt(messageReceiptObserver, register);
        }
    }

    /**
     * Before the common handling, removes drug delivery method attachments from the batch when the
     * current user is a doctor. Iterator.remove is used so the list can be edited while it is
     * being walked.
     */
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {

            if (!CommonUtil.isEmpty(imMessages)) {
                Iterator<IMMessage> iterator = imMessages.iterator();
                while (iterator.hasNext()) {
                    IMMessage incomingIMMessage = iterator.next();
                    if (incomingIMMessage.getAttachment() != null && incomingIMMessage.getAttachment() instanceof DrugDeliveryMethodAttachment && UserHelper.getInstance().isDoctor()) {
                        iterator.remove();
                    }
                }
            }
            onMessageIncoming(imMessages);
        }
    };

    /**
     * Creates the @-mention manager only when the option is enabled. Team members are offered only
     * for team sessions with aitTeamMember on; otherwise the team id argument is null.
     */
    private void initAitManager() {
        UIKitOptions options = NimUIKitImpl.getOptions();
        if (options.aitEnable) {
            aitManager = new AitManager(getContext(),
                    options.aitTeamMember && sessionType == SessionTypeEnum.Team ? sessionId : null, options.aitIMRobot);
            inputPanel.addAitTextWatcher(aitManager);
            aitManager.setTextChangeListener(inputPanel);
        }
    }


    /**
     * Builds a JSON object of patient fields from the order record and hands it, with the order
     * id, to the outer prescribing listener. It does nothing if no InquiryListener is registered
     * with DoctorTask.
     */
    private void openPrescribe() {
        DoctorTask.InquiryListener prescribeClickListener = DoctorTask.getInstance().getInquiryListener();
        if (prescribeClickListener == null) {
            return;
        }
        InquiryOrder orderResult = mOrderDetail.getRecord();
        JSONObject patientInfoObj = new JSONObject();
        patientInfoObj.put("name", orderResult.getUserName());
        patientInfoObj.put("sex", orderResult.getUserSex());
        patientInfoObj.put("certNo", orderResult.getUserIdNo());
        patientInfoObj.put("age", orderResult.getUserAge());
        patientInfoObj.put("userLoginId", orderResult.getPatientId());
        patientInfoObj.put("cardId", orderResult.getCardId());
        prescribeClickListener.outPrescribe(orderResult.getId(), patientInfoObj.toJSONString());
    }

    /**
     * Builds the input toolbar in a fixed order: image, then audio and video calls for consult
     * types "02" and "04", then templates, then one action per server id in server order, then
     * customization extras. For example, messageActions [IM_004, IM_001] yields prescription and
     * then renewal.
     */
    @Override
    protected List<BaseAction> getActionList(InquiryOrderDetail orderDetail) {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction(orderDetail));
        // 仅咨询类型02、04提供音视频呼叫
        if (mOrderDetail != null && (mOrderDetail.getRecord().getConsultType().equals("02") || mOrderDetail.getRecord().getConsultType().equals("04"))) {
            actions.add(new AudioChatAction() {
                @Override
                public void onClick() {
                    // A fallback display name, used if the field is null by the time the call
                    // starts.
                    String name = "患者";
                    if (mOrderDetail != null) {
                        name = mOrderDetail.getRecord().getUserName();
                    }

                    // The call gets the record from the orderDetail argument captured when the
                    // toolbar was built.
                    AVChatActivity.outgoingCall(getContext(), sessionId, name, AVChatType.AUDIO.getValue(), AVChatActivity.FROM_INTERNAL, orderDetail.getRecord());
                }
            });

            actions.add(new AvChatAction() {
                @Override
                public void onClick() {
                    String name = "患者";
                    if (mOrderDetail != null) {
                        name = mOrderDetail.getRecord().getUserName();
                    }

                    AVChatActivity.outgoingCall(getContext(), sessionId, name, AVChatType.VIDEO.getValue(), AVChatActivity.FROM_INTERNAL, orderDetail.getRecord());
                }
            });
        }
        actions.add(new MsgTemplateAction(orderDetail.getRecord(), getContext()));
        // messageActions is filled by getMoreAction; ids not listed here are skipped, and each
        // listed id adds its action once per occurrence.
        for (int i = 0; i < messageActions.size(); i++) {
            String templateString = messageActions.get(i).getId();
            if ("IM_001".equals(templateString)) {
                actions.add(new RenewalApplyAction(orderDetail.getRecord(), getContext()));
            } else if ("IM_003".equals(templateString)) {
                // A resource flag decides whether the medical record status is checked before
                // prescribing; without the flag, the prescribing screen opens directly.
                actions.add(new DoctorAdviceAction(() -> {
                    /**
                     * 请求病历信息
                     */
                    if (getResources().getBoolean(R.bool.inquiry_need_request_emr)) {
                        requestEmr();
                    } else {
                        openPrescribe();
                    }
                }));
            } else if ("IM_004".equals(templateString)) {
                actions.add(new PrescriptionOrderAction(orderDetail.getRecord(), getContext()));
            } else if ("IM_005".equals(templateString)) {
                actions.add(new ChangeApplyAction(orderDetail.getRecord(), getContext()));
            } else if ("IM_008".equals(templateString)) {
                /**
                 * 发热上报
                 */
                actions.add(new FeverReportAction(mOrderDetail));
            } else if ("IM_009".equals(templateString)) {
                /**
                 * 入仓
                 */
                actions.add(new AdmittedHospitalAction(mOrderDetail));
            } else if ("IM_010".equals(templateString)) {
                /**
                 * 健康打卡
                 */
                actions.add(new HealthMissionsAction(mOrderDetail));
            } else if ("IM_011".equals(templateString)) {
                /**
                 * 发起打标
                 */
                actions.add(new LabelAction(mOrderDetail));
            } else if ("IM_012".equals(templateString)) {
                /**
                 * 健康档案
                 */
                if (!UserHelper.getInstance().isKf()) {
                    // Besides adding the action, IM_012 makes title menu item 0 visible. If the
                    // activity is null, HealthRecordAction receives null.
                    P2PDoctorMessageActivity activity = (P2PDoctorMessageActivity) getActivity();
                    if (activity != null) {
                        if (activity.mTitleMenu != null) {
                            if (activity.mTitleMenu.getItem(0) != null) {
                                activity.mTitleMenu.getItem(0).setVisible(true);
                            }
                        }
                    }
                    actions.add(new HealthRecordAction(activity));
                }

            } else if ("IM_013".equals(templateString)) {
                /**
                 * 转住院
                 */
                actions.add(new SwitchToHospitalAction(mOrderDetail));
            } else if ("IM_015".equals(templateString)) {
                /**
                 * 退费
                 */
                if (getResources().getBoolean(R.bool.inquiry_order_reback_special) && !UserHelper.getInstance().isKf()) {
                    // The refund action is created with a null first argument, and its onClick is
                    // replaced so the doctor must confirm in showAuthDialog before reback is sent.
                    actions.add(new RebackFeeAction(null, getContext()) {
                        @Override
                        public void onClick() {
                            showAuthDialog();
                        }
                    });
                }

            }
        }
        // Actions from the session customization always come last, after the server-driven ones.
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        return actions;
    }

    /**
     * 请求病历信息
     */
    private void requestEmr() {
        // Checks the medical record before prescribing. Status "01" opens the record; a null
        // param, a null entity or any other status opens prescribing. On error only a toast is
        // shown and neither screen opens.
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("orderNo", mOrderDetail.getRecord().getId());
        NetRequest.doPostRequest("/medical/getMedRecore", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if (response.getParam() == null) {
                    openPrescribe();
                } else {
                    EmrResponseEntity emrResponseEntity = (EmrResponseEntity) response.getParam();
                    if (emrResponseEntity == null) {
                        openPrescribe();
                    } else {
                        String status = emrResponseEntity.getStatues();
                        if ("01".equals(status)) {
                            openEmr();
                        } else {
                            openPrescribe();
                        }
                    }
                }
            }

            @Override
            public void onError(String msgId, String msg) {
                dismissDialog();
                showToast(msg);
            }
        }, false, EmrResponseEntity.class);
    }

    /**
     * 打开病历
     */
    private void openEmr() {
        // Hands the order id to the outer listener to open the medical record; silently skipped if
        // no listener is registered.
        DoctorTask.InquiryListener emrClickListener = DoctorTask.getInstance().getInquiryListener();
        if (emrClickListener != null) {
            emrClickListener.openEmr(mOrderDetail.getRecord().getId());

        }
    }

    /**
     * Unregisters the message observers and cancels all three timers. The cancels are wrapped in
     * try/catch so a failure in one does not escape onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObservers(false);
        try {
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (mPharmacistAuditTimer != null) {
                mPharmacistAuditTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取全部消息.
     */
    public List<IMMessage> getImMessages() {
        // Returns the list panel's own message list.
        return messageListPanel.getMessageList();
    }

    /**
     * @param isReload 是否重新加载消息列表
     */
    public void setOrderDetail(InquiryOrderDetail order, boolean isReload) {
        // A null order is ignored. Before onCreateView has run, the order is only stored;
        // onActivityCreated replays it later. Each full pass re-requests toolbar actions,
        // optionally reloads the list, resets the gift views, restarts the audit poll and then
        // applies the status switch.
        if (order == null) {
            return;
        }
        mOrderDetail = order;
        if (rootView == null) {
            return;
        }
        // The list panel gets the raw status string, which may still be null here.
        messageListPanel.setCurrentOrderStatus(mOrderDetail.getRecord().getStatus());

        // The request runs asynchronously; when it answers, refreshActions replaces inputPanel
        // with a new toolbar.
        getMoreAction();

        if (isReload) {
            messageListPanel.reload(container, anchor);
        }

        // Both gift-reply views are reset to hidden; finishInquirySendState shows them again for
        // statuses "04" and "08".
        rootView.findViewById(R.id.tv_send_msg_prompt_bottom_view).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_send_msg_bottom_view).setVisibility(View.GONE);


        // Without a status, the input bar is shown and the method stops, so the status texts and
        // the three button listeners below are not set on this pass.
        if (mOrderDetail == null || mOrderDetail.getRecord() == null || mOrderDetail.getRecord().getStatus() == null) {
            rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);
            return;
        }

        // Starts or stops the five-second audit poll according to the new status.
        checkPharmacistAuditButtonState();

        // Saves the patient name in SPHelperUtil under the key "patientName" for other screens to
        // read.
        SPHelperUtil.put("patientName", mOrderDetail.getRecord().getUserName());
        mTvStatus.setText(mOrderDetail.getRecord().getConsultTypeText(mOrderDetail.getRecord().getStaffType()));
        confirmBottomView.setVisibility(View.GONE);
        // Switches on the status code string. Each case sets the two tip texts, decides the input
        // bar visibility and starts or stops timers; unknown codes fall to default, which shows
        // the input bar.
        switch (mOrderDetail.getRecord().getStatus()) {
            case "00":
                break;
            // Status "01": starts a fresh waiting counter from the server's getTime() seconds. The
            // first tick comes after 1000 ms and then every 1000 ms; for example, 90 is shown
            // first and 91 a second later.
            case "01":
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimer = new Timer();
                mTvStatusTip1.setText("\u5f85" + getResources().getString(R.string.inquiry_consult_name));
                mWaitTime = mOrderDetail.getTime();
                mTvStatusTip2.setText("\u5df2\u7b49\u5f85 " + TimeUtils.secondToMinent(mWaitTime));
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The task runs on the Timer's own thread, so the counter and the text are
                        // updated inside runOnUiThread, and only while the fragment is not
                        // destroyed.
                        if (!isDestroyed()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mWaitTime ++;
                                    mTvStatusTip2.setText("\u5df2\u7b49\u5f85 " + TimeUtils.secondToMinent(mWaitTime));
                                }
                            });
                        }
                    }
                }, 1000, 1000);
                mBtnCancel.setText("\u53d6\u6d88");
                confirmBottomView.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            // Status "02" behaves like "01" but does not re-read getTime(); the counter continues
            // from the current mWaitTime value.
            case "02":
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimer = new Timer();
                mTvStatusTip1.setText("\u5f85" + getResources().getString(R.string.inquiry_consult_name));
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mWaitTime ++;
                                    mTvStatusTip2.setText("\u5df2\u7b49\u5f85 " + TimeUtils.secondToMinent(mWaitTime));
                                }
                            });
                        }
                    }
                }, 1000, 1000);
                mBtnCancel.setText("\u53d6\u6d88");
                confirmBottomView.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            // Status "03": stops the waiting counter and starts a countdown of getTime() seconds.
            // For example, 600 becomes 600000 ms, ticking each second.
            case "03":
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                mTvStatusTip1.setText("\u54a8\u8be2\u4e2d");
                long time = mOrderDetail.getTime() * 1000;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                countDownTimer = new MyCountDownTimer(time, 1000);
                countDownTimer.start();
                confirmBottomView.setVisibility(View.GONE);
                // The input bar and menu item 1 stay hidden if the latest incoming custom type was
                // 302003; otherwise both are shown.
                if (messageType == 302003) {
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                    if (((P2PDoctorMessageActivity) getActivity()).getMenu() != null) {
                        ((P2PDoctorMessageActivity) getActivity()).getMenu().getItem(1).setVisible(false);
                    }
                } else {
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);
                    if (((P2PDoctorMessageActivity) getActivity()).getMenu() != null) {
                        ((P2PDoctorMessageActivity) getActivity()).getMenu().getItem(1).setVisible(true);
                    }
                }
                break;
            // Status "04": endInquiry stops the timers and fires onFinish, then
            // finishInquirySendState(true) may start a new gift countdown.
            case "04":
                endInquiry();
                finishInquiry();
                finishInquirySendState(true);
                break;
            // Statuses "05", "06", "07", "09", "10" and "12" stop both status timers, show a final
            // text with the update time (or an empty text for "12") and hide the input bar.
            case "05":
                stopStatusTimers();
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                mTvStatusTip1.setText("\u5df2\u53d6\u6d88");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            case "06":
                stopStatusTimers();
                mTvStatusTip1.setText("\u5df2\u9000\u6b3e");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            case "07":
                stopStatusTimers();
                mTvStatusTip1.setText("\u5df2\u53d6\u6d88");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            // Status "08": the duration string is parsed as float seconds and truncated, so
            // "125.7" is shown as 125 seconds; then the gift-reply state is applied.
            case "08":
                mTvStatusTip1.setText("\u5df2\u5b8c\u6210");
                mTvStatusTip2.setText("\u7528\u65f6:" + TimeUtils.secondToMinent((long) Float.parseFloat(mOrderDetail.getRecord().getDuration())));
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                finishInquirySendState(true);
                break;
            case "09":
                stopStatusTimers();
                mTvStatusTip1.setText("未支付过期");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            // Status "99" is the one listed status that keeps the input bar visible, and it shows
            // the update time.
            case "99":
                mTvStatusTip1.setText("免费咨询");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);
                break;
            case "10":
                stopStatusTimers();
                mTvStatusTip1.setText("未支付取消订单");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            case "11":
                mTvStatusTip1.setText("已预约");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            case "12":
                stopStatusTimers();
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                mTvStatusTip1.setText("已取消");
                mTvStatusTip2.setText("");
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            default:
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);
                break;

        }

        // 免费咨询类型不显示计时
        if (mOrderDetail.getRecord().getConsultType().equals("06")) {
            mTvStatusTip2.setText("");
            mTvStatusTip1.setText("免费咨询");
            try {
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The listeners are set again on every full pass; they read mOrderDetail when clicked, so
        // they always act on the latest order.
        mBtnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = CancelOrderActivity.getIntent(getContext(), mOrderDetail.getRecord());
                startActivityForResult(intent, REQUEST_CODE_CANCEL_ORDER);
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInquiry();
            }
        });

        mBtnSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift options are requested for the order's hospital id.
                getGiveDictList(mOrderDetail.getRecord().getHospitalId());
            }
        });
    }


    /**
     * Polling runs only in status "03" for retreat orders. The Timer is created once, and every
     * call that passes the check schedules a new PharmacistAuditTask with no delay and a 5000 ms
     * period. Any other state hides the label and cancels and discards the Timer.
     */
    private void checkPharmacistAuditButtonState() {
        if (mOrderDetail != null && mOrderDetail.getRecord() != null
                && TextUtils.equals(mOrderDetail.getRecord().getStatus(), "03")
                && mOrderDetail.getRecord().isRetreat()) {
            if (mPharmacistAuditTimer == null) {
                mPharmacistAuditTimer = new Timer();
            }
            mPharmacistAuditTask = new PharmacistAuditTask();
            mPharmacistAuditTimer.schedule(mPharmacistAuditTask, 0, 5 * 1000);
        } else {
            tvPharmacistAudit.setVisibility(View.GONE);
            if (mPharmacistAuditTimer != null) {
                mPharmacistAuditTimer.cancel();
                mPharmacistAuditTimer = null;
            }
        }
    }

    /**
     * Cancels and discards both status timers; later cases create new ones as needed.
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
     * Timer for the audit poll; it is nulled after cancel so the next qualifying check creates a
     * new one.
     */
    private Timer mPharmacistAuditTimer;

    /**
     * 处方审核任务
     */
    private class PharmacistAuditTask extends TimerTask {
        /**
         * Runs on the Timer's background thread once per period and just issues the server check.
         */
        @Override
        public void run() {
            requestIsExistDrugUseOrder();
        }
    }

    @Override
    protected void upDateSendMsg() {
        if (TextUtils.equals("1", mOrderDetail.getIsGive()) && TextUtils.equals("01", mOrderDetail.getConsultGiveType())) {
            updateConsultGive(mOrderDetail.getRecord().getId(), mOrderDetail.getConsultGiveId());
        }
    }

    @Override
    public void onPatientEndInquiry() {

    }

    /**
     * The host registers here to receive order refresh requests and countdown completion.
     */
    public void setOnFragmentListener(OnFragmentListener onFragmentListener) {
        this.onFragmentListener = onFragmentListener;
    }


    /**
     * Countdown shared by status "03" and the gift-reply state; a new instance is started for each
     * new duration.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the remaining whole seconds, formatted; for example, 65000 ms becomes 65
            // seconds. With a time-based gift (isGive "1", type "02") the bottom prompt shows the
            // same remaining time.
            mTvStatusTip2.setText(TimeUtils.secondToMinent(millisUntilFinished / 1000) + " 后咨询结束");
            if (mOrderDetail != null && TextUtils.equals("1", mOrderDetail.getIsGive()) && TextUtils.equals(mOrderDetail.getConsultGiveType(), "02")) {
                ((TextView) rootView.findViewById(R.id.tv_send_msg_prompt_bottom_view)).setText("温馨提示：赠送回复中，剩余" + TimeUtils.secondToMinent(millisUntilFinished / 1000) + "咨询结束");
            }
        }

        /**
         * Only notifies the host. endInquiry and the consult type "06" branch also call it
         * directly, without the time running out.
         */
        @Override
        public void onFinish() {
            if (onFragmentListener != null) {
                onFragmentListener.countDownFinish();
            }
        }
    }

    @Override
    public void onPatientContinueInquiry() {
    }

    /**
     * Only delegates to super; the cancel request code is not handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tapping a call record redials only while the order status is "03" or "99". An audio
     * attachment starts an audio call; any other attachment, or none, starts a video call.
     */
    @Override
    public void onItemClick(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.avchat) {
            if (mOrderDetail != null && ("03".equals(mOrderDetail.getRecord().getStatus()) || "99".equals(mOrderDetail.getRecord().getStatus()))) {
                if (message.getAttachment() != null) {
                    if (((AVChatAttachment) message.getAttachment()).getType() == AVChatType.AUDIO) {
                        AVChatActivity.outgoingCall(getContext(), sessionId, mOrderDetail.getRecord().getUserName(), AVChatType.AUDIO.getValue(), AVChatActivity.FROM_INTERNAL, mOrderDetail.getRecord());
                    } else {
                        AVChatActivity.outgoingCall(getContext(), sessionId, mOrderDetail.getRecord().getUserName(), AVChatType.VIDEO.getValue(), AVChatActivity.FROM_INTERNAL, mOrderDetail.getRecord());
                    }
                } else {
                    AVChatActivity.outgoingCall(getContext(), sessionId, mOrderDetail.getRecord().getUserName(), AVChatType.VIDEO.getValue(), AVChatActivity.FROM_INTERNAL, mOrderDetail.getRecord());
                }
            }
        }
    }

    @Override
    public void onPatientRejectPermission(String extInfo) {
    }

    @Override
    public void onPatientAgreePermission(String extInfo) {
    }

    @Override
    public void onDoctorRequestBothSign(String id) {
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("instructionsCode", "303002");
        map.put("orderNo", mOrderDetail.getRecord().getId());
        map.put("userId", mOrderDetail.getRecord().getUserId());
        map.put("title", "医生请求双签字");
        map.put("cardType", "25");
        map.put("sendIMType", "01");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("infoId", id);
        map.put("content", jsonObject.toString());

        NetRequest.doPostRequest("/consult/sendInstructionsMsg", map, new Callback() {

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
            }

            @Override
            public void onError(String msgId, String msg) {
                dismissDialog();
                showToast(msg);
            }
        }, false, Object.class);
    }

    @Override
    public void onAgreeOrDisagreeBothSign(String id, String isAgree) {
        showDialog();

        TreeMap<String, Object> map = new TreeMap<>();
        map.put("infoId", id);
        map.put("checkState", isAgree);
        map.put("orderNo", mOrderDetail.getRecord().getId());

        NetRequest.doPostRequest("/consult/counterSignAudit", map, new Callback() {

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
            }

            @Override
            public void onError(String msgId, String msg) {
                dismissDialog();
                showToast(msg);
            }
        }, false, Object.class);

    }


    @Override
    public void onYsEndInquiry() {
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("instructionsCode", "303003");
        map.put("orderNo", mOrderDetail.getRecord().getId());
        map.put("title", "结束审核");
        map.put("sendIMType", "02");

        NetRequest.doPostRequest("/consult/sendInstructionsMsg", map, new Callback() {

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if (response != null && !StringUtil.isEmpty(response.getRespMsg())) {
                    ToastUtils.showHint(getActivity(), response.getRespMsg());
                } else {
                    ToastUtils.showHint(getActivity(), "操作成功");
                }
                if (null != onFragmentListener) {
                    onFragmentListener.refreshOrder(mOrderDetail.getRecord().getId());
                }
            }

            @Override
            public void onError(String msgId, String msg) {
                dismissDialog();
                showToast(msg);
            }
        }, false, Object.class);
    }

    @Override
    public void gotoModifyDoctorAdvice() {
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("orderNo", mOrderDetail.getRecord().getParentId());
        if (UserHelper.getInstance().isYs()) {
            map.put("userType", "07");
        } else {
            map.put("userType", "03");
        }
        NetRequest.doPostRequest("/consult/getConsultInfoByOrderNo", map, new Callback() {

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                InquiryOrderDetail parentOrder = (InquiryOrderDetail) response.getParam();

                if (parentOrder == null) {
                    showToast("订单信息为空");
                    return;
                }
                DoctorTask.InquiryListener prescribeClickListener = DoctorTask.getInstance().getInquiryListener();
                if (prescribeClickListener == null) {
                    return;
                }
                InquiryOrder order = parentOrder.getRecord();
                JSONObject patientInfoObj = new JSONObject();
                patientInfoObj.put("name", order.getUserName());
                patientInfoObj.put("sex", order.getUserSex());
                patientInfoObj.put("certNo", order.getUserIdNo());
                patientInfoObj.put("age", order.getUserAge());
                patientInfoObj.put("userLoginId", order.getPatientId());
                patientInfoObj.put("cardId", order.getCardId());
                prescribeClickListener.outPrescribe(order.getId(), patientInfoObj.toJSONString());
                prescribeClickListener.finishWaitAuditActivity();
                getActivity().finish();
            }

            @Override
            public void onError(String msgId, String msg) {
                dismissDialog();
                showToast(msg);
            }
        }, false, InquiryOrderDetail.class);
    }

    @Override
    public void selectDrugDeliveryMethod(String content, String url, String key, String value, String selfValue) {
    }

    /**
     * Rebuilds inputPanel from scratch each time: at setup and after every toolbar response. The
     * old panel's listeners are not carried over, so the text watcher below is attached again.
     */
    private void refreshActions() {
        if (mOrderDetail == null) {
            inputPanel = new InputPanel(container, rootView, getActionList(null), null);
        } else {
            inputPanel = new InputPanel(container, rootView, getActionList(mOrderDetail), mOrderDetail);
        }
        inputPanel.setCustomization(customization);
        if (inputPanel != null) {
            // 输入不少于2个字符时搜索常用语模板
            inputPanel.setTextChangeListener(new InputPanel.TextChange() {
                @Override
                public void textChangeAfter(Editable s, String inputContent, int viewWidth, int viewHeight) {
                    // A template search needs at least two non-blank characters both in the
                    // reported input and in the editable text after trimming. For example, " a "
                    // trims to "a" of length 1, so the popup is dismissed instead.
                    String trimmedInput = inputContent.trim();
                    String trimmedText = s.toString().trim();
                    if (!TextUtils.isEmpty(trimmedInput) && trimmedInput.length() >= 2
                            && !TextUtils.isEmpty(trimmedText) && trimmedText.length() >= 2) {
                        searchMsgTemplate(inputContent, viewWidth, viewHeight);
                    } else if (popWindowUtil != null) {
                        popWindowUtil.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 获取快捷对话列表（更多）
     */
    private void getMoreAction() {
        // Audit orders get no server actions. staffType "1" is sent as moduleType "0", "5" as "1",
        // and any other value unchanged. The whole list is cleared even when param is null, and
        // only the first "IM_002" entry is removed because of the break.
        if (TextUtils.equals(mOrderDetail.getRecord().getConsultType(), GlobalConstant.RATIONAL_DRUG_USE_AUDIT_ORDER)) {
            return;
        }
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("type", "2");
        map.put("consultType", mOrderDetail.getRecord().getConsultType());
        String modulelType;
        if (mOrderDetail.getRecord().getStaffType().equals("1")) {
            modulelType = "0";
        } else if (mOrderDetail.getRecord().getStaffType().equals("5")) {
            modulelType = "1";
        } else {
            modulelType = mOrderDetail.getRecord().getStaffType();
        }
        map.put("moduleType", modulelType);
        NetRequest.doPostRequest("/consult/getPlatImResourceList", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                messageActions.clear();
                if (response.getParam() != null) {
                    List<MessageAction> templeStrings = (List<MessageAction>) response.getParam();

                    Iterator<MessageAction> iterator = templeStrings.iterator();
                    while (iterator.hasNext()) {
                        MessageAction messageAction = iterator.next();
                        if ("IM_002".equals(messageAction.getId())) {
                            iterator.remove();
                            break;
                        }
                    }
                    messageActions.addAll(templeStrings);
                }
                // Rebuilds the toolbar from the new action ids; on error the current toolbar stays
                // as it is.
                refreshActions();
            }

            @Override
            public void onError(String msgId, String msg) {
                dismissDialog();
                showToast(msg);
            }
        }, true, MessageAction.class);
    }

    /**
     * Gift options from getGiveDictList. The first one is marked chosen on load, and popup clicks
     * move the choice by position.
     */
    private List<SendMsgEntity> sendMsgEntityList;


    /**
     * Sends instruction 302001 for this order and user, from the confirm button; the response body
     * is parsed as Visiting but not read.
     */
    public void sendInquiry() {
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("instructionsCode", "302001");
        map.put("orderNo", mOrderDetail.getRecord().getId());
        map.put("userId", mOrderDetail.getRecord().getUserId());
        NetRequest.doPostRequest("/consult/sendInstructionsMsg", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
            }

            @Override
            public void onError(String msgId, String msg) {
                dismissDialog();
                showToast(msg);
            }
        }, false, Visiting.class);

    }

    /**
     * 查询常用语模板
     */
    public void searchMsgTemplate(String content, int viewWidth, int viewHeight) {
        // Any popup already open is closed before the request. A new one, anchored on the input
        // bar, appears only for code "000000" and a non-empty result list.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("searchName", content);
        if (popWindowUtil != null) {
            popWindowUtil.dismiss();
        }

        NetRequest.doPostRequest("/custom/msg/search", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                if (msgtemplateList != null) {
                    msgtemplateList.clear();
                }
                if (response.getRespCode().equals("000000")) {
                    if (response.getParam() != null) {
                        if (((ArrayList<MsgTemplate.ListBean>) response.getParam()).size() > 0) {
                            msgtemplateList = (ArrayList<MsgTemplate.ListBean>) response.getParam();
                            if (popWindowUtil == null) {
                                popWindowUtil = new PopWindowUtil();
                            }
                            popWindowUtil.initPopuptWindowList(getContext(), inputPanel.getInputBar(), false, content, new PopWindowUtil.HandlerItemCallBack2() {
                                @Override
                                public void handle(String content, int position) {
                                    // Choosing a template records the search time, replaces the
                                    // input text and puts the cursor at the trimmed length; for
                                    // "abc " that is position 3.
                                    inputPanel.setSearchTime(System.currentTimeMillis());
                                    inputPanel.getMessageEditText().setText(content);
                                    inputPanel.getMessageEditText().setSelection(inputPanel.getMessageEditText().getText().toString().trim().length());
                                }
                            }, viewWidth, viewHeight, (ArrayList<MsgTemplate.ListBean>) response.getParam());
                        }
                    }
                }
            }

            @Override
            public void onError(String msgId, String msg) {
                showToast(msg);
            }
        }, true, MsgTemplate.ListBean.class);

    }


    /**
     * The host implements this: refreshOrder after ending a review or a refund,
     * refreshOrderByExtend on qualifying incoming messages, and countDownFinish when a countdown
     * ends or is forced to end.
     */
    public interface OnFragmentListener {
        void refreshOrder(String orderId);

        void refreshOrderByExtend(Map extension);

        void countDownFinish();
    }

    @Override
    protected void onVivible() {
    }

    @Override
    protected void onHiden() {
    }

    /**
     * Shows the total time used, which is the duration plus any gift time, both parsed as floats.
     * For example, "300" plus "120.5" is 420.5, shown as 420 seconds. The strings must be numeric
     * or parseFloat throws.
     */
    private void finishInquiry() {
        mTvStatusTip1.setText("\u5df2\u5b8c\u6210");
        confirmBottomView.setVisibility(View.GONE);
        long time;
        if (TextUtils.isEmpty(mOrderDetail.getGiveTime())) {
            time = (long) Float.parseFloat(mOrderDetail.getRecord().getDuration());
        } else {
            time = (long) (Float.parseFloat(mOrderDetail.getRecord().getDuration()) + Float.parseFloat(mOrderDetail.getGiveTime()));
        }
        mTvStatusTip2.setText("\u7528\u65f6:" + TimeUtils.secondToMinent(time));
        rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
    }

    /**
     * Gift-reply state. Nothing changes without an order, with an empty isGive, or for audit
     * orders. isGive "1" shows the input bar and prompt, and "2" shows the gift button row; any
     * other value hides both.
     */
    public void finishInquirySendState(boolean isRefreshTime) {
        if (mOrderDetail == null || TextUtils.isEmpty(mOrderDetail.getIsGive()) || TextUtils.equals(mOrderDetail.getRecord().getConsultType(), GlobalConstant.RATIONAL_DRUG_USE_AUDIT_ORDER)) {
            return;
        }
        if (TextUtils.equals("1", mOrderDetail.getIsGive())) {
            rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tv_send_msg_prompt_bottom_view).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ll_send_msg_bottom_view).setVisibility(View.GONE);
            // The gift countdown length comes from getTime() seconds, converted to milliseconds.
            long time = mOrderDetail.getTime() * 1000;
            if (TextUtils.equals(mOrderDetail.getConsultGiveType(), "01")) {
                ((TextView) rootView.findViewById(R.id.tv_send_msg_prompt_bottom_view)).setText("温馨提示：赠送回复中，剩余" + mOrderDetail.getConsultGiveValue() + "次回复");
            }
            mTvStatusTip1.setText("赠送中");
            confirmBottomView.setVisibility(View.GONE);
            // Menu item 1 of the host activity is shown again while a gift is active.
            if (((P2PDoctorMessageActivity) getActivity()).getMenu() != null && ((P2PDoctorMessageActivity) getActivity()).getMenu().getItem(1) != null) {
                ((P2PDoctorMessageActivity) getActivity()).getMenu().getItem(1).setVisible(true);
            }
            // updateConsultGive passes false, so the prompt text is updated while the running
            // countdown continues.
            if (!isRefreshTime) {
                return;
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new MyCountDownTimer(time, 1000);
            countDownTimer.start();
        } else if (TextUtils.equals("2", mOrderDetail.getIsGive())) {
            rootView.findViewById(R.id.tv_send_msg_prompt_bottom_view).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_send_msg_bottom_view).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.tv_send_msg_prompt_bottom_view).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_send_msg_bottom_view).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the finished texts and stops both timers. The forced onFinish notifies the host once,
     * and cancel stops further ticks, but the field is not cleared.
     */
    public void endInquiry() {
        finishInquiry();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    /**
     * 弹出向患者发起退费确认的dialog
     */
    private void showAuthDialog() {
        // Asks the doctor to confirm the refund; only the positive button sends reback for the
        // current order, and the negative one does nothing.
        CommonTwoBtnDialogTwo dialog = new CommonTwoBtnDialogTwo(getContext());
        dialog.setContent("温馨提示", "确认发起患者退号，退号成功后订单将自动结束，是否继续？", "取消", "确定");
        dialog.setOnSubmitClickListener(new CommonTwoBtnDialogTwo.OnSubmitClickListener() {
            @Override
            public void onNegative() {
            }

            @Override
            public void onPositive() {
                reback(mOrderDetail.getRecord().getId());
            }
        });
        dialog.show();
    }

    /**
     * 向患者发起退费
     *
     * @param orderNo 订单号
     */
    public void reback(String orderNo) {
        // Asks the server to refund the patient. On code "000000" the server message is shown and
        // the host refreshes the order; on other codes nothing happens.
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("orderNo", orderNo);
        NetRequest.doPostRequest("/consult/doctorRefund", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if (response.getRespCode().equals("000000")) {
                    ToastUtils.showHint(getContext(), response.getRespMsg());
                    onFragmentListener.refreshOrder(orderNo);
                }
            }

            @Override
            public void onError(String msgId, String msg) {
                dismissDialog();
                showToast(msg);
            }
        }, false, RebackBean.class);
    }

    /**
     * Loads the gift options for the hospital. On code "000000" the list is replaced by the
     * response, the first option is pre-selected and the popup is shown.
     */
    public void getGiveDictList(String hospId) {
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("hospId", hospId);
        NetRequest.doPostRequest("/consultGive/getGiveDictList", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if (response.getRespCode().equals("000000")) {
                    if (sendMsgEntityList == null) {
                        sendMsgEntityList = new ArrayList<>();
                    } else {
                        sendMsgEntityList.clear();
                    }
                    sendMsgEntityList = (List<SendMsgEntity>) response.getParam();
                    if (sendMsgEntityList != null && sendMsgEntityList.size() > 0) {
                        sendMsgEntityList.get(0).setChoose(true);
                    }
                    showSendMsgPop();
                }
            }

            @Override
            public void onError(String msgId, String msg) {
                dismissDialog();
                showToast(msg);
            }
        }, true, SendMsgEntity.class);
    }

    /**
     * 赠送回复弹窗
     */
    public void showSendMsgPop() {
        // The popup is built once and made non-focusable. Ids "98" and "99" open the custom value
        // dialog; any other id makes that row the only chosen one. Confirm sends addConsultGive
        // with the entity's id.
        if (sendMsgListPopupWindow == null) {
            sendMsgListPopupWindow = new SendMsgListPopupWindow(getActivity());
            sendMsgListPopupWindow.getPopupWindow().setFocusable(false);

            sendMsgListPopupWindow.setOnItemClickListener(new SendMsgListPopupWindow.OnItemClickListener() {
                @Override
                public void onItemClick(SendMsgEntity entity, int position) {
                    if (entity.getId().equals("98") || entity.getId().equals("99")) {
                        //自定义
                        showGiveReplyDialog(entity, position);
                    } else {
                        for (int i = 0; i < sendMsgEntityList.size(); i++) {
                            if (i==position) {
                                sendMsgEntityList.get(i).setChoose(true);
                            }else{
                                sendMsgEntityList.get(i).setChoose(false);
                            }
                        }
                    }
                }

                @Override
                public void confirm(SendMsgEntity entity) {
                    //确认
                    addConsultGive(mOrderDetail.getRecord().getId(), entity.getId());
                }
            });
        }

        // The popup is shown if hidden and always receives the current list, so a later
        // getGiveDictList call refreshes its rows.
        if (!sendMsgListPopupWindow.isShowing()) {
            sendMsgListPopupWindow.showPopupWindow();
        }
        sendMsgListPopupWindow.setNewData(sendMsgEntityList);
    }

    /**
     * 自定义弹窗输入内容
     */
    private void showGiveReplyDialog(SendMsgEntity entity, int position) {
        // Id "98" asks for a time and "99" for a count. The option popup is dismissed before
        // checking. The value must be numeric and above 3 for a count, or above 10 minutes for a
        // time. It is sent as "id^value" with minutes turned into seconds, so 98 with "15" gives
        // "98^900" and 99 with "5" gives "99^5".
        GiveReplyDialog dialog = new GiveReplyDialog(getContext());
        dialog.setContent(entity.getId().equals("98") ? "请输入赠送时间" : "请输入赠送条数");

        dialog.setOnSubmitClickListener(new GiveReplyDialog.OnConfirmClickListener() {
            @Override
            public void onNegative(String content) {
                sendMsgListPopupWindow.dismiss();
                if (content.isEmpty()) {
                    showToast("内容不能为空");
                } else if (!StringUtil.isNumber(content)) {
                    showToast("请输入数字");
                } else {
                    if (entity.getId().equals("99")) {
                        if (Integer.parseInt(content) <= 3) {
                            showToast("最少不小于3条");
                            return;
                        }
                    } else {
                        if (Integer.parseInt(content) <= 10) {
                            showToast("最少不小于10分钟");
                            return;
                        }
                    }
                    addConsultGive(mOrderDetail.getRecord().getId(), entity.getId() + "^" + (entity.getId().equals("99") ? content : (Integer.parseInt(content) * 60)));
                }
            }
        });
        dialog.show();
    }

    /**
     * Creates a gift for the order using the chosen setting id; a success code triggers no local
     * change here, and errors show a toast.
     */
    public void addConsultGive(String orderNo, String giveSettingId) {
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("orderNo", orderNo);
        map.put("giveId", giveSettingId);
        NetRequest.doPostRequest("/consultGive/addConsultGive", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if (response.getRespCode().equals("000000")) {

                }
            }

            @Override
            public void onError(String msgId, String msg) {
                dismissDialog();
                showToast(msg);
            }
        }, false, RebackBean.class);
    }

    /**
     * Records one used gifted reply. On success the local count drops by one, for example 3 to 2,
     * and the gift prompt is redrawn without restarting the countdown.
     */
    public void updateConsultGive(String orderNo, String giveSettingId) {
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("orderNo", orderNo);
        map.put("consultGiveId", giveSettingId);
        NetRequest.doPostRequest("/consultGive/updateConsultGiveRecord", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if (response.getRespCode().equals("000000")) {
                    mOrderDetail.setConsultGiveValue(mOrderDetail.getConsultGiveValue() - 1);
                    finishInquirySendState(false);
                }
            }

            @Override
            public void onError(String msgId, String msg) {
                dismissDialog();
                showToast(msg);
            }
        }, false, RebackBean.class);
    }
}
