/*
 * Suspend block that renders the activity's widget previews, then stores the returned bitmaps in
 * the view model's sortOrderState, replacing its previous value.
 */
package app.ui.distance

import io.belvinor.android.box.ui.distance.DistanceSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class LoadImagesCoroutine(
    private val activity: DistanceSettingActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.distanceViewModel
        val imageBitmaps = activity.renderWidgetPreviews()
        viewModel.sortOrderState.update { imageBitmaps }
    }
}
