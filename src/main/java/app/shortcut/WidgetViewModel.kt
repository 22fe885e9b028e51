/*
 * Holds the state of one shortcut-widget settings screen as flows, which the constructor seeds and
 * updateWidget can replace. If the shortcut already has a stored id, init loads it on the IO
 * dispatcher. saveWidget writes a new shortcut row and a draft row that points at it, while update
 * rewrites only the style of the existing row. Neither database method switches threads, and both
 * read styleFlow, so the chosen style must already be in styleState when either is called.
 */
package app.shortcut

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lanvino.LanviNoRepository
import app.data.repository.WidgetRepository
import app.prefs2.AppUtils
import app.widget4.mapState
import app.widget.data.ShortcutToolDbData
import app.widget.data.WidgetDraft
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WidgetViewModel(
    widgetData: ExploreItemData<*>,
    widgetId: Int,
    widgetOrder: Int,
    enabled: Boolean
) : ViewModel() {
    val widgetDataState = MutableStateFlow(widgetData)
    @JvmField
    val widgetIdState = MutableStateFlow(widgetId)
    val widgetOrderState = MutableStateFlow(widgetOrder)
    @JvmField
    val enabledState = MutableStateFlow(enabled)
    /**
     * True once a stored id exists. -1 (no id in the intent) means the shortcut has not been saved yet.
     */
    val widgetIdFlow = widgetIdState.mapState { it != -1 }

    val selectedOptionState = MutableStateFlow<SignActionType?>(null)
    val selectedOptionFlow = selectedOptionState.asStateFlow()
    val visibleState = MutableStateFlow(false)
    val visibleFlow = visibleState.asStateFlow()
    val payChannelState = MutableStateFlow<List<ImageBitmap>>(emptyList())
    @JvmField
    val payChannelFlow = payChannelState.asStateFlow()

    /**
     * Unlike the other fields, this is Compose state rather than a flow, so composition reads it
     * directly; it starts as true.
     */
    val compactLayoutState = mutableStateOf(true)
    @JvmField
    val styleState = MutableStateFlow(0)
    val styleFlow = styleState.asStateFlow()
    val configState = MutableStateFlow(LanviNoRepository.getScanOption().label)
    val configFlow = configState.asStateFlow()

    /**
     * Comparing with true means a null result picks the second label, just as false does.
     */
    val payLabelState = MutableStateFlow(
        if (LanviNoRepository.isWidgetVisible() == true) "支付宝" else "微信"
    )
    val payLabelFlow = payLabelState.asStateFlow()
    val secondaryLabelState = MutableStateFlow(
        if (LanviNoRepository.isWidgetEnabled() == true) "支付宝" else "微信"
    )
    val secondaryLabelFlow = secondaryLabelState.asStateFlow()

    @JvmField
    val widgetDao = WidgetRepository.getInstance().db.shortcutToolDao()

    init {
        // Loads the stored shortcut off the main thread; any failure is only logged.
        viewModelScope.launch {
            try {
                // The id is checked only once, at construction, so a later updateWidget that sets
                // a stored id does not trigger a load.
                if (widgetIdFlow.value) {
                    withContext(Dispatchers.IO) {
                        fetchShortcutData(this@WidgetViewModel)
                    }
                }
            } catch (throwable: Throwable) {
                AppUtils.logError(1, throwable) { widgetDataState.value.toString() }
            }
        }
    }

    fun saveWidget(): Int {
        return with(WidgetRepository.getInstance().db) {
            // The selected style is stored in the row's selectedStyle, which the widgets draw from.
            val insertedId = shortcutToolDao().insert(
                ShortcutToolDbData(
                    family = widgetDataState.value.widgetFamily,
                    type = widgetDataState.value.widgetType,
                    name = widgetDataState.value.name,
                    selectedStyle = styleFlow.value
                )
            )
            val widgetDraft = WidgetDraft().apply {
                // The draft links to the new shortcut row through interval, using the row id that
                // insert returned, so the shortcut row has to be written first.
                interval = insertedId.toInt()
                type = widgetDataState.value.widgetType
                family = widgetDataState.value.widgetFamily
            }
            myLocalWidgetDao().insert(widgetDraft)
            // The caller receives the same id as the draft, e.g. an insert returning 7L gives
            // interval 7 and a result of 7.
            insertedId.toInt()
        }
    }

    /**
     * Takes a new intent's values, in the order the factory passes them to the constructor
     * (ShortcutSettingFactory kind 1): the item, its stored id, the home-screen widget id and
     * whether the page was opened from the MIUI widget.
     */
    fun updateWidget(widgetData: ExploreItemData<*>, itemId: Int, widgetId: Int, isFromMiuiWidget: Boolean) {
        widgetDataState.update { widgetData }
        // The stored id goes into widgetIdState, so widgetIdFlow becomes true for any value but
        // -1, and the home-screen widget id goes into widgetOrderState.
        widgetIdState.update { itemId }
        widgetOrderState.update { widgetId }
        enabledState.update { isFromMiuiWidget }
    }

    fun setVisible(enabled: Boolean) {
        visibleState.update { enabled }
    }

    fun setSelectedOption(option: SignActionType) {
        selectedOptionState.update { option }
    }

    fun update(): Int {
        with(WidgetRepository.getInstance().db) {
            val currentWidget = shortcutToolDao().getById(widgetIdState.value)
            // If no row matches the id, e.g. id 5 was deleted, nothing is written but 5 is still
            // returned.
            if (currentWidget != null) {
                shortcutToolDao().update(
                    *arrayOf(
                        currentWidget.copy(
                            selectedStyle = styleFlow.value
                        )
                    )
                )
            }
        }
        return widgetIdState.value
    }
}
