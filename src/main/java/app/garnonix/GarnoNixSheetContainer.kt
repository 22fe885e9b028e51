/*
 * Wraps screen content in a modal bottom sheet whose state comes from the holder in
 * LocalFolderSheetState. The sheet body is built by ComposeSheetLambda from the folder handler,
 * view model and that same holder. A back press is intercepted only while the sheet is visible and
 * goes to a LaunchActionRunner.
 */
package app.garnonix

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.obrenia.ui.ComposeSheetLambda
import app.zentenix.ui2.LaunchActionRunner
import app.garnonix.LocalFolderSheetState as LocalWidgetScope
import app.widget.store.WidgetViewModel
import kotlinx.coroutines.CoroutineScope

class GarnoNixSheetContainer(
    private val scope: CoroutineScope,
    private val content: @Composable () -> Unit,
    private val folder: GarnoNixSettingHandler,
    private val AIAppsAction: WidgetViewModel,
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        val sheetStateHolder = LocalWidgetScope.current
        // Read during composition, so the BackHandler is enabled or disabled again as visibility
        // changes.
        val showSheet = sheetStateHolder.sheetState.isVisible
        // Kept across recompositions and rebuilt only when the scope or holder changes.
        val onBack = remember(scope, sheetStateHolder) { LaunchActionRunner(scope, sheetStateHolder, 4) }
        BackHandler(showSheet) { onBack() }
        ModalBottomSheetLayout(
            sheetContent = ComposeSheetLambda(folder, AIAppsAction, 5, sheetStateHolder),
            sheetState = sheetStateHolder.sheetState,
            sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            sheetBackgroundColor = Color.White,
            content = content
        )
    }
}
