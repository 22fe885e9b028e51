/*
 * Suspends until the modal bottom sheet has been shown through its state.
 */
package app.bluetooth.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun showBottomSheet(sheetState: ModalBottomSheetState) {
  sheetState.show()
}
