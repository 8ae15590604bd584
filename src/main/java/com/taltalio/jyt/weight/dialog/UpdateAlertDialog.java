/*
 * Builds and shows a full-screen update prompt with content text, a version name and
 * confirm/cancel buttons, animated with rocket, star and cloud views. A Builder collects the
 * options, the private constructor copies them into fields, and onCreate pushes them into the
 * views and starts the entrance animations. Confirm does not close the dialog at once: it starts
 * the rocket-out and dialog-out animations, and the dialog is dismissed and the confirm listener
 * called only when the rocket-out animation ends. Cancel dismisses at once and then calls the
 * cancel listener. The animators are cancelled, with their listeners removed, whenever the dialog
 * stops.
 */
package com.taltalio.jyt.weight.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.barrage.AnimationHelper;

public class UpdateAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * The main content text of the dialog
     */
    private String mContentText;

    /**
     * The confirm button text of the dialog
     */
    private String mConfirmText;

    /**
     * The cancel button text of the dialog
     */
    private String mCancelText;

    /**
     * 内容区域支持使用Html.fromHtml()
     */
    private Spanned mSpannedContentText;

    private OnSweetClickListener mCancelClickListener;
    private OnSweetClickListener mConfirmClickListener;

    /**
     * Set to true if the cancel button, and the confirm button will be shown
     */
    private boolean mShowCancel;
    /**
     * Confirm defaults to visible. Cancel can still appear with mShowCancel false when it gets
     * non-empty text (see setCancelText).
     */
    private boolean mShowConfirm = true;

    private TextView mContentTextView;
    private TextView mVersionNameTextView;
    private Button mConfirmButton;
    private Button mCancelButton;
    /**
     * ivEnterRocket is the rocket shown while the dialog waits; on confirm it is hidden and
     * ivOutRocket is shown to play the exit.
     */
    private ImageView ivEnterRocket, ivOutRocket;


    /**
     * Alert类型的文本颜色
     */
    private int mCancelTextColor;

    /**
     * Alert类型的背景颜色
     */
    private int mCancelBgRes;

    /**
     * These animators are created in initAnim during onCreate and are null before that; onClick
     * and cancelAnim depend on onCreate having run.
     */
    private AnimatorSet dialogOutAnim;
    private ObjectAnimator rocketEnterAnim;
    private AnimatorSet rocketOutAnim;
    private ObjectAnimator starAnim;
    private ObjectAnimator rocketWaft;

    /**
     * 版本号
     */
    private String mVersionName;


    /**
     * Holds options before the dialog exists. Each setter returns the builder for chaining, and
     * build() passes it to the private constructor, so options set after build() do not reach that
     * dialog.
     */
    public static class Builder {

        private String mContentText;
        private Spanned mSpannedContentText;
        private boolean mCancelable;
        private boolean mCanceledOnTouchOutside;
        private OnSweetClickListener mCancelClickListener;
        private OnSweetClickListener mConfirmClickListener;
        private boolean mShowCancel;
        private boolean mShowConfirm = true;
        private String mConfirmText;
        private String mCancelText;
        private String mVersionName;
        private int mCancelTextColor;
        private int mCancelBgRes;
        private int mContextTextSize;
        private int mCustomImgResId;
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelClickListener(OnSweetClickListener clickListener) {
            mCancelClickListener = clickListener;
            return this;
        }

        public Builder setConfirmClickListener(OnSweetClickListener clickListener) {
            mConfirmClickListener = clickListener;
            return this;
        }

        public Builder showCancelButton(boolean isShow) {
            mShowCancel = isShow;
            return this;
        }

        public Builder showConfirmButton(boolean isShow) {
            mShowConfirm = isShow;
            return this;
        }

        public Builder setContentText(String contentText) {
            mContentText = contentText;
            return this;
        }

        public Builder setContentText(Spanned contentText) {
            mSpannedContentText = contentText;
            return this;
        }

        public Builder setContentTextSize(int contextTextSize) {
            mContextTextSize = contextTextSize;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            mConfirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            mCancelText = cancelText;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.mVersionName = versionName;
            return this;
        }

        public Builder setCancelTextColor(int cancelTextColor) {
            mCancelTextColor = cancelTextColor;
            return this;
        }

        public Builder setCancelBgRes(int cancelBgRes) {
            mCancelBgRes = cancelBgRes;
            return this;
        }

        public Builder setCustomImage(int resourceId) {
            this.mCustomImgResId = resourceId;
            return this;
        }

        /**
         * 显示
         */
        public UpdateAlertDialog show() {
            UpdateAlertDialog sweetAlertDialog = build();
            // Each call builds a new dialog, so calling show() twice gives two separate dialogs.
            sweetAlertDialog.show();

            return sweetAlertDialog;
        }

        /**
         * 创建
         */
        public UpdateAlertDialog build() {
            return new UpdateAlertDialog(this);
        }
    }


    private UpdateAlertDialog(Builder builder) {
        // The dialog always uses R.style.alert_dialog; the builder supplies only the context.
        super(builder.mContext, R.style.alert_dialog);
        this.initByBuilder(builder);
    }


    /**
     * 根据builder初始化
     *
     * @param builder
     */
    private void initByBuilder(Builder builder) {
        // The cancelable flags take effect right away through the Dialog setters. The texts and
        // flags below are only stored, because the views are not inflated until onCreate.
        this.cancelable(builder.mCancelable)
                .canceledOnTouchOutside(builder.mCanceledOnTouchOutside);

        //单击事件
        this.mCancelClickListener = builder.mCancelClickListener;
        this.mConfirmClickListener = builder.mConfirmClickListener;

        //控制显示
        this.mShowCancel = builder.mShowCancel;
        this.mShowConfirm = builder.mShowConfirm;

        //设置内容
        this.mContentText = builder.mContentText;
        this.mConfirmText = builder.mConfirmText;
        this.mCancelText = builder.mCancelText;
        this.mSpannedContentText = builder.mSpannedContentText;

        //设置颜色
        this.mCancelTextColor = builder.mCancelTextColor;
        this.mCancelBgRes = builder.mCancelBgRes;

        //版本号
        this.mVersionName = builder.mVersionName;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_alert_dialog);
        // The window fills the parent in both directions, so the dialog covers the screen and the
        // layout places its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        mContentTextView = (TextView) findViewById(R.id.content_text);
        mVersionNameTextView = (TextView) findViewById(R.id.tv_version_name);

        mConfirmButton = (Button) findViewById(R.id.confirm_button);
        mCancelButton = (Button) findViewById(R.id.cancel_button);

        // 注册监听器
        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);

        // Order matters: spanned content is applied after plain content, so when both are set the
        // spanned text is what shows. The cancel-text call also applies the stored cancel color
        // and background.
        setContentText(mContentText);
        setSpannedContentText(mSpannedContentText);
        setCancelText(mCancelText);
        setVersionName(mVersionName);
        setConfirmText(mConfirmText);
        initAnim();


    }

    /**
     * 设置版本号
     *
     * @param mVersionName
     */
    private void setVersionName(String mVersionName) {
        // An empty or null version name leaves the label as the layout set it.
        if (TextUtils.isEmpty(mVersionName)) {
            return;
        }
        this.mVersionName = mVersionName;
        mVersionNameTextView.setText(mVersionName);

    }

    private void initAnim() {
        final LinearLayout llRocketLayout = (LinearLayout) findViewById(R.id.ll_rocket);
        final ImageView ivStar = (ImageView) findViewById(R.id.iv_star);
        final ImageView ivRocketTail = (ImageView) findViewById(R.id.iv_rocket_tail);
        RelativeLayout rlCloud = (RelativeLayout) findViewById(R.id.rl_cloud);
        ivEnterRocket = (ImageView) findViewById(R.id.iv_rocket);
        ivOutRocket = (ImageView) findViewById(R.id.iv_out_rocket);

        //创建对话框退出动画
        View content = findViewById(R.id.rl_dialog_content);
        dialogOutAnim = AnimationHelper.createDialogOutAnim(content, 1000);

        //创建火箭进入动画
        rlCloud.measure(0, 0);
        rocketEnterAnim = AnimationHelper.createRocketEnter(llRocketLayout, 1000, rlCloud.getMeasuredHeight(), 0);

        //创建火箭退出动画
        rocketOutAnim = AnimationHelper.createRocketOut(ivOutRocket, 1000, 0, -600);

        //创建火箭上下飘动画
        rocketWaft = AnimationHelper.createRocketWaft(llRocketLayout, 1000);

        //创建星星效果动画
        starAnim = AnimationHelper.createStarAlphAnim(ivStar, 700, 300, 0, 1);
        starAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The star is made visible only when its animator starts, so until then it keeps
                // the visibility the layout gave it.
                if (ivStar.getVisibility() != View.VISIBLE) {
                    ivStar.setVisibility(View.VISIBLE);
                }
            }
        });

        //给rocketOutAnim动画添加事件监听
        rocketOutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                //尾焰效果
                ObjectAnimator animator = AnimationHelper.createStarAlphAnim(ivRocketTail, 0, 600, 1, 0);
                animator.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismissing first also runs onStop and its cancelAnim. The confirm listener is
                // called last, after the dialog is gone.
                dismiss();
                cancelAnim();
                if (mConfirmClickListener != null) {

                    mConfirmClickListener.onClick(UpdateAlertDialog.this);
                }
            }
        });

        //为rocketEnterAnim 动画添加事件监听
        rocketEnterAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The floating animation starts only after the rocket has finished entering, which
                // chains the two.
                rocketWaft.start();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // The rocket layout is made visible when its animator starts, the same way as the
                // star.
                if (llRocketLayout.getVisibility() != View.VISIBLE) {
                    llRocketLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Both entrance animations start as soon as the views are created and the animators built.
        rocketEnterAnim.start();
        starAnim.start();

    }

    /**
     * 取消动画
     */
    private void cancelAnim() {
        // Listeners are removed before cancelling because Animator.cancel fires onAnimationEnd.
        // Otherwise cancelling rocketOutAnim would dismiss again and call the confirm listener,
        // and cancelling rocketEnterAnim would restart the waft.
        rocketOutAnim.removeAllListeners();
        rocketEnterAnim.removeAllListeners();
        starAnim.removeAllListeners();
        rocketWaft.removeAllListeners();

        rocketOutAnim.cancel();
        rocketEnterAnim.cancel();
        starAnim.cancel();
        rocketWaft.cancel();
        dialogOutAnim.cancel();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the dialog halts every animator and detaches its listeners, so none of them
        // keeps driving views after dismissal.
        cancelAnim();
    }

    public UpdateAlertDialog setContentText(String text) {
        mContentText = text;
        // Before onCreate the view is null, so the text is only stored and applied later; a null
        // text leaves the view unchanged.
        if (mContentTextView != null && text != null) {

            if(mContentTextView.getVisibility() != View.VISIBLE){
                mContentTextView.setVisibility(View.VISIBLE);
            }
            mContentTextView.setText(text);

        }
        return this;
    }

    public UpdateAlertDialog setSpannedContentText(Spanned text) {
        mSpannedContentText = text;
        if (mSpannedContentText != null && mContentTextView != null) {
            if(mContentTextView.getVisibility() != View.VISIBLE){
                mContentTextView.setVisibility(View.VISIBLE);
            }
            mContentTextView.setText(text);
        }
        return this;
    }

    public UpdateAlertDialog cancelable(boolean cancelable) {
        this.setCancelable(cancelable);
        return this;
    }

    public UpdateAlertDialog canceledOnTouchOutside(boolean canceledOutside) {
        this.setCanceledOnTouchOutside(canceledOutside);
        return this;
    }

    public UpdateAlertDialog setCancelText(String text) {
        this.mCancelText = text;
        if (mCancelButton == null) {
            return this;
        }
        // Cancel becomes visible when mShowCancel is true or the text is non-empty, and this
        // method never hides it. For example, mShowCancel false with the text "Later" still shows
        // the button.
        if (mShowCancel || !TextUtils.isEmpty(text)) {
            mCancelButton.setVisibility(View.VISIBLE);
        }
        if (text != null) {
            mCancelButton.setText(text);
        }
        // The color and background are resource ids. A value of 0, the default when the builder
        // does not set one, skips it, and the color id is resolved through the resources before
        // use.
        if (mCancelTextColor > 0) {
            mCancelButton.setTextColor(getContext().getResources().getColor(mCancelTextColor));
        }
        if (mCancelBgRes > 0) {
            mCancelButton.setBackgroundResource(mCancelBgRes);
        }
        return this;
    }

    public UpdateAlertDialog setConfirmText(String text) {
        mConfirmText = text;
        if (mConfirmButton == null) {
            return this;
        }
        // Unlike cancel, confirm visibility follows mShowConfirm alone, whatever the text.
        mConfirmButton.setVisibility(mShowConfirm ? View.VISIBLE : View.GONE);

        if (text != null) {
            mConfirmButton.setText(text);
        }
        return this;
    }

    /**
     * 监听动画
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Cancel dismisses first and then notifies the listener, passing this dialog.
        if (v.getId() == R.id.cancel_button) {
            dismiss();
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(UpdateAlertDialog.this);
            }
        } else if (v.getId() == R.id.confirm_button) {
            // Confirm swaps the static rocket for the exit rocket and starts both exit animations;
            // dismissal and the confirm listener wait for rocketOutAnim to end.
            ivEnterRocket.setVisibility(View.INVISIBLE);
            ivOutRocket.setVisibility(View.VISIBLE);

            rocketOutAnim.start();
            dialogOutAnim.start();
        }
    }

    public UpdateAlertDialog showCancelButton(boolean isShow) {
        this.mShowCancel = isShow;
        // Reads mCancelButton directly, so this must be called after onCreate has found the views.
        mCancelButton.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 点击监听器
     */
    public interface OnSweetClickListener {
        void onClick(UpdateAlertDialog sweetAlertDialog);
    }


}
