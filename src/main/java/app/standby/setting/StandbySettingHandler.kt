/*
 * Handles the settings of small standby widgets. addWidget stores a settings row and then a widget
 * draft whose interval carries that row's id. setting shows the background selector, and the
 * foreground selector too, for the listed standby styles. preview draws the remote view from the
 * view model's combined state. While the preview is shown, a minute-tick receiver is registered
 * and calls update when style 0 is selected. The selected position is a Compose int state read by
 * both preview and the receiver.
 */
package app.standby.setting

import app.data.repository.WidgetRepository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.store.PermissionDialogHelper
import app.navigation.CommonUtils
import app.theme.WidgetSettingHandler
import app.ui.components.palette
import app.ui.components.RemoteViewContainer
import app.ui.components.WidgetBackgroundSelector
import app.ui.components.WidgetForegroundSelector
import app.widget.data.NormalWidgetDbData
import app.widget.data.WidgetAppearance
import app.widget.store.WidgetViewModel
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

class StandbySettingHandler(widgetType: String, scope: CoroutineScope) :
    WidgetSettingHandler(widgetType, "small", scope) {
    /**
     * DAO for the normal widget settings rows; only addWidget writes through it.
     */
    private val settingsStore = WidgetRepository.getInstance().db.normalWidgetDao()
    /**
     * Starts at 0, the style the minute tick refreshes; reading intValue inside preview makes it
     * recompose when this changes.
     */
    private val selectedPosition = mutableIntStateOf(0)

    /**
     * The selected style as a one-value flow that completes, so the tick below can take its last
     * value: the tick refreshes the preview while the first style (0) is selected.
     */
    private val updateFlow get() = flowOf(selectedPosition.intValue)

    /**
     * ACTION_TIME_TICK arrives once a minute; any other action is ignored, and the check runs in a
     * coroutine on the handler's scope.
     */
    private val timeBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_TIME_TICK) {
                scope.launch {
                    if (updateFlow.last() == 0)
                        update(selectedPosition.intValue)
                }
            }
        }
    }
    /**
     * Exposes the same receiver instance that preview registers and unregisters.
     */
    val timeReceiver: BroadcastReceiver get() = timeBroadcastReceiver

    override suspend fun addWidget(): Int {
        // The row id returned by insert is narrowed to Int both for the draft's interval and as
        // the last argument below.
        val rowId = settingsStore.insert(
            NormalWidgetDbData(family = widgetFamily, type = widgetType)
        )
        // The DAO must be a MyLocalWidgetDaoImpl, or this cast throws ClassCastException.
        return CommonUtils.insertAndBoxInt(
            WidgetRepository.getInstance().db.myLocalWidgetDao() as app.widget.dao.MyLocalWidgetDaoImpl,
            app.widget.data.WidgetDraft().apply {
                // The draft's interval holds the settings row id; type and family name the widget.
                interval = rowId.toInt()
                type = this@StandbySettingHandler.widgetType
                family = this@StandbySettingHandler.widgetFamily
            }, rowId.toInt()
        )
    }

    /**
     * Restoring a selection is a no-op here, so selectedPosition keeps its current value.
     */
    override fun restoreSelection(selectedPosition: Int, widgetData: ExploreItemData<*>) {}


    @Composable
    override fun setting() {
        // Widget types not named in standbyNames get no selectors at all.
        if (widgetType in standbyNames) {
            // Throws IllegalStateException with this message when no owner is present in the
            // composition.
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            // viewModel with the same owner returns the same WidgetViewModel instance, so the
            // selectors here and the preview share one state.
            val viewModel: WidgetViewModel =
                viewModel(
                    viewModelStoreOwner = viewModelStoreOwner
                )
            WidgetBackgroundSelector(
                viewModel = viewModel, list = palette
            )
            // All four limited names also appear in standbyNames, so those styles get only the
            // background selector.
            if (widgetType !in limitedStandbyNames)
                WidgetForegroundSelector(Modifier, viewModel, 0)
        }
    }

    @Composable
    override fun preview() {
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val viewModel: WidgetViewModel =
            viewModel(
                viewModelStoreOwner = viewModelStoreOwner
            )
        // collectAsState recomposes the preview whenever combinedState emits a new value.
        val models by viewModel.combinedState.collectAsState()
        val context = LocalContext.current
        // Keyed on Unit, so the receiver is registered once when the preview enters composition
        // and unregistered when it leaves.
        DisposableEffect(Unit) {
            ContextCompat.registerReceiver(
                context,
                timeBroadcastReceiver,
                IntentFilter(Intent.ACTION_TIME_TICK),
                ContextCompat.RECEIVER_EXPORTED
            )
            onDispose {
                context.unregisterReceiver(timeBroadcastReceiver)
            }
        }
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            RemoteViewContainer(
                widgetType, widgetFamily, selectedPosition.intValue,
                models, false
            )
        }
    }

    /**
     * Returns the given position unchanged and touches no state.
     */
    override suspend fun update(position: Int): Int = position

    /**
     * Membership checks match widgetType exactly, including case and the underscore form of
     * standby_rainbow.
     */
    companion object {
        // Standby styles that show the setting selectors
        private val standbyNames = listOf(
            "standByCapybara",
            "standByDog",
            "standByShadowCat",
            "standByWhiteCat",
            "standByWave",
            "standByKeyBoardCat",
            "standByKabi",
            "standby_rainbow",
            "standByHeart",
            "standByRainbowCat",
            "standBySakuragi",
            "standByBrownCat",

            "standByChristmasCat",
            "standByChristmasTree",
            "standByDinosaur",
            "standByGhost",
            "standByUmbrella",
            "standByUnicorn",
            "standByWitchCat",
            "standByYoda",
            "standByBeansBattery",
            "standByBatteryEmoji",
            )

        // Standby styles that get no foreground selector
        private val limitedStandbyNames = listOf(
            "standByCapybara",
            "standByGhost",
            "standByUnicorn",
            "standByWitchCat",
        )
    }
}
