/*
 * Wraps the IM SDK's sign-in and NimUIKitImpl's registries behind static calls, and opens an
 * inquiry chat only after the order detail has come back from the server. Both startChatting and
 * startChattingForResult go through loadOrder, which posts the order number with a userType taken
 * from UserHelper. It hands the detail on only when the detail and its record are present, and
 * UserHelper's isDoctor then picks the screen. The chat account set on a successful login and
 * cleared by logout is kept through NimUIKitImpl, so getAccount shows the last sign-in until
 * logout.
 */
package com.taltalio.inquiry.uikit.api;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.uikit.api.model.contact.ContactChangedObservable;
import com.taltalio.inquiry.uikit.api.model.main.OnlineStateChangeObservable;
import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;
import com.taltalio.inquiry.uikit.api.model.team.TeamProvider;
import com.taltalio.inquiry.uikit.api.model.user.UserInfoObservable;
import com.taltalio.inquiry.uikit.business.session.activity.P2PDoctorMessageActivity;
import com.taltalio.inquiry.uikit.business.session.activity.P2PPatientMessageActivity;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.impl.NimUIKitImpl;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.ToastUtils;

import java.util.TreeMap;

/**
 * Entry of the chat UI: sign the IM account in and out, register how custom messages are drawn,
 * and open an inquiry's chat screen (the doctor's or the patient's, by who is signed in).
 */
public class NimUIKit {

    /**
     * Forwards to NimUIKitImpl unchanged, as do the other one-line statics below.
     */
    public static void init(Context context) {
        NimUIKitImpl.init(context);
    }

    public static String getAccount() {
        return NimUIKitImpl.getAccount();
    }

    public static void setAccount(String account) {
        NimUIKitImpl.setAccount(account);
    }

    /**
     * Signs the IM account in; on success it becomes the chat UI's account.
     */
    public static void login(LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // The account comes from the SDK's reply, not from loginInfo, and is stored before
                // the caller's onSuccess runs, so the caller can already read it through
                // getAccount.
                setAccount(param.getAccount());
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                // Failures and exceptions only pass through, and the stored account is left as it
                // was.
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        // Cleared right after the SDK logout call, so getAccount returns null from here on.
        setAccount(null);
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.registerMsgItemViewHolder(attach, viewHolder);
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.registerTipMsgViewHolder(viewHolder);
    }

    public static boolean enableOnlineState() {
        return NimUIKitImpl.enableOnlineState();
    }

    public static UserInfoObservable getUserInfoObservable() {
        return NimUIKitImpl.getUserInfoObservable();
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return NimUIKitImpl.getContactChangedObservable();
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return NimUIKitImpl.getOnlineStateChangeObservable();
    }

    public static TeamProvider getTeamProvider() {
        return NimUIKitImpl.getTeamProvider();
    }

    /**
     * Opens the chat with account about the inquiry order orderId.
     */
    public static void startChatting(Context context, String account, SessionTypeEnum sessionType,
                                     SessionCustomization customization, IMMessage anchor, String orderId) {
        // With no openCallback, a failed load is shown as a warning toast instead.
        startChatting(context, account, sessionType, customization, anchor, orderId, null);
    }

    /**
     * Loads the order, then opens the doctor's or the patient's chat screen with it;
     * openCallback hears whether the screen could be opened.
     */
    public static void startChatting(final Context context, final String account, SessionTypeEnum sessionType,
                                     final SessionCustomization customization, final IMMessage anchor,
                                     String orderId, final DoctorTask.OpenCallback openCallback) {
        loadOrder(orderId, new OrderLoaded() {
            @Override
            public void onLoaded(InquiryOrderDetail detail) {
                // Any user for whom isDoctor is false gets the patient screen, even when loadOrder
                // asked as a pharmacist (07).
                if (UserHelper.getInstance().isDoctor()) {
                    P2PDoctorMessageActivity.start(context, account, customization, anchor, detail);
                } else {
                    P2PPatientMessageActivity.start(context, account, customization, anchor, detail);
                }
                // openSuccess follows the start call and does not wait for the screen to appear.
                if (openCallback != null) {
                    openCallback.openSuccess();
                }
            }

            @Override
            public void onFailed(String message) {
                // With an openCallback the caller gets the message and no toast is shown; without
                // one the message is toasted here.
                if (openCallback != null) {
                    openCallback.openFail(message);
                } else {
                    ToastUtils.showWarn(context, message);
                }
            }
        });
    }

