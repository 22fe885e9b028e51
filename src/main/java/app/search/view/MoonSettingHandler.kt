/*
 * Lets the user toggle the moon calendar for a moon widget, then shows, saves and restores that
 * choice. The single `checked` state drives everything: the switch writes it, the preview reads
 * it, and `update` and `addWidget` save it. `restoreSelection` loads a saved row's `showCalendar`
 * into `checked`, so it must run before `setting` or `update` for the stored value to show and be
 * kept.
 */
package app.search.view

import app.data.repository.WidgetRepository

import android.view.LayoutInflater
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.store.PermissionDialogHelper
import app.theme.WidgetSettingHandler
import app.ui.components.RemoteViewContainer as remoteViewContainer
import app.navigation.CommonUtils
import app.widget.dao.MyLocalWidgetDaoImpl
import app.widget.dao.JalteRioDao
import app.widget.dao.MoonWidgetDaoImpl
import app.widget.data.MoonWidgetDbData
import app.widget.data.WidgetDraft
import app.widget.store.WidgetViewModel
import com.bradalor.birth.R
import com.bradalor.birth.databinding.LayoutMoonCalendarSwitcherBinding
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.CoroutineScope

class MoonSettingHandler(
    family: String,
    scope: CoroutineScope,
) : WidgetSettingHandler("moon", family, scope) {

    /**
     * Fetched once, when the handler is built. It is typed as `JalteRioDao`, so each data method
     * casts it to `MoonWidgetDaoImpl` to reach the moon-specific queries.
     */
    private val dao: JalteRioDao =
        WidgetRepository.getInstance().db.moonWidgetDao()

    /**
     * Compose state, so the preview and the switch's `update` block recompose whenever the toggle
     * or `restoreSelection` changes it.
     */
    val checked = mutableStateOf(false)

    @Composable
    override fun setting() {
        Box(Modifier.fillMaxWidth()) {
            Text(
                modifier = Modifier.align(Alignment.CenterStart),
                text = stringResource(R.string.moon_calendar_swicher),
                color = colorResource(R.color.dark_brown),
                fontSize = 16.sp,
            )

            AndroidView(
                factory = { ctx ->
                    LayoutMoonCalendarSwitcherBinding.inflate(LayoutInflater.from(ctx))
                        .apply {
                            // The listener is attached before the initial `isChecked` assignment.
                            // Assigning the value that `checked` already holds does not change the
                            // switch, so it cannot create a write loop.
                            switcher.setOnCheckedChangeListener { _, isChecked ->
                                checked.value = isChecked
                            }
                            switcher.isChecked = checked.value
                        }
                        .root
                },
                modifier = Modifier
                    .size(48.dp, 24.dp)
                    .align(Alignment.CenterEnd),
                update = { view ->
                    // Keep the switch in sync with the stored state
                    LayoutMoonCalendarSwitcherBinding.bind(view).switcher.isChecked = checked.value
                },
            )
        }
    }

    @Composable
    override fun preview() {
        val widgetVM = viewModel<WidgetViewModel>()
        val data = widgetVM.combinedState.collectAsState()
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            remoteViewContainer(
                widgetType,
                widgetFamily,
                MoonWidgetDbData(0, checked.value),
                data.value
            )
        }
    }

    /**
     * The cast throws ClassCastException if the database returns a different JalteRioDao
     * implementation.
     */
    override suspend fun update(id: Int) = (dao as MoonWidgetDaoImpl).run {
        // When no row matches `id`, nothing is written, but the same `id` is still returned.
        findMoonWidgetById(id)?.let {
            update(MoonWidgetDbData(it.id, checked.value))
        }
        id
    }

    override suspend fun addWidget(): Int {
        // The new row's returned number is passed twice to `CommonUtils.insertAndBoxInt`: once as
        // the draft's `interval` and once as its last argument. The draft also carries this
        // handler's type and family.
        return (dao as MoonWidgetDaoImpl).insert(MoonWidgetDbData(0, checked.value)).toInt().let {
            CommonUtils.insertAndBoxInt(
                WidgetRepository.getInstance().db.myLocalWidgetDao() as MyLocalWidgetDaoImpl,
                    WidgetDraft().apply {
                        interval = it
                        type = widgetType
                        family = widgetFamily
                    },
                    it
                )
        }
    }

    override fun restoreSelection(id: Int, widgetData: ExploreItemData<*>) {
        (dao as MoonWidgetDaoImpl).findMoonWidgetById(id)?.run {
            checked.value = showCalendar
        }
    }
}
