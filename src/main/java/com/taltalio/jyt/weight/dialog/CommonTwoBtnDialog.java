/*
 * Builds a dialog with a title, a message and a left and a right button from values collected in
 * Build. Build.build passes itself to the private constructor. onInitialization then finds the
 * views and applies only the texts that are not empty, so the layout's own texts remain otherwise.
 * A button click first dismisses the dialog and then calls the listener set for that button, if
 * any.
 */
package com.taltalio.jyt.weight.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.taltalio.jyt.R;

/**
 * A two-button dialog configured through Build. The public no-argument constructor is only for the
 * system recreating a shown dialog, which then has no Build and closes itself.
 */
public class CommonTwoBtnDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Kept only in memory, which is why a recreated instance finds it null.
     */
    private Build mBuild;
    private TextView mTitle;
    private TextView mMsg;
    private Button mLeftView;
    private Button mRightView;

    public CommonTwoBtnDialog() {
    }

    private CommonTwoBtnDialog(Build build) {
        mBuild = build;
    }

    @Override
    protected void onInitialization(View parentVie, Bundle bundle) {
        if (mBuild == null) {
            // Recreated by the system without its texts and listeners: nothing sensible to show.
            dismissAllowingStateLoss();
            return;
        }

        mTitle = parentVie.findViewById(R.id.tv_common_dialog_title);
        mMsg = parentVie.findViewById(R.id.tv_common_dialog_msg);
        mLeftView = parentVie.findViewById(R.id.bt_common_dialog_left_view);
        mRightView = parentVie.findViewById(R.id.bt_common_dialog_right_view);

        // Null or empty texts leave the layout's default wording in place, and the same holds for
        // the button labels below.
        if (!TextUtils.isEmpty(mBuild.title)) {
            mTitle.setText(mBuild.title);
        }

        if (!TextUtils.isEmpty(mBuild.msg)) {
            mMsg.setText(mBuild.msg);
        }

        // The hide flags can only be switched on, so a Build cannot show a button again once it is
        // hidden.
        if (mBuild.hidenLeft) {
            mLeftView.setVisibility(View.GONE);
        }

        if (mBuild.hidenRight) {
            mRightView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mBuild.leftTip)) {
            mLeftView.setText(mBuild.leftTip);
        }
        if (!TextUtils.isEmpty(mBuild.rightTip)) {
            mRightView.setText(mBuild.rightTip);
        }
        mLeftView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
    }


    @Override
    protected Builder build(Builder builder) {
        // Both tapping outside and the back key are disabled, so the dialog closes only through
        // its buttons. The width is passed to the base builder as a 0.8 scale.
        return builder.setView(R.layout.normal_two_btn_dialog)
                .setCanceledOnTouchOutside(false)
                .widthScale(0.8f)
                .setCancelable(false);
    }

    @Override
    public void onClick(View v) {

        // Dismisses before the listener runs. The listener receives the stored button, which is
        // the same view that was clicked.
        dismiss(getActivity());
        if (v.getId() == R.id.bt_common_dialog_left_view) {
            if (mBuild.leftClickListener != null) {
                mBuild.leftClickListener.onClick(mLeftView);
            }
        } else if (v.getId() == R.id.bt_common_dialog_right_view) {
            if (mBuild.rightClickListener != null) {
                mBuild.rightClickListener.onClick(mRightView);
            }
        }
    }

    /**
     * Fields default to null and false, and every setter returns this for chaining. Calling build
     * twice makes two dialogs sharing one Build.
     */
    public static class Build {

        private String title;
        private CharSequence msg;
        private View.OnClickListener rightClickListener;
        private View.OnClickListener leftClickListener;
        private boolean hidenLeft;
        private boolean hidenRight;
        private String leftTip;
        private String rightTip;


        public CommonTwoBtnDialog build() {
            return new CommonTwoBtnDialog(this);
        }

        public Build setTitle(String title) {
            this.title = title;
            return this;
        }

        public Build setMsg(CharSequence msg) {
            this.msg = msg;
            return this;
        }


        public Build setRightClickListener(View.OnClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
            return this;
        }

        public Build setLeftClickListener(View.OnClickListener leftClickListener) {
            this.leftClickListener = leftClickListener;
            return this;
        }

        public Build hidenLeftView() {
            this.hidenLeft = true;
            return this;
        }

        public Build hidenRightView() {
            this.hidenRight = true;
            return this;
        }

        public Build setLeftTip(String leftTip) {
            this.leftTip = leftTip;
            return this;
        }

        public Build setRightTip(String rightTip) {
            this.rightTip = rightTip;
            return this;
        }
    }

}
