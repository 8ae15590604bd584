/*
 * Shows a cancellable dialog whose content frame takes one of two QR code drawables as its
 * background, picked by an integer flag that starts at 1. onCreate binds the frame and applies the
 * background, and setShowQrcode applies it again, so the flag can be set either before or after
 * the dialog is shown.
 */
package com.taltalio.jyt.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.taltalio.jyt.R;

public class AboutShowQrcodeDialog extends Dialog {

    FrameLayout mQrcode;

    // 显示的二维码 1是qrcode_wx 2是qrcode_ali
    private int showQrcode = 1;

    public AboutShowQrcodeDialog(Context context) {
        this(context, 0);
    }

    public AboutShowQrcodeDialog(Context context, int alertType) {
        super(context, R.style.alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_about_show_qrcode);

        mQrcode = (FrameLayout) findViewById(R.id.about_show_qrcode);

        setBg();
    }

    /**
     * Does nothing until onCreate has bound the frame; a value of 1 picks the first drawable and
     * any other value picks the second.
     */
    private void setBg() {
        if (mQrcode != null) {
            if (showQrcode == 1) {
                mQrcode.setBackgroundResource(R.drawable.qrcode_wx);
            } else {
                mQrcode.setBackgroundResource(R.drawable.qrcode_ali);
            }
        }
    }

    public int getShowQrcode() {
        return showQrcode;
    }

    public void setShowQrcode(int showQrcode) {
        this.showQrcode = showQrcode;
        setBg();
    }
}
