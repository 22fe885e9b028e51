package app.pridero.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * focusAndSelect as a coroutine block in the form CoroutineLauncher.launch takes (a
 * `suspend CoroutineScope.() -> Unit` seen as a Function2): focuses the field and moves the cursor
 * to the end of [textFieldState]. The completion argument of the decompiled call is not used.
 */
class FocusAndSelectSuspendLambda(
    private val focusRequester: FocusRequester,
    private val textFieldState: MutableState<*>,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { focusAndSelect(focusRequester, textFieldState as MutableState<TextFieldValue>) }
            .startCoroutineUninterceptedOrReturn(continuation)
}
