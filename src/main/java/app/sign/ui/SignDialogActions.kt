package app.sign.ui

import app.widget3.ExploreWidgetViewModel
import app.widget3.WidgetRefreshAction

/**
 * The sign settings page's editor and sign actions, the bodies of [WidgetRefreshAction]:
 * isRunningState shows the title editor, isEnabledState the target-day editor.
 */

/** Closes the title editor (kind 2). */
fun ExploreWidgetViewModel.invokeOnUpdateTitle() {
    WidgetRefreshAction(this, 2).invoke()
}

/** Closes the target-day editor (kind 3). */
fun ExploreWidgetViewModel.handleEditTarget() {
    WidgetRefreshAction(this, 3).invoke()
}

/** Opens the title editor (kind 4). */
fun ExploreWidgetViewModel.invokeOnEditTitle() {
    WidgetRefreshAction(this, 4).invoke()
}

/** Opens the target-day editor (kind 5). */
fun ExploreWidgetViewModel.invokeOnEditTarget() {
    WidgetRefreshAction(this, 5).invoke()
}

/** Signs the stored widget for today, at most once a day (kind 1). */
fun ExploreWidgetViewModel.invokeOnGoSign() {
    WidgetRefreshAction(this, 1).invoke()
}
