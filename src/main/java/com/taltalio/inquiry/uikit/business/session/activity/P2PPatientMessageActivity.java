/*
 * Drives the patient side of a one-to-one chat that is tied to an inquiry order, and keeps the
 * order, the toolbar menu and the message fragment in step. start() packs the contact account,
 * customization, optional anchor and either an order number or a full order detail into the
 * intent. doInit reads those extras, registers observers and either applies the detail at once or
 * fetches it by order number. The lazily built fragment reports order changes back through its
 * listener, and the menu's end action sends cancel or end instructions to the server depending on
 * the order status.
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
import com.taltalio.inquiry.activity.DoctorDetailActivity;
import com.taltalio.inquiry.activity.EvaluateDetailActivity;
import com.taltalio.inquiry.avchatkit.common.permission.MPermission;
import com.taltalio.inquiry.avchatkit.common.permission.annotation.OnMPermissionDenied;
import com.taltalio.inquiry.avchatkit.common.permission.annotation.OnMPermissionGranted;
import com.taltalio.inquiry.avchatkit.common.permission.annotation.OnMPermissionNeverAskAgain;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.Visiting;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.dialog.DealInquiryDialog;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.api.model.contact.ContactChangedObserver;
import com.taltalio.inquiry.uikit.api.model.main.OnlineStateChangeObserver;
import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;
import com.taltalio.inquiry.uikit.api.model.user.UserInfoObserver;
import com.taltalio.inquiry.uikit.api.wrapper.NimToolBarOptions;
import com.taltalio.inquiry.uikit.business.session.fragment.MessageFragmentPatient;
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
 * 单聊界面
 */
public class P2PPatientMessageActivity extends BaseMessageActivity {

    /**
     * 聊天对象的用户信息变化时观察者（UserInfoProvider.UserInfoUpdateObserver）
     */
    private UserInfoObserver userInfoObserver = constructUserInfoObserver();

    /**
     * 和联系人的关系变化的观察者
     */
    private ContactChangedObserver friendDataChangedObserver = constructFriendDataChangedObserver();

    /**
     * Set true in onResume and false in onStop; showCommandMessage drops notifications while it is
     * false, so command toasts appear only while the screen has been resumed and not yet stopped.
     */
    private boolean isResume = false;

    /**
     * Built once by fragment() and then reused, including after onNewIntent, so doInit and every
     * order-refresh path work on this same instance.
     */
    MessageFragmentPatient mFragment;

    /**
     * Assigned in onCreateOptionsMenu and stays null until the menu exists; several paths toggle
     * the item at index 1, and countDownFinish checks for null first.
     */
    public Menu mTitleMenu;

    /**
     * Comes from the intent extra, from the server in getOrderDetail, or is patched by
     * refreshOrderByExtend; while it is null, onOptionsItemSelected ignores menu clicks.
     */
    InquiryOrderDetail mOrderDetail;

    /**
     * Created on first use and reused; its text and listener are set again on every show.
     */
    DealInquiryDialog confirmEndDialog;

    DealInquiryDialog confirmCancelDialog;

    /**
     * Opens the chat with only an order number under "inquiry_order", so doInit has no detail and
     * fetches it; CLEAR_TOP with SINGLE_TOP sends a repeat launch to onNewIntent of an existing
     * instance, and NEW_TASK lets a non-activity context start it.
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
        intent.setClass(context, P2PPatientMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Opens the chat with a full order detail under "inquiry_order_detail", which lets doInit
     * apply it without a network request.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor, InquiryOrderDetail orderDetail) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        if (orderDetail != null){
            intent.putExtra("inquiry_order_detail", orderDetail);
        }
        intent.setClass(context, P2PPatientMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 命令消息接收观察者
     */
    private Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Only notifications for this session id and of P2P type go on; any others are dropped
            // here.
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    /**
     * MPermission calls this when the request with code 256 is granted; it only writes an empty
     * log line.
     */
    @OnMPermissionGranted(256)
    public void onBasicPermissionSuccess() {
        Log.d("testtes", "");
    }

