/*
 * Builds a full-width confirmation dialog anchored to the bottom, with a title, a message and two
 * buttons, and reports which button was pressed through OnSubmitClickListener. The layout is
 * inflated in initView during construction; after that, setContent stores the texts and writes
 * them into the views. Either button dismisses the dialog first and then calls the listener.
 * Touching outside also closes it but calls neither method, and the back key is ignored.
 */
package com.taltalio.inquiry.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.taltalio.inquiry.R;

public class CommonTwoBtnDialog extends BaseDialog {
    String mTitleStr;
    String mContentStr;
    String mNegativeStr;
    String mPositiveStr;
    TextView mTvTitle;
    TextView mTvContent;
    Button mBtnPositive;
    Button mBtnNagetive;

    OnSubmitClickListener onSubmitClickListener;

    public CommonTwoBtnDialog(Context context) {
        this(context, 0);
    }

    /**
     * initView runs first because its requestWindowFeature call has to happen before the window's
     * decor is created, which getDecorView below would do.
     */
    public CommonTwoBtnDialog(final Context context, int theme) {
        super(context, theme);

        initView();
        Window win = this.getWindow();
        // Zero decor padding plus MATCH_PARENT width makes the dialog span the full screen width.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);


    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //背景颜色及透明度
        setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);

        setContentView(R.layout.inquiry_common_two_btn_dialog);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mBtnPositive = (Button) findViewById(R.id.btn_position);
        mBtnNagetive = (Button) findViewById(R.id.btn_negative);

        // The dialog is already dismissed when the listener runs, so a listener that opens another
        // dialog does so after this one has closed.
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

        // During construction these strings are still null, so none of these branches applies; the
        // texts come from setContent.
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
        //设置dialog展示位置
        getWindow().getAttributes().gravity = Gravity.BOTTOM;

        setCanceledOnTouchOutside(true);
        // Cancelable is true, yet the empty onBackPressed override keeps the back key from closing
        // the dialog; touching outside still cancels it without calling the listener.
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

    /**
     * A null argument still overwrites the stored string but leaves the text currently in the view
     * as it was.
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

    public interface OnSubmitClickListener {
        void onPositive();

        void onNegative();
    }

}
