/*
 * Callback that reports a chosen result as a type string.
 */
package com.module.appointment.listener;

/**
 * 描述: 选择结果回调
 */
public interface SelectListener {
    void onSelected(String type);
}