    /**
     * A denial and a never-ask-again answer for code 256 both end here and show a short toast that
     * some features may not work.
     */
    @OnMPermissionDenied(256)
    @OnMPermissionNeverAskAgain(256)
    public void onBasicPermissionFailed() {
        Toast.makeText(this, "所需权限未全部授权，部分功能可能无法正常运行！", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermission, which calls the method above whose annotation matches
        // the request code and outcome.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent is what lets doInit and getOrderDetail read the new extras;
        // fragment() returns the existing fragment, so its arguments are not rebuilt.
        setIntent(intent);
        doInit();
    }

    protected void doInit() {

        // fragment() reads mOrderDetail, so the detail extra is read before the base
        // initialization, which may build the fragment.
        mOrderDetail = (InquiryOrderDetail)getIntent().getSerializableExtra("inquiry_order_detail");

        super.doInit();
        displayOnlineState();
        // Paired with registerObservers(false) in onDestroy.
        registerObservers(true);

        // Extra set when the screen is opened from a notification; the last message's remote
        // extension supplies the order number. For a list of three messages, index 2 is read, and
        // a missing "orderNo" closes the screen with an "order not found" hint.
        ArrayList<IMMessage> notifyList =(ArrayList<IMMessage>)getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (notifyList != null && notifyList.size() > 0){
            Map<String, Object> remoteExtension = notifyList.get(notifyList.size() - 1).getRemoteExtension();
            if (remoteExtension != null && remoteExtension.containsKey("orderNo")){
                String orderNo = String.valueOf(remoteExtension.get("orderNo"));
                // Stored as "inquiry_order" so getOrderDetail picks it up below.
                getIntent().putExtra("inquiry_order", orderNo);
            }else {
                ToastUtils.showHint(this, "未找到订单");
                finish();
                return;
            }
        }

        // With a detail already known, the fragment gets it with the flag true and the title is
        // the doctor name plus a role name from the staff type; otherwise the detail is requested
        // from the server.
        if (mOrderDetail != null){
            mFragment.setOrderDetail(mOrderDetail, true);
            setTitle(mOrderDetail.getRecord().getDoctorName() + UserHelper.getInstance().getRoleName(this.mOrderDetail.getRecord().getStaffType()));
        }else {
            getOrderDetail();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The item at index 1 is the one toggled by status throughout this class.
        menuInflater.inflate(R.menu.menu_im_patient_inquiry_page, menu);
        mTitleMenu       = menu;

        if (mOrderDetail != null){
            // Shown only when the record status is "03"; without a detail the item keeps its
            // inflated visibility.
            menu.getItem(1).setVisible("03".equals(mOrderDetail.getRecord().getStatus()));
        }

        // A second check can hide the item again: if the last message loaded in the fragment
        // carries a CustomAttachment of type 302003, the item is hidden even when the status is
        // "03".
        if (mFragment.getImMessages() != null && mFragment.getImMessages().size() > 0) {
            if (mFragment.getImMessages().get(mFragment.getImMessages().size() - 1).getAttachment() instanceof CustomAttachment) {
                if (((CustomAttachment)mFragment.getImMessages().get(mFragment.getImMessages().size() - 1).getAttachment()).getType() == 302003) {
                    mTitleMenu.getItem(1).setVisible(false);
                }
            }
        }

        return true;
    }

    /**
     * Returns null until onCreateOptionsMenu has run.
     */
    public Menu getMenu(){
        return mTitleMenu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returning false leaves the click unhandled while no order is known.
        if (mOrderDetail == null){
            return false;
        }

        if (item.getItemId() == R.id.action_end_inquiry){
            // Status "00", "01" or "02" leads to the cancel dialog and "03" to the end dialog; any
            // other status does nothing, yet the click still counts as handled.
            if ("00".equals(mOrderDetail.getRecord().getStatus())
                    || "01".equals(mOrderDetail.getRecord().getStatus())
                    || "02".equals(mOrderDetail.getRecord().getStatus())){
                showConfirmCancelDialog();
            }else if ("03".equals(mOrderDetail.getRecord().getStatus())) {
                showConfirmEndDialog();
            }
        }else if (item.getItemId() == R.id.action_doctor){
            // Opens the doctor page with the record's doctor id, department id and isRetreat flag.
            InquiryOrder order = mOrderDetail.getRecord();
            startActivity(DoctorDetailActivity.getIntent(this, order.getDoctorId(), order.getDeptId(), mOrderDetail.getRecord().isRetreat()));
        }
        return true;
    }

    /**
     * Posts instruction code 301002 with the doctor id and order number; success only closes the
     * progress dialog and errors show the server text. It reads mOrderDetail, which the menu path
     * has already checked for null.
     */
    public void sendCancleInquiry() {

        showDialog();
        final TreeMap<String, Object> map = new TreeMap<>();
        map.put("instructionsCode", "301002");
        map.put("doctorId", mOrderDetail.getRecord().getDoctorId());
        map.put("orderNo", mOrderDetail.getRecord().getId());

        NetRequest.doPostRequest("/consult/sendInstructionsMsg", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
            }

            @Override
            public void onError(String code, String desc) {
                dismissDialog();
                showToast(desc);
            }
        }, false, Visiting.class);
    }

