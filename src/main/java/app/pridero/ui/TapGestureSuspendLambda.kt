package app.pridero.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope

// Listens for presses and hands each one to the next-step click handler.
suspend fun PointerInputScope.tapGesture(
    scope: CoroutineScope, onTap: Function1<Offset, Unit>, pressedState: MutableState<Boolean>, textState: MutableState<TextFieldValue>, onClick: Function1<Offset, Unit>
) = detectTapGestures(
    onPress = NextStepClickHandler(scope, onTap, pressedState, textState, onClick), // suspend lambda
)
