package com.taltalio.inquiry.weight;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A dialog fragment whose subclass says in build() which layout it shows and how (gravity, share
 * of the screen width and height, cancel rules), and wires the layout's views in
 * onInitialization.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private Builder builder;

    /**
     * Describes the dialog; return the builder given.
     */
    protected abstract Builder build(Builder builder);

    /**
     * The layout has been inflated; find and wire its views.
     */
    protected abstract void onInitialization(View view, Bundle savedInstanceState);

    private Builder builder() {
        if (builder == null) {
            builder = build(new Builder());
        }
        return builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(builder().cancelable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(builder().canceledOnTouchOutside);
        }
        View view = inflater.inflate(builder().layoutId, container, false);
        onInitialization(view, savedInstanceState);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        Builder b = builder();
        lp.width = b.widthScale > 0 ? (int) (metrics.widthPixels * b.widthScale) : ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = b.heightScale > 0 ? (int) (metrics.heightPixels * b.heightScale) : ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = b.gravity;
        window.setAttributes(lp);
    }

    /**
     * Shows the dialog over activity.
     */
    public void show(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Closes the dialog; nothing when activity is gone or closing.
     */
    public void dismiss(Activity activity) {
        if (activity == null || activity.isFinishing() || !isAdded()) {
            return;
        }
        dismissAllowingStateLoss();
    }

    /**
     * How the dialog looks: layout, gravity, share of the screen and cancel rules.
     */
    public static class Builder {

        private int layoutId;
        private int gravity = Gravity.CENTER;
        private float widthScale;
        private float heightScale;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder setView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Width as a share of the screen width, e.g. 1.0f for all of it. */
        public Builder widthScale(float widthScale) {
            this.widthScale = widthScale;
            return this;
        }

        /** Height as a share of the screen height. */
        public Builder heightScale(float heightScale) {
            this.heightScale = heightScale;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }
    }
}
