/*
 * Row content made of a decorative tip image, a gap and the tip icon. The spacer has no size of
 * its own, so 3 dp of padding on every side makes a 6 dp gap. With a null content description,
 * accessibility services skip the image.
 */
package app.bluetooth.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.bradalor.birth.R
import app.ui.components.BluetoothSettingItems

val BluetoothHeadsetTipLambda: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_one_tips),
        contentDescription = null
    )
    Spacer(modifier = Modifier.padding(3.dp))
    BluetoothSettingItems.TipIcon()
}
