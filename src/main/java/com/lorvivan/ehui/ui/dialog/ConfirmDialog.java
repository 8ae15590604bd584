/*
 * Fills the shared confirm layout from a Creater. onInitialization hides or sets the title, shows
 * the message or moves the custom view into its frame, and names or hides the buttons. Both
 * buttons share onClick, which tells them apart by id. The Creater reaches the dialog only through
 * create() and is not saved, so only a dialog made that way has one.
 */
package com.lorvivan.ehui.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taltalio.jyt.R;

/**
 * Message box with a title, a message or a custom view, and one or two buttons. Built through
 * Creater; a button first closes the box, then calls its listener (if any).
 */
public class ConfirmDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Only create() sets this; it is not written to any Bundle.
     */
    private Creater mCreater;

    @Override
    protected Builder build(Builder builder) {
        // The dialog takes 80% of the screen width and its height from the content. A touch
        // outside does not close it, but back still does, since cancelable keeps its default.
        return builder.setView(R.layout.ehui_dialog_confirm)
                .widthScale(0.8f)
                .setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onInitialization(View contentView, Bundle savedInstanceState) {
        if (mCreater == null) {
            // Recreated by the system without its settings: nothing sensible to show.
            dismissAllowingStateLoss();
            return;
        }
        TextView title = contentView.findViewById(R.id.tv_ehui_confirm_title);
        TextView message = contentView.findViewById(R.id.tv_ehui_confirm_message);
        FrameLayout custom = contentView.findViewById(R.id.fl_ehui_confirm_custom);
        TextView negative = contentView.findViewById(R.id.tv_ehui_confirm_negative);
        TextView positive = contentView.findViewById(R.id.tv_ehui_confirm_positive);

        // hidenTitle wins over any title; an empty title also hides the title view.
        if (mCreater.hidenTitle || TextUtils.isEmpty(mCreater.title)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(mCreater.title);
            if (mCreater.titleColor != 0) {
                // titleColor is a colour resource id, so 0 means none was set and the layout's
                // colour stays.
                title.setTextColor(getResources().getColor(mCreater.titleColor));
            }
        }
        if (mCreater.customView != null) {
            message.setVisibility(View.GONE);
            // A view can have only one parent, so a custom view reused from an earlier dialog is
            // taken out of that parent first.
            if (mCreater.customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mCreater.customView.getParent()).removeView(mCreater.customView);
            }
            custom.addView(mCreater.customView);
            custom.setVisibility(View.VISIBLE);
        } else {
            message.setText(mCreater.message);
        }
        // Hiding the negative button also hides the divider line between the buttons.
        if (mCreater.hidenNegative) {
            negative.setVisibility(View.GONE);
            contentView.findViewById(R.id.v_ehui_confirm_button_line).setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(mCreater.negativeText)) {
            negative.setText(mCreater.negativeText);
        }
        // When no text is given, the layout's own labels stay.
        if (!TextUtils.isEmpty(mCreater.positiveText)) {
            positive.setText(mCreater.positiveText);
        } else if (!TextUtils.isEmpty(mCreater.negativeText)) {
            // Only the negative button is named (it acts): the positive one just closes, so it says so.
            positive.setText("是".equals(mCreater.negativeText) ? "否" : "取消");
        }
        negative.setOnClickListener(this);
        positive.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        // Any id other than the positive button's, which here can only be the negative one, picks
        // the negative listener.
        View.OnClickListener listener = v.getId() == R.id.tv_ehui_confirm_positive
                ? mCreater.positiveListener : mCreater.negativeListener;
        if (listener != null) {
            listener.onClick(v);
        }
    }

    public static class Creater {
        private String title;
        private int titleColor;
        private boolean hidenTitle;
        private CharSequence message;
        private View customView;
        private String positiveText;
        private View.OnClickListener positiveListener;
        private String negativeText;
        private View.OnClickListener negativeListener;
        private boolean hidenNegative;

        public Creater setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * @param colorRes colour resource of the title
         */
        public Creater setTitleColor(int colorRes) {
            this.titleColor = colorRes;
            return this;
        }

        public Creater hidenTitle(boolean hiden) {
            this.hidenTitle = hiden;
            return this;
        }

        public Creater setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Shown instead of the message.
         */
        public Creater setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Creater setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Creater setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Creater hidenNegativeButton(boolean hiden) {
            this.hidenNegative = hiden;
            return this;
        }

        public ConfirmDialog create() {
            ConfirmDialog dialog = new ConfirmDialog();
            // The Creater object itself is held, not copied, so changing it before the dialog is
            // shown changes what it shows.
            dialog.mCreater = this;
            return dialog;
        }
    }
}
