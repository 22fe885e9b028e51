/*
 * Wraps one (Any?) -> Unit callback so a single class serves many call sites, with kind choosing
 * how the value is cast, stored or changed before it reaches the callback. Config results are
 * cached in ConfigHolder, and kind 2 also saves the config through PreferenceKeys. The scan option
 * is cached and saved to AppSettings, picture paths are resolved through MediaStorage, and errors
 * become AppException or UnknownException. Each kind expects one runtime type, so a value of the
 * wrong type fails with a ClassCastException.
 */
package app.lanvino

import android.net.Uri

import androidx.compose.ui.text.input.TextFieldValue

import io.belvinor.android.box.data.Configs
import io.belvinor.android.box.data.User
import io.belvinor.android.box.util.constants.Location

import app.analytics.WidgetUtils
import app.widget4.AppSettings
import app.widget4.MediaStorage
import convert.FloatConverter
import app.error.AppException
import errors.UnknownException
import app.push.core.JsonParser

// Shared callback adapter; kind selects which handler runs for the received value.
class SwitchCallback(val callback: ((Any?) -> Unit)?, val kind: Int) : (Any?) -> Unit {

    /**
     * Any kind other than 0 to 18 falls to the else branch, which expects a nullable Float.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val configs = o as Configs
                // The map is cached before the callback runs, so a callback that reads
                // ConfigHolder already sees it.
                ConfigHolder.carImageMap = configs.data.carImage
                callback?.invoke(configs.data.carImage)
            }
            1 -> {
                callback?.invoke(null)
            }
            2 -> {
                val configs = o as Configs
                val config = configs.data.config
                ConfigHolder.configBasicInfo = config
                // A null config deletes the stored preference, so storage matches ConfigHolder.
                if (config != null) {
                    PreferenceKeys.configBasicInfo.write(JsonParser.toJson(config))
                } else {
                    PreferenceKeys.configBasicInfo.delete()
                }
                callback?.invoke(configs.data.config)
            }
            3 -> {
                callback?.invoke(null)
            }
            4 -> {
                val type = o as Int
                if (type == 1) {
                    AppSettings.putSetting("key_shortcut_scheme_2", false)
                }
                // Unknown types fall back to WECHAT
                val option = when (type) {
                    PayChannel.ALIPAY.type -> PayChannel.ALIPAY
                    PayChannel.WECHAT.type -> PayChannel.WECHAT
                    PayChannel.BEIJING_JIANKANGBAO.type -> PayChannel.BEIJING_JIANKANGBAO
                    PayChannel.SUISHENBAN.type -> PayChannel.SUISHENBAN
                    else -> PayChannel.WECHAT
                }
                ConfigHolder.scanOptionCache = option
                AppSettings.putSetting("key_shortcut_scan_option", option.type)
                // The raw type is passed on, not the resolved option, so an unknown type such as
                // 99 reaches the callback as 99 while WECHAT is what gets cached.
                callback!!(type)
            }
            5 -> {
                callback!!(o as User)
            }
            6 -> {
                callback!!(o as User)
            }
            7 -> {
                callback!!(o as Boolean)
            }
            8 -> {
                val path = MediaStorage.getCachedPicturePath(o as String)
                // An empty path skips both the callback and the success event.
                if (path.isNotEmpty()) {
                    callback!!(path)
                    WidgetUtils.trackEvent("select_image_success")
                }
            }
            9 -> {
                callback!!(o as String)
                WidgetUtils.trackEvent("select_video_success")
            }
            10 -> {
                callback!!(o as Int)
            }
            11 -> {
                val value = o as TextFieldValue
                // Text that is not an integer yields 10, so "7" passes 7 and "abc" passes 10.
                callback!!(value.text.toIntOrNull() ?: 10)
            }
            12 -> {
                val value = o as TextFieldValue
                callback!!(value.text)
            }
            13 -> {
                val path = (o as Uri).path
                callback!!(MediaStorage.getCachedPicturePath(path ?: ""))
            }
            14 -> {
                callback!!(o as Int)
            }
            15 -> {
                callback!!(o as User)
            }
            16 -> {
                callback!!(o as String)
            }
            17 -> {
                callback?.invoke(o as Location)
            }
            18 -> {
                val error = o as Throwable
                // The callback receives either the original AppException or the error wrapped in
                // UnknownException.
                if (error is AppException) {
                    callback!!(error)
                } else {
                    callback!!(UnknownException(error))
                }
            }
            else -> {
                callback!!(FloatConverter.convert(o as Float?))
            }
        }
    }
}
