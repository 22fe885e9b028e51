package app.ui.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * The sign settings page's title editor: while [enabled] (the view model's isRunningState) the
 * input dialog asks for the widget title ([editTitle], hint [specialText], prefilled with [title],
 * at most [maxLength] characters). Confirm hands the text to [onTitleChange]; a tap outside the
 * card runs [onUpdateTitle], which closes the editor.
 */
@Composable
fun WidgetTitleItem(
    enabled: Boolean,
    editTitle: String,
    specialText: String,
    title: String?,
    maxLength: Int,
    onTitleChange: (String) -> Unit,
    onUpdateTitle: () -> Unit,
) {
    if (!enabled) return
    InputDialog(
        title = editTitle,
        placeholder = specialText,
        initialText = title.orEmpty(),
        maxLength = maxLength,
        keyboardOptions = KeyboardOptions.Default,
        onConfirm = onTitleChange,
        onDismiss = onUpdateTitle,
    )
}

/**
 * The target-day editor: while [enable] (isEnabledState) the same input dialog with a number
 * keyboard asks for the target day ([editTitle], hint [notSetText], prefilled with [repeat]).
 * Confirm hands the text to [onSetTargetDay]; a tap outside runs [onUpdate], which closes it.
 */
@Composable
fun TargetDayItem(
    repeat: Int,
    editTitle: String,
    notSetText: String,
    enable: Boolean,
    onSetTargetDay: (String) -> Unit,
    onUpdate: () -> Unit,
) {
    if (!enable) return
    InputDialog(
        title = editTitle,
        placeholder = notSetText,
        initialText = repeat.toString(),
        maxLength = 4,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        onConfirm = onSetTargetDay,
        onDismiss = onUpdate,
    )
}

/**
 * The setting pages' input dialog (InputDialog, as its content's trace names it): the
 * [InputDialogContent] in a full-screen dialog window, typing held to [maxLength] characters.
 */
@Composable
private fun InputDialog(
    title: String,
    placeholder: String,
    initialText: String,
    maxLength: Int,
    keyboardOptions: KeyboardOptions,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        InputDialogContent(onDismiss, initialText, title, onConfirm, maxLength, { it.take(maxLength) }, placeholder, keyboardOptions)
            .invoke(currentComposer, 0)
    }
}
