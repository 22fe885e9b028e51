/*
 * Handles setup for the "christmas-clock" widget type: it creates the widget's stored records,
 * shows a live preview, and leaves the settings screen and selection restore empty. addWidget
 * first inserts a row into the normal widget table. It then passes that row id into a draft stored
 * through the local widget DAO, so both records carry the same number. The preview takes its
 * appearance from a shared WidgetViewModel and passes the global store's state as the preview
 * size.
 */
package app.digitalclock

import app.data.repository.WidgetRepository

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.core3.AppGlobals
import app.data.store.PermissionDialogHelper
import app.navigation.CommonUtils
import app.theme.WidgetSettingHandler
import app.ui.components.RemoteViewContainer
import app.widget.data.NormalWidgetDbData
import app.widget.data.WidgetDraft
import app.widget.store.WidgetViewModel
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.CoroutineScope

/**
 * The widget type is fixed here, while the family and coroutine scope come from the caller.
 */
class ChristmasClockWidgetHandler(

    widgetFamily: String,scope: CoroutineScope
) : WidgetSettingHandler(
    widgetType = "christmas-clock",
    widgetFamily = widgetFamily,
    scope = scope
) {

    /**
     * This is resolved once when the handler is constructed, so the repository singleton and its
     * database must be available before the handler is built.
     */
    private val widgetDao = WidgetRepository.getInstance().db.normalWidgetDao()

    override suspend fun addWidget(): Int {
        val id =
            widgetDao.insert(
                NormalWidgetDbData(
                    family = widgetFamily,
                    type = widgetType
                )
            )
        // The cast throws ClassCastException if myLocalWidgetDao returns any other implementation.
        return CommonUtils.insertAndBoxInt(

                myLocalWidgetDaoImpl = WidgetRepository.getInstance().db.myLocalWidgetDao() as app.widget.dao.MyLocalWidgetDaoImpl,
                widgetDraft = WidgetDraft().apply {
                    // insert returns the new row id, which is narrowed with toInt and reused as
                    // the draft's interval and as i. For example, row 12 gives interval 12 and i
                    // 12.
                    interval = id.toInt()
                    type = widgetType
                    family = widgetFamily
                },i=id.toInt()
        )
    }

    @Composable
    override fun setting() {
    }


    override fun restoreSelection(i: Int, widgetData: ExploreItemData<*>) {

    }

    @Composable
    override fun preview() {
        val owner = LocalViewModelStoreOwner.current
        // Without an owner this fails at once with IllegalStateException, because the view model
        // lookup below needs one.
        checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }

        // With a null key and factory, the view model is looked up under its class name in this
        // owner's store. Any other caller using the same owner therefore gets the same
        // WidgetViewModel instance. The owner's default creation extras are used when it offers
        // them, and empty extras otherwise.
        val viewModel: WidgetViewModel = viewModel(
            modelClass = WidgetViewModel::class.java,
            viewModelStoreOwner = owner,
            key = null,
            factory = null,
            extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        )
        // Each emission of combinedState recomposes the preview. The store's state is collected
        // with the lifecycle-aware variant, which only collects while the lifecycle is at least
        // STARTED.
        val uiState = viewModel.combinedState.collectAsState()

        val currentDate = AppGlobals.getStore().state.collectAsStateWithLifecycle()
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            RemoteViewContainer(
                widgetType = widgetType,
                widgetFamily = widgetFamily,
                size = currentDate.value,
                widgetAppearance = uiState.value
            )
        }
    }

    /**
     * The given appearance is returned unchanged, and nothing is stored.
     */
    override suspend fun update(appearance: Int): Any {
        return appearance
    }
}
