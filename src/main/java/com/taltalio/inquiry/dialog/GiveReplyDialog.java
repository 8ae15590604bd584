/*
 * Shows a full-width dialog with a title and an editable text box for entering a reply. The right
 * button dismisses the dialog and hands the typed text to the listener. The left button and an
 * outside tap just close it without a callback.
 */
package com.taltalio.inquiry.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalio.inquiry.R;

public class GiveReplyDialog extends BaseDialog {

    TextView mTitleView;
    EditText mTextView;
    TextView mBtnNagetive;
    TextView mBtnPositive;

    OnConfirmClickListener onSubmitClickListener;

    public GiveReplyDialog(Context context) {
        // Uses the single-argument super constructor, so no explicit theme is passed, unlike the
        // other dialogs here.
        super(context);

        initView();

        Window win = getWindow();
        // Runs after initView has set the content, making the window span the screen width while
        // its height wraps the content.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    public void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        this.setContentView(R.layout.inquiry_dialog_give_reply);

        mTitleView = this.findViewById(R.id.give_reply_title);
        mTextView = this.findViewById(R.id.give_reply_edit);

        mBtnNagetive = (TextView) this.findViewById(R.id.left_give_reply_btn);
        mBtnPositive = (TextView) this.findViewById(R.id.right_give_reply_btn);

        // The left button only dismisses the dialog and never notifies the listener.
        mBtnNagetive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The right button reports through onNegative. String.valueOf converts the Editable to its
        // text, so an empty box yields an empty string.
        mBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onSubmitClickListener != null) {
                    onSubmitClickListener.onNegative(String.valueOf(mTextView.getText()));
                }
            }
        });

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        GradientDrawable dra = new GradientDrawable();
        dra.setColor(Color.parseColor("#00000000"));
        this.getWindow().setBackgroundDrawable(dra);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().setDimAmount(0.5f);
        }
    }

    /**
     * Sets the title view, not the edit box. It relies on initView having run in the constructor,
     * so mTitleView is already bound.
     */
    public void setContent(String content) {
        mTitleView.setText(content);
    }

    public void setOnSubmitClickListener(OnConfirmClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    /**
     * advice is the text that was in the edit box when the right button was tapped.
     */
    public interface OnConfirmClickListener {
        void onNegative(String advice);
    }
}
