/*
 * Connects DoctorDetailActivity to its layout. The constructor copies twenty views into the
 * activity's fields and puts debounced listeners on three consult rows, all forwarding to the
 * activity's one onClick. unbind reverses this: it nulls those fields, detaches the three
 * listeners and drops its own references, so the binding no longer ties the views to the activity.
 * Construct it only after the activity's layout is set, because each lookup throws when its view
 * is absent, and call unbind once.
 */
package com.taltalio.jyt.doctor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.taltalio.jyt.R;

/**
 * Binds the doctor page's views and sends clicks on the three consult entries to onClick; unbind
 * undoes both.
 */
public class DoctorDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the check at the start of unbind relies on this to reject a second
     * call.
     */
    private DoctorDetailActivity target;

    /**
     * Clicked views are kept so unbind can detach their listeners.
     */
    private View txtConsultView;

    private View videoConsultView;

    private View phoneConsultView;

    public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public DoctorDetailActivity_ViewBinding(final DoctorDetailActivity target, View source) {
        this.target = target;

        // Reused for each of the three clickable rows in turn; each row is also stored in its own
        // field before the variable is overwritten.
        View view;
        // Each lookup throws if the id is absent or the view found is not the stated class; the
        // quoted text names the field in that error.
        target.mDoctorIcon = Utils.findRequiredViewAsType(source, R.id.iv_doctor_detail_icon, "field 'mDoctorIcon'", ImageView.class);
        target.mOnlineStatus = Utils.findRequiredViewAsType(source, R.id.iv_doctor_detail_online_status, "field 'mOnlineStatus'", ToggleButton.class);
        target.mDoctorConcern = Utils.findRequiredViewAsType(source, R.id.cb_doctor_detail_concern, "field 'mDoctorConcern'", CheckBox.class);
        target.mDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_detail_name, "field 'mDoctorName'", TextView.class);
        target.mDoctorLevel = Utils.findRequiredViewAsType(source, R.id.tv_doctor_detail_level, "field 'mDoctorLevel'", TextView.class);
        target.mVisitNum = Utils.findRequiredViewAsType(source, R.id.tv_doctor_detail_visit_num, "field 'mVisitNum'", TextView.class);
        target.mHospitalInfo = Utils.findRequiredViewAsType(source, R.id.tv_doctor_detail_hospital, "field 'mHospitalInfo'", TextView.class);
        target.mSpeciality = Utils.findRequiredViewAsType(source, R.id.tv_doctor_detail_speciality, "field 'mSpeciality'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.tv_doctor_detail_txt_price, "field 'txtPrice'", TextView.class);
        target.videoPrice = Utils.findRequiredViewAsType(source, R.id.tv_doctor_detail_video_price, "field 'videoPrice'", TextView.class);
        target.mIntroduction = Utils.findRequiredViewAsType(source, R.id.expand_text_doctor_detail_introduction, "field 'mIntroduction'", ExpandableTextView.class);
        target.mDoctorEvaluateView = Utils.findRequiredViewAsType(source, R.id.rl_doctor_evaluate, "field 'mDoctorEvaluateView'", RelativeLayout.class);
        target.mPatientEvaluateRv = Utils.findRequiredViewAsType(source, R.id.rv_patient_evaluate, "field 'mPatientEvaluateRv'", RecyclerView.class);
        target.mEvaluateMore = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_more, "field 'mEvaluateMore'", TextView.class);
        target.mEvaluateMoreArrow = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_more_arrow, "field 'mEvaluateMoreArrow'", ImageView.class);
        target.doctorFeedbackRate = Utils.findRequiredViewAsType(source, R.id.tv_doctor_feedback_rate, "field 'doctorFeedbackRate'", TextView.class);
        target.mDoctorArticle = Utils.findRequiredViewAsType(source, R.id.rl_doctor_article, "field 'mDoctorArticle'", RelativeLayout.class);
        target.mArticleRc = Utils.findRequiredViewAsType(source, R.id.rv_article_evaluate, "field 'mArticleRc'", RecyclerView.class);
        target.mArticleMore = Utils.findRequiredViewAsType(source, R.id.tv_article_more, "field 'mArticleMore'", TextView.class);
        target.mArticleMoreArrow = Utils.findRequiredViewAsType(source, R.id.iv_article_more_arrow, "field 'mArticleMoreArrow'", ImageView.class);
        // findRequiredView checks only that the view exists, not its class, because the row is
        // used only as a View for clicks.
        view = Utils.findRequiredView(source, R.id.ll_doctor_detail_txt_consult, "method 'onClick'");
        txtConsultView = view;
        // The three entries share onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // DebouncingOnClickListener drops a click that follows another too closely, so a
                // quick double tap runs onClick once.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_doctor_detail_video_consult, "method 'onClick'");
        videoConsultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_doctor_detail_phone_consult, "method 'onClick'");
        phoneConsultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DoctorDetailActivity target = this.target;
        // A second unbind fails here instead of running the cleanup on views a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the twenty bound views; any use of these fields after
        // unbind sees null.
        target.mDoctorIcon = null;
        target.mOnlineStatus = null;
        target.mDoctorConcern = null;
        target.mDoctorName = null;
        target.mDoctorLevel = null;
        target.mVisitNum = null;
        target.mHospitalInfo = null;
        target.mSpeciality = null;
        target.txtPrice = null;
        target.videoPrice = null;
        target.mIntroduction = null;
        target.mDoctorEvaluateView = null;
        target.mPatientEvaluateRv = null;
        target.mEvaluateMore = null;
        target.mEvaluateMoreArrow = null;
        target.doctorFeedbackRate = null;
        target.mDoctorArticle = null;
        target.mArticleRc = null;
        target.mArticleMore = null;
        target.mArticleMoreArrow = null;

        // Listeners are removed before the view references are dropped, since these fields are the
        // only handle to the rows here; each removed listener held the activity as its target.
        txtConsultView.setOnClickListener(null);
        txtConsultView = null;
        videoConsultView.setOnClickListener(null);
        videoConsultView = null;
        phoneConsultView.setOnClickListener(null);
        phoneConsultView = null;
    }
}
