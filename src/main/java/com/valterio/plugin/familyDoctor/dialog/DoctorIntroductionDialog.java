/*
 * Shows a cancelable pop-up that describes a doctor, filled from either a signed-contract record
 * or a doctor summary. Each getInstance factory stores its one object in the arguments bundle
 * under its own key. onInitialization reads both keys back and writes name, title, skill and
 * introduction text into four TextViews, using an empty string wherever a field is null. build
 * supplies the layout and the cancel behaviour.
 */
package com.valterio.plugin.familyDoctor.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.entity.DoctorSummaryEntity;
import com.valterio.plugin.familyDoctor.entity.SignInfoEntity;

public class DoctorIntroductionDialog extends BaseDialogFragment {
    /**
     * Both keys end in a space. The factories and onInitialization share these constants, so the
     * strings only have to match each other.
     */
    private static final String KEY_SIGN_INFO_PARAM = "signInfoParam ";
    private static final String KEY_DOCTOR_SUMMARY_PARAM = "DoctorSummary ";
    private SignInfoEntity.ResParam signInfoParam;
    private DoctorSummaryEntity.DoctorSummary doctorSummary;

    @Override
    protected void onInitialization(View contentView, Bundle savedInstanceState) {
        // Only the getInstance factories set arguments, so a dialog made with the plain
        // constructor has none and this call fails. A key that was never put reads back as null,
        // which skips its block below.
        signInfoParam = (SignInfoEntity.ResParam) getArguments().getSerializable(KEY_SIGN_INFO_PARAM);
        doctorSummary = (DoctorSummaryEntity.DoctorSummary) getArguments().getSerializable(KEY_DOCTOR_SUMMARY_PARAM);
        if (signInfoParam != null) {
            TextView tvDoctorName = contentView.findViewById(R.id.tv_doctor_name);
            TextView tvDoctorExpert = contentView.findViewById(R.id.tv_doctor_expert);
            TextView tvDoctorSkill = contentView.findViewById(R.id.tv_doctor_skill);
            TextView tvDoctorIntroduction = contentView.findViewById(R.id.tv_introduction_info);
            tvDoctorName.setText(signInfoParam.getDrName() != null ? signInfoParam.getDrName() : "");
            // The title slot gets a fixed label meaning signed doctor rather than a field of the
            // record. The team's hospital name fills the introduction slot.
            tvDoctorExpert.setText("签约医生");
            tvDoctorSkill.setText(signInfoParam.getFwb() != null ? signInfoParam.getFwb() : "");
            tvDoctorIntroduction.setText(signInfoParam.getTeamHospName() != null ? signInfoParam.getTeamHospName() : "");
        }
        // Each factory puts only one object, so only one of these blocks runs. If both were
        // present, this block would overwrite the text written by the first.
        if (doctorSummary != null) {
            TextView tvDoctorName = contentView.findViewById(R.id.tv_doctor_name);
            TextView tvDoctorExpert = contentView.findViewById(R.id.tv_doctor_expert);
            TextView tvDoctorSkill = contentView.findViewById(R.id.tv_doctor_skill);
            TextView tvDoctorIntroduction = contentView.findViewById(R.id.tv_introduction_info);
            tvDoctorName.setText(doctorSummary.getDrName() != null ? doctorSummary.getDrName() : "");
            tvDoctorExpert.setText(doctorSummary.getWorkTypeName() != null ? doctorSummary.getWorkTypeName() : "");
            tvDoctorSkill.setText(doctorSummary.getDrGood() != null ? doctorSummary.getDrGood() : "");
            tvDoctorIntroduction.setText(doctorSummary.getDrIntro() != null ? doctorSummary.getDrIntro() : "");
        }
    }

    /**
     * Tapping outside the dialog or pressing back dismisses it.
     */
    @Override
    protected Builder build(Builder builder) {
        return builder.setView(R.layout.family_doctor_dialog_doctor_introduction)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
    }

    /**
     * Builds the dialog for a signed-contract record. A null record leaves all four TextViews with
     * their layout text, because neither block in onInitialization runs.
     */
    public static DoctorIntroductionDialog getInstance(SignInfoEntity.ResParam signInfoParam) {
        DoctorIntroductionDialog doctorIntroductionDialog = new DoctorIntroductionDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SIGN_INFO_PARAM, signInfoParam);
        doctorIntroductionDialog.setArguments(bundle);
        return doctorIntroductionDialog;
    }

    /**
     * Builds the dialog for a doctor summary; otherwise it behaves the same as the contract-record
     * factory.
     */
    public static DoctorIntroductionDialog getInstance(DoctorSummaryEntity.DoctorSummary doctorSummary) {
        DoctorIntroductionDialog doctorIntroductionDialog = new DoctorIntroductionDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DOCTOR_SUMMARY_PARAM, doctorSummary);
        doctorIntroductionDialog.setArguments(bundle);
        return doctorIntroductionDialog;
    }
}
