package app.sign.ui

import app.widget3.ExploreWidgetViewModel
import kotlinx.coroutines.flow.update

/**
 * The sign settings page's actions on [ExploreWidgetViewModel]. The edits go through the same
 * [SignDateUpdater] bodies the page's listeners use, the saves through insertWidget/update.
 */

/** The pager's settled page becomes the view model's page. */
fun ExploreWidgetViewModel.syncPage(page: Int) {
    countFlow.update { page }
}

/** A new title; also clears isRunningState. */
fun ExploreWidgetViewModel.handleTitleChange(title: String) {
    SignDateUpdater(this, 0).invoke(title)
}

/** The signed-days count becomes the index. */
fun ExploreWidgetViewModel.handleSignedChange(count: Int) {
    SignDateUpdater(this, 1).invoke(count)
}

/** A new repeat mode (position); weekly and monthly modes reset size and index. */
fun ExploreWidgetViewModel.handleRepeatModeChange(mode: Int) {
    SignDateUpdater(this, 2).invoke(mode)
}

/** Inserts the widget and returns its new id. */
suspend fun ExploreWidgetViewModel.pageCountSuspend(): Int = insertWidget()

/** Saves the edited widget. */
suspend fun ExploreWidgetViewModel.updateSuspend() {
    update()
}
