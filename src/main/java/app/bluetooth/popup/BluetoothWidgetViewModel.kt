package app.bluetooth.popup

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import app.widget4.AppSettings

internal class BluetoothWidgetViewModel : ViewModel() {
    
    private val widgetStyleState = mutableStateOf(AppSettings.get(0, "key_bluetooth_widget_style"))
    
    private val enabledState = mutableStateOf(true)
    
    /**
     * Held only in memory; nothing is written to AppSettings.
     */
    fun setWidgetEnabled(enabled: Boolean) {
        enabledState.value = enabled
    }

    // The screen reads the chosen style and the enabled flag, and picks a style by index.
    val selectedStyle get() = widgetStyleState

    val enabled get() = enabledState

    fun updateSelectedWidget(style: Int) {
        widgetStyleState.value = style
    }
}
