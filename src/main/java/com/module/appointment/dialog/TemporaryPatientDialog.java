/*
 * Shows a bottom sheet at three-quarter height with a form for a temporary patient's name, ID card
 * and patient card. The confirm button starts disabled and turns on while the name or the ID card
 * field holds text; the patient card field is not watched. Both registered buttons dismiss the
 * dialog.
 */
package com.module.appointment.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.module.appointment.R;
import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.lorvivan.ehui.utils.StringUtils;

public class TemporaryPatientDialog extends BaseDialogFragment implements View.OnClickListener, TextWatcher {

    private Button mConfirmBtn;
    private EditText mEtTemporaryName;
    private EditText mEtTemporaryIdCard;
    private EditText mEtTemporaryPatientCard;

    @Override
    protected Builder build(Builder builder) {
        return builder
                .setView(R.layout.appointment_dialog_temporary_patient)
                .heightScale(0.75f)
                .setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onInitialization(View view, Bundle savedInstanceState) {
        View redCancel = view.findViewById(R.id.iv_temporary_patient_red_cancel);
        redCancel.setOnClickListener(this);
        mConfirmBtn = view.findViewById(R.id.btn_temporary_patient_confirm);
        // Stays disabled until onTextChanged finds text in the name or ID card field.
        mConfirmBtn.setEnabled(false);
        mConfirmBtn.setOnClickListener(this);
        mEtTemporaryName = view.findViewById(R.id.et_temporary_patient_name);
        mEtTemporaryIdCard = view.findViewById(R.id.et_temporary_id_card);
        mEtTemporaryPatientCard = view.findViewById(R.id.et_temporary_patient_card);
        // One watcher serves both fields, and onTextChanged reads both fields directly, so it does
        // not matter which one fired.
        mEtTemporaryName.addTextChangedListener(this);
        mEtTemporaryIdCard.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // Runs before the id check, so cancel and confirm both close the dialog.
        dismiss();
        if (v.getId() == R.id.btn_temporary_patient_confirm) {
            // confirm has no further action yet
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Disabled only when both fields are empty; for example, a filled name with an empty ID
        // card enables the button.
        if (StringUtils.isEmpty(mEtTemporaryName.getText()) && StringUtils.isEmpty(mEtTemporaryIdCard.getText())) {
            mConfirmBtn.setEnabled(false);
        } else {
            mConfirmBtn.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
