/*
 * Drives the patient's chat with the IM service after InquiryScreens.setUp and loginPatient have
 * run afresh in each test. Messages go out through MsgService, and idle lets the main looper
 * deliver them. The private chat helper opens the screen through NimUIKit.startChatting and
 * follows the started activity. The first test sends before opening, so the chat finds its
 * messages already stored. The others open the chat first, so the messages they send reach a
 * screen that is already showing. Assertions read the decor view with shows, which matches
 * substrings in visible TextViews, and with text.
 */
package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.idle;
import static com.taltalio.inquiry.InquiryScreens.follow;
import static com.taltalio.inquiry.InquiryScreens.settle;
import static com.taltalio.inquiry.InquiryScreens.shows;
import static com.taltalio.inquiry.InquiryScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.ImMessage.attachment.DoctorEndAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DoctorInquaryAttachment;
import com.taltalio.inquiry.ImMessage.attachment.TipAttachment;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.business.session.activity.P2PPatientMessageActivity;
import com.taltalio.inquiry.uikit.business.session.helper.MessageHelper;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.jyt.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The patient's chat of an open consult: a text and the doctor's custom card go through the IM
 * stand-in, the text is taken back as the chat's message list does it, and the chat the app opens
 * shows the card and the revoke tip while the refused licence check closes it (OrdersTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatTest extends StandInTest {

    @Test
    public void chatShowsTheCardAndTheRevokedText() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        MsgService messages = NIMClient.getService(MsgService.class);
        IMMessage text = MessageBuilder.createTextMessage("doctor001", SessionTypeEnum.P2P, "医生您好，我头痛一周了");
        // The false argument sends the text as a new message, not as a resend.
        messages.sendMessage(text, false);

        DoctorInquaryAttachment card = new DoctorInquaryAttachment();
        card.setTitle("医生已接诊");
        card.setDoctorName("王明");
        card.setOrderNo("ORD202403150001");
        messages.sendMessage(MessageBuilder.createCustomMessage("doctor001", SessionTypeEnum.P2P, card), false);
        // Lets both sends finish on the main looper before the text is revoked.
        idle(100);

        // taking one's own text back, as the chat's message list does after the confirm dialog
        messages.revokeMessage(text);
        // Passing the user's own account makes this a self-revoke, which is why the chat expects
        // "你撤回了一条消息" in place of the text.
        MessageHelper.getInstance().onRevokeMessage(text, NimUIKit.getAccount());
        idle(100);

        P2PPatientMessageActivity chat = chat(app);
        // A finishing activity keeps its views, so the checks below can still read the decor view.
        assertTrue(chat.isFinishing());
        View root = chat.getWindow().getDecorView();
        assertTrue(shows(root, "医生已接诊"));
        assertTrue(shows(root, "你撤回了一条消息"));
        assertFalse(shows(root, "医生您好，我头痛一周了"));
    }

    @Test
    public void doctorEndingTheConsultAddsItsGiveTimeOnce() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        // Opened before the end message is sent, so the chat is on screen when the message
        // arrives.
        P2PPatientMessageActivity chat = chat(app);
        View root = chat.getWindow().getDecorView();
        // the consult (status "03") counts down its time
        assertTrue(shows(root, "后咨询结束"));

        // the doctor ends it after 600 seconds, with 120 seconds given
        Map<String, Object> ended = new HashMap<>();
        ended.put("consultStatus", "04");
        ended.put("orderNo", "ORD202403150001");
        ended.put("consultType", "01");
        ended.put("duration", "600");
        ended.put("giveTime", "120");
        // The attachment is left empty; the consult's state travels only in the remote extension
        // set on the next line.
        IMMessage end = MessageBuilder.createCustomMessage("doctor001", SessionTypeEnum.P2P, new DoctorEndAttachment());
        end.setRemoteExtension(ended);
        NIMClient.getService(MsgService.class).sendMessage(end, false);
        idle(100);

        // The expected value is duration plus giveTime, 600 + 120 = 720 seconds, formatted by the
        // same TimeUtils call the screen uses; any other total would fail, such as 840 if the give
        // time were added twice.
        assertEquals("用时:" + TimeUtils.secondToMinent(720), text(root, R.id.tv_status_tip_2));
    }

    @Test
    public void tipWithoutExtensionShowsInTheChat() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        P2PPatientMessageActivity chat = chat(app);
        TipAttachment tip = new TipAttachment();
        tip.setContent("医生已查看您的病历");
        tip.setShowType("0");
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createCustomMessage("doctor001", SessionTypeEnum.P2P, tip), false);
        // settle rather than idle: about two seconds plus a layout pass, so the new tip row has a
        // view before shows searches.
        settle(chat);
        assertTrue(shows(chat.getWindow().getDecorView(), "医生已查看您的病历"));
    }

    @Test
    public void freeConsultRefreshedAgainStaysFree() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        View root = chat(app).getWindow().getDecorView();
        // the consult (status "03", counting down) becomes a free one, told twice
        Map<String, Object> free = new HashMap<>();
        free.put("consultStatus", "99");
        free.put("orderNo", "ORD202403150001");
        free.put("consultType", "06");
        free.put("duration", "600");
        // The same free-consult extension is sent twice; the label must still read free after the
        // second refresh.
        for (int i = 0; i < 2; i++) {
            IMMessage told = MessageBuilder.createCustomMessage("doctor001", SessionTypeEnum.P2P, new DoctorInquaryAttachment());
            told.setRemoteExtension(free);
            NIMClient.getService(MsgService.class).sendMessage(told, false);
            idle(100);
        }
        assertEquals("免费咨询", text(root, R.id.tv_status_tip_1));
    }

    /** The patient's chat with doctor001 of order ORD202403150001, opened as the app opens it. */
    private static P2PPatientMessageActivity chat(Application app) {
        NimUIKit.startChatting(app, "doctor001", SessionTypeEnum.P2P, new DefaultP2PSessionCustomization(),
                null, "ORD202403150001");
        // Twenty rounds of idle(100) give startChatting about two seconds to start the screen.
        for (int i = 0; i < 20; i++) {
            idle(100);
        }
        // The new anonymous Activity has started nothing, so follow finds no intent on it and
        // falls back to the application's started activities, which is where the chat's intent is
        // expected.
        return follow(new android.app.Activity() {
        }, P2PPatientMessageActivity.class);
    }
}
