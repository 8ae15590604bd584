package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.follow;
import static com.taltalio.inquiry.InquiryScreens.idle;
import static com.taltalio.inquiry.InquiryScreens.settle;
import static com.taltalio.inquiry.InquiryScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.ImMessage.attachment.DoctorInquaryAttachment;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.business.session.activity.P2PPatientMessageActivity;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.weight.RevokeMsgConfirmDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.BackendStandIn;

/**
 * The patient's chat of an open consult: a text and a custom card go through the IM stand-in, are
 * stored and shown by their view holders; one's own text can be taken back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatTest {

    private static BackendStandIn server;

    @BeforeClass
    public static void startServer() {
        server = BackendStandIn.start();
        System.setProperty("jyt.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void textAndCardAreSentShownAndTextTakenBack() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        NimUIKit.startChatting(app, "doctor001", SessionTypeEnum.P2P, new DefaultP2PSessionCustomization(),
                null, "ORD202403150001");
        for (int i = 0; i < 20; i++) {
            idle(100);
        }
        P2PPatientMessageActivity chat = follow(new android.app.Activity() {
        }, P2PPatientMessageActivity.class);
        View root = chat.getWindow().getDecorView();
        assertTrue(chat.findViewById(R.id.messageActivityBottomLayout).isShown());

        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("医生您好，我头痛一周了");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        settle(chat);
        assertTrue(shows(root, "医生您好，我头痛一周了"));

        DoctorInquaryAttachment card = new DoctorInquaryAttachment();
        card.setTitle("医生已接诊");
        card.setDoctorName("王明");
        card.setOrderNo("ORD202403150001");
        IMMessage cardMessage = MessageBuilder.createCustomMessage("doctor001", SessionTypeEnum.P2P, card);
        // instruction cards carry the order's new state, as the inquiry server sends them
        Map<String, Object> state = new HashMap<>();
        state.put("consultStatus", "03");
        state.put("orderNo", "ORD202403150001");
        state.put("consultType", "01");
        cardMessage.setRemoteExtension(state);
        NIMClient.getService(MsgService.class).sendMessage(cardMessage, false);
        settle(chat);
        assertTrue(shows(root, "医生已接诊"));

        RecyclerView list = chat.findViewById(R.id.messageListView);
        List<IMMessage> stored = storedMessages();
        assertEquals(2, stored.size());
        assertEquals(MsgTypeEnum.text, stored.get(0).getMsgType());
        assertTrue(stored.get(0).getRemoteExtension().containsKey("orderNo"));

        // long press on the text, then confirm taking it back
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_item_content).performLongClick();
        idle(100);
        RevokeMsgConfirmDialog dialog = null;
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof RevokeMsgConfirmDialog) {
                dialog = (RevokeMsgConfirmDialog) f;
            }
        }
        ((DialogFragment) dialog).getDialog().findViewById(R.id.bt_revoke_confirm).performClick();
        settle(chat);
        assertFalse(shows(root, "医生您好，我头痛一周了"));
        assertTrue(shows(root, "你撤回了一条消息"));
    }

    private static List<IMMessage> storedMessages() {
        final List<IMMessage>[] result = new List[1];
        NIMClient.getService(MsgService.class).queryMessageListEx(
                MessageBuilder.createEmptyMessage("doctor001", SessionTypeEnum.P2P, 0),
                com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum.QUERY_OLD, 20, true)
                .setCallback(new com.netease.nimlib.sdk.RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        result[0] = param;
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        idle(50);
        return result[0];
    }
}
