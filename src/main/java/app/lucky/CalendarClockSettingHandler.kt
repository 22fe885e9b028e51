/*
 * Configures a calendar-clock widget. Adding one writes a row to the normal widget table, then
 * uses that row's generated id to record a local widget draft through CommonUtils. The preview
 * shows today's date, formatted for the default locale, inside a centered remote view that also
 * follows the view model's combined state. Selection restore and the settings screen do nothing,
 * and update returns the index it was given.
 */
package app.lucky

import app.widget.dao.MyLocalWidgetDaoImpl
import app.data.repository.WidgetRepository

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.store.PermissionDialogHelper
import app.navigation.CommonUtils
import app.theme.WidgetSettingHandler
import app.ui.components.RemoteViewContainer
import app.widget.data.NormalWidgetDbData
import app.widget.data.WidgetDraft
import app.widget.store.WidgetViewModel
import io.belvinor.android.box.data.ExploreItemData
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope

class CalendarClockSettingHandler(family: String, coroutineScope: CoroutineScope) :
    WidgetSettingHandler(
        "calendar-clock", family, coroutineScope
    ) {

    private val database = WidgetRepository.getInstance().db.normalWidgetDao()
    /**
     * Holds the preview's date text, which stays empty until the preview's effect first sets it.
     */
    @JvmField
    val title = mutableStateOf("")

    override suspend fun addWidget(): Any {
        // The inserted row id is narrowed to Int, then used both as the draft's interval and as
        // the id handed to CommonUtils.
        val dbId = database.insert(
            NormalWidgetDbData(
                family = widgetFamily,
                name = widgetType
            )
        ).toInt()

        return CommonUtils.insertAndBoxInt(
            WidgetRepository.getInstance().db.myLocalWidgetDao() as MyLocalWidgetDaoImpl, WidgetDraft().apply {
                interval = dbId
                type = widgetType
                family = widgetFamily
            }, dbId
        )
    }

    override fun restoreSelection(index: Int, widgetData: ExploreItemData<*>) {

    }

    override suspend fun update(index: Int): Int = index

    @Composable
    override fun setting() {

    }

    @Composable
    override fun preview() {
        val viewModel = viewModel<WidgetViewModel>()
        // Collecting this state recomposes the preview whenever combinedState emits, and the
        // latest value is passed to RemoteViewContainer.
        val refreshValue by viewModel.combinedState.collectAsState()
        // Keyed on Unit, this runs once when the preview enters composition, so the date is not
        // refreshed while the preview stays on screen.
        LaunchedEffect(Unit) {
            title.value = DateFormat.getDateInstance().format(Date())
        }
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            RemoteViewContainer(widgetType, widgetFamily, title.value, refreshValue)
        }
    }
}
