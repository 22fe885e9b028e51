/*
 * Lays out the memory card inside a column: a header, then one row with a RAM figure and a storage
 * figure. Each figure is read from state fields that SystemInfoUpdater rewrites every second, so
 * the row recomposes when those values change.
 */
package app.sysinfo.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import sysinfo.monitor.EditStateViewModel
import app.widget4.DeviceUtils
import com.bradalor.birth.R

// 全局内存信息行，显示RAM和存储空间信息
@Composable
fun ColumnScope.MemoryInfoBoxContent(state: EditStateViewModel){
    SystemInfoText.SystemInfoHeader(stringResource(R.string.system_info_memory), R.drawable.ic_memory)
    // Both entries sit side by side from the start edge, and the first one has 6 dp of end padding
    // to keep them apart.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // MIUI系统显示可用内存，其他系统显示已用内存
        SystemInfoText.SystemInfoRow(
            Modifier.padding(end = 6.dp),
            filed = if (DeviceUtils.isMiui()) {
                // The label is picked by the same isMiui() check that the updater uses to choose
                // which memory figure goes into bio.
                stringResource(R.string.system_info_used_memory)
            } else {
                stringResource(R.string.system_info_runtime_memory)
            },
            value = state.bio.value,
            titleRes = state.score.value,
        )
        // 存储空间信息
        SystemInfoText.SystemInfoRow(
            filed = stringResource(R.string.system_info_storage_memory),
            value = state.email.value,
            titleRes = state.rating.value,
        )
    }
}
