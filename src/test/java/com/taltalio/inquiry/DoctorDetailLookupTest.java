package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.follow;
import static com.taltalio.inquiry.InquiryScreens.open;
import static com.taltalio.inquiry.InquiryScreens.settle;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.activity.DoctorDetailActivity;
import com.taltalio.inquiry.activity.DoctorListActivity;
import com.taltalio.inquiry.activity.HospitalListActivity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.jyt.FreshStandInTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A doctor's page is the doctor tapped in the hospital's doctor list, shown followed while he is
 * in the patient's follow list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoctorDetailLookupTest extends FreshStandInTest {

    private DoctorListActivity doctors;

    @Before
    public void setUp() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        HospitalListActivity hospitals = open(HospitalListActivity.class,
                HospitalListActivity.getIntent(app, false, "选择医院", true));
        ((RecyclerView) hospitals.findViewById(R.id.rc_hosp)).findViewHolderForAdapterPosition(0).itemView.performClick();
        doctors = follow(hospitals, DoctorListActivity.class);
        // three doctors fill no screen, so the list asks for its next page too: wait for that reply
        settle(doctors);
    }

    @Test
    public void eachRowOpensItsDoctorAndAFollowComesBackThere() {
        DoctorDetailActivity wang = doctor(0);
        assertEquals("王明", text(wang, R.id.tv_name));
        assertEquals("关注", text(wang, R.id.tv_star));
        DoctorDetailActivity li = doctor(1);
        assertEquals("李芳", text(li, R.id.tv_name));
        // 李芳 is in the stand-in's follow list
        assertEquals("已关注", text(li, R.id.tv_star));

        wang.findViewById(R.id.tv_star).performClick();
        settle(wang);
        li.findViewById(R.id.tv_star).performClick();
        settle(li);
        assertEquals("已关注", text(doctor(0), R.id.tv_star));
        assertEquals("关注", text(doctor(1), R.id.tv_star));
        assertEquals("张伟", text(doctor(2), R.id.tv_name));
        assertEquals("关注", text(doctor(2), R.id.tv_star));
    }

    /** 关注成功 reads on its toast: a white box with an edge in the blue of its text. */
    @Test
    public void theFollowToastIsWhiteWithAnEdgeOfItsTextColour() {
        DoctorDetailActivity wang = doctor(0);
        wang.findViewById(R.id.tv_star).performClick();
        settle(wang);
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals("关注成功", toast.getText().toString());
        Bitmap box = ((BitmapDrawable) toast.getBackground()).getBitmap();
        assertEquals(Color.WHITE, box.getPixel(box.getWidth() / 2, box.getHeight() / 2));
        assertEquals(toast.getCurrentTextColor(), box.getPixel(0, box.getHeight() / 2));
    }

    /** Taps the doctor at position (under the list's header) and returns the page that it opens. */
    private DoctorDetailActivity doctor(int position) {
        RecyclerView list = doctors.findViewById(R.id.rc_hosp);
        int header = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.findViewHolderForAdapterPosition(header + position).itemView.performClick();
        return follow(doctors, DoctorDetailActivity.class);
    }

    private static String text(DoctorDetailActivity page, int id) {
        return InquiryScreens.text(page.getWindow().getDecorView(), id);
    }
}
