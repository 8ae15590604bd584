/*
 * Shows a full-width confirmation dialog at the bottom of the screen, with a title, a message and
 * two buttons. Callers supply the texts through setContent and the callback through
 * setOnSubmitClickListener. Pressing either button dismisses the dialog and then reports which
 * button was pressed. An outside tap closes the dialog without calling the listener, and the empty
 * onBackPressed swallows the back key.
 */
package com.taltalio.inquiry.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.taltalio.inquiry.R;

public class DealInquiryDialog extends BaseDialog {
    TextView mTvTitle;
    TextView mTvContent;
    Button mBtnNagetive;
    Button mBtnPositive;
    String mTitleStr;
    String mContentStr;
    String mNegativeStr;
    String mPositiveStr;
    /**
     * Optional. Both click handlers check it for null, so a dialog without a listener still
     * dismisses.
     */
    OnSubmitClickListener onSubmitClickListener;

    public DealInquiryDialog(Context context) {
        this(context, 0);
    }

    public DealInquiryDialog(Context context, int theme) {
        super(context, theme);

        // The String fields are still null while the constructor runs, so the checks at the end of
        // initView keep the layout's own texts. Caller texts arrive later through setContent.
        initView();

        // The window returned here is the one whose attributes initView already changed, so
        // setAttributes applies the bottom gravity together with the new width.
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        this.setContentView(R.layout.inquiry_deal_dialog);

        mTvTitle = (TextView) this.findViewById(R.id.tv_title);
        mTvContent = (TextView) this.findViewById(R.id.tv_content);
        mBtnPositive = (Button) this.findViewById(R.id.btn_position);
        mBtnNagetive = (Button) this.findViewById(R.id.btn_negative);

        // The dialog is dismissed before the callback runs, so the listener can safely open
        // another dialog.
        mBtnNagetive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onSubmitClickListener != null) {
                    onSubmitClickListener.onNegative();
                }
            }
        });

        mBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onSubmitClickListener != null) {
                    onSubmitClickListener.onPositive();
                }
            }
        });

        if (mTvTitle != null && mTitleStr != null) {
            mTvTitle.setText(mTitleStr);
        }
        if (mTvContent != null && mContentStr != null) {
            mTvContent.setText(mContentStr);
        }
        if (mBtnNagetive != null && mNegativeStr != null) {
            mBtnNagetive.setText(mNegativeStr);
        }
        if (mBtnPositive != null && mPositiveStr != null) {
            mBtnPositive.setText(mPositiveStr);
        }
        // The gravity is written straight into the attributes object. It takes effect through the
        // setAttributes call in the constructor.
        this.getWindow().getAttributes().gravity = Gravity.BOTTOM;

        // An outside tap cancels the dialog. The back key does not, because onBackPressed is
        // overridden to do nothing.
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
     * Stores the texts and updates any views that exist. A null argument leaves that view's
     * current text unchanged. For example, setContent(null, "msg", null, "OK") changes only the
     * message and the positive button.
     */
    public void setContent(String titleS, String contentS, String negativeS, String positiveS) {
        mTitleStr = titleS;
        mContentStr = contentS;
        mNegativeStr = negativeS;
        mPositiveStr = positiveS;

        if (mTvTitle != null && titleS != null) {
            mTvTitle.setText(titleS);
        }
        if (mTvContent != null && mContentStr != null) {
            mTvContent.setText(mContentStr);
        }
        if (mBtnNagetive != null && mNegativeStr != null) {
            mBtnNagetive.setText(mNegativeStr);
        }
        if (mBtnPositive != null && mPositiveStr != null) {
            mBtnPositive.setText(mPositiveStr);
        }
    }

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    /**
     * Leaving this empty consumes the back press, so back never closes the dialog even though it
     * is cancelable.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * onNegative and onPositive each run after the dialog has been dismissed.
     */
    public interface OnSubmitClickListener {
        void onNegative();

        void onPositive();
    }
}
