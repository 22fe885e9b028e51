package app.widget4

import android.content.Context
import app.lanvino.PreferenceKeys

/**
 * Records the device facts the system info widgets show: the phone model (primary) and the CPU
 * (secondary), read back through AppSettings.getPhoneModelInfo / getPhoneCpuInfo.
 */
object SetupHelper {
    @JvmStatic
    fun setupPrimary(context: Context) {
        AppSettings.getMmkv().encode("key_phone_model_info", DeviceUtils.getDeviceMarketName())
        PreferenceKeys.phoneModelInfoIsOk.write(true)
    }

    @JvmStatic
    fun setupSecondary(context: Context) {
        AppSettings.getMmkv().encode("key_phone_cpu_info", DeviceUtils.getSocModel())
        PreferenceKeys.phoneCpuInfoIsOk.write(true)
    }
}
