/*
 * Renders the battery section of a system-info column: a title, then label/value rows whose values
 * mostly come from state held by the shared EditStateViewModel, plus a design capacity read from
 * the platform's hidden power profile. Because the view model is obtained with viewModel() and its
 * values are read during composition, these rows recompose when those states change.
 */
package app.sysinfo.overview

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bradalor.birth.R
import app.bootstrap.ContextHolder
import theme.BoxTheme
import sysinfo.monitor.EditStateViewModel

object BatteryInfoContent {

    @Composable
    operator fun ColumnScope.invoke() {
        val editState = viewModel<EditStateViewModel>()
        SysTitleView(stringResource(R.string.system_info_battery_title), R.drawable.ic_battery)

        InfoRow(stringResource(R.string.system_info_battery_percent), editState.batteryLevel.value, BoxTheme.colors.highlight, 18.sp)

        // Computed once while this stays in composition: reflection builds
        // com.android.internal.os.PowerProfile with the app context and calls getBatteryCapacity.
        // The Double it returns is truncated, so 4000.0 gives "4000 mAh" and 3999.9 gives "3999
        // mAh".
        val capacity = remember {
            val capacity = try {
                val mPowerProfile: Any =
                    Class.forName("com.android.internal.os.PowerProfile")
                        .getConstructor(Context::class.java)
                        .newInstance(ContextHolder.instance.context)
                val batteryCapacity: Double =
                    Class.forName("com.android.internal.os.PowerProfile")
                        .getMethod("getBatteryCapacity")
                        .invoke(mPowerProfile) as Double
                batteryCapacity.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            "$capacity mAh"
        }
        InfoRow(stringResource(R.string.system_info_battery_capacity), capacity)
        InfoRow(stringResource(R.string.system_info_battery_current), editState.batteryCurrent.value)
        InfoRow(stringResource(R.string.system_info_battery_voltage), editState.batteryVoltage.value)
        InfoRow(stringResource(R.string.system_info_battery_source), editState.batterySourceName.value)
        InfoRow(stringResource(R.string.system_info_battery_tech), editState.batteryTech.value)
        InfoRow(stringResource(R.string.system_info_battery_health), editState.batteryHealth.value)
        InfoRow(stringResource(R.string.system_info_battery_temperature), editState.batteryTemp.value)
    }
}
