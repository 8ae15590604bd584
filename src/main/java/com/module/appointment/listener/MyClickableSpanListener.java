package com.module.appointment.listener;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 描    述：普通地文字中含有可点击文字监听
 */
public class MyClickableSpanListener extends ClickableSpan {
    /**
     * ClickableSpan类
     * 普通地文字中含有可点击文字监听
     *
     */
    @Override
    public void onClick(View widget) {

    }
}
