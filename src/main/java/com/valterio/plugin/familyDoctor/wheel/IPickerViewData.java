/*
 * Lets an item supply the text a picker wheel shows for it.
 */
package com.valterio.plugin.familyDoctor.wheel;

public interface IPickerViewData {

    String getPickerViewText();

}
