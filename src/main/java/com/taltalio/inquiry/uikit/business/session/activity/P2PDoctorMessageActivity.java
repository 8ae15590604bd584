/*
 * Runs a one-to-one chat screen in which a doctor or service user handles one consultation order.
 * It receives the order either as a full detail object or as an order number. With only a number,
 * which can also come from the last message of a notification, it fetches the detail from the
 * server. The detail then drives the toolbar title, which menu items show, and the order passed to
 * the message fragment. Menu actions and fragment callbacks post instruction messages or update
 * the order in place. Observers for notifications, contacts and online state are registered in
 * doInit and released in onDestroy.
 */
package com.taltalio.inquiry.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.avchatkit.common.permission.MPermission;
import com.taltalio.inquiry.avchatkit.common.permission.annotation.OnMPermissionDenied;
import com.taltalio.inquiry.avchatkit.common.permission.annotation.OnMPermissionGranted;
import com.taltalio.inquiry.avchatkit.common.permission.annotation.OnMPermissionNeverAskAgain;
import com.taltalio.inquiry.bean.HealthRecordEntity;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.GlobalConstant;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.api.model.contact.ContactChangedObserver;
import com.taltalio.inquiry.uikit.api.model.main.OnlineStateChangeObserver;
import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;
import com.taltalio.inquiry.uikit.api.model.user.UserInfoObserver;
import com.taltalio.inquiry.uikit.api.wrapper.NimToolBarOptions;
import com.taltalio.inquiry.uikit.business.session.fragment.MessageFragmentDoctor;
import com.taltalio.inquiry.uikit.common.ToastHelper;
import com.taltalio.inquiry.uikit.common.activity.ToolBarOptions;
import com.taltalio.inquiry.uikit.impl.NimUIKitImpl;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 点对点聊天界面
 *
 */
public class P2PDoctorMessageActivity extends BaseMessageActivity {
    /**
     * Static, so all instances share it. openHealthRecord uses it as the time of the last accepted
     * tap, to ignore repeat taps within 2000 ms.
     */
    private static long mLogoutTime;
    /**
     * Created once by fragment() and reused after that, including after onNewIntent.
     */
    MessageFragmentDoctor mFragment;
    /**
     * Null until onCreateOptionsMenu runs, so the async callbacks check it before touching items.
     */
    public Menu mTitleMenu;

    /**
     * Filled from the intent extra, from the server reply in getOrderDetail, or patched field by
     * field in refreshOrderByExtend.
     */
    private InquiryOrderDetail mOrderDetail;
    private String mOrderNo;
    /**
     * True between onResume and onStop; showCommandMessage drops notifications while it is false.
     */
    private boolean isResume = false;

