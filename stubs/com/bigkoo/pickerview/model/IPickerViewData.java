// Stand-in for Android-PickerView (com.bigkoo.pickerview): an item a picker shows by its text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
