/*
 * Sets up the "christmasSystemInfo" widget type, which has no user options: the settings screen is
 * empty and the preview draws the widget through RemoteViewContainer, using appearance state
 * collected from a WidgetViewModel. Adding a widget writes two records in order. First a
 * NormalWidgetDbData row is inserted for this family and type. Then a WidgetDraft carrying that
 * row's id goes to CommonUtils.insertAndBoxInt with the local widget DAO, and that call's result
 * is returned. update and restoreSelection change nothing, so update hands back the index it was
 * given.
 */
package app.sysinfo

import app.navigation.CommonUtils
import app.widget.dao.MyLocalWidgetDaoImpl
import app.data.repository.WidgetRepository

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.store.PermissionDialogHelper
import app.theme.WidgetSettingHandler
import app.ui.components.RemoteViewContainer
import app.widget.data.NormalWidgetDbData
import app.widget.data.WidgetDraft
import app.widget.store.WidgetViewModel
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.CoroutineScope

class ChristmasSystemInfoSettingHandler(
    widgetFamily: String,
    scope: CoroutineScope,
) : WidgetSettingHandler("christmasSystemInfo", widgetFamily, scope) {

    /**
     * Taken once per handler from the repository singleton's database and used only by addWidget.
     */
    private val dao = WidgetRepository.getInstance().db.normalWidgetDao()

    @Composable
    override fun setting() {
        // 不需要设置
    }

    @Composable
    override fun preview() {
        // The view model is scoped to the nearest ViewModelStoreOwner in composition. When none is
        // provided, checkNotNull throws IllegalStateException with this message, so preview must
        // run under an owner such as an activity or fragment.
        val viewModel: WidgetViewModel = viewModel(checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        })
        // collectAsState recomposes the preview each time combinedState emits a new appearance.
        val data by viewModel.combinedState.collectAsState()

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // size is a freshly constructed NormalWidgetDbData with its default values rather than
            // a stored row, so the preview never reads the database.
            RemoteViewContainer(
                widgetType = widgetType,
                widgetFamily = widgetFamily,
                size = NormalWidgetDbData(),
                widgetAppearance = data,
            )
        }
    }

    override suspend fun addWidget(): Int {
        // insert returns the new row id as a Long; it is narrowed with toInt below, so an id above
        // Int.MAX_VALUE would wrap to a negative value.
        val dbId = dao.insert(NormalWidgetDbData(family = widgetFamily, type = widgetType))
        val distanceDao = WidgetRepository.getInstance().db.myLocalWidgetDao()
        // The draft carries the same row id twice, in interval and as the last argument, which
        // ties it to the row just inserted.
        return CommonUtils.insertAndBoxInt(distanceDao as MyLocalWidgetDaoImpl, WidgetDraft().also { draft ->
            draft.interval = dbId.toInt()
            draft.type = widgetType
            draft.family = widgetFamily
        }, dbId.toInt())
    }

    override suspend fun update(index: Int): Int {
        // No personal settings
        return index
    }

    override fun restoreSelection(index: Int, widgetData: ExploreItemData<*>) {
        // No personal settings
    }
}
