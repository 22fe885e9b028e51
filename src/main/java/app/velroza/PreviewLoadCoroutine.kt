/*
 * Suspends while collecting the view model's shownState, handing each value to
 * WidgetStateCollector(this, 3).
 */
package app.velroza

import app.drink.WidgetStateCollector
import io.belvinor.android.box.ui.velroza.VelroZaPreviewActivity

suspend fun VelroZaPreviewActivity.loadPreviewState() {
    viewModel.shownState.collect(WidgetStateCollector(this, 3))
}
