/*
 * Opens the doctor's message-template screens as a logged-in doctor and checks what they show: the
 * number of list rows, the editor's live character counters, and the popup of templates that
 * typing in a chat brings up. Each test runs InquiryScreens.setUp and loginDoctor before it starts
 * any screen, and reads the views through the InquiryScreens helpers.
 */
package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.follow;
import static com.taltalio.inquiry.InquiryScreens.idle;
import static com.taltalio.inquiry.InquiryScreens.items;
import static com.taltalio.inquiry.InquiryScreens.settle;
import static com.taltalio.inquiry.InquiryScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.taltalio.inquiry.activity.MsgTemplateAddActivity;
import com.taltalio.inquiry.activity.MsgTemplateListActivity;
import com.taltalio.inquiry.bean.MsgTemplate;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.business.session.activity.P2PDoctorMessageActivity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.jyt.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The doctor's message templates: the list, the editor's character counters (name up to 50,
 * content up to 500, from the start), and the doctor's typed text in a chat picking the templates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MsgTemplateTest extends StandInTest {

    @Test
    public void doctorsTemplateListShowsTheTemplates() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginDoctor();
        DoctorTask.getInstance().msgTemplateList(app);
        MsgTemplateListActivity list = follow(new android.app.Activity() {
        }, MsgTemplateListActivity.class);
        // shown while the refused licence check closes the screen (OrdersTest)
        assertEquals(2, items(list.getWindow().getDecorView(), R.id.rc_hosp));
    }

    @Test
    public void templateEditorCountsTo50And500() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginDoctor();
        DoctorTask.getInstance().msgTemplateList(app);
        MsgTemplateListActivity list = follow(new Activity() {
        }, MsgTemplateListActivity.class);
        list.findViewById(R.id.tv_template_list_add).performClick();
        // The add button starts the editor, and both counters read zero before anything is typed.
        MsgTemplateAddActivity editor = follow(list, MsgTemplateAddActivity.class);
        View screen = editor.getWindow().getDecorView();
        assertEquals("0/50", text(screen, R.id.tv_template_name_count));
        assertEquals("0/500", text(screen, R.id.tv_template_content_count));

        ((EditText) screen.findViewById(R.id.et_template_name)).setText("高血压复诊用药提醒与生活方式指导模板");
        ((EditText) screen.findViewById(R.id.et_template_content)).setText(repeat("请按时服药，低盐饮食，", 32));
        // The name is 18 characters; the content is an 11-character phrase repeated 32 times, so
        // 11 × 32 = 352, well under 500.
        assertEquals("18/50", text(screen, R.id.tv_template_name_count));
        assertEquals("352/500", text(screen, R.id.tv_template_content_count));
    }

    @Test
    public void doctorsTypedTextPicksTheTemplates() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginDoctor();
        // Opens the chat directly through NimUIKit for the order, with the default P2P
        // customization; the twenty 100 ms idles give it time to start before follow looks for it.
        NimUIKit.startChatting(app, "patient001", SessionTypeEnum.P2P, new DefaultP2PSessionCustomization(),
                null, "ORD202403150001");
        for (int i = 0; i < 20; i++) {
            idle(100);
        }
        P2PDoctorMessageActivity chat = follow(new Activity() {
        }, P2PDoctorMessageActivity.class);
        EditText input = chat.findViewById(R.id.editTextMessage);
        // Each text filters the templates: 服药 matches only the medication reminder and 您好 only the
        // greeting; settle lets the popup refresh before it is read.
        input.setText("服药");
        settle(chat);
        assertEquals(Arrays.asList("请按时服药，一周后复诊。"), templatesShown());
        input.setText("您好");
        settle(chat);
        assertEquals(Arrays.asList("您好，我是您的接诊医生，请详细描述您的症状。"), templatesShown());
    }

    /** Texts in the template popup over the chat's input. */
    private static List<String> templatesShown() {
        // The templates appear in a popup over the input, not in the chat's own views, so the
        // application's latest popup window is read.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = popup.findViewById(R.id.pop_rv_msg_template);
        List<String> texts = new ArrayList<>();
        // Each data item is cast to MsgTemplate.ListBean, and only its content text is compared.
        for (Object t : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            texts.add(((MsgTemplate.ListBean) t).getContent());
        }
        return texts;
    }

    private static String repeat(String s, int times) {
        // Appends s times times; for example, repeat("ab", 3) gives ababab.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < times; i++) {
            sb.append(s);
        }
        return sb.toString();
    }
}
