/*
 * Keeps key-value settings in one lazily created MMKV store. getSetting and putSetting pick the
 * typed MMKV accessor from the runtime type of the default or the value, and most of the feature
 * checks and counters are built on them. The initialized flag gates only those two methods, while
 * readers that call getMmkv directly go straight to the store. The feature checks combine a stored
 * switch with login state and credentials, and setBluetoothConnected pairs a write with an
 * EventBus post.
 */
package app.widget4

import android.content.Context
import app.bootstrap.ContextHolder
import app.bundle.BaseHelper
import app.cache.debug.CacheDebugSupplier
import app.client.ApiClient
import app.bluetooth.status.DeviceConnectionStatusEvent
import org.greenrobot.eventbus.EventBus
import app.push.core.JsonParser
import app.util7.AppHelper
import app.user.UserManager
import com.tencent.mmkv.MMKV
import io.belvinor.android.box.data.CountDownEvent
import io.belvinor.android.box.data.User
import java.lang.reflect.Type

object AppSettings {
    /**
     * preferences and instance below point at this same Lazy, so whichever name is read first
     * creates the single MMKV instance, and all three return it from then on.
     */
    @JvmField
    val mmkvLazy: Lazy<MMKV> = lazy { CacheDebugSupplier(22).invoke() as MMKV }

    /** mmkvLazy under the name some decompiled Java callers read. */
    @JvmField
    val preferences: Lazy<MMKV> = mmkvLazy

    /** mmkvLazy under the name ValueProvider reads. */
    @JvmField
    val instance: Lazy<MMKV> = mmkvLazy

    /**
     * While false, getSetting returns each caller's default and putSetting discards writes;
     * readers that go through getMmkv are not gated.
     */
    var initialized = false

    @JvmStatic
    fun getPhoneModelInfo(): String {
        return getMmkv().decodeString(
            "key_phone_model_info", ""
        ) ?: ""
    }

    /**
     * True only when the headset switch and the login flag are both set, a user is found and the
     * credentials' openId is non-empty; any missing step returns false.
     */
    fun isBluetoothHeadsetActive(): Boolean {
        var user: User?
        if (!(getSetting(false, name = "key_bluetooth_headset_enable") as Boolean)) {
            return false
        }

        UserManager.getInstance()
        if (!(getSetting(false, name = "key_user_wechat_is_login") as Boolean)) {
            return false
        }

        user = AppHelper.getCurrentUser()

        // Falls back to the user stored as JSON under key_user_data; a parse failure caught by
        // runCatching leaves user null, so the result is false.
        if (user == null) {
            @Suppress("DEPRECATION")
            user = runCatching {
                JsonParser.getInstance().fromJson(
                    User::class.java,
                    getSetting("", name = "key_user_data") as String
                )
            }.getOrNull()
        }

        // The found user only gates the check; the result itself comes from the ApiClient
        // credentials.
        return user?.let {
            ApiClient.getCredentials().openId.isNotEmpty()
        } ?: false
    }

    @JvmStatic
    fun shouldShowMiuiBackgroundTips(): Boolean {
        // The tips flag defaults to true when unwritten, so the new-install check decides the
        // result until false is stored.
        return AppSettings.getMmkv().decodeBool(
            "key_miui_background_tips_dialog_need_show",
            true
        ) && !WidgetHelper.isNewInstall(ContextHolder.instance.context)
    }

    fun getCountDownEvents(): ArrayList<CountDownEvent> {
        val json = AppSettings.getMmkv().decodeString("key_count_down_events", "[]")
        val type: Type = JsonParser.getListType(CountDownEvent::class.java)
        val events: Collection<CountDownEvent> = JsonParser.getGson().fromJson(json, type)
        return events.toMutableList() as ArrayList<CountDownEvent>
    }

    fun getPhoneCpuInfo(): String {
        return getMmkv().decodeString(
            "key_phone_cpu_info", ""
        ) ?: ""
    }

