/*
 * Bottom dialog that lets the user pick between two options, "dynamic" and "static". The current
 * type comes in through fragment arguments and preselects one of them. Confirm always dismisses,
 * and it calls switchEhcType only when the chosen type differs from the one the dialog opened
 * with. The callback carries no value, so the receiver has to work out the new type itself. The
 * two option labels are restyled so their text after the fifth character is grey and smaller.
 */
package com.taltalio.jyt.weight.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.lorvivan.ehui.utils.SizeUtils;
import com.taltalio.jyt.R;

/**
 * 卡码切换弹窗
 */
public class ChangeEhcTypeDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Argument key for the type passed to getInstance.
     */
    private static final String CURRENT_EHC_TYPE = "ehcType";
    private RadioGroup mEhcTypeRb;
    private String currentEhcType;
    private EhcTypeChangeListener mEhcTypeChangeListener;

    /**
     * The type travels in the arguments Bundle, while the listener is a plain field that the
     * Bundle does not hold.
     */
    public static ChangeEhcTypeDialog getInstance(String currentType) {
        ChangeEhcTypeDialog changeEhcTypeDialog = new ChangeEhcTypeDialog();
        Bundle bundle = new Bundle();
        bundle.putString(CURRENT_EHC_TYPE, currentType);
        changeEhcTypeDialog.setArguments(bundle);
        return changeEhcTypeDialog;
    }

    @Override
    protected void onInitialization(View view, Bundle savedInstanceState) {
        mEhcTypeRb = view.findViewById(R.id.rg_ehc_type);
        view.findViewById(R.id.bt_ehc_type_confirm).setOnClickListener(this);
        currentEhcType = getArguments().getString(CURRENT_EHC_TYPE);
        // Any value other than "dynamic", null included, preselects the static option.
        if ("dynamic".equals(currentEhcType)) {
            mEhcTypeRb.check(R.id.rb_ehc_type_dynamic);
        } else {
            mEhcTypeRb.check(R.id.rb_ehc_type_static);
        }

        // grey and shrink the option text after its first five characters
        RadioButton dynamicRb = view.findViewById(R.id.rb_ehc_type_dynamic);
        RadioButton staticRb = view.findViewById(R.id.rb_ehc_type_static);
        SpannableStringBuilder dynamicSb = new SpannableStringBuilder(dynamicRb.getText());
        SpannableStringBuilder staticSb = new SpannableStringBuilder(staticRb.getText());
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.color_grey_999999));
        // AbsoluteSizeSpan(int) takes pixels, so 14sp is converted first.
        AbsoluteSizeSpan fs = new AbsoluteSizeSpan(SizeUtils.sp2px(14f));
        // Spans start at index 5, so each label needs at least five characters or setSpan throws
        // IndexOutOfBoundsException.
        dynamicSb.setSpan(fcs, 5, dynamicRb.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        dynamicSb.setSpan(fs, 5, dynamicRb.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        staticSb.setSpan(fcs, 5, staticRb.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        staticSb.setSpan(fs, 5, staticRb.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        dynamicRb.setText(dynamicSb);
        staticRb.setText(staticSb);
    }

    @Override
    protected Builder build(Builder builder) {
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setView(R.layout.dialog_change_ehc_type)
                .widthScale(1.0f)
                .heightScale(0.6f)
                .setGravity(Gravity.BOTTOM);

        return builder;
    }

    @Override
    public void onClick(View v) {
        // Any checked id other than the dynamic button, including none, maps to "static".
        String updateEhcType = mEhcTypeRb.getCheckedRadioButtonId() == R.id.rb_ehc_type_dynamic ?
                "dynamic" : "static";
        // Dismissing comes before the comparison, so the dialog closes whether or not the type
        // changed.
        dismiss(getActivity());
        if (updateEhcType.equals(currentEhcType))
            return;

        if (mEhcTypeChangeListener != null)
            mEhcTypeChangeListener.switchEhcType();
    }

    public interface EhcTypeChangeListener {
        void switchEhcType();
    }

    public ChangeEhcTypeDialog setEhcTypeChangeListener(EhcTypeChangeListener ehcTypeChangeListener) {
        mEhcTypeChangeListener = ehcTypeChangeListener;
        return this;
    }
}
