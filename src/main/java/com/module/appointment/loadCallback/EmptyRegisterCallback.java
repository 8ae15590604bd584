/*
 * Empty-state page for no registrations: same shared layout as the appointment one, with its own
 * image and tip text.
 */
package com.module.appointment.loadCallback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.appointment.R;
import com.lorvivan.ehui.ui.loadSir.callback.Callback;

/**
 * 描述: 暂无挂号的缺省页
 */
public class EmptyRegisterCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.fastdroid_common_load_call_back;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        // The ids looked up here must belong to the layout returned by onCreateView, or the calls
        // on them throw.
        ImageView ivLoadBg = view.findViewById(R.id.iv_load_bg);
        ivLoadBg.setBackgroundResource(R.drawable.appointment_load_empty_register);
        TextView tvLoadTip = view.findViewById(R.id.tv_load_tip);
        tvLoadTip.setText("暂无挂号");
    }
}
