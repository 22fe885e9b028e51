/*
 * Configures the digital clock widget around one Compose int state, counter, which holds the
 * chosen preview page. The preview pager writes counter when the user swipes. addWidget and update
 * save counter to the clock table, and restoreSelection loads it back. addWidget also registers a
 * local widget entry that points at the new clock row. The selectors in setting and the preview
 * both obtain WidgetViewModel through viewModel().
 */
package app.digitalclock

import app.widget.local.insertAndBoxInt
import app.data.repository.WidgetRepository

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.core3.AppGlobals
import app.data.store.PermissionDialogHelper
import app.theme.WidgetSettingHandler
import app.ui.components.HorizontalPagerPreview as showWidgetPagerPreview
import kotlinx.coroutines.launch
import app.ui.components.WidgetBackgroundSelector
import app.ui.components.WidgetForegroundSelector
import androidx.compose.ui.Modifier
import app.widget.data.DigitalClockWidgetDbData
import app.widget.data.WidgetDraft
import app.widget.store.WidgetViewModel
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.CoroutineScope

class DigitalClockWidgetHandler(
    widgetFamily: String,
    scope: CoroutineScope
) : WidgetSettingHandler("digital-clock", widgetFamily, scope) {
    /**
     * Starts at 0, so a widget added without swiping stores the first preview entry's value, 0.
     */
    val counter = mutableIntStateOf(0)
    internal val dao = WidgetRepository.getInstance().db.digitalClockWidgetDao()
    /**
     * Local widget DAO; inside restoreSelection and update the parameter named glanceId shadows
     * this field.
     */
    private val glanceId = WidgetRepository.getInstance().db.myLocalWidgetDao()
    override suspend fun addWidget(): Int {
        val id = dao.insert(
            DigitalClockWidgetDbData(
                0,
                counter.intValue
            )
        ).toInt()
        // The clock row id becomes the draft's interval and is passed again as the second
        // argument; insertAndBoxInt's result, not the clock row id, is what addWidget returns.
        return glanceId.insertAndBoxInt(WidgetDraft().apply {
            interval = id
            type = widgetType
            family = widgetFamily
        }, id)
    }

    override fun getTitle(): String {
        return counter.intValue.toString()
    }

    @Composable
    override fun preview() {
        val viewModel: WidgetViewModel = viewModel()
        val state = viewModel.combinedState.collectAsState()
        val value = AppGlobals.getStore().state.collectAsStateWithLifecycle().value
        // The store state serves only as a remember key: a change to it or to widgetFamily
        // rebuilds the two entries, whose second values 0 and 1 match the page indices counter can
        // hold.
        val previewData = remember(widgetFamily, value) {
            listOf(
                DigitalClockWidgetDbData(
                    0,
                    0
                ), DigitalClockWidgetDbData(
                    0,
                    1
                ),
            )
        }
        val appearance = state.value
        val index = counter.intValue
        // Passes counter as the current page; the trailing lambda stores whatever int the pager
        // reports, so moving to the second page sets counter to 1 and getTitle returns "1".
        showWidgetPagerPreview(
            widgetType,
            widgetFamily,
            appearance,
            previewData,
            index,
            { counter.intValue = it }
        )
    }

    @Composable
    override fun setting() {
        val model: WidgetViewModel = viewModel()
        WidgetBackgroundSelector(viewModel = model)
        WidgetForegroundSelector(Modifier, model, 0)
    }

    override fun restoreSelection(glanceId: Int, widgetData: ExploreItemData<*>) {
        // The read goes through launchInScope and is not awaited. A missing row leaves the
        // counter as it is.
        scope.launch {
            dao.query(glanceId)?.let { counter.intValue = it.theme }
        }
    }

    override suspend fun update(glanceId: Int): Int {
        // Overwrites the row keyed by the passed id with the current counter, then returns that
        // same id.
        dao.update(DigitalClockWidgetDbData(glanceId, counter.intValue))
        return glanceId
    }
}
