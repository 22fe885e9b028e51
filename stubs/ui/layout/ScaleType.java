// Stand-in for WheelView.DividerType of Android-PickerView (com.contrarywind, not served by the registry):
// how the picker draws the divider lines around the selected row.
package ui.layout;

public enum ScaleType {
    FILL, WRAP, CIRCLE
}
