/*
 * Composable entry points for the system-info pages. Chip, display, network, network-data and
 * overview pages each pass their body to infoWrapper, which draws it in a white, scrolling, padded
 * column. The chip, display, network and network-data bodies come from SystemInfoSections.
 * systemInfo takes an EditStateViewModel and builds an InfoLoader, keyed on that view model and
 * the lifecycle owner. It starts one load and then draws SystemInfoContent inside BoxTheme.
 * networkData puts a BuyVip banner over its column while usage permission is not granted.
 */
@file:JvmName("SystemInfoComposables2")

package app.sysinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.permission.BuyVip
import app.usage.UsageViewModel
import sysinfo.monitor.EditStateViewModel
import theme.BoxTheme
import chip.SystemInfoChipContent
import sysinfo.SysInfoDisplayContent
import compose.lambda.NetworkInfoContent
import app.permission.NetworkDataInfo

@Composable
fun chip() = infoWrapper { SystemInfoSections.chip(this) }

@Composable
fun display() = infoWrapper { SystemInfoSections.display(this) }

@Composable
fun infoWrapper(content: @Composable ColumnScope.() -> Unit) {
    // The padding comes after verticalScroll, so the insets scroll with the content. Only the
    // horizontal sides (23dp) and the top (16dp) are padded; the bottom is not.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(Color.White)
            .padding(horizontal = 23.dp)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        content = content
    )
}

@Composable
fun network() = infoWrapper { SystemInfoSections.network(this) }

@Composable
fun systemInfo(navigateToWidgetSetting: () -> Unit) {
    val viewModel = viewModel<EditStateViewModel>()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keying on both values builds a new loader whenever the view model or the lifecycle owner
    // changes.
    val loader = remember(viewModel, lifecycleOwner) {
        InfoLoader(lifecycleOwner, viewModel)
    }
    // Because the key is Unit, load runs once when this enters composition. It does not run again
    // if the loader above is rebuilt.
    LaunchedEffect(Unit) { loader.load() }
    BoxTheme(null) {
        SystemInfoContent(
            viewModel = viewModel,
            onAction = navigateToWidgetSetting
        )
    }
}


@Composable
fun networkData() {
    val usage = viewModel<UsageViewModel>()
    Box(Modifier.fillMaxSize()) {
        // Box draws its children in order, so the BuyVip drawn below sits on top of this scrolling
        // column.
        infoWrapper { SystemInfoSections.networkData(this) }
        // Upsell shown while the usage permission is missing
        if (!usage.permissionGranted.value) {
            // The first padding insets the banner 28dp from each side. It is then aligned to the
            // bottom centre, and the last padding lifts it 68dp off the bottom edge.
            BuyVip(
                Modifier
                    .padding(horizontal = 28.dp)
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 68.dp)
            )
        }
    }
}

@Composable
fun systemOverview(navigateToWidgetSetting: () -> Unit) = infoWrapper {
    // The trailing lambda only forwards the tap to the navigation callback.
    SystemOverviewContent {
        navigateToWidgetSetting()
    }
}

/** The system-info pages' sections, each drawn into the page column it is given. */
object SystemInfoSections {

    /** The chip (SoC, cores, frequency) section. */
    @Composable
    fun chip(scope: ColumnScope) = with(SystemInfoChipContent) { scope.Content() }

    /** The display (resolution, density, size) section. */
    @Composable
    fun display(scope: ColumnScope) = with(SysInfoDisplayContent) { scope.Content() }

    /** The network (type, addresses, link speed) section. */
    @Composable
    fun network(scope: ColumnScope) = scope.NetworkInfoContent()

    /** The data usage page: permission prompt, usage chart and per-app usage. */
    @Composable
    fun networkData(scope: ColumnScope) = NetworkDataInfo()
}
