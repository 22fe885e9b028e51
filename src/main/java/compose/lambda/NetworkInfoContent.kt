/*
 * A composable that adds a network section to the enclosing Column. It draws a title row with the
 * network icon, then five label/value rows: network type, local IPv4, local IPv6, Wi-Fi link speed
 * and Wi-Fi frequency. Labels come from string resources, and values are read through .value on
 * the view model's properties during composition.
 */
package compose.lambda

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.sysinfo.overview.InfoRow as SystemInfoItem
import app.sysinfo.overview.SysTitleView as SystemInfoTitle
import com.bradalor.birth.R
import sysinfo.monitor.EditStateViewModel

@Composable
fun ColumnScope.NetworkInfoContent() {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so
    // recompositions reuse one view model instead of creating new ones.
    val viewModel: EditStateViewModel = viewModel()
    SystemInfoTitle(
        title = stringResource(id = R.string.system_info_network_title),
        icon = R.drawable.ic_network
    )
    SystemInfoItem(
        title = stringResource(id = R.string.system_info_network_type),
        value = viewModel.networkType.value
    )
    SystemInfoItem(
        title = stringResource(id = R.string.system_info_network_ipv4),
        value = viewModel.localIpv4.value
    )
    SystemInfoItem(
        title = stringResource(id = R.string.system_info_network_ipv6),
        value = viewModel.localIpv6.value
    )
    SystemInfoItem(
        title = stringResource(id = R.string.system_info_network_link_speed),
        value = viewModel.wifiLinkSpeed.value
    )
    SystemInfoItem(
        title = stringResource(id = R.string.system_info_network_frequency),
        value = viewModel.wifiFrequency.value
    )
}