    /**
     * Like startChatting, for a screen that wants to hear when the chat is closed.
     */
    public static void startChattingForResult(final Fragment fragment, final String account, SessionTypeEnum sessionType,
                                              final SessionCustomization customization, final IMMessage anchor,
                                              String orderId, final int requestCode) {
        loadOrder(orderId, new OrderLoaded() {
            @Override
            public void onLoaded(InquiryOrderDetail detail) {
                // The order comes back through a callback, so the fragment may have no context by
                // then; in that case nothing is opened and nothing is reported.
                if (fragment.getContext() == null) {
                    return;
                }
                Intent intent;
                if (UserHelper.getInstance().isDoctor()) {
                    intent = P2PDoctorMessageActivity.getIntent(fragment.getContext(), account, customization, anchor, detail);
                } else {
                    // The patient intent is built here with the extras account, customization and
                    // inquiry_order_detail, and anchor is added only when present.
                    intent = new Intent(fragment.getContext(), P2PPatientMessageActivity.class);
                    intent.putExtra("account", account);
                    intent.putExtra("customization", customization);
                    if (anchor != null) {
                        intent.putExtra("anchor", anchor);
                    }
                    intent.putExtra("inquiry_order_detail", detail);
                }
                // Replaces every flag on the intent, including any that
                // P2PDoctorMessageActivity.getIntent set, so the screen is started for a result
                // with no flags.
                intent.setFlags(0);
                // The result comes back to this fragment's onActivityResult with requestCode.
                fragment.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onFailed(String message) {
                if (fragment.getContext() != null) {
                    ToastUtils.showWarn(fragment.getContext(), message);
                }
            }
        });
    }

    /**
     * Opens the one-to-one chat with account about order orderNo.
     */
    public static void startP2PSession(Context context, String account, String orderNo) {
        // Plain P2P session with the default customization, no anchor message and no open
        // callback.
        startChatting(context, account, SessionTypeEnum.P2P, new DefaultP2PSessionCustomization(), null, orderNo);
    }

    private interface OrderLoaded {
        void onLoaded(InquiryOrderDetail detail);

        void onFailed(String message);
    }

    /**
     * The order detail as the signed-in side sees it (userType 01 patient, 03 doctor, 07
     * pharmacist).
     */
    private static void loadOrder(String orderId, final OrderLoaded loaded) {
        // The body holds orderNo and userType. userType starts as the patient's and the pharmacist
        // check comes first, so a user for whom both isYs and isDoctor hold is sent as 07.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("orderNo", orderId);
        String userType = "01";
        if (UserHelper.getInstance().isYs()) {
            userType = "07";
        } else if (UserHelper.getInstance().isDoctor()) {
            userType = "03";
        }
        map.put("userType", userType);
        NetRequest.doPostRequest("/consult/getConsultInfoByOrderNo", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                // The parameter is cast to InquiryOrderDetail, the class passed to doPostRequest
                // below.
                InquiryOrderDetail detail = (InquiryOrderDetail) response.getParam();
                // A reply without a detail or without its record counts as a missing order and
                // takes the failure path with a fixed message.
                if (detail == null || detail.getRecord() == null) {
                    loaded.onFailed("未找到订单");
                } else {
                    loaded.onLoaded(detail);
                }
            }

            @Override
            public void onError(String code, String msg) {
                // Server or network errors pass on only the message; the code is dropped.
                loaded.onFailed(msg);
            }
        }, false, InquiryOrderDetail.class);
    }
}
