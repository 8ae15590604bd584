package com.taltalio.jyt.home;

import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.rows;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.shows;
import static com.taltalio.jyt.guide.Screens.text;
import static com.taltalio.jyt.guide.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.taltalio.jyt.R;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.home.activity.CheckActivity;
import com.taltalio.jyt.home.activity.PosterShareActivity;
import com.taltalio.jyt.home.activity.PriceEnquiryActivity;
import com.taltalio.jyt.home.activity.RealNameVerifyActivity;
import com.taltalio.jyt.home.activity.RenewPrescriptionActivity;
import com.taltalio.jyt.home.activity.SystemNoteActivity;
import com.taltalio.jyt.home.activity.TransferListActivity;
import com.taltalio.jyt.home.activity.TransferPersonActivity;
import com.taltalio.jyt.home.fragment.EhcFragment;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.Constant;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendStandIn;

/**
 * One short run per job of the home part (besides the home tab), each opened the way the app
 * opens it and fed by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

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

    @Before
    public void signIn() {
        login();
    }

    @After
    public void logout() {
        LoginHelper.getInstance().setLoginVo(null);
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void systemNoticesListServedMessages() {
        SystemNoteActivity notes = open(SystemNoteActivity.class, intent(SystemNoteActivity.class));
        assertTrue(server.services().contains("ihp-gateway.api.cms.msg.list"));
        // the two served system notices (type 01), and under them the load-more row of the paged list
        assertEquals(3, rows(notes, R.id.rv_error_content));
        assertTrue(shows(notes, "系统升级通知"));
        assertTrue(shows(notes, "端午节门诊安排"));
    }

    @Test
    public void healthCardTabDrawsTheServedQrCode() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new EhcFragment()).commitNow();
        settle(host);
        assertTrue(server.services().contains("portal.app.ehcQrcode"));
        assertEquals(View.VISIBLE, host.findViewById(R.id.ech_qrcode).getVisibility());
        assertEquals("张三", text(host, R.id.ehc_name));
    }

    @Test
    public void priceEnquiryListsWesternDrugsAndAsksForANameBeforeSearching() {
        PriceEnquiryActivity prices = open(PriceEnquiryActivity.class, intent(PriceEnquiryActivity.class));
        assertEquals(3, rows(prices, R.id.rv_price_enquiry_result_content));

        EditText name = prices.findViewById(R.id.et_price_name);
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入价目名称", toast());
    }

    @Test
    public void billsAreGroupedUnderMonthHeaders() {
        CheckActivity bills = open(CheckActivity.class, intent(CheckActivity.class));
        assertTrue(server.services().contains("portal.app.chargeList"));
        // three bills of May and April, each month with its header row
        assertEquals(5, rows(bills, R.id.bill_recycler));
    }

    @Test
    public void renewPrescriptionListsPrescriptions() {
        RenewPrescriptionActivity renew = open(RenewPrescriptionActivity.class, intent(RenewPrescriptionActivity.class));
        assertTrue(server.services().contains("portal.app.prescription.list"));
        assertEquals(2, rows(renew, R.id.rv_renew_summary));
    }

    @Test
    public void transferEntryOpensTransferToAnotherPerson() {
        TransferListActivity transfer = open(TransferListActivity.class, intent(TransferListActivity.class));
        transfer.findViewById(R.id.transfer_list_transfer).performClick();
        Intent next = shadowOf(transfer).getNextStartedActivity();
        assertEquals(TransferPersonActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void realNameVerifyOffersBothWaysWhenNoneIsDone() {
        RealNameVerifyActivity verify = open(RealNameVerifyActivity.class, intent(RealNameVerifyActivity.class));
        assertTrue(server.services().contains("portal.app.getCertifyWay"));
        assertEquals(View.VISIBLE, verify.findViewById(R.id.btn_verify_face).getVisibility());
        assertEquals(View.VISIBLE, verify.findViewById(R.id.btn_verify_bank).getVisibility());
    }

    @Test
    public void rechargeShowsOutpatientBalanceAndChannels() {
        MedicalGuideDTO hospital = new MedicalGuideDTO();
        hospital.setMerchId(Constant.JYT_HOSP_ID);
        hospital.setMerchName("示例诊疗中心");
        Intent start = intent(RechargeActivity.class).putExtra("medicalGuideDTO", hospital).putExtra("param", "01");
        RechargeActivity recharge = open(RechargeActivity.class, start);
        assertEquals("128.50元", text(recharge, R.id.recharge_balance));
        assertEquals(3, rows(recharge, R.id.channel_list));
        // no amount and no channel chosen: the order button stays off
        assertTrue(!recharge.findViewById(R.id.recharge_submit).isEnabled());
    }

    @Test
    public void posterShowsTheDoctor() {
        ConsultDoctorResponse.ResponseResult doctor = new ConsultDoctorResponse.ResponseResult();
        doctor.setName("李医生");
        doctor.setPostName("主任医师");
        doctor.setDeptName("内科门诊");
        PosterShareActivity poster = open(PosterShareActivity.class,
                intent(PosterShareActivity.class).putExtra("doctorDetail", doctor));
        assertEquals("李医生", text(poster, R.id.tv_doctor_name));
        assertTrue(text(poster, R.id.tv_doctor_info).contains("内科门诊"));
    }
}
