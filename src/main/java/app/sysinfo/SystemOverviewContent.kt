/*
 * Builds the overview tab from top to bottom inside a column: a clickable illustration, a section
 * drawn by ProductTend with a remembered ActionHandler, then system and memory, battery and base
 * information.
 */
package app.sysinfo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.sysinfo.overview.SystemAndMemoryInfo
import com.bradalor.birth.R
import app.birth.action.ActionHandler
import app.sysinfo.overview.BatteryInfoContent
import app.sysinfo.overview.BluetoothViewState

@Composable
fun ColumnScope.SystemOverviewContent(onClick: () -> Unit) {
    val context = LocalContext.current

    // Because clickable comes after padding, the 20 dp gap below the image does not respond to
    // taps; FillBounds stretches the picture to full width without keeping its aspect ratio.
    Image(
        painter = painterResource(id = R.drawable.ill_widget_guide),
        contentDescription = null,
        modifier = Modifier
            .padding(bottom = 20.dp)
            .fillMaxWidth()
            .clickable(onClick = onClick),
        contentScale = ContentScale.FillBounds
    )
    // One ActionHandler is kept per context across recompositions and passed to ProductTend.
    remember(context) {
        ActionHandler(context, 29)
    }.apply {
        ProductTend(this)
    }

    SystemAndMemoryInfo()
    showBatteryInfo()

    renderBaseInfo()
}

/** The battery section: level, capacity and the other battery rows. */
@Composable
fun ColumnScope.showBatteryInfo() = with(BatteryInfoContent) { invoke() }

/** The base section: brand, device name, system version, API level and maker. */
@Composable
fun ColumnScope.renderBaseInfo() = with(BluetoothViewState) { invoke() }
