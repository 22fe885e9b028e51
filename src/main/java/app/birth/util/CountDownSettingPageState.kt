package app.birth.util

import app.countdown.widget.counterSuspendLambda
import app.widget4.mapState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import io.belvinor.android.box.data.ExploreItemData
import widget.viewmodel.WidgetViewModel
import app.widget.store.WidgetViewModel as StoreWidgetViewModel

/*
 * What the count-down day settings page (CountDownSettingPage) reads from its two view models,
 * in the names the page uses, as the sibling theme pages read theirs (FishWorkSettingPage: the
 * widget's isAdded, the appearance's isUnlocked and VIP state).
 */

/** True while an existing widget is edited (a stored id, 0 or above); the page's "added" state. */
val WidgetViewModel.vipExplore: StateFlow<Boolean>
    get() = readyFlow.mapState { widgetId >= 0 }

/** The selected theme page: the stored theme index. */
val WidgetViewModel.selectId: StateFlow<Int>
    get() = indexState

/** Keeps the theme index in step with the pager's current page. */
fun WidgetViewModel.updateSelectId(page: Int) {
    indexFlow.update { page }
}

/** The widget being set up. */
val WidgetViewModel.selectedItem: ExploreItemData<*>
    get() = widgetData

/** Stores a new widget and then its appearance under the new id; returns that id. */
suspend fun WidgetViewModel.insertWidget(appearanceViewModel: StoreWidgetViewModel): Int =
    counterSuspendLambda(appearanceViewModel)

/** Writes the edited widget back and then its appearance under the same id. */
suspend fun WidgetViewModel.updateWidget(appearanceViewModel: StoreWidgetViewModel) {
    val id = update()
    appearanceViewModel.updateWidgetRecord(id)
}

/**
 * The appearance's unlocked state, which the page passes on as ThemeWidgetSetting's isUnlocked:
 * the store view model keeps it as its VIP state (a VIP background chosen).
 */
val StoreWidgetViewModel.showShare: StateFlow<Boolean>
    get() = purchased
