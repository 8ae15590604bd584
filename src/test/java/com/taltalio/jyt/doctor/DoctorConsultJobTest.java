/*
 * Drives the doctor consultation flow screen by screen under Robolectric. Each test opens an
 * activity through its own getIntent, clicks views, runs pending work with settle, and then takes
 * the next screen with follow. Assertions about sent requests read the shared server object's
 * services list and lastBody, so they see the latest body of each service. The checkout tests
 * build CommonCheckoutEntity by hand, and its serviceId param names the request that confirm
 * sends.
 */
package com.taltalio.jyt.doctor;

import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.rows;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.shows;
import static com.taltalio.jyt.guide.Screens.tapRow;
import static com.taltalio.jyt.guide.Screens.text;
import static com.taltalio.jyt.guide.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.gson.Gson;
import com.taltalio.jyt.R;
import com.taltalio.jyt.StandInTest;
import com.taltalio.jyt.doctor.bean.CommonCheckoutEntity;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;
import com.taltalio.jyt.doctor.bean.ConsultInfoResponseEntity;
import com.taltalio.jyt.home.activity.RevisitDoctorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The doctor page with its articles and evaluations, the consult details it opens for an order in
 * progress, the waiting page, and the checkout against the unpaid pay SDK stand-in. From 复诊续方,
 * a doctor whose 图文问诊 is open leads to the consult form, one whose is not says so.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorConsultJobTest extends StandInTest {

    @Test
    public void doctorPageLeadsToArticleAndConsultDetailsThenWaiting() {
        login();
        // The fourth argument, "20", matches the 20元/次 that the price view must show.
        DoctorDetailActivity doctor = open(DoctorDetailActivity.class,
                DoctorDetailActivity.getIntent("S1001", "1300210001", "1", "20", "30", "1", "128", "0", "0", "1"));
        assertEquals("王建国", text(doctor, R.id.tv_doctor_detail_name));
        assertEquals("20元/次", text(doctor, R.id.tv_doctor_detail_txt_price));
        // 四篇文章只列三篇，评价显示好评率
        assertEquals(3, rows(doctor, R.id.rv_article_evaluate));
        assertTrue(shows(doctor, "98%"));

        tapRow(doctor, R.id.rv_article_evaluate, 0);
        ArticleDetailActivity article = follow(doctor, ArticleDetailActivity.class);
        assertEquals("高血压患者如何合理用药", text(article, R.id.tv_article_detail_title));

        // 问诊信息为进行中的订单：打开补充问诊信息
        doctor.findViewById(R.id.ll_doctor_detail_txt_consult).performClick();
        // settle runs the click's pending work before follow looks for the screen that the click
        // started.
        settle(doctor);
        SubmitConsultInfosActivity submit = follow(doctor, SubmitConsultInfosActivity.class);
        EditText desc = submit.findViewById(R.id.et_consult_info_desc);
        // A short description is refused on the form itself: the tip toast shows and no
        // getApplyConsult request reaches the server.
        desc.setText("头疼");
        submit.findViewById(R.id.bt_consult_info_submit).performClick();
        assertEquals(submit.getString(R.string.submit_consult_info_tip), toast());
        assertFalse(server.services().contains("portal.app.getApplyConsult"));

        // A longer description passes, and the request body must carry the order number of the
        // consult in progress.
        desc.setText("最近一周头疼，夜间加重，血压偏高");
        submit.findViewById(R.id.bt_consult_info_submit).performClick();
        settle(submit);
        assertTrue(server.lastBody("portal.app.getApplyConsult").contains("CO20240415001"));
        WaittingConsultActivity waiting = follow(submit, WaittingConsultActivity.class);
        assertEquals("王建国", text(waiting, R.id.tv_waitting_doctor_name));
    }

    /** The consult opens on the waiting page, but the IM refuses its login (no token): the page says so. */
    @Test
    public void waitingPageTellsOfAFailedImLogin() {
        login();
        ConsultDoctorResponse.ResponseResult doctor = new Gson().fromJson(
                "{\"name\":\"王建国\",\"staffId\":\"S1001\"}", ConsultDoctorResponse.ResponseResult.class);
        WaittingConsultActivity waiting = open(WaittingConsultActivity.class, WaittingConsultActivity.getIntent(doctor, "01"));
        // loadConsultInfo is called directly with an IM user whose token is empty, so the IM login
        // step has no token to use.
        waiting.loadConsultInfo(new Gson().fromJson("{\"status\":\"1\",\"imChannel\":\"NETIM\","
                + "\"imUser\":{\"accid\":\"p_10001\",\"token\":\"\"},\"doctorImUser\":{\"accid\":\"d_S1001\"}}",
                ConsultInfoResponseEntity.ConsultInfoEntity.class));
        settle(waiting);
        assertEquals("登录失败，请稍后重试", toast());
        // The failure only shows a toast, and the activity is not finished.
        assertFalse(waiting.isFinishing());
    }

    @Test
    public void revisitDoctorWithImageConsultOpenLeadsToTheConsultForm() {
        login();
        RevisitDoctorActivity revisit = open(RevisitDoctorActivity.class, RevisitDoctorActivity.getIntent("1300210001"));
        // 李秀英, then 王建国
        tapRow(revisit, R.id.rv_revisit_doctor_summary, 1);
        DoctorDetailActivity li = follow(revisit, DoctorDetailActivity.class);
        assertEquals("暂未开通", text(li, R.id.tv_doctor_detail_txt_price));
        li.findViewById(R.id.ll_doctor_detail_txt_consult).performClick();
        assertEquals("暂未开通", toast());
        // A null next started activity shows that the click opened no screen.
        assertNull(shadowOf(li).getNextStartedActivity());

        tapRow(revisit, R.id.rv_revisit_doctor_summary, 0);
        DoctorDetailActivity wang = follow(revisit, DoctorDetailActivity.class);
        assertEquals("20元/次", text(wang, R.id.tv_doctor_detail_txt_price));
        wang.findViewById(R.id.ll_doctor_detail_txt_consult).performClick();
        // Row 0's doctor has a price, so the click goes on, and follow must find the consult form.
        settle(wang);
        follow(wang, SubmitConsultInfosActivity.class);
    }

    @Test
    public void checkoutListsChannelsAndLeavesOrderUnpaid() {
        // This test has no login: the checkout is opened straight from an entity built here.
        CommonCheckoutEntity entity = new CommonCheckoutEntity();
        entity.setPayTitle("图文问诊");
        entity.setTotalPayFeel("20");
        HashMap<String, Object> params = new HashMap<>();
        params.put("doctorId", "S1001");
        params.put("money", "20");
        // serviceId names the request that the confirm button sends, and the test later checks for
        // that name among the recorded services.
        params.put("serviceId", "portal.app.consultPay");
        entity.setParams(params);
        CommonCheckoutActivity checkout = open(CommonCheckoutActivity.class, CommonCheckoutActivity.getIntent(entity));
        assertEquals("图文问诊", text(checkout, R.id.tv_consult_pay_type));
        assertEquals(3, rows(checkout, R.id.rv_consult_pay_channel));

        // Confirm sends consultPay. The pay step then does not report a payment, so the screen
        // finishes with a result code other than 9000.
        checkout.findViewById(R.id.bt_consult_pay_confirm).performClick();
        settle(checkout);
        assertTrue(server.services().contains("portal.app.consultPay"));
        assertTrue(checkout.isFinishing());
        assertNotEquals(9000, shadowOf(checkout).getResultCode());
    }

    @Test
    public void consultOrderIsSentUnderItsServiceName() {
        // With login done, the order body must carry the session text as well as the service name.
        login();
        CommonCheckoutEntity entity = new CommonCheckoutEntity();
        entity.setTotalPayFeel("20");
        HashMap<String, Object> params = new HashMap<>();
        params.put("doctorId", "S1001");
        params.put("serviceId", "portal.app.consultPay");
        entity.setParams(params);
        CommonCheckoutActivity checkout = open(CommonCheckoutActivity.class, CommonCheckoutActivity.getIntent(entity));
        checkout.findViewById(R.id.bt_consult_pay_confirm).performClick();
        settle(checkout);
        String order = server.lastBody("portal.app.consultPay");
        // Both parts must appear in the same body: the service field taken from serviceId, and the
        // session text.
        assertTrue(order.contains("\"service\":\"portal.app.consultPay\"") && order.contains("stand-in-session-0001"));
    }
}
