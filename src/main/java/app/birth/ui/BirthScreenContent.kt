/*
 * Renders the birth setting screen inside BoxCompose. It collects three view-model flows as
 * Compose state, re-renders previews when the base or status value changes, and passes the
 * widget's text fields and preview state to BirthContent.
 */
package app.birth.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.ui.base.BoxCompose
import io.belvinor.android.box.ui.birth.BirthSettingActivity
import kotlinx.coroutines.flow.update

class BirthScreenContent(
    private val activity: BirthSettingActivity
) {

    @Composable
    fun invoke() {
        BoxCompose(activity) {
            val currentState = activity.editViewModel.baseFlow.collectAsState()
            val stateFlow = activity.editViewModel.statusFlow.collectAsState()
            val stateFlow2 = activity.birthViewModel.previewsState.collectAsState()
            val any = currentState.value
            val stateFlow3 = stateFlow.value
            // Keyed on both collected values, so renderPreviews runs again only when one of them
            // changes, not on every recomposition.
            LaunchedEffect(any, stateFlow3) {
                val viewModel = activity.birthViewModel
                val data = activity.renderPreviews()
                // The lambda ignores the old value, so previews is replaced outright by the new
                // render.
                viewModel.previews.update { data }
            }
            val orEmpty = activity.widgetData?.name.orEmpty()
            // name, description and widgetFamily fall back to
            // empty strings when null.
            val orEmpty2 = activity.widgetData?.config?.description.orEmpty()
            val orEmpty3 = activity.widgetData?.widgetFamily.orEmpty()
            BirthContent(
                activity.birthViewModel,
                activity.editViewModel,
                orEmpty,
                orEmpty2,
                orEmpty3,
                stateFlow2.value
            )
        }
    }
}
