/*
 * Callback that receives a picker's new int value through one method.
 */
package app.widget.numberpicker;

public interface ValueChangeListener {
    void onValueChanged(int newValue);
}
