/*
 * A popup with two options for switching between online and offline. Each option's click is passed
 * to its own ClickListener together with the popup itself, and a click is ignored while no
 * listener is set. setBtnState marks exactly one of the two options as selected.
 */
package com.taltalio.inquiry.weight;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltalio.inquiry.R;

import razerdp.basepopup.BasePopupWindow;

public class OnlineStatePopup extends BasePopupWindow {
    private TextView onLineStateTv;
    private TextView offLineStateTv;
    private ClickListener mOnLineClick;
    private ClickListener mOutLineClick;

    public void setOnLineClick(ClickListener onLineClick) {
        mOnLineClick = onLineClick;
    }

    public void setOutLineClick(ClickListener outLineClick) {
        mOutLineClick = outLineClick;
    }

    public OnlineStatePopup(Context context) {
        super(context);
        setContentView(R.layout.inquiry_layout_online_state_pop);
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        onLineStateTv = (TextView) findViewById(R.id.state_online_tv);
        offLineStateTv = (TextView) findViewById(R.id.state_offline_tv);
        onLineStateTv.setOnClickListener(v -> {
            if (mOnLineClick != null) {
                mOnLineClick.onClick(this);
            }
        });
        offLineStateTv.setOnClickListener(v -> {
            if (mOutLineClick != null) {
                mOutLineClick.onClick(this);
            }
        });
    }

    /**
     * The two options always get opposite selected states, so only one looks chosen at a time.
     */
    public void setBtnState(boolean isOnLine) {
        if (isOnLine) {

            onLineStateTv.setSelected(true);
            offLineStateTv.setSelected(false);

        } else {
            onLineStateTv.setSelected(false);
            offLineStateTv.setSelected(true);


        }
    }


    public interface ClickListener {
        public void onClick(BasePopupWindow popupWindow);

    }
}
