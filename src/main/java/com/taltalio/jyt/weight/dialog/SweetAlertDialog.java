/*
 * Builds and shows an alert dialog that is a plain message, a message with a custom image, or a
 * donut progress indicator. Callers fill a Builder, and build() copies every setting into the
 * dialog's fields through initByBuilder without touching any view. When the dialog is created,
 * onCreate inflates the layout, looks up the views, replays each stored setting through the public
 * setters and then applies the type. Setters called before creation only record their value,
 * because the view fields are still null; after creation the same setters update the views
 * directly. Either button dismisses the dialog before calling its listener.
 */
package com.taltalio.jyt.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.dialog.helper.DonutProgress;

public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * Type codes taken by changeAlertType and Builder.setAlertType; NORMAL_TYPE matches no switch
     * case, so it keeps the layout's default views.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int CUSTOM_IMAGE_TYPE = 1;
    public static final int PROGRESS_TYPE = 2;

    /**
     * Set only in onCreate; changeAlertType treats null here as "views not created yet" and
     * returns without doing anything.
     */
    private View mDialogView;
    private TextView mTitleTextView;
    private RelativeLayout mTitleRelativeLayout;
    private TextView mContentTextView;
    private TextView mProtocolTextView;
    private Button mConfirmButton;
    private Button mCancelButton;
    private ImageView mCustomImage;

    private OnSweetClickListener mCancelClickListener;
    private OnSweetClickListener mConfirmClickListener;
    /**
     * The cancel button shows when mShowCancel is true or the cancel text is non-empty; the
     * confirm button follows mShowConfirm alone.
     */
    private boolean mShowCancel;
    private boolean mShowConfirm;

    private DonutProgress mDonutProgress;

    private String mTitleText;
    private int mTitleTextSize;
    private String mContentText;
    private Spanned mSpannedContentText;
    private Spanned mSpannedProtocolText;
    /**
     * Sizes of 0 or less keep the layout's text size; the title size is applied in SP, and the
     * content size goes through setTextSize(float), which also uses SP.
     */
    private int mContextTextSize;
    private String mConfirmText;
    private String mCancelText;
    private int mAlertType;
    private int mCustomImgResId;
    private LinearLayout mButtonLayout;

    private boolean mShowTitleLayout;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * Reachable only through Builder.build(); uses the alert_dialog style and copies the builder's
     * state before any view exists.
     */
    private SweetAlertDialog(Builder builder) {
        super(builder.mContext, R.style.alert_dialog);
        initByBuilder(builder);
    }

    /**
     * Only the cancelable and touch-outside flags reach the Dialog at once; text, type and
     * visibility values wait in fields until onCreate replays them.
     */
    private void initByBuilder(Builder builder) {

        //弹窗类型
        mAlertType = builder.mAlertType;

        //外部是否可以取消
        cancelable(builder.mCancelable);

        //触摸其他地方是否可以取消
        canceledOnTouchOutside(builder.mCanceledOnTouchOutside);

        //取消监听
        mCancelClickListener = builder.mCancelClickListener;

        //确认监听
        mConfirmClickListener = builder.mConfirmClickListener;

        //是否显示取消按钮
        mShowCancel = builder.mShowCancel;

        //是否显示确认按钮
        mShowConfirm = builder.mShowConfirm;

        //内容文字
        mContentText = builder.mContentText;

        mSpannedProtocolText = builder.mSpannedProtocolText;

        //标题文字
        mTitleText = builder.mTitleText;

        //确认按钮文字
        mConfirmText = builder.mConfirmText;

        //自定义图片
        mCustomImgResId = builder.mCustomImgResId;

        //取消按钮文字
        mCancelText = builder.mCancelText;

        //是否显示标题
        mShowTitleLayout = builder.mShowTitleLayout;

        mSpannedContentText = builder.mSpannedContentText;
        //Title文字size
        mTitleTextSize = builder.mTitleTextSize;
        //content文字size
        mContextTextSize = builder.mContextTextSize;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);

        // The window fills the screen in both directions, so the layout decides where the dialog
        // content sits inside it.
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // Kept as the marker that views exist; changeAlertType checks it before touching any view.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mTitleTextView = (TextView) findViewById(R.id.title_text);
        mTitleRelativeLayout = (RelativeLayout)findViewById(R.id.rl_title);
        mContentTextView = (TextView) findViewById(R.id.content_text);
        mProtocolTextView = (TextView) findViewById(R.id.content_protocol_text);
        mConfirmButton = (Button) findViewById(R.id.confirm_button);
        mCancelButton = (Button) findViewById(R.id.cancel_button);
        mCustomImage = (ImageView) findViewById(R.id.custom_image);
        mDonutProgress = (DonutProgress) findViewById(R.id.donutProgress);
        mButtonLayout = (LinearLayout)findViewById(R.id.ll_button);

        //监听
        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);

        //设置相关属性
        setTitleText(mTitleText);
        setContentText(mContentText);
        setSpannedProtocolText(mSpannedProtocolText);
        setSpannedContentText(mSpannedContentText);
        setCancelText(mCancelText);
        setConfirmText(mConfirmText);
        changeAlertType(mAlertType, true);
    }

    /**
     * Runs only when the type is switched on a live dialog, so a dialog that was PROGRESS_TYPE
     * hides its ring and gets its confirm button back before the new type is laid out.
     */
    private void restore() {
        mDonutProgress.setVisibility(View.GONE);
        mConfirmButton.setVisibility(View.VISIBLE);
        mConfirmButton.setBackgroundResource(R.drawable.blue_button_background);
    }

    /**
     * fromCreate is true only from onCreate, where restore is skipped because the views were just
     * inflated.
     */
    private void changeAlertType(int alertType, boolean fromCreate) {
        if (mDialogView == null) {
            return;
        }
        mAlertType = alertType;
        if (!fromCreate) {
            //Dialog已经存在
            restore();
        }

        // call after created views
        switch (mAlertType) {
            // Hides the title row and shows the image whose resource id came from the builder.
            case CUSTOM_IMAGE_TYPE:
                mTitleRelativeLayout.setVisibility(View.GONE);
                setCustomImage(mCustomImgResId);
                break;
            // Shows the ring and hides both the title row and the whole button row, so neither
            // button listener can fire until the type changes; values come from setProgress.
            case PROGRESS_TYPE:
                mDonutProgress.setVisibility(View.VISIBLE);
                mButtonLayout.setVisibility(View.GONE);
                mTitleRelativeLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Public entry for switching a live dialog. Before onCreate it returns before storing the
     * type, so the builder's type is still the one applied at creation.
     */
    public void changeAlertType(int alertType) {
        changeAlertType(alertType, false);
    }

    /**
     * Title row visibility follows the builder's showTitleLayout flag on every call, whatever the
     * text; a null text keeps the title already in the view.
     */
    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        // MUST check if title view is available or not
        if (mTitleRelativeLayout!= null){
            mTitleRelativeLayout.setVisibility(this.mShowTitleLayout ? View.VISIBLE : View.GONE);
        }

        if (mTitleTextView != null && text != null) {
            mTitleTextView.setText(text);
        }
        // For example, a size of 18 gives an 18sp title; 0, the builder default, skips this.
        if (mTitleTextView != null && mTitleTextSize > 0) {
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,mTitleTextSize);
        }
        return this;
    }

    /**
     * A null drawable changes nothing, so the image view keeps its layout state.
     */
    private SweetAlertDialog setCustomImage(Drawable drawable) {
        if (drawable != null) {
            mCustomImage.setVisibility(View.VISIBLE);
            mCustomImage.setImageDrawable(drawable);
        }
        return this;
    }

    /**
     * Resolves the id against the dialog's context and delegates. The id is not stored in
     * mCustomImgResId, so a later changeAlertType(CUSTOM_IMAGE_TYPE) shows the builder's image.
     */
    public SweetAlertDialog setCustomImage(int resourceId) {
        return setCustomImage(getContext().getResources().getDrawable(resourceId));
    }

    /**
     * Null text leaves the view untouched; any non-null text forces the view visible before
     * setting it.
     */
    public SweetAlertDialog setContentText(String text) {
        mContentText = text;

        if (mContentTextView != null && text != null) {
            if (mContentTextView.getVisibility() != View.VISIBLE) {
                mContentTextView.setVisibility(View.VISIBLE);
            }
            if (mContextTextSize > 0) {
                mContentTextView.setTextSize(mContextTextSize);
            }
            mContentTextView.setText(text);
        }
        return this;
    }

    /**
     * LinkMovementMethod makes ClickableSpan ranges in the protocol text respond to taps.
     */
    public SweetAlertDialog setSpannedProtocolText(Spanned text) {
        mSpannedProtocolText = text;
        if (mProtocolTextView != null && text != null) {
            if (mProtocolTextView.getVisibility() != View.VISIBLE) {
                mProtocolTextView.setVisibility(View.VISIBLE);
            }
            mProtocolTextView.setText(text);
            mProtocolTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    /**
     * Shares the content view with setContentText, so whichever runs last decides the text; links
     * in the Spanned become tappable.
     */
    public SweetAlertDialog setSpannedContentText(Spanned text){
        mSpannedContentText = text;
        if (mSpannedContentText != null && mContentTextView != null) {
            if (mContentTextView.getVisibility() != View.VISIBLE) {
                mContentTextView.setVisibility(View.VISIBLE);
            }
            mContentTextView.setText(text);
            mContentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    public SweetAlertDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public SweetAlertDialog canceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * For example, mShowCancel false with text "" hides the button, mShowCancel false with "No"
     * shows it labelled "No", and mShowCancel true with null shows it with the label it already
     * has.
     */
    public SweetAlertDialog setCancelText(String text) {
        mCancelText = text;
        //如果取消按钮为空
        if (mCancelButton == null) return this;
        if (mShowCancel || !TextUtils.isEmpty(text)) {
            mCancelButton.setVisibility(View.VISIBLE);
        } else {
            mCancelButton.setVisibility(View.GONE);
        }

        if (text != null) {
            mCancelButton.setText(text);
        }
        return this;
    }

    /**
     * Visibility depends only on mShowConfirm, which the Builder defaults to true; null text keeps
     * the current label.
     */
    public SweetAlertDialog setConfirmText(String text) {
        mConfirmText = text;
        //如果确认按钮为空
        if (mConfirmButton == null) return this;
        mConfirmButton.setVisibility(this.mShowConfirm ? View.VISIBLE : View.GONE);
        if (text != null) {
            mConfirmButton.setText(text);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Clicks from other views are ignored. The dialog is already dismissed when the listener
        // runs, and the listener gets this dialog as its argument.
        if (v.getId() == R.id.cancel_button) {
            this.dismiss();
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(SweetAlertDialog.this);
            }
        } else if (v.getId() == R.id.confirm_button) {
            this.dismiss();
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(SweetAlertDialog.this);
            }
        }
    }

    //设置进度显示
    public SweetAlertDialog setProgress(int current, int max) {
        // The maximum is set before the current value so progress is measured against the new
        // maximum; the ring is looked up in onCreate, so this needs a created dialog.
        mDonutProgress.setMax(max);
        mDonutProgress.setProgress(current);
        return this;
    }

    /**
     * Stores the flag so later setCancelText calls respect it, and sets visibility directly, which
     * needs a created dialog.
     */
    public SweetAlertDialog showCancelButton(boolean visibility) {
        this.mShowCancel = visibility;
        mCancelButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Builder
     */

    public static class Builder {
        private Context mContext; //Context

        private int mAlertType = NORMAL_TYPE; //Dialog type

        /**
         * Both cancel flags default to false, so a built dialog closes only through its buttons or
         * a dismiss call from code unless they are set.
         */
        private boolean mCancelable; //是否可以手动点击取消

        private boolean mCanceledOnTouchOutside; //是否可以触摸其他地方取消

        private OnSweetClickListener mCancelClickListener; //取消监听

        private OnSweetClickListener mConfirmClickListener; //确认监听

        private boolean mShowCancel; //是否显示取消

        /**
         * Confirm button and title row default to shown, while the cancel button defaults to
         * hidden unless cancel text is given.
         */
        private boolean mShowConfirm = true; //是否显示确认

        private boolean mShowTitleLayout = true;

        private String mContentText; //显示内容

        private Spanned mSpannedContentText;

        private Spanned mSpannedProtocolText;

        private String mTitleText; //标题

        private String mConfirmText; //确认文字

        private int mCustomImgResId; //自定义图片

        private String mCancelText; //取消文字

        /**
         * Both sizes stay 0 unless set, which means the layout's own sizes are kept.
         */
        private int mTitleTextSize;

        private int mContextTextSize;

        public Builder(Context context){
            mContext = context;
        }

        /**
         * set_AlertType
         * @param alertType
         * @return
         */
        public Builder setAlertType(int alertType){
            mAlertType = alertType;
            return this;
        }

        public Builder setCancelable(boolean cancelable){
            mCancelable = cancelable;
            return this;
        }

        /**
         * CanceledOnTouchOutside
         * @param canceledOnTouchOutside
         * @return
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside){
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelClickListener(OnSweetClickListener listener) {
            mCancelClickListener = listener;
            return this;
        }

        public Builder setConfirmClickListener(OnSweetClickListener listener) {
            mConfirmClickListener = listener;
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

        public Builder showTitleLayout(boolean isShow){
            mShowTitleLayout = isShow;
            return this;
        }
        //内容文字
        public Builder setContentText(String text) {
            mContentText = text;
            return this;
        }

        public Builder setProtocolText(Spanned text) {
            mSpannedProtocolText = text;
            return this;
        }
        //标题内容
        public Builder setTitleText(String text) {
            mTitleText = text;
            return this;
        }

        public Builder setTitleTextSize(int size) {
            mTitleTextSize = size;
            return this;
        }

        /**
         * Overload chosen by argument type: a Spanned fills the clickable content slot, and a
         * String argument picks the plain-text overload above.
         */
        public Builder setContentText(Spanned text) {
            mSpannedContentText = text;
            return this;
        }

        public Builder setContentTextSize(int size){
            mContextTextSize = size;
            return this;
        }

        //确认按钮文字
        public Builder setConfirmText(String text) {
            mConfirmText = text;
            return this;
        }

        //取消按钮文字
        public Builder setCancelText(String text) {
            mCancelText = text;
            return this;
        }

        //自定义图片
        public Builder setCustomImage(int resourceId) {
            mCustomImgResId = resourceId;
            return this;
        }

        /**
         * Builds and shows in one call, returning the dialog so the caller can later call
         * setProgress, changeAlertType or dismiss on it.
         */
        public SweetAlertDialog show(){
            SweetAlertDialog mSweetAlertDialog = build();
            mSweetAlertDialog.show();
            return mSweetAlertDialog;
        }

        /**
         * Each call makes a new dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public SweetAlertDialog build(){
            return new SweetAlertDialog(this);
        }
    }

}
