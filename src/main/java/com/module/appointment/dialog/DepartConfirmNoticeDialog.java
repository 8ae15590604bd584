/*
 * Shows the department confirmation notice in a centred dialog and reports agreement, along with
 * any change to its do-not-show-again checkbox. The checkbox starts from the stored
 * "departConfirm" preference. On agree, changeNoticeRule is called only when the box no longer
 * matches that stored value; then agreeNotice is called and the dialog dismisses. The dialog
 * itself never writes the preference.
 */
package com.module.appointment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import com.module.appointment.R;
import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.lorvivan.ehui.utils.SPUtils;

public class DepartConfirmNoticeDialog extends BaseDialogFragment implements View.OnClickListener {
    private ConfirmNoticeClickListener mConfirmNoticeClickListener;
    private CheckBox mCbIgnore;
    private boolean isIgnoreNotice;


    @Override
    protected Builder build(Builder builder) {
        return builder.setView(R.layout.dialog_depart_confirm_notice)
                .heightScale(0.5f)
                .widthScale(0.85f)
                .setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onInitialization(final View dialogContent, Bundle savedInstanceState) {
        // Baseline read once at setup; a change made elsewhere while the dialog is open is not
        // seen.
        isIgnoreNotice = SPUtils.getInstance().get("departConfirm", false);
        mCbIgnore = dialogContent.findViewById(R.id.cb_appointment_notice_close);

        dialogContent.findViewById(R.id.bt_appointment_notice_agree).setOnClickListener(this);
        ((CheckBox) dialogContent.findViewById(R.id.cb_appointment_notice_close)).setChecked(isIgnoreNotice);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_appointment_notice_agree) {
            // Reports a change only when the checkbox and the stored value differ. For example,
            // stored true and unchecked gives changeNoticeRule(false).
            if ((mCbIgnore.isChecked() && !isIgnoreNotice) || (!mCbIgnore.isChecked() && isIgnoreNotice)) {
                if (mConfirmNoticeClickListener != null) {
                    mConfirmNoticeClickListener.changeNoticeRule(mCbIgnore.isChecked());
                }
            }
            // Called on every agree, after any rule change, so the caller receives both events in
            // that order.
            if (mConfirmNoticeClickListener != null) {
                mConfirmNoticeClickListener.agreeNotice();
            }
            dismiss();
        }
    }

    public static DepartConfirmNoticeDialog getInstance() {
        return new DepartConfirmNoticeDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public DepartConfirmNoticeDialog setConfirmNoticeClickListener(ConfirmNoticeClickListener confirmNoticeClickListener) {
        mConfirmNoticeClickListener = confirmNoticeClickListener;
        return this;
    }

    public interface ConfirmNoticeClickListener {
        void changeNoticeRule(boolean isIgnore);

        void agreeNotice();
    }
}
