package app.drink

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.FlowTextSelector
import com.bradalor.birth.R
import sign.SignRepeatSelector

/**
 * The selector row held by the merged lambda SettingWidgetContent(selectedIndex = [value],
 * kind = [min], onSelect = [valueChange]), composed directly:
 * kind 0 is the drink setting's target-days row (numbers 1 to 8), every other kind the sign
 * widget's repeat-mode row ("interval reset": none / every week / every month, indices 0, 1, 2 as
 * DateRangeUtil reads repeatMode).
 */
@Composable
fun DistanceViewModel(value: Int, min: Int, valueChange: (Int) -> Unit) {
    if (min == 0) {
        SignRepeatSelector(Modifier, value, 1, 8, valueChange)
    } else {
        val labels = listOf(
            stringResource(R.string.none),
            stringResource(R.string.every_week),
            stringResource(R.string.every_month)
        )
        // Re-created only when valueChange changes, so the selector keeps one callback instance.
        val onChanged = remember(valueChange) { { index: Int, _: String -> valueChange(index) } }
        FlowTextSelector(Modifier, labels, value, onChanged)
    }
}
