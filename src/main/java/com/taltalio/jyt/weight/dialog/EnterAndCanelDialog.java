/*
 * Confirm and cancel dialog built entirely in its constructor. setDefaultParam inflates the
 * layout, sizes the window to the screen width minus marginNum, loads the entry animation and
 * wires both buttons. Each button dismisses the dialog and then calls the listener stored by its
 * setter. The listener is read at click time, so the setters may be called any time before the
 * click. The text setters work as soon as the constructor returns, and showDialog plays the
 * animation and then shows the dialog.
 */
package com.taltalio.jyt.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.OptAnimationLoader;

/**
 * <p>Description: 普通对话框封装</p>
 */
public class EnterAndCanelDialog extends Dialog {

    /**
     * Pixels subtracted from the screen width, 100 by default; a 1080-pixel-wide screen gives a
     * 980-pixel-wide dialog.
     */
    private int marginNum = 100;
    private TextView contentTV;
    private Button enterBN;
    private Button canelBN;
    private ImageView dialogImage;
    private View.OnClickListener mEnterOnClickListener;
    private View.OnClickListener mCanelOnClickListener;
    private View mDialogView;
    private TextView dialogTitle;
    private AnimationSet mModalInAnim;

    public EnterAndCanelDialog(Context context) {
        super(context, R.style.dialogFull);
        setDefaultParam();
    }

    public EnterAndCanelDialog(Context context, int themeResId) {
        super(context, themeResId);
        setDefaultParam();
    }

    public EnterAndCanelDialog(Context context, int theme, int marginNum) {
        this(context, theme);
        this.marginNum = marginNum;
        // the width was computed with the default margin; apply the given one
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.getWindow().getAttributes().width = dm.widthPixels - marginNum;
    }


    public void setDefaultParam() {
        setContentView(R.layout.normal_dialog_enter_canel);
        setCanceledOnTouchOutside(false);
        // Neither an outside touch nor the back key closes the dialog. Only the buttons, or code
        // calling dismiss or hide, do.
        setCancelable(false);
        //获得当前窗体对象
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        layoutParams.width = dm.widthPixels - marginNum;
        // This content view is what showDialog animates.
        mDialogView = this.getWindow().getDecorView().findViewById(android.R.id.content);
        // The cast requires modal_in to load as an AnimationSet; otherwise a ClassCastException is
        // thrown here.
        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        contentTV = this.getWindow().findViewById(R.id.dialog_content);
        dialogImage = this.getWindow().findViewById(R.id.dialog_image);
        dialogTitle = this.getWindow().findViewById(R.id.dialog_title);
        enterBN = this.getWindow().findViewById(R.id.enter);
        enterBN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, so the listener runs after the dialog has been told to
                // close.
                dismiss();
                if (mEnterOnClickListener != null){
                    mEnterOnClickListener.onClick(v);
                }
            }
        });
        canelBN = this.getWindow().findViewById(R.id.canel);
        canelBN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCanelOnClickListener != null){
                    mCanelOnClickListener.onClick(v);
                }
            }
        });

    }

    /**
     * Empty override, so nothing extra happens on start; the entry animation is started in
     * showDialog instead.
     */
    @Override
    protected void onStart() {

    }

    public void setContent(String content) {
        contentTV.setText(content);
    }

    public void setCancelText(String msg) {
        canelBN.setText(msg);
    }

    public void setEnterText(String msg) {
        enterBN.setText(msg);
    }

    /**
     * The animation starts just before show, so a plain show call skips it.
     */
    public void showDialog() {
        mDialogView.startAnimation(mModalInAnim);
        this.show();
    }

    /**
     * Unlike dismiss, hide keeps the dialog instance, so it can be shown again.
     */
    public void hideDialog() {
        this.hide();
    }

    public void setCanelOnClickListener(View.OnClickListener cancelListener) {
        mCanelOnClickListener = cancelListener;
    }

    public void setEnterOnClickListener(View.OnClickListener enterListener) {
        mEnterOnClickListener = enterListener;
    }

    public TextView getContentTV() {
        return contentTV;
    }

    public Button getEnterBN() {
        return enterBN;
    }
}
