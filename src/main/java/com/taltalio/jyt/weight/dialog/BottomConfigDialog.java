/*
 * Shows a dialog at the bottom of the screen that turns a list of strings into tappable centred
 * rows with divider views between them, above a Cancel button. A row tap passes that row's list
 * index to DialogListener, and Cancel just dismisses. Rows are built once in onCreate, so the menu
 * must be set through the constructor or setMenu before the dialog is first shown.
 */
package com.taltalio.jyt.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.DensityUtil;

import java.util.List;

/**
 * BottomConfigDialog
 *
 */
public class BottomConfigDialog extends Dialog {
    // 取消
    TextView mCancel;
    // 布局
    LinearLayout mLayout;
    // 菜单
    List<String> mMenu;
    // 监听
    DialogListener mListener;

    public BottomConfigDialog(Context context) {
        super(context, R.style.dialogFull);
    }

    public BottomConfigDialog(Context context, List<String> menu) {
        super(context, R.style.dialogFull);
        mMenu = menu;
    }

    public void setMenu(List<String> menu) {
        mMenu = menu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_config);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        mLayout = (LinearLayout) findViewById(R.id.bottom_config_layout);
        mCancel = (TextView) findViewById(R.id.bottom_config_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomConfigDialog.this.dismiss();
            }
        });
        setLayout();
    }

    public void setLayout () {
        // A null or empty menu adds no rows, which leaves only Cancel.
        if (mMenu == null || mMenu.size() == 0) {
            return;
        }
        // Appends to whatever the layout already holds and removes nothing.
        for (int i = 0; i < mMenu.size(); i++) {
            final String menu = mMenu.get(i);
            final TextView tv = new TextView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, DensityUtil.dip2px(getContext(), 10), 0, DensityUtil.dip2px(getContext(), 10));
            tv.setText(menu);
            tv.setTextColor(getContext().getResources().getColor(R.color.text_common));
            tv.setTextSize(16);
            tv.setLayoutParams(lp);
            // Each row keeps its own position, so the listener gets the index in mMenu. Tapping a
            // row does not dismiss the dialog.
            final int index = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onMeunClick(index);
                    }
                }
            });
            mLayout.addView(tv);
            // Dividers go only between rows, so n items give n-1 dividers.
            if (i < mMenu.size() - 1) {
                View line = new View
                        (getContext(), null, R.style.line_divider_horizontal);
                mLayout.addView(line);
            }
        }
    }

    public interface DialogListener {
        public void onMeunClick(int index);
    }

    public void setDialogListener (DialogListener listener) {
        mListener = listener;
    }
}
