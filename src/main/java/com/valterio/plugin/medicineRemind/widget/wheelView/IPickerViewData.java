/*
 * Supplies the text a picker wheel displays for each data item.
 */
package com.valterio.plugin.medicineRemind.widget.wheelView;

/**
 * 选择器实体必须继承此接口
 */

public interface IPickerViewData {
    String getPickerViewText();
}
