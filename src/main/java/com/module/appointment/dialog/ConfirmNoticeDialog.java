/*
 * Shows the appointment notice in a centred dialog, loads the service agreement page into a web
 * view, and reports the user's agreement along with any change to the do-not-show-again checkbox.
 * The checkbox starts from the stored "appointPopup" preference. On agree, changeNoticeRule runs
 * only when the box differs from that stored value; then agreeNotice runs and the dialog closes.
 * This class only reads the preference, so saving the new value is up to the listener.
 */
package com.module.appointment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import com.module.appointment.R;
import com.module.appointment.constant.AppointmentConstant;
import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.lorvivan.ehui.ui.safeWebview.CustomX5WebView;
import com.lorvivan.ehui.utils.SPUtils;

public class ConfirmNoticeDialog extends BaseDialogFragment implements View.OnClickListener {
    private ConfirmNoticeClickListener mConfirmNoticeClickListener;
    private CheckBox mCbIgnore;
    /**
     * The preference value read at setup; it is the baseline the checkbox is compared against on
     * agree.
     */
    private boolean isIgnoreNotice;

    @Override
    protected Builder build(Builder builder) {
        return builder.setView(R.layout.dialog_appointment_notice)
                .heightScale(0.7f)
                .widthScale(0.85f)
                .setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onInitialization(final View dialogContent, Bundle savedInstanceState) {
        isIgnoreNotice = SPUtils.getInstance().get("appointPopup", false);
        mCbIgnore = dialogContent.findViewById(R.id.cb_appointment_notice_close);
        // 延迟加载须知页面
        mCbIgnore.postDelayed(new Runnable() {
            @Override
            public void run() {
                CustomX5WebView webView = dialogContent.findViewById(R.id.wv_appointment_notice_content);
                webView.loadUrl(AppointmentConstant.PROTOCOL_SERVICE);
            }
        }, 500);

        dialogContent.findViewById(R.id.bt_appointment_notice_agree).setOnClickListener(this);
        ((CheckBox) dialogContent.findViewById(R.id.cb_appointment_notice_close)).setChecked(isIgnoreNotice);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_appointment_notice_agree) {
            // Acts as an exclusive-or. If the stored value is false and the box is now checked, it
            // calls changeNoticeRule(true); if the stored value is true and the box is still
            // checked, nothing is called here.
            if ((mCbIgnore.isChecked() && !isIgnoreNotice) || (!mCbIgnore.isChecked() && isIgnoreNotice)) {
                if (mConfirmNoticeClickListener != null) {
                    mConfirmNoticeClickListener.changeNoticeRule(mCbIgnore.isChecked());
                }
            }
            // agreeNotice runs whether or not the rule changed, and before dismiss.
            if (mConfirmNoticeClickListener != null) {
                mConfirmNoticeClickListener.agreeNotice();
            }
            dismiss();
        }
    }

    public static ConfirmNoticeDialog getInstance() {
        return new ConfirmNoticeDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public ConfirmNoticeDialog setConfirmNoticeClickListener(ConfirmNoticeClickListener confirmNoticeClickListener) {
        mConfirmNoticeClickListener = confirmNoticeClickListener;
        return this;
    }

    public interface ConfirmNoticeClickListener {
        void changeNoticeRule(boolean isIgnore);

        void agreeNotice();
    }
}
