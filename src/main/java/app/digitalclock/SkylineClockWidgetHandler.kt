/*
 * Configures the skyline clock widget, which has no per-widget option of its own. addWidget
 * inserts a plain row that carries only family and type. It then registers a local widget entry
 * whose interval is that row's id and returns the id from this second insert. The preview renders
 * the widget from the shared view model's appearance and the app store's state. The setting,
 * restoreSelection and update hooks store nothing.
 */
package app.digitalclock

import app.widget.local.insertAndBoxInt
import app.data.repository.WidgetRepository

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.core3.AppGlobals
import app.data.store.PermissionDialogHelper
import app.theme.WidgetSettingHandler
import app.ui.components.RemoteViewContainer
import app.widget.data.NormalWidgetDbData
import app.widget.data.WidgetDraft
import app.widget.store.WidgetViewModel
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.CoroutineScope

class SkylineClockWidgetHandler(
    widgetFamily: String,
    scope: CoroutineScope
) : WidgetSettingHandler("skyline-clock", widgetFamily, scope) {
    private val dao = WidgetRepository.getInstance().db.normalWidgetDao()
    override suspend fun addWidget(): Int {
        // The insert result goes through toInt for both the draft's interval and the id argument,
        // so both carry the same value.
        val id = dao.insert(NormalWidgetDbData(family = widgetFamily, type = widgetType))
        val glanceId =
            WidgetRepository.getInstance().db.myLocalWidgetDao()
                .insertAndBoxInt(WidgetDraft().apply {
                    interval = id.toInt()
                    type = widgetType
                    family = widgetFamily
                }, id.toInt())
        return glanceId
    }

    @Composable
    override fun preview() {
        val viewModel: WidgetViewModel = viewModel()
        val state = viewModel.combinedState.collectAsState()
        // The store's state is passed as the container's size, so each new store value recomposes
        // the preview at that size.
        val tick = AppGlobals.getStore().state.collectAsStateWithLifecycle()
        // The full-width box keeps the rendered widget centred whatever its size.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            val value = state.value
            RemoteViewContainer(
                widgetType = widgetType,
                widgetFamily = widgetFamily,
                size = tick.value,
                widgetAppearance = value
            )
        }
    }

    /**
     * No controls are shown, so this widget has nothing for the user to change.
     */
    @Composable
    override fun setting() {
    }

    /**
     * This handler has no state, so the saved data is ignored.
     */
    override fun restoreSelection(glanceId: Int, widgetData: ExploreItemData<*>) {
    }

    /**
     * With no stored options, the existing id is returned without any database write.
     */
    override suspend fun update(glanceId: Int): Int {
        return glanceId
    }
}
