/*
 * Bottom-anchored confirm dialog with a delete button and a cancel button. A message can replace
 * the delete button's label, and clicking delete calls the listener and then closes the dialog.
 */
package com.taltalio.jyt.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.net.utils.StringUtil;

public class DeleteSomethingDialog extends Dialog {

    TextView mDelete, mCancel;
    /**
     * Only read in onCreate, so setDeleteMsg must be called before the dialog is first created if
     * it is to change the label.
     */
    String mDeleteMsg;
    public int mCheck = 0;
    DialogListener mListener;

    public DeleteSomethingDialog(Context context) {
        super(context, R.style.dialogFull);
    }

    public DeleteSomethingDialog(Context context, String deleteMsg) {
        super(context, R.style.dialogFull);
        mDeleteMsg = deleteMsg;
    }

    public void setDeleteMsg(String deleteMsg) {
        mDeleteMsg = deleteMsg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_something);
        getWindow().setGravity(Gravity.BOTTOM);
        mDelete = findViewById(R.id.delete_sometion_delete);
        mCancel = findViewById(R.id.delete_sometion_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // When StringUtil.isEmpty accepts the message, the layout's own label stays.
        if (!StringUtil.isEmpty(mDeleteMsg)) {
            mDelete.setText(mDeleteMsg);
        }
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, and the dialog closes even when no listener is
                // set.
                if (mListener != null) {
                    mListener.onDelete();
                }
                dismiss();
            }
        });
    }

    public void setDialogListener(DialogListener dialogListener) {
        mListener = dialogListener;
    }

    public interface DialogListener {

        void onDelete();

    }

}
