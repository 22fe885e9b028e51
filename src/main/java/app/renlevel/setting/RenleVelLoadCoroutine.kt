package app.renlevel.setting

import io.belvinor.android.box.ui.renlevel.RenleVelSettingActivity
import kotlinx.coroutines.flow.update

internal class RenleVelLoadCoroutine(
    private val activity: RenleVelSettingActivity
) {
    suspend operator fun invoke() {
        val viewModel = activity.previewViewModel
        // If onLoadData throws, maxCountFlow keeps its previous value.
        val data = activity.renderWidgetPreview()
        viewModel.itemsMutableState.update {
            data
        }
    }
}
