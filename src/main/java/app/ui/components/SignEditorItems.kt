package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.bradalor.birth.R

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
    SettingInputDialog(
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
    SettingInputDialog(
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
 * The setting pages' input dialog (the layout of InputDialogContent), in a full-screen dialog window: a backdrop that
 * dismisses on tap, and a 500 dp white bottom card with 20 dp top corners holding the title
 * (18 sp, dark brown), a 12 dp rounded grey field (focused when shown; the text state starts from
 * [initialText] with the caret at its end) and the confirm button (16 sp white on
 * common_confirm_button, 14 dp vertical padding), 20 dp apart.
 */
@Composable
private fun SettingInputDialog(
    title: String,
    placeholder: String,
    initialText: String,
    maxLength: Int,
    keyboardOptions: KeyboardOptions,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    var state by remember { mutableStateOf(TextFieldValue(initialText, TextRange(initialText.length))) }
    // its own full-screen window, so it covers the page whatever layout the item sits in
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss,
                ),
        ) {
            Column(
                modifier = Modifier
                    // taps on the card itself do nothing
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    )
                    .fillMaxWidth()
                    .height(500.dp)
                    .align(Alignment.BottomCenter)
                    .background(Color.White, RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp))
                    .padding(horizontal = 20.dp),
            ) {
                Spacer(Modifier.height(30.dp))
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = colorResource(R.color.dark_brown),
                    fontSize = 18.sp,
                )
                Spacer(Modifier.height(20.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(colorResource(R.color.color_F2F2F2))
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                ) {
                    if (state.text.isEmpty()) {
                        Text(text = placeholder, color = Color.Gray, fontSize = 16.sp)
                    }
                    BasicTextField(
                        value = state,
                        onValueChange = { if (it.text.length <= maxLength) state = it },
                        modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                        textStyle = TextStyle(fontSize = 16.sp),
                        keyboardOptions = keyboardOptions,
                        singleLine = true,
                    )
                }
                LaunchedEffect(Unit) { focusRequester.requestFocus() }
                Spacer(Modifier.height(20.dp))
                Text(
                    text = stringResource(R.string.dialog_confirm_text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .clickable { onConfirm(state.text) }
                        .background(colorResource(R.color.common_confirm_button))
                        .padding(vertical = 14.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
