/*
 * Shows a full-width dialog with two choices whose buttons are TextViews, and reports the choice
 * through OnSubmitClickListener after dismissing itself. It is built like CommonTwoBtnDialog but
 * sets no gravity and adds 40dp of vertical decor padding. Callers can hide the title, hide the
 * negative button by passing an empty label, or relabel and disable the positive button. The back
 * key is ignored, while touching outside still closes the dialog without a callback.
 */
package com.taltalio.inquiry.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.YHSizeUtils;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.utils.StringUtil;

public class CommonTwoBtnDialogTwo extends BaseDialog {
    String mTitleStr;
    String mContentStr;
    String mNegativeStr;
    String mPositiveStr;
    TextView mTvTitle;
    TextView mTvContent;
    TextView mBtnPositive;
    TextView mBtnNagetive;

    OnSubmitClickListener onSubmitClickListener;

    public CommonTwoBtnDialogTwo(Context context) {
        this(context, 0);
    }

    public CommonTwoBtnDialogTwo(final Context context, int theme) {
        super(context, theme);

        initView();
        Window win = this.getWindow();
        // dp2px converts 40dp to pixels for the current density, so the gap above and below the
        // content keeps the same physical size on every screen.
        win.getDecorView().setPadding(0, YHSizeUtils.dp2px(40f), 0, YHSizeUtils.dp2px(40f));
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);


    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //背景颜色及透明度
        setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);

        setContentView(R.layout.inquiry_normal_two_btn_dialog);
        mTvTitle = (TextView) findViewById(R.id.tv_common_dialog_title);
        mTvContent = (TextView) findViewById(R.id.tv_common_dialog_msg);
        // Both buttons are looked up as TextView, so the layout may use any TextView subclass for
        // them.
        mBtnNagetive = (TextView) findViewById(R.id.bt_common_dialog_left_view);
        mBtnPositive = (TextView) findViewById(R.id.bt_common_dialog_right_view);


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

        // Like the texts, these fields are null during construction, so the labels are set by
        // setContent or setPositiveContentAndEnable.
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

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        GradientDrawable dra = new GradientDrawable();
        dra.setColor(Color.parseColor("#00000000"));
        getWindow().setBackgroundDrawable(dra);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().setDimAmount(0.5f);

        }
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }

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
            // An empty but non-null negative label hides the button, while a null label leaves it
            // as it was; nothing in this class makes it visible again.
            if (StringUtil.isEmpty(mNegativeStr)) {
                mBtnNagetive.setVisibility(View.GONE);
            }
        }
        if (mBtnPositive != null && mPositiveStr != null) {
            mBtnPositive.setText(mPositiveStr);
        }
    }

    /**
     * mTvTitle is assigned during construction, so this works whenever the layout contains the
     * title id.
     */
    public void setTitleVisibility(int visibility) {
        mTvTitle.setVisibility(visibility);
    }

    /**
     * Stores the new label and shows it unless it is null, and always applies the enabled flag. A
     * disabled TextView ignores clicks, so onPositive is not called until the button is enabled
     * again.
     */
    public void setPositiveContentAndEnable(String positiveStr, boolean isEnabled) {
        mPositiveStr = positiveStr;
        if (mBtnPositive != null) {
            if (positiveStr != null) {
                mBtnPositive.setText(positiveStr);
            }
            mBtnPositive.setEnabled(isEnabled);
        }
    }

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {

        this.onSubmitClickListener = onSubmitClickListener;
    }

    public interface OnSubmitClickListener {
        void onPositive();

        void onNegative();
    }

}
