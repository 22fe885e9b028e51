package debug

/** The debug screen (DebugFragment in the compose traces) is app.debug2.PathPickerFragment, whose
 * SheetContentComposable hands itself to ComposeScreenLambda kind 1. */
typealias DebugFragment = app.debug2.PathPickerFragment
