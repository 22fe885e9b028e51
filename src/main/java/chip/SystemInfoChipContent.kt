/*
 * Renders a system info section in a Compose column: a header, then rows for the CPU hardware
 * name, per-core frequency ranges read from sysfs, the supported ABIs and the CPU temperature. The
 * temperature comes from an EditStateViewModel taken from the current ViewModelStoreOwner, which
 * uses the owner's default creation extras when it offers them. The hardware, frequency and ABI
 * texts are computed once and kept with remember. The temperature is read from the view model's
 * cpuTemperature value each time this composes.
 */
package chip

import android.os.Build
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bradalor.birth.R
import app.widget4.CpuCoreFileFilter
import app.widget4.DeviceUtils
import app.sysinfo.overview.SysTitleView as InfoHeader
import app.sysinfo.overview.InfoRow
import java.io.File
import sysinfo.monitor.EditStateViewModel

object SystemInfoChipContent {

    @Composable
    fun ColumnScope.Content() {
        val viewModel = LocalViewModelStoreOwner.current?.run {
            val extras = when (this) {
                is HasDefaultViewModelProviderFactory -> defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
            viewModel<EditStateViewModel>(this, extras = extras)
        } ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        InfoHeader(stringResource(R.string.system_info_chip_title), R.drawable.ic_sensor)

        val cpuHardware = remember { DeviceUtils.getCpuHardware() }
        InfoRow(stringResource(R.string.system_info_cpu_name), cpuHardware)

        val frequencies = remember {
            buildString {
                val fileFilter = CpuCoreFileFilter()
                // Counts the entries in the cpu directory that the filter accepts. Any failure,
                // including a null listing, falls back to one core.
                val cpuCount = try {
                    File("/sys/devices/system/cpu/").listFiles(fileFilter)!!.size
                } catch (e: Exception) {
                    1
                }
                // Pairs are grouped by their min and max; each line shows the group size and the first
                // pair's range divided by 1000, e.g. four cores reading 300000 and 1800000 give "4
                // x 300MHz - 1800MHz".
                run {
                    buildList {
                        for (i in 0 until cpuCount) {
                            // Stop at the first core whose frequency files cannot be read
                            val result = runCatching {
                                val cpufreqCurFreq =
                                    "/sys/devices/system/cpu/cpu$i/cpufreq/cpuinfo_max_freq"
                                val cpufreqCurMinFreq =
                                    "/sys/devices/system/cpu/cpu$i/cpufreq/cpuinfo_min_freq"
                                val max = DeviceUtils.readIntFromFile(cpufreqCurFreq)
                                val min = DeviceUtils.readIntFromFile(cpufreqCurMinFreq)
                                add(min to max)
                            }
                            // Cores after a failing one are skipped even if they are readable, so
                            // the core count is only an upper bound on the list.
                            if (result.isFailure) break
                        }
                    }
                }.groupBy { (min, max) ->
                    min to max
                }.forEach { (_, values) ->
                    append("${values.size} x ${values.first().first / 1000}MHz - ${values.first().second / 1000}MHz")
                    // Each group ends with a newline, so a non-empty result ends with a trailing
                    // newline.
                    appendLine()
                }
            }
        }
        InfoRow(stringResource(R.string.system_info_chip_frequency), frequencies)
        // Joins the ABIs one per line; reduce throws if the array is empty.
        val abi = remember { Build.SUPPORTED_ABIS.reduce { acc, s -> "$acc\n$s" } }
        InfoRow("ABI", abi)
        InfoRow(stringResource(R.string.system_info_chip_temperature), viewModel.cpuTemperature.value)
    }
}
