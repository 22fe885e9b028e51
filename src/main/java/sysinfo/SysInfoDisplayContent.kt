/*
 * Shows the display section of the system info screen: a title row, then rows for screen diagonal,
 * refresh rate, pixel resolution, GPU renderer and GPU version. Diagonal and resolution come from
 * BuildFlags sizes and the system display metrics, and are built once when this call enters the
 * composition. The other three values are read from the view model each time this composes.
 */
package sysinfo

import android.content.res.Resources
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bootstrap.AppContextHolder
import app.push.core.BuildFlags
import app.sysinfo.overview.SystemInfoText
import app.widget4.AppUtils
import sysinfo.monitor.EditStateViewModel
import com.bradalor.birth.R
import kotlin.math.sqrt

object SysInfoDisplayContent {

    /**
     * An extension on ColumnScope, so it can only be called where a ColumnScope receiver exists,
     * such as inside a Column.
     */
    @Composable
    fun ColumnScope.Content() {
        val viewModel = viewModel<EditStateViewModel>()

        //显示信息板块，显示当前手机分辨率
        SystemInfoText.InfoTitle(
            text = stringResource(R.string.system_info_display_title),
            icon = R.drawable.ic_screen
        )

        // 屏幕尺寸使用remember优化
        val screenInch = remember {
            // Each size divided by the dots per inch on its own axis gives inches. For example,
            // 1080 / 400 = 2.7 and 2400 / 400 = 6.0, so the diagonal is sqrt(7.29 + 36), about
            // 6.58, before formatting.
            val xdpi = BuildFlags.screenWidth() / Resources.getSystem().displayMetrics.xdpi
            val ydpi = BuildFlags.screenHeight() / Resources.getSystem().displayMetrics.ydpi
            AppUtils.formatFloatOneDecimal(sqrt(((xdpi * xdpi) + (ydpi * ydpi)))) +
                    AppContextHolder.context.getString(R.string.screen_inch_unit)
        }

        // 基础显示信息
        SystemInfoText.InfoItem(
            title = stringResource(R.string.system_info_display_inch),
            value = screenInch,
        )
        SystemInfoText.InfoItem(
            title = stringResource(R.string.system_info_display_refresh_rate),
            value = viewModel.refreshRate.value,
        )

        // 分辨率使用remember优化（字符串拼接）
        val pxSize = remember {
            "${BuildFlags.screenWidth()} * ${BuildFlags.screenHeight()}"
        }
        SystemInfoText.InfoItem(
            title = stringResource(R.string.system_info_display_px),
            value = pxSize,
        )

        // GPU信息
        SystemInfoText.InfoItem(
            title = stringResource(R.string.system_info_display_gpu_render),
            value =viewModel.gPURenderName.value,
        )
        SystemInfoText.InfoItem(
            title = stringResource(R.string.system_info_display_gpu_version),
            value = viewModel.gPUGLESV.value,
        )
    }
}
