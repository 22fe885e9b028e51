/*
 * Empty marker interface with no methods or constants of its own.
 */
package app.widget.numberpicker;

public interface PickerMarker {
}
