package app.bluetooth.popup

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import app.widget4.AppSettings
import android.content.Context
import app.bluetooth.ComposeContentFactory
import app.accessibility.ActionRunner
import app.widget4.WidgetHelper
import io.belvinor.android.box.ui.bluetooth.BluetoothWidgetActivity

internal class BluetoothWidgetViewModel : ViewModel() {
    
    @JvmField val widgetStyleState = mutableStateOf(AppSettings.get(0, "key_bluetooth_widget_style"))
    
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

    /**
     * The save button's action: adds the activity's widget to the home screen. The button label
     * is hidden while the request runs and shown again when it ends; only a completed add stores
     * the chosen style (and resets the stored connection state) through ComposeContentFactory,
     * then ActionRunner 21 shows the label again and closes the activity.
     */
    fun toggleWidget(activity: BluetoothWidgetActivity, context: Context) {
        val data = activity.widgetData ?: return
        setWidgetEnabled(false)
        WidgetHelper.addWidgetToHome(
            context, data, { null }, null, false, false,
            { ComposeContentFactory(this, 1).invoke() },
            { ComposeContentFactory(this, 1).invoke() },
            {
                ComposeContentFactory(this, 0).invoke()
                ActionRunner(21, this, activity).invoke()
            },
            8,
        )
    }
}
