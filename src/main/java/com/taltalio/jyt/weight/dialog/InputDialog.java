/*
 * Single-field input dialog. The optional title, hint and button label given to the four-argument
 * constructor are applied in setUiBeforShow. The submit button hands the entered text to the
 * listener and then dismisses.
 */
package com.taltalio.jyt.weight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

public class InputDialog extends BaseDialog {
    public InputDialog(Context context) {
        super(context, R.style.dialogFull);
        // Only this constructor turns off closing on an outside touch.
        setCanceledOnTouchOutside(false);

    }

    TextView mTitle;
    EditText mInput;
    Button mSubmit;

    @Override
    public View onCreateView() {
        return View.inflate(mContext, R.layout.input_dialog, null);
    }

    @Override
    public void setUiBeforShow() {
        mTitle = findViewById(R.id.input_title);
        // Each of the three strings is applied only when it is non-null; otherwise the layout's
        // own text stays.
        if (title != null) {
            mTitle.setText(title);
        }
        mInput = findViewById(R.id.input_edit);
        if (hintText != null) {
            mInput.setHint(hintText);
        }
        mSubmit = findViewById(R.id.input_submit);
        if (submit != null) {
            mSubmit.setText(submit);
        }
        mSubmit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (onDialogClickListener != null) {
                    // Falls back to an empty string, so onSubmit never receives null from this
                    // handler.
                    if (mInput != null && mInput.getText() != null) {
                        onDialogClickListener.onSubmit(mInput.getText().toString());
                    } else {
                        onDialogClickListener.onSubmit("");
                    }
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });
    }

    public InputDialog(Context context, String title, String hintText, String submit) {
        super(context, R.style.dialogFull);
        this.title = title;
        this.hintText = hintText;
        this.submit = submit;
    }

    String hintText;
    String submit;
    String title;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    OnDialogClickListener onDialogClickListener;

    public interface OnDialogClickListener {
        void onSubmit(String text);
    }
}
