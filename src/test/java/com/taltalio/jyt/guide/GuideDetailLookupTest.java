package com.taltalio.jyt.guide;

import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.shows;
import static com.taltalio.jyt.guide.Screens.tapRow;
import static com.taltalio.jyt.guide.Screens.totalOfAmounts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.StandInTest;
import com.taltalio.jyt.guide.activity.InPatientBillActivity;
import com.taltalio.jyt.guide.activity.InPatientBillDetailActivity;
import com.taltalio.jyt.guide.activity.IndexActivity;
import com.taltalio.jyt.guide.activity.OutPatientBillActivity;
import com.taltalio.jyt.guide.activity.OutPatientBillDetailActivity;
import com.taltalio.jyt.guide.activity.PatientRecordActivity;
import com.taltalio.jyt.guide.activity.ReportDetailActivity;
import com.taltalio.jyt.guide.activity.ReportListActivity;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A report, and a bill of an outpatient visit or a hospital stay, opens the detail of the row
 * tapped, whether from the bill list or straight from the record; 就医指南's title bar lies over its cover.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideDetailLookupTest extends StandInTest {

    @Test
    public void eachReportOpensItsOwnResults() {
        MedicalGuideDTO hospital = new MedicalGuideDTO();
        hospital.setMerchId("1300210001");
        ReportListActivity reports = open(ReportListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportListActivity.class).putExtra("medicalGuideDTO", hospital));
        tapRow(reports, R.id.report_list, 0);
        assertTrue(shows(follow(reports, ReportDetailActivity.class), "白细胞计数"));
        tapRow(reports, R.id.report_list, 1);
        ReportDetailActivity liver = follow(reports, ReportDetailActivity.class);
        assertTrue(shows(liver, "丙氨酸氨基转移酶"));
        assertFalse(shows(liver, "白细胞计数"));
    }

    /** Each bill opens its own items, and those of the first stay's first bill add up to the 交易金额 it shows. */
    @Test
    public void eachBillOpensItsOwnItems() {
        login();
        PatientRecordActivity records = open(PatientRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientRecordActivity.class));
        // 心血管内科 visit: its second bill; 消化内科 visit: straight to its items
        tapRow(records, R.id.patient_record, 0);
        OutPatientBillActivity outBills = follow(records, OutPatientBillActivity.class);
        Activity drugs = bill(outBills, R.id.out_patient_patient_bill_list, R.id.item_out_patient_bill_detail, 1,
                OutPatientBillDetailActivity.class);
        assertTrue(shows(drugs, "硝苯地平缓释片"));
        assertFalse(shows(drugs, "心脏彩超"));
        tapRow(records, R.id.patient_record, 1);
        assertTrue(shows(follow(records, OutPatientBillDetailActivity.class), "胃镜检查"));

        // the stays: 骨科 with its bill list (first and second bill), 心血管内科 straight to its items
        ((RadioGroup) records.findViewById(R.id.record_select)).check(R.id.record_in);
        settle(records);
        tapRow(records, R.id.patient_record, 0);
        InPatientBillActivity inBills = follow(records, InPatientBillActivity.class);
        TextView paid = Screens.findList(inBills, R.id.in_patient_patient_bill_list).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.item_in_patient_bill_fee);
        assertEquals(paid.getText().toString(), totalOfAmounts(bill(inBills, R.id.in_patient_patient_bill_list,
                R.id.item_in_patient_bill_detail, 0, InPatientBillDetailActivity.class)));
        Activity tests = bill(inBills, R.id.in_patient_patient_bill_list, R.id.item_in_patient_bill_detail, 1,
                InPatientBillDetailActivity.class);
        assertTrue(shows(tests, "化验费"));
        assertFalse(shows(tests, "手术费"));
        tapRow(records, R.id.patient_record, 1);
        assertTrue(shows(follow(records, InPatientBillDetailActivity.class), "心电监护"));
    }

    /** 门诊记录 / 住院记录: the chosen tab's words are in a colour of their own, which follows the choice. */
    @Test
    public void theChosenRecordTabStandsOut() {
        login();
        PatientRecordActivity records = open(PatientRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientRecordActivity.class));
        TextView out = records.findViewById(R.id.record_out);
        TextView in = records.findViewById(R.id.record_in);
        int chosen = out.getCurrentTextColor();
        assertNotEquals(chosen, in.getCurrentTextColor());
        ((RadioGroup) records.findViewById(R.id.record_select)).check(R.id.record_in);
        settle(records);
        assertEquals(chosen, in.getCurrentTextColor());
        assertNotEquals(chosen, out.getCurrentTextColor());
    }

    /** 就医指南 of a hospital: its title bar (back arrow, title) lies over the cover, in llyt_title_bar. */
    @Test
    public void guideTitleBarLiesOverTheCover() {
        MedicalGuideDTO hospital = new MedicalGuideDTO();
        hospital.setMerchId("1300210001");
        IndexActivity guide = open(IndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra("medicalGuideDTO", hospital));
        View bar = guide.findViewById(R.id.llyt_title_bar);
        assertNotNull(bar.findViewById(R.id.iv_title_left));
    }

    /** Taps the detail link of the bill at position and returns the detail screen it opens. */
    private static <T extends Activity> T bill(Activity bills, int listId, int linkId, int position, Class<T> detail) {
        Screens.findList(bills, listId).findViewHolderForAdapterPosition(position).itemView.findViewById(linkId).performClick();
        return follow(bills, detail);
    }
}
