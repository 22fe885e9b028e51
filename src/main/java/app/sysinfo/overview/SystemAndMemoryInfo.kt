/*
 * Builds a full-width ConstraintLayout holding an InfoBox whose content is the memory row, fed by
 * the screen's EditStateViewModel.
 */
package app.sysinfo.overview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import sysinfo.monitor.EditStateViewModel

@Composable
fun SystemAndMemoryInfo() {
    val mod = Modifier
        .fillMaxWidth()

    ConstraintLayout(mod) {
        // viewModel() returns the instance kept by the nearest ViewModelStoreOwner, so
        // recompositions reuse the same state.
        val state: EditStateViewModel = viewModel()
        InfoBox {
            MemoryInfoBoxContent(state)
        }
    }
}
