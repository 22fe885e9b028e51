package app.widget8

/**
 * block runs only after showSheet returns; if showSheet throws, block is skipped.
 */
suspend fun FolderSheetEffect(sheetState: SheetStateHolder, block: suspend () -> Unit) {
    sheetState.showSheet()
    block()
}
