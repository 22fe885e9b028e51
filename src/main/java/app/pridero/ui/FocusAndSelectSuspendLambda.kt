package app.pridero.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.delay

// Focuses the text field after a short delay and moves the cursor to the end of its text.
suspend fun focusAndSelect(
    focusRequester: FocusRequester,
    textFieldState: MutableState<TextFieldValue>
) {
    // Waits 100 ms so the text field is in the composition before focus is requested.
    delay(100)
    focusRequester.requestFocus()
    // A collapsed range at the text length puts the cursor after the last character, e.g. "abc"
    // gives TextRange(3).
    textFieldState.value = textFieldState.value.copy(
        selection = TextRange(textFieldState.value.text.length)
    )
}
