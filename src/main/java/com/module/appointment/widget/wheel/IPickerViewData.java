package com.module.appointment.widget.wheel;

public interface IPickerViewData {

    /**
     * 获取item 对象的显示内容
     * @return item 显示内容
     */
    String getPickerViewText();
}
