package app.bluetooth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.components.BluetoothSettingItems
import com.bradalor.birth.R

/**
 * Trailing parts of setting rows that depend on one flag.
 * Kind 1: the background-permission ("enhanced stability") row. [isEnabled] is the stored
 * "tips never clicked" flag: while it is set a red dot sits before the arrow, after the first
 * click only the arrow is left.
 */
fun ComposeContentFactory(isEnabled: Boolean, kind: Int): @Composable RowScope.() -> Unit = {
    if (kind == 1 && isEnabled) {
        Box(
            Modifier
                .align(Alignment.CenterVertically)
                .size(6.dp)
                .background(colorResource(R.color.color_FF453A), CircleShape)
        )
        Spacer(Modifier.width(4.dp))
    }
    BluetoothSettingItems.SettingItemTrailing(null)
}
