/*
 * Defines what each widget type's settings screen must supply: a preview and a settings
 * composable, restoring state for an existing id, and persisting through addWidget or update. The
 * type and family strings identify the widget and are combined into widgetKey, while the open
 * hooks default to permissive no-ops.
 */
package app.theme

import androidx.compose.runtime.Composable
import app.track.WidgetInfoProvider
import app.ui.callback.MultiActionCallback
import app.widget5.buildKey
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.CoroutineScope

abstract class WidgetSettingHandler(
    val widgetType: String,
    val widgetFamily: String,
    val scope: CoroutineScope,
) {
    val widgetKey = buildKey(widgetType, widgetFamily)

    var widgetInfo: MultiActionCallback? = null

    abstract suspend fun addWidget(): Any?

    abstract suspend fun update(id: Int): Any?

    open fun getTitle(): String {
        return ""
    }

    @Composable
    abstract fun preview()

    abstract fun restoreSelection(id: Int, widgetData: ExploreItemData<*>)

    /**
     * The default allows adding at once and does not call startToAddWidget, leaving overrides to
     * decide when to start the add flow.
     */
    open fun canAddWidget(
        infoProvider: WidgetInfoProvider?,
        startToAddWidget: () -> Unit
    ): Boolean {
        return true
    }

    @Composable
    open fun container(content: @Composable () -> Unit) {
        content()
    }

    open fun needsVip(widgetData: ExploreItemData<*>): Boolean {
        // A missing config counts as not needing VIP.
        return widgetData.config?.needVip ?: false
    }

    open fun onReset() {}

    open fun onStart() {}

    @Composable
    abstract fun setting()
}
