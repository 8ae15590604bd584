/*
 * Bottom-sheet dialog that shows the current phone number and lets the user type a new one, which
 * it passes to the SelectListener once the format check passes. The confirm button starts
 * disabled, and the TextWatcher enables it whenever the field holds any text. validatePhone runs
 * only when confirm is clicked, and a failed check shows a hint and keeps the dialog open.
 */
package com.module.appointment.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.module.appointment.R;
import com.module.appointment.listener.SelectListener;
import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyPhoneDialog extends BaseDialogFragment implements View.OnClickListener, TextWatcher {
    private static final String KEY_PHONE = "phone";
    private SelectListener mSelectListener;
    private EditText mEtPhoneNum;
    private TextView mTvPhoneNum;
    private Button mConfirmBtn;

    @Override
    protected Builder build(Builder builder) {

        return builder.setView(R.layout.appointment_dialog_modify_phone)
                .heightScale(0.75f)
                .setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onInitialization(View dialogContent, Bundle savedInstanceState) {
        // String concatenation turns a missing phone argument into the text "null" rather than
        // throwing.
        String phone = "当前手机号码"+getArguments().getString(KEY_PHONE);
        dialogContent.findViewById(R.id.iv_modify_phone_red_cancel).setOnClickListener(this);
        mTvPhoneNum = (TextView) dialogContent.findViewById(R.id.tv_modify_phone_current_phone);
        SpannableStringBuilder spannBuilder = new SpannableStringBuilder(phone);
        // The span starts at 6, the length of the six-character label prefix, so only the appended
        // number is coloured. With "13812345678" appended, characters 6 to 17 get the theme
        // colour.
        spannBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme)), 6, phone.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvPhoneNum.setText(spannBuilder);
        mConfirmBtn = (Button) dialogContent.findViewById(R.id.btn_modify_phone_confirm);
        // Stays disabled until onTextChanged sees text, so an empty field cannot be confirmed.
        mConfirmBtn.setEnabled(false);
        mConfirmBtn.setOnClickListener(this);
        mEtPhoneNum = (EditText) dialogContent.findViewById(R.id.et_modify_phone_num);
        mEtPhoneNum.addTextChangedListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dismisses at once on any click other than confirm. Confirm dismisses only after the
        // number validates, so an invalid number keeps the dialog open with its hint.
        if (v.getId() != R.id.btn_modify_phone_confirm) {
            dismiss();
        }
        if (v.getId() == R.id.btn_modify_phone_confirm) {
            if(!validatePhone(mEtPhoneNum.getText().toString())){
                ToastUtils.showHint("请输入正确的手机号");
                return;
            }
            dismiss();
            if (mSelectListener != null) {
                // Sends the field text exactly as it was validated, with no trimming.
                mSelectListener.onSelected(mEtPhoneNum.getText().toString());
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enables the button for any non-empty text, even text that will later fail validatePhone.
        mConfirmBtn.setEnabled(!StringUtils.isEmpty(s));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public static ModifyPhoneDialog getInstance(String phone) {
        ModifyPhoneDialog dialog = new ModifyPhoneDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PHONE, phone);
        dialog.setArguments(bundle);
        return dialog;
    }

    public ModifyPhoneDialog setSelectListener(SelectListener selectListener) {
        mSelectListener = selectListener;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSelectListener = null;
    }

    /**
     * Matches the whole string against 11 digits: a 1, then 3, 4, 5, 7 or 8, then nine more
     * digits. "13812345678" passes, while "16812345678" and "1381234567" fail. Any exception
     * raised while matching is reported as invalid.
     */
    private boolean validatePhone(String mobiles) {
        try {
            Pattern p = Pattern
                    .compile("1[3-5]\\d{9}|1[7-8]\\d{9}");
            Matcher m = p.matcher(mobiles);
            return m.matches();
        } catch (Exception e) {
            return false;
        }
    }
}