    /**
     * Same chain as isBluetoothHeadsetActive, starting from the charging animation switch.
     */
    fun isLorlaZaActive(): Boolean {
        var user: User?
        if (!(getSetting(false, name = "key_charging_animation_enable") as Boolean)) {
            return false
        }

        UserManager.getInstance()
        if (!(getSetting(false, name = "key_user_wechat_is_login") as Boolean)) {
            return false
        }

        user = AppHelper.getCurrentUser()

        if (user == null) {
            @Suppress("DEPRECATION")
            user = runCatching {
                JsonParser.getInstance().fromJson(User::class.java, getSetting("", name = "key_user_data") as String)
            }.getOrNull()
        }

        return user?.let {
            ApiClient.getCredentials().openId.isNotEmpty()
        } ?: false
    }

    fun shouldShowForegroundNotification(): Boolean {
        val context: Context = ContextHolder.instance.context
        var firstInstallTime = 0L
        // If the package lookup throws, firstInstallTime stays 0, so the default below is false.
        runCatching {
            firstInstallTime = context.packageManager.getPackageInfo(
                context.packageName, 0
            ).firstInstallTime
            AppUtils.setLogTag(null, fun(): String = "firstInstallTime: $firstInstallTime")
        }
        // The fallback applies when the key is unset or before initialization, and is true only
        // for first install times later than the fixed millisecond cutoff.
        return getSetting(
            firstInstallTime > 1689826955000L, name = "key_app_foreground_notification"
        ) as Boolean
    }

    fun getBluetoothIslandY(): Int {
        // The default is 10 dp converted to pixels for the app context, for example 30 px at
        // density 3.
        return getSetting(
            BaseHelper.dipIntToPx(
                ContextHolder.instance.context, 10
            ), name = "key_bluetooth_headset_dynamic_island_y_value"
        ) as Int
    }

    @JvmStatic
    fun getMmkv(): MMKV {
        return mmkvLazy.value
    }

    @JvmStatic
    fun <T> getSetting(defValue: T, name: String): Any? {
        if (!initialized) {
            return defValue
        }
        val mmkv = getMmkv()
        // The runtime type of defValue selects the getter, so getSetting(0, name) reads an Int and
        // getSetting(0L, name) reads a Long. A null or unsupported default yields Unit.
        return when (defValue) {
            is String -> mmkv.getString(name, defValue)
            is Boolean -> mmkv.getBoolean(name, defValue)
            is Long -> mmkv.getLong(name, defValue)
            is Int -> mmkv.getInt(name, defValue)
            is Float -> mmkv.getFloat(name, defValue)
            is ByteArray -> mmkv.getBytes(name, defValue)
            else -> Unit
        }
    }

    /** Typed form of [getSetting]: the stored value, or [defValue] while unset. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> get(defValue: T, name: String): T = getSetting(defValue, name) as T

    /** Same as [putSetting]. */
    @JvmStatic
    fun <T> put(name: String, value: T?) = putSetting(name, value)

    @JvmStatic
    fun <T> putSetting(name: String, value: T?) {
        if (initialized) {
            val mmkv = getMmkv()
            // Dispatch follows the runtime type of value; null or any other type writes nothing.
            when (value) {
                is String -> mmkv.putString(name, value)
                is Boolean -> mmkv.putBoolean(name, value)
                is Long -> mmkv.putLong(name, value)
                is Int -> mmkv.putInt(name, value)
                is Float -> mmkv.putFloat(name, value)
                is ByteArray -> mmkv.putBytes(name, value)
            }
        }
    }

    @JvmStatic
    fun setBluetoothConnected(connected: Boolean) {
        // The write comes before the post, so a subscriber that reads this key on the posting
        // thread sees the new state.
        putSetting("key_is_bluetooth_device_connected", connected)
        EventBus.getDefault().post(DeviceConnectionStatusEvent())
    }

    fun incrementFeatureUseCount() {
        var useCount = getSetting(0, name = "key_need_show_user_star_comment_dialog_for_feature_use_count") as Int
        val newCount = useCount + 1
        putSetting("key_need_show_user_star_comment_dialog_for_feature_use_count", newCount)
        // Example: a stored count of 2 becomes 3, which passes the check, so the current time is
        // recorded; every later call overwrites that timestamp.
        if (newCount > 2) {
            putSetting(
                "key_need_show_user_star_comment_dialog_for_feature_use_more_than_two_time_mills",
                System.currentTimeMillis()
            )
        }
    }

    fun isNetworkBetaEnabled(): Boolean {
        return getSetting(false, name = "key_network_use_beta") as Boolean
    }
}
