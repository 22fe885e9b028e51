/*
 * Opens the held modal sheet, waiting for its show animation to finish, then runs block.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.widget8

suspend fun FolderSheetEffect(sheetState: SheetStateHolder, block: suspend () -> Unit) {
    sheetState.sheetState.show()
    block()
}
