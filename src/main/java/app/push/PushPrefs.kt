package app.push

import android.content.Context
import android.content.SharedPreferences
import app.bootstrap.AppContextHolder

/**
 * The push SDK's preference store ("shared_msg_sdk", the file SdkStorage opens), where
 * WidgetUtils.sdkDecrypt keeps the cipher ("decryptTag") that last worked.
 */
class PushPrefs private constructor() {
    fun getPreferences(): SharedPreferences? =
        AppContextHolder.context.getSharedPreferences("shared_msg_sdk", Context.MODE_PRIVATE)

    companion object {
        @JvmField
        val manager = PushPrefs()
    }
}
