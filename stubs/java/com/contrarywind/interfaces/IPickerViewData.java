/*
 * Stand-in for Android-PickerView's IPickerViewData (com.contrarywind), which no registry here
 * serves: an option that a picker shows by its text.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
