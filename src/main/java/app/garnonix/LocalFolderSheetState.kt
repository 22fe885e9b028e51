@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.garnonix

import androidx.compose.runtime.staticCompositionLocalOf
import app.widget8.SheetStateHolder

/** The folder bottom sheet that GarnoNixSettingHandler.container provides to the setting content it wraps. */
val LocalFolderSheetState = staticCompositionLocalOf<SheetStateHolder> {
    error("LocalFolderSheetState is provided by GarnoNixSettingHandler.container")
}
