/*
 * Shows a centred failure notice with a title, a message and a single submit button. It cannot be
 * cancelled by an outside tap, and the empty onBackPressed swallows the back key, so the button is
 * the only way to close it. The button dismisses the dialog and then calls onSubmit if a listener
 * has been set.
 */
package com.taltalio.inquiry.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.taltalio.inquiry.R;

public class FailureDialog extends BaseDialog {

    /**
     * Optional. When it is null, the button only dismisses the dialog.
     */
    OnSubmitClickListener onSubmitClickListener;

    TextView title;
    TextView content;
    String titleStr;
    String contentStr;

    public FailureDialog(Context context) {
        this(context, 0);
    }

    public FailureDialog(Context context, int theme) {
        super(context, theme);

        initView();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        this.setContentView(R.layout.medicare_dialog_failure);

        Button button = (Button) this.findViewById(R.id.btn_submit);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Dismisses first and then notifies, so the callback runs with the dialog already
                // closing.
                dismiss();
                if (onSubmitClickListener != null) {
                    onSubmitClickListener.onSubmit();
                }
            }
        });
        title = (TextView) this.findViewById(R.id.tv_title);
        content = (TextView) this.findViewById(R.id.tv_content);
        // titleStr and contentStr are null during construction, so the layout's default texts stay
        // until setContent is called.
        if (titleStr != null) {
            title.setText(titleStr);
        }
        if (contentStr != null) {
            content.setText(contentStr);
        }
        // The width is never changed here, so the dialog keeps its themed width and sits in the
        // centre of the screen.
        this.getWindow().getAttributes().gravity = Gravity.CENTER;

        // Only the submit button can close the dialog.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        GradientDrawable dra = new GradientDrawable();
        dra.setColor(Color.parseColor("#00000000"));
        this.getWindow().setBackgroundDrawable(dra);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().setDimAmount(0.5f);
        }
    }

    /**
     * Stores the strings and updates the views. A null argument keeps the text already shown, so
     * setContent(null, "x") replaces only the message.
     */
    public void setContent(String titleS, String contentS) {
        titleStr = titleS;
        contentStr = contentS;

        if (title != null) {
            if (titleS != null) {
                title.setText(titleS);
            }
        }
        if (content != null) {
            if (contentStr != null) {
                content.setText(contentStr);
            }
        }

    }

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    /**
     * Consumes the back press, so the notice stays up until the button is tapped.
     */
    @Override
    public void onBackPressed() {

    }

    public interface OnSubmitClickListener {
        void onSubmit();
    }
}
