/*
 * Shows a centered modal prompt with a fixed message that no bank card is bound, plus one confirm
 * button. The constructor builds the whole view through initView, so a caller only needs to create
 * the dialog, attach an OnDlalogClickListener with the chaining setter, and show it. Tapping the
 * button reports onBankAddClick to that listener, if one is set, and then closes the dialog.
 * Tapping outside or pressing back also cancels it, without any callback.
 */
package com.lanrifen.ecpaysdk.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanrifen.ecpaysdk.R;

public class BankAddDialog extends BaseDialog {

    private TextView mTvMessage;

    public BankAddDialog(Context context) {
        this(context, 0);
    }

    public BankAddDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public void initView() {
        // Window features must be requested before the setContentView call below, or the platform
        // throws, so keep this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        setContentView(R.layout.m_pay_dialog_bank_add);

        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        //背景透明
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#00000000"));
        getWindow().setBackgroundDrawable(gradientDrawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().setDimAmount(0.5f);
        }

        mTvMessage = findViewById(R.id.tv_message);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("尊敬的用户您好，您尚未绑定银行卡，请前往绑定银行卡，以便于您进行医保在线支付。");
        mTvMessage.setText(stringBuilder);
        // The listener field is read when the click fires, not here, so setOnDialogClickListener
        // can be called after construction. With no listener set, the tap only dismisses.
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onDialogClickListener)
                    onDialogClickListener.onBankAddClick();
                dismiss();
            }
        });
    }

    OnDlalogClickListener onDialogClickListener;

    public BankAddDialog setOnDialogClickListener(OnDlalogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
        return this;
    }


    public interface OnDlalogClickListener {
        void onBankAddClick();
    }
}
