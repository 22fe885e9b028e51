/*
 * Holds a single WheelPickerState reference that cannot be reassigned.
 */
package app.ui.components

import coroutines.WheelPickerState

internal class StateHolder(val state: WheelPickerState)