    /**
     * Posts instruction code 301003 for the current order; doEvaluate decides whether the
     * evaluation screen opens after success.
     */
    public void endInquiry(final boolean doEvaluate) {
        showDialog();
        final TreeMap<String, Object> map = new TreeMap<>();
        map.put("instructionsCode", "301003");
        map.put("orderNo", mOrderDetail.getRecord().getId());
        map.put("doctorId", mOrderDetail.getRecord().getDoctorId());

        NetRequest.doPostRequest("/consult/sendInstructionsMsg", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // On success the fragment is told the inquiry ended and the menu item at index 1
                // is hidden, and only then is the evaluation page opened with the record and its
                // isEvaluate flag.
                mFragment.endInquiry();
                mTitleMenu.getItem(1).setVisible(false);
                if (doEvaluate) {
                    Intent newIntent = EvaluateDetailActivity.getIntent(P2PPatientMessageActivity.this, mOrderDetail.getRecord(), mOrderDetail.getRecord().isEvaluate());
                    startActivity(newIntent);
                }
            }

            @Override
            public void onError(String code, String desc) {
                dismissDialog();
                showToast(desc);
            }
        }, false, Visiting.class);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters every observer that doInit registered, using the same method with false.
        registerObservers(false);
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

    /**
     * Shows the contact's online state as the toolbar subtitle, but only when online state is
     * enabled.
     */
    private void displayOnlineState() {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(sessionId);
        setSubTitle(detailContent);
    }

    private OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新 sessionId 对应的状态
            if (!accounts.contains(sessionId)) {
                return;
            }
            displayOnlineState();
        }
    };

    /**
     * One method both registers and unregisters, so the two calls always cover the same observers;
     * the online-state listener is added only when that feature is enabled.
     */
    private void registerObservers(boolean register) {
        // 监听自定义通知（命令消息）
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);

        // 监听联系人资料变化通知
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);

        // 监听好友关系变更
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);

        if (NimUIKit.enableOnlineState()) {
            NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
        }
    }

    /**
     * 好友关系变化观察者
     */
    private ContactChangedObserver constructFriendDataChangedObserver() {
        return new ContactChangedObserver() {
            @Override
            public void onAddedOrUpdatedFriends(List<String> accounts) {
            }

            @Override
            public void onDeletedFriends(List<String> accounts) {
            }

            @Override
            public void onAddUserToBlackList(List<String> accounts) {
            }

            @Override
            public void onRemoveUserFromBlackList(List<String> accounts) {
            }
        };
    }

    /**
     * 用户信息变化观察者
     */
    private UserInfoObserver constructUserInfoObserver() {
        return new UserInfoObserver() {
            @Override
            public void onUserInfoChanged(List<String> accounts) {
            }
        };
    }

    /**
     * Content is parsed as JSON: {"id":1} shows a long "the other side is typing" toast, while
     * {"id":2}, or an object with no id (read as 0), shows "command: " plus the raw content.
     * Content that fails to parse throws inside the try, and the catch leaves the screen without a
     * toast.
     */
    protected void showCommandMessage(CustomNotification message) {
        if (!isResume) {
            return;
        }

        String content = message.getContent();
        try {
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
    protected MessageFragmentPatient fragment() {

        // Built once: the intent extras become the arguments, with the session type set to P2P and
        // "inquiry_order" taken from the detail's record id when a detail exists, otherwise kept
        // from the extra.
        if (mFragment == null){
            final Bundle arguments = getIntent().getExtras();
            arguments.putSerializable("type", SessionTypeEnum.P2P);
            arguments.putString("inquiry_order", mOrderDetail != null ? mOrderDetail.getRecord().getId() : arguments.getString("inquiry_order"));
            mFragment = new MessageFragmentPatient();
            mFragment.setOnFragmentListener(new MessageFragmentPatient.OnFragmentListener() {
                @Override
                public void refreshOrder() {
                    // The fragment asks for a full reload from the server.
                    getOrderDetail();
                }

                @Override
                public void refreshOrderByExtend(Map extension) {
                    mOrderDetail.getRecord().setStatus(extension.get("consultStatus").toString());
                    mOrderDetail.getRecord().setId(extension.get("orderNo").toString());
                    mOrderDetail.getRecord().setConsultType(extension.get("consultType").toString());
                    if (extension.containsKey("time") && extension.get("time") != null && !TextUtils.isEmpty(extension.get("time").toString())) {
                        mOrderDetail.setTime(Long.parseLong(extension.get("time").toString()));//问诊开始时间
                    }
                    if (extension.containsKey("duration") && extension.get("duration") != null && !TextUtils.isEmpty(extension.get("duration").toString())) {
                        mOrderDetail.getRecord().setDuration(extension.get("duration").toString());
                    }
                    if (extension.containsKey("isGive") && extension.get("isGive") != null && !TextUtils.isEmpty(extension.get("isGive").toString())) {
                        mOrderDetail.setIsGive(extension.get("isGive").toString());//是否有赠送服务
                    }
                    if (extension.containsKey("consultGiveType") && extension.get("consultGiveType") != null && !TextUtils.isEmpty(extension.get("consultGiveType").toString())) {
                        mOrderDetail.setConsultGiveType(extension.get("consultGiveType").toString());
                    }
                    if (extension.containsKey("consultGiveValue") && extension.get("consultGiveValue") != null && !TextUtils.isEmpty(extension.get("consultGiveValue").toString())) {
                        mOrderDetail.setConsultGiveValue(Long.parseLong(extension.get("consultGiveValue").toString()));//赠送服务时长
                    }
                    if (extension.containsKey("consultGiveId") && extension.get("consultGiveId") != null && !TextUtils.isEmpty(extension.get("consultGiveId").toString())) {
                        mOrderDetail.setConsultGiveId(extension.get("consultGiveId").toString());
                    }
                    // Gift time adds up instead of being replaced: a stored "1.5" plus an incoming
                    // "2" becomes "3.5", while an empty stored value takes the incoming number as
                    // it is.
                    if (extension.containsKey("giveTime") && extension.get("giveTime") != null && !TextUtils.isEmpty(extension.get("giveTime").toString())) {
                        Float num = 0.0f;
                        if (TextUtils.isEmpty(mOrderDetail.getGiveTime())) {
                            num = Float.parseFloat(extension.get("giveTime").toString());
                        } else {
                            num = Float.parseFloat(mOrderDetail.getGiveTime()) + Float.parseFloat(extension.get("giveTime").toString());
                        }
                        mOrderDetail.setGiveTime(String.valueOf(num));//赠送剩余时长
                    }

                    // After patching, the menu item follows the new status, the fragment gets the
                    // detail with the flag false, and the title reads "<name>护士" for staff type
                    // "3" and "<name>医生" for any other type.
                    mTitleMenu.getItem(1).setVisible("03".equals(mOrderDetail.getRecord().getStatus()));
                    mFragment.setOrderDetail(mOrderDetail, false);
                    setTitle(String.format(TextUtils.equals("3", mOrderDetail.getRecord().getStaffType()) ? "%s护士" : "%s医生", mOrderDetail.getRecord().getDoctorName()));
                }

                @Override
                public void countDownFinish() {
                    if (mTitleMenu != null) {
                        mTitleMenu.getItem(1).setVisible(false);
                    }
                    mFragment.finishInquirySendState();
                }
            });
            mFragment.setArguments(arguments);
            mFragment.setContainerId(R.id.message_fragment_container);
        }

        return mFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_patient_message_activity;
    }

    @Override
    protected void initToolBar() {
        // Toolbar with no logo and the inquiry back icon for navigation.
        ToolBarOptions options = new NimToolBarOptions();
        options.logoId = 0;
        options.navigateId = R.drawable.inquiry_icon_back;
        setToolBar(R.id.toolbar, options);
    }

    @Override
    protected boolean enableSensor() {
        return true;
    }

    /**
     * The order number comes from the "inquiry_order" extra, then from the current detail's record
     * id; with neither, no request is sent.
     */
    public void getOrderDetail(){
        String orderNo = getIntent().getStringExtra("inquiry_order");
        if (TextUtils.isEmpty(orderNo) && mOrderDetail != null) orderNo = mOrderDetail.getRecord().getId();
        if (TextUtils.isEmpty(orderNo)) return;
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("orderNo", orderNo);
        map.put("userType", "01");
        NetRequest.doPostRequest("/consult/getConsultInfoByOrderNo", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                // The response replaces the detail, and the menu, fragment and title are refreshed
                // only when both the detail and the fragment exist; the fragment gets the flag
                // true here, as in doInit.
                mOrderDetail = (InquiryOrderDetail) response.getParam();
                if (mOrderDetail != null && mFragment != null){
                    mTitleMenu.getItem(1).setVisible("03".equals(mOrderDetail.getRecord().getStatus()));
                    mFragment.setOrderDetail(mOrderDetail, true);
                    setTitle(String.format(TextUtils.equals("3", mOrderDetail.getRecord().getStaffType()) ? "%s护士" : "%s医生", mOrderDetail.getRecord().getDoctorName()));
                }
            }

            @Override
            public void onError(String code, String desc) {

            }
        }, false, InquiryOrderDetail.class);
    }

    protected void showConfirmEndDialog(){
        // Reused across clicks; its text and listener are set again before every show.
        if (confirmEndDialog == null){
            confirmEndDialog = new DealInquiryDialog(this);
        }
        confirmEndDialog.setContent("我要结束咨询", "结束咨询后，您可以对医生服务进行评价，如还需要咨询，您需要重新提交并支付咨询订单。", "立即结束", "结束并评价");
        confirmEndDialog.setOnSubmitClickListener(new DealInquiryDialog.OnSubmitClickListener() {
            @Override
            public void onPositive() {
                // The positive button ends the inquiry and opens the evaluation page, and the
                // negative button ends it without evaluating.
                endInquiry(true);
            }

            @Override
            public void onNegative() {
                endInquiry(false);
            }
        });
        confirmEndDialog.show();
    }

    public void showConfirmCancelDialog(){
        if (confirmCancelDialog == null){
            confirmCancelDialog = new DealInquiryDialog(this);
        }

        // The %s is filled from the R.string.inquiry_consult_name resource, which is also joined
        // into the dialog title.
        String msg = "十分抱歉，医生目前还未%s，请您耐心等待或取消咨询。" +
                "取消后订单金额将在24小时内原路退回您的支付账户。";
        msg = String.format(msg, getResources().getString(R.string.inquiry_consult_name));

        confirmCancelDialog.setContent("医生暂未" + getResources().getString(R.string.inquiry_consult_name)
                , msg, "取消咨询", "继续等待");
        confirmCancelDialog.setOnSubmitClickListener(new DealInquiryDialog.OnSubmitClickListener() {
            @Override
            public void onPositive() {
            }

            @Override
            public void onNegative() {
                // The negative button sends the cancel instruction through sendCancleInquiry; the
                // positive button has no action.
                sendCancleInquiry();
            }
        });
        confirmCancelDialog.show();
    }

}
