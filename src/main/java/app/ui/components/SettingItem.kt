package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R

/**
 * A row of a widget setting page on a white rounded section: the [titleRes] title on the left and
 * [valueContent] (a value, a stepper, an arrow...) after it.
 */
@Composable
fun SettingItem(
    modifier: Modifier? = null,
    titleRes: Int,
    valueContent: @Composable () -> Unit
) {
    Row(
        modifier = BluetoothSettingItems.settingItemBackground(modifier ?: Modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(titleRes),
            color = colorResource(R.color.color_333333),
            fontSize = 15.sp,
            fontWeight = FontWeight(600)
        )
        Spacer(Modifier.width(10.dp).weight(1f))
        valueContent()
    }
}
