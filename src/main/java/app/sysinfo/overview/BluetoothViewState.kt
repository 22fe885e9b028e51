/*
 * Renders a basic device section despite the Bluetooth name: brand, device name, OS version, API
 * level and manufacturer as label/value rows. Each value is computed inside remember, so those
 * system lookups run once while the composable stays in composition. Two private reflection
 * helpers detect a HarmonyOS brand and read its platform version. On HarmonyOS the version row
 * shows that version and the API level row is left out.
 */
package app.sysinfo.overview

import android.bluetooth.BluetoothAdapter
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R
import app.bootstrap.ContextHolder
import theme.BoxTheme

object BluetoothViewState {
    @Composable
    operator fun ColumnScope.invoke() {
        SysTitleView(stringResource(R.string.system_info_base_title), R.drawable.ic_screen)

        val brand = remember { Build.BRAND }
        InfoRow(stringResource(R.string.system_info_base_brand), brand, BoxTheme.colors.highlight, 18.sp)

        // Prefers the global device name from settings, then the default Bluetooth adapter's name,
        // and finally an empty string when neither exists or no adapter is present.
        val deviceName = remember {
            val deviceName = Settings.Global.getString(
                ContextHolder.instance.context.contentResolver,
                Settings.Global.DEVICE_NAME
            ) ?: (BluetoothAdapter.getDefaultAdapter()?.name ?: "")
            deviceName
        }
        InfoRow(stringResource(R.string.system_info_base_device_name), deviceName)

        val sysVersion = remember {
            if (isHarmonyOS()) {
                getHarmonyOSVersion()
            } else {
                "Android ${Build.VERSION.RELEASE}"
            }
        }
        InfoRow(stringResource(R.string.system_info_base_sys_version), sysVersion)

        // This check is not remembered, so its reflective lookup repeats on every recomposition.
        if (!isHarmonyOS()) {
            val apiLevel = remember { "${Build.VERSION.SDK_INT}" }
            InfoRow(stringResource(R.string.system_info_base_api_level), apiLevel)
        }

        val maker = remember { Build.MANUFACTURER }
        InfoRow(stringResource(R.string.system_info_base_maker), maker)
    }

    private fun isHarmonyOS(): Boolean {
        var mIsEmui = false
        try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            // Invoked with the class object as receiver; if BuildEx or getOsBrand is absent, the
            // catch keeps the result false, so such devices report non-Harmony.
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            mIsEmui = "harmony".equals(osBrand?.toString(), ignoreCase = true)
        } catch (e: Throwable) {
            // getOsBrand不为harmony
        }
        return mIsEmui
    }

    private fun getHarmonyOSVersion(): String {
        val ro_build_display_id_field = "hw_sc.build.platform.version"
        var harmonyOSVersion = ""
        try {
            val cls = Class.forName("android.os.SystemProperties")
            val getMethod = cls.getDeclaredMethod("get", String::class.java)
            // Reads a hidden SystemProperties value; an empty value or any reflection error leaves
            // the result as an empty string, which then becomes the shown version text.
            val version = getMethod.invoke(cls, ro_build_display_id_field) as String
            if (!TextUtils.isEmpty(version)) {
                harmonyOSVersion = version
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return harmonyOSVersion
    }
}
