/*
 * Shows a waiting dialog built from the ehui_dialog_wait layout that a touch outside cannot close;
 * when it starts, its window is sized to the content and nothing behind it is dimmed.
 */
package com.lorvivan.ehui.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.taltalio.jyt.R;

/**
 * The "加载中..." box shown while a request runs. Back closes it, a touch outside does not.
 */
public class WaitDialog extends BaseDialogFragment {

    @Override
    protected Builder build(Builder builder) {
        return builder.setView(R.layout.ehui_dialog_wait)
                .setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onInitialization(View contentView, Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment has no dialog, and the window can also be missing,
        // so both are checked before any window call.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // Wrap-content on both axes keeps the window as small as the layout instead of a
            // dialog's default width.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Clearing this flag leaves the screen behind the box undimmed, so the page stays
            // fully visible while the request runs.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
