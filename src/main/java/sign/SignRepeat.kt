@file:JvmName("SignRepeatKt")

package sign

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.FlowTextSelector

/**
 * A row of number tiles from [min] to [max] with [selected] highlighted; the tapped number goes to
 * [onSelect]. The drink setting's target-days row uses it with 1 to 8 (SettingWidgetContent 0).
 */
@Composable
fun SignRepeatSelector(
    modifier: Modifier = Modifier,
    selected: Int,
    min: Int,
    max: Int,
    onSelect: (Int) -> Unit,
) {
    FlowTextSelector(modifier, (min..max).toList(), selected, { it.toString() }, onSelect)
}
