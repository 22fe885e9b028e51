package app.charging.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.BluetoothSettingItems

import com.bradalor.birth.R

/**
 * Meant for a Row. It shows the tip icon, a 3dp gap, then the tip arrow.
 */
val LorlaZaSettingItem: @Composable RowScope.() -> Unit = {
    Image(painterResource(R.drawable.ic_one_tips), null)
    Spacer(Modifier.width(3.dp))

    BluetoothSettingItems.TipIcon()
}