    /**
     * Passes only an order number under "inquiry_order", so doInit will fetch the detail. A null
     * anchor or order number is simply left out of the extras.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor, String orderNo) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        if (orderNo != null) {
            intent.putExtra("inquiry_order", orderNo);
        }
        intent.setClass(context, P2PDoctorMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes a full order detail under "inquiry_order_detail", which doInit uses directly with no
     * fetch.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor, InquiryOrderDetail inquiryOrderDetail) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        if (inquiryOrderDetail != null) {
            intent.putExtra("inquiry_order_detail", inquiryOrderDetail);
        }
        intent.setClass(context, P2PDoctorMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the same extras as the detail-based start overload but returns the intent instead of
     * launching it.
     */
    public static Intent getIntent(Context context, String contactId, SessionCustomization customization, IMMessage anchor, InquiryOrderDetail inquiryOrderDetail) {
        Intent intent = new Intent(context, P2PDoctorMessageActivity.class);
        intent.putExtra("account", contactId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        if (inquiryOrderDetail != null) {
            intent.putExtra("inquiry_order_detail", inquiryOrderDetail);
        }
        return intent;
    }

    /**
     * Called for permission request code 256; it only writes an empty debug log line.
     */
    @OnMPermissionGranted(256)
    public void onBasicPermissionSuccess() {
        Log.d("testtes","");
    }

    /**
     * Runs on both denial and "never ask again" for request code 256, warning that some features
     * may not work.
     */
    @OnMPermissionDenied(256)
    @OnMPermissionNeverAskAgain(256)
    public void onBasicPermissionFailed() {
        Toast.makeText(this, "所需权限未全部授权，部分功能可能无法正常运行！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the results to MPermission; the two methods above are tagged with request code
        // 256.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent before doInit, so doInit reads the new extras. The fragment
        // is not rebuilt, because fragment() only creates it when it is null.
        setIntent(intent);
        doInit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //加载menu文件到布局
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_im_doctor_inquiry_page, menu);
        mTitleMenu = menu;

        // With no order detail yet, the menu keeps its inflated defaults until a later detail
        // update adjusts item 1.
        if (mOrderDetail != null) {
            // 合理用药审核单不处理菜单显示
            if (!TextUtils.equals(mOrderDetail.getRecord().getConsultType(), GlobalConstant.RATIONAL_DRUG_USE_AUDIT_ORDER)) {
                try {
                    inflateTitle();
                    if (!UserHelper.getInstance().isKf()) {
                        // Item 1 is shown only for status "03". A gifted order (isGive "1") forces
                        // it visible on the next line whatever the status. Service users skip all
                        // of this.
                        mTitleMenu.getItem(1).setVisible("03".equals(mOrderDetail.getRecord().getStatus()));

                        //处理赠送的结束按钮
                        if (TextUtils.equals("1", mOrderDetail.getIsGive())) {
                            mTitleMenu.getItem(1).setVisible(true);
                        }
                        // Whether item 0 shows is decided by a boolean resource, not by the order.
                        mTitleMenu.getItem(0).setVisible(getResources().getBoolean(R.bool.inquiry_show_patient_health_record));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // 最后一条消息为结束问诊指令时 不显示结束按钮
        if (mFragment.getImMessages() != null && mFragment.getImMessages().size() > 0) {
            if (mFragment.getImMessages().get(mFragment.getImMessages().size() - 1).getAttachment() instanceof CustomAttachment) {
                CustomAttachment attachment = (CustomAttachment) mFragment.getImMessages().get(mFragment.getImMessages().size() - 1).getAttachment();
                if (attachment.getType() == 302003) {
                    mTitleMenu.getItem(1).setVisible(false);
                }
            }
        }
        return true;
    }

    /**
     * 获取菜单栏
     */
    public Menu getMenu() {
        // May return null before the options menu has been created.
        return mTitleMenu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_end_inquiry) {
            // Status "01" or "02" sends the cancel instruction and status "03" sends the end
            // instruction. Any other status sends the end instruction only for a gifted order;
            // otherwise the tap does nothing.
            if ("01".equals(mOrderDetail.getRecord().getStatus()) || "02".equals(mOrderDetail.getRecord().getStatus())) {
                sendCancleInquiry();
            } else if ("03".equals(mOrderDetail.getRecord().getStatus())) {
                endInquiry();
            } else if (TextUtils.equals("1", mOrderDetail.getIsGive())) {
                endInquiry();
            }
        } else if (item.getItemId() == R.id.action_patient) {
            openHealthRecord();
        }
        return true;
    }

    public void openHealthRecord() {
        // Debounce example: a tap accepted at t=10000 ms sets mLogoutTime. A tap at t=11500 gives
        // 1500 <= 2000 and returns early. A tap at t=12100 gives 2100 and is accepted.
        if (System.currentTimeMillis() - mLogoutTime <= 2000) {
            return;
        }
        mLogoutTime = System.currentTimeMillis();
        // Nothing happens when no inquiry listener is registered with DoctorTask.
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            // The resource flag picks the path. Either fetch a session id first and report userId
            // with it, or report patientId with the current order number straight away.
            if (getResources().getBoolean(R.bool.inquiry_request_patient_health_record)) {
                requestHealthRecordSessionId(mOrderDetail.getRecord().getPatientId());
            } else {
                DoctorTask.getInstance().getInquiryListener().onPatientDocument(mOrderDetail.getRecord().getPatientId(), mOrderNo);
            }
        }
    }

    private void requestHealthRecordSessionId(String patientId) {
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("patientId", patientId);
        // The reply is parsed as HealthRecordEntity. The listener then receives the order's userId
        // and the returned session id, not the patientId that was sent.
        NetRequest.doPostRequest("/third/cert/getJdyHealthRecordSessionId", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                HealthRecordEntity healthRecordEntity = (HealthRecordEntity) response.getParam();
                DoctorTask.getInstance().getInquiryListener().onPatientDocument(mOrderDetail.getRecord().getUserId(), healthRecordEntity.getSessionId());
            }

            @Override
            public void onError(String code, String message) {
                dismissDialog();
                ToastUtils.showWarn(P2PDoctorMessageActivity.this, message);
            }
        }, false, HealthRecordEntity.class);
    }

    /**
     * Posts instruction code "302003" for the current order, with an empty url and the order's
     * userId.
     */
    public void endInquiry() {
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("instructionsCode", "302003");
        map.put("userId", mOrderDetail.getRecord().getUserId());
        map.put("url", "");
        map.put("orderNo", mOrderNo);
        // consultGiveId is sent only for gifted orders.
        if (TextUtils.equals("1", mOrderDetail.getIsGive())) {
            map.put("consultGiveId", mOrderDetail.getConsultGiveId());
        }

        NetRequest.doPostRequest("/consult/sendInstructionsMsg", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // On success the only local change is hiding menu item 1.
                mTitleMenu.getItem(1).setVisible(false);
            }

            @Override
            public void onError(String code, String message) {

                // On failure it shows the server message, still hides item 1, and tells the
                // fragment to end the inquiry and mark the send state finished.
                dismissDialog();
                showToast(message);
                mTitleMenu.getItem(1).setVisible(false);
                mFragment.endInquiry();
                mFragment.finishInquirySendState(true);
            }
        }, false, String.class);
    }

    @Override
    protected void doInit() {
        // 从 Intent 中读取订单详情
        mOrderDetail = (InquiryOrderDetail) getIntent().getSerializableExtra("inquiry_order_detail");
        super.doInit();

        displayOnlineState();
        // 注册监听
        registerObservers(true);

        // 从通知进入时，从最后一条消息的扩展字段中取订单号
        ArrayList<IMMessage> mList = (ArrayList<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (mList != null && mList.size() > 0) {
            Map<String, Object> extensionMap = mList.get(mList.size() - 1).getRemoteExtension();
            if (extensionMap == null || !extensionMap.containsKey("orderNo")) {
                ToastUtils.showHint(this, "未找到订单");
                finish();
                return;
            }
            String orderNo = String.valueOf(extensionMap.get("orderNo"));
            // Stored in the intent so the branch below picks it up the same way as an order number
            // passed to start.
            getIntent().putExtra("inquiry_order", orderNo);
        }
        if (mOrderDetail != null) {
            try {
                // With a detail present, the order number is the record id and no network call is
                // made.
                mOrderNo = mOrderDetail.getRecord().getId();
                inflateTitle();
                mFragment.setOrderDetail(mOrderDetail, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // May be null; getOrderDetail then returns without a request and the screen stays
            // without order data.
            mOrderNo = getIntent().getStringExtra("inquiry_order");
            getOrderDetail();
        }
    }

    public void getOrderDetail() {
        // Both doInit and the fragment's refreshOrder callback reach this method, and it needs
        // mOrderNo set first.
        if (mOrderNo == null) {
            return;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("orderNo", mOrderNo);
        // userType is "07" when UserHelper reports isYs and "03" otherwise.
        if (UserHelper.getInstance().isYs()) {
            map.put("userType", "07");
        } else {
            map.put("userType", "03");
        }
        NetRequest.doPostRequest("/consult/getConsultInfoByOrderNo", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                mOrderDetail = (InquiryOrderDetail) response.getParam();
                // A null reply or a missing fragment stops here, leaving the title and menu
                // unchanged.
                if (mOrderDetail == null || mFragment == null) {
                    return;
                }
                inflateTitle();
                // Unlike onCreateOptionsMenu, this path does not force item 1 visible for gifted
                // orders.
                if (!UserHelper.getInstance().isKf() && mTitleMenu != null) {
                    mTitleMenu.getItem(1).setVisible("03".equals(mOrderDetail.getRecord().getStatus()));

                }
                mFragment.setOrderDetail(mOrderDetail, true);
            }

            @Override
            public void onError(String code, String message) {
            }
        }, false, InquiryOrderDetail.class);
    }

    /**
     * Also called from the contact observer, so it must tolerate a null detail. Every exception is
     * caught and printed.
     */
    private void inflateTitle() {
        try {
            if (mOrderDetail == null) {
                return;
            }
            String titleName = "";
            // Service users always see a fixed title. Users for whom isYs is true see the doctor
            // name and department. Everyone else sees the user name, and for the rational drug use
            // audit type only that name.
            if (UserHelper.getInstance().isKf()) {
                titleName = "线上客服";
            } else if (UserHelper.getInstance().isYs()) {
                titleName = String.format("%s  %s", mOrderDetail.getRecord().getDoctorName(), mOrderDetail.getRecord().getDeptName());
            } else {
                if (TextUtils.equals(mOrderDetail.getRecord().getConsultType(), GlobalConstant.RATIONAL_DRUG_USE_AUDIT_ORDER)) {
                    titleName = mOrderDetail.getRecord().getUserName();
                } else {
                    // Example: user name A, department B and familySign "1" give "A  B 已签约", with
                    // two spaces between name and department.
                    titleName = String.format("%s  %s%s",
                            mOrderDetail.getRecord().getUserName(),
                            mOrderDetail.getRecord().getDeptName(),
                            TextUtils.equals("1", mOrderDetail.getFamilySign()) ? " 已签约" : "");
                }
            }
            setTitle(titleName);
            getToolBar().setTitleTextColor(getResources().getColor(R.color.black));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Sends the read update as the screen is destroyed, then removes the observers registered
        // in doInit.
        readOrder();
        registerObservers(false);
    }

    /**
     * 已读订单
     */
    public void readOrder() {
        // Skipped when no order was ever loaded.
        if (mOrderDetail == null || mOrderDetail.getRecord() == null) {
            return;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        // Marks the order's messages with status "02". Neither success nor failure is acted on.
        map.put("linkId", mOrderDetail.getRecord().getId());
        map.put("status", "02");
        NetRequest.doPostRequest("/cms/msg/update", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
            }

            @Override
            public void onError(String code, String message) {
            }
        }, false, JSONObject.class);
    }

    @Override
    protected void onResume() {
        super.onResume();

        isResume = true;
    }

    @Override
    protected void onStop() {
        super.onStop();

        isResume = false;
    }

    private void displayOnlineState() {
        // The subtitle is only set when online state is enabled in the UI kit.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(sessionId);
        setSubTitle(detailContent);
    }

    private Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Keeps only notifications for this chat's session that are of P2P type.
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    private UserInfoObserver userInfoObserver = new UserInfoObserver() {
        // Registered so the observer pairs stay symmetric, but it does nothing on user info
        // changes.
        @Override
        public void onUserInfoChanged(List<String> accounts) {
        }
    };

    private ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {

        // Every contact or blacklist change rebuilds the title from the current order detail.
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            inflateTitle();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            inflateTitle();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            inflateTitle();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            inflateTitle();
        }
    };

    private OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新 toolbar 副标题
            if (!accounts.contains(sessionId)) {
                return;
            }
            displayOnlineState();
        }
    };

    /**
     * Passing true registers and false unregisters, with the same observer instances both times.
     * The online state observer is touched only when that feature is enabled.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
        if (NimUIKit.enableOnlineState()) {
            NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
        }
    }

    protected void showCommandMessage(CustomNotification message) {
        if (!isResume) {
            return;
        }
        String content = message.getContent();
        try {
            // The content is parsed as JSON. An "id" of 1 shows a typing hint; any other id shows
            // the raw content. Content that fails to parse is silently ignored.
            JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("id");
            if (id == 1) {
                ToastHelper.showToastLong(this, "对方正在输入...");
            } else {
                ToastHelper.showToast(this, "command: " + content);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected MessageFragmentDoctor fragment() {
        if (mFragment == null) {
            // The fragment's arguments are the activity's extras plus "type" set to P2P.
            Bundle arguments = getIntent().getExtras();
            arguments.putSerializable("type", SessionTypeEnum.P2P);
            mFragment = new MessageFragmentDoctor();
            mFragment.setArguments(arguments);
            mFragment.setOnFragmentListener(new MessageFragmentDoctor.OnFragmentListener() {
                @Override
                public void refreshOrder(String orderNo) {
                    // The fragment supplies a new order number, which triggers a full refetch of
                    // the detail.
                    mOrderNo = orderNo;
                    getOrderDetail();
                }

                @Override
                public void refreshOrderByExtend(Map extend) {

                    // consultStatus, orderNo and consultType are read without checks, so a missing
                    // key throws a NullPointerException. This also needs mOrderDetail to be
                    // non-null.
                    mOrderDetail.getRecord().setStatus(extend.get("consultStatus").toString());
                    mOrderDetail.getRecord().setId(extend.get("orderNo").toString());
                    mOrderDetail.getRecord().setConsultType(extend.get("consultType").toString());
                    // Each optional key is applied only when present and non-empty. "time" and
                    // "consultGiveValue" must parse as long, or the parse throws.
                    if (extend.containsKey("time") && extend.get("time") != null && !TextUtils.isEmpty(extend.get("time").toString())) {
                        mOrderDetail.setTime(Long.parseLong(extend.get("time").toString()));
                    }
                    if (extend.containsKey("duration") && extend.get("duration") != null && !TextUtils.isEmpty(extend.get("duration").toString())) {
                        mOrderDetail.getRecord().setDuration(extend.get("duration").toString());
                    }
                    if (extend.containsKey("isGive") && extend.get("isGive") != null && !TextUtils.isEmpty(extend.get("isGive").toString())) {
                        mOrderDetail.setIsGive(extend.get("isGive").toString());
                    }
                    if (extend.containsKey("consultGiveType") && extend.get("consultGiveType") != null && !TextUtils.isEmpty(extend.get("consultGiveType").toString())) {
                        mOrderDetail.setConsultGiveType(extend.get("consultGiveType").toString());
                    }
                    if (extend.containsKey("consultGiveValue") && extend.get("consultGiveValue") != null && !TextUtils.isEmpty(extend.get("consultGiveValue").toString())) {
                        mOrderDetail.setConsultGiveValue(Long.parseLong(extend.get("consultGiveValue").toString()));
                    }
                    if (extend.containsKey("consultGiveId") && extend.get("consultGiveId") != null && !TextUtils.isEmpty(extend.get("consultGiveId").toString())) {
                        mOrderDetail.setConsultGiveId(extend.get("consultGiveId").toString());
                    }

                    // 更新总赠送时长信息
                    if (extend.containsKey("giveTime") && extend.get("giveTime") != null
                            && !TextUtils.isEmpty(extend.get("giveTime").toString())) {
                        // The new value is added to the stored total gift time. Example: a stored
                        // "30.0" plus an incoming "15" gives 45.0, saved as "45.0". With no stored
                        // value, the incoming value alone is saved.
                        Float aFloat = Float.valueOf(0);
                        if (TextUtils.isEmpty(mOrderDetail.getGiveTime())) {
                            aFloat = Float.parseFloat(extend.get("giveTime").toString());
                        } else {
                            aFloat = Float.parseFloat(mOrderDetail.getGiveTime()) + Float.parseFloat(extend.get("giveTime").toString());
                        }
                        mOrderDetail.setGiveTime(String.valueOf(aFloat));
                    }

                    inflateTitle();
                    // Item 1 is re-evaluated from the patched status; only "03" shows it.
                    if (!UserHelper.getInstance().isKf() && mTitleMenu != null && mTitleMenu.getItem(1) != null) {
                        mTitleMenu.getItem(1).setVisible("03".equals(mOrderDetail.getRecord().getStatus()));
                    }
                    mFragment.setOrderDetail(mOrderDetail, false);
                }

                @Override
                public void countDownFinish() {
                    // When the fragment's countdown ends, item 1 is hidden whatever the order
                    // status.
                    if (mTitleMenu != null) {
                        mTitleMenu.getItem(1).setVisible(false);
                    }
                }
            });
            mFragment.setContainerId(R.id.message_fragment_container);

        }
        return mFragment;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    @Override
    protected boolean enableSensor() {
        // Returns true to switch on the base class's sensor handling for this screen.
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_doctor_message_activity;
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new NimToolBarOptions();
        options.logoId = 0;
        // Uses the inquiry back icon and no logo.
        options.navigateId = R.drawable.inquiry_icon_back;
        setToolBar(R.id.toolbar, options);
    }

    /**
     * Posts instruction code "302002" with the record's id as orderNo, not the mOrderNo field.
     */
    public void sendCancleInquiry() {
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("instructionsCode", "302002");
        map.put("userId", mOrderDetail.getRecord().getUserId());
        map.put("orderNo", mOrderDetail.getRecord().getId());
        NetRequest.doPostRequest("/consult/sendInstructionsMsg", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                showToast("取消成功");
                // After a successful cancel the screen is left through the back action; on failure
                // only the message is shown.
                onBackPressed();
            }

            @Override
            public void onError(String code, String message) {
                dismissDialog();
                showToast(message);
            }
        }, false, String.class);
    }
}
