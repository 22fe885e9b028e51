/*
 * Draws a white panel with rounded top corners: a tab row on top and, below it, the section chosen
 * by viewModel.progress. That one index picks both the highlighted tab and the body, and tab
 * presses go through a remembered CallbackLambda.
 */
package app.sysinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.sysinfo.overview.BoxTabRow
import com.bradalor.birth.R
import app.ui.callback.CallbackLambda
import sysinfo.monitor.EditStateViewModel

@Composable
fun SystemInfoContent(
    viewModel: EditStateViewModel,
    onAction: () -> Unit
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .background(Color.White),
        verticalArrangement = Arrangement.Top
    ) {
        // Titles are looked up once and kept across recompositions; their order must match the
        // when branches below, index 0 to 4.
        val tabs = remember {
            listOf(
                context.getString(R.string.system_info_main_tab_info_title),
                context.getString(R.string.system_info_main_tab_display_title),
                context.getString(R.string.system_info_main_tab_network_title),
                context.getString(R.string.system_info_main_tab_chip_title),
                context.getString(R.string.system_info_main_tab_network_data_title)
            )

        }
        val currentTab = viewModel.progress.value

        // Keying on viewModel and context reuses one callback object between recompositions, and
        // its bound invoke is handed to the tab row.
        BoxTabRow(tabs, currentTab, remember(viewModel, context) { CallbackLambda(context, 6, viewModel) }::invoke)
        Box {
            // A progress value outside 0 to 4 leaves the box empty; only the first tab receives
            // onAction.
            when (viewModel.progress.value) {
                0 -> systemOverview(onAction)
                1 -> display()
                2 -> network()
                3 -> chip()
                4 -> networkData()
            }
        }
    }
}
