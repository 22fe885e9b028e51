package app.pridero.ui

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R
import theme.BoxTheme
import app.selector.AppSelectorState

// Right-aligned "finish" text that confirms the current selection when clicked.
@Composable
fun FinishButtonContent(
    keyboardController: SoftwareKeyboardController?, viewModel: AppSelectorState, it: ThemeInstallIconItem, onClick: Function1<ThemeInstallIconItem, Unit>, name: MutableState<TextFieldValue>, iconPath: MutableState<String>
) {
    // The action is rebuilt only when one of these four keys changes. name and iconPath are
    // taken from the build that created it, so passing new state holders alone does not reach
    // it.
    val onFinish = remember(keyboardController, viewModel, it, onClick) {
        ConfirmSelectionAction(
            keyboardController,
            viewModel,
            it,
            onClick,
            name,
            iconPath
        )
    }
    // The whole text is the click target, and each click runs the remembered confirm action.
    Text(
        text = stringResource(R.string.text_finish),
        modifier = Modifier.clickable(onClick = { onFinish.invoke() }),
        style = TextStyle(
            color = BoxTheme.colors.textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Right,
        ),
    )
}
