/*
 * Fills the RemoteViews of a system-information app widget with live device readings, status icons
 * and settings shortcuts. updateViews runs the whole pass: it writes the labels and calls
 * adjustTextSizes to scale fonts to the widget size. It then reads storage, uptime, battery, CPU,
 * Wi-Fi, Bluetooth, mobile data and location state and attaches click PendingIntents. Last, it
 * applies setBackground and setTextColors from the optional style. The only mutable state is
 * clickIntent, which is filled on the first pass that reaches the end and then kept.
 */
package app.widget.sysinfo

import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.provider.Settings
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import com.bradalor.birth.R
import app.client.ApiClient
import app.analytics.WidgetUtils
import app.util2.AppUtils.Companion.normalizeChipsetName
import dimens.dipIntToPx
import app.bundle.BaseHelper
import app.fragment2.SystemInfoLogSupplier
import app.flags.FeatureFlags
import app.locale.LanguageManager
import app.prefs2.AppUtils as PrefsAppUtils
import com.blankj.utilcode.util.ScreenUtils
import app.user.UserManager
import app.util7.AppHelper
import app.widget.data.WidgetStyle
import app.widget.data.WidgetThemeType
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.DeviceInfo
import app.widget4.DeviceUtils
import app.widget4.WidgetTemplates

/**
 * Holds the context used for strings, system services and PendingIntents, plus two flags read
 * later: isDarkMode picks the background drawable and enableScale gates adjustTextSizes.
 */
class SystemInfoViewUpdater(
    val context: Context,
    val isDarkMode: Boolean,
    val enableScale: Boolean,
) {
    /**
     * Assigned only by updateViews, and only while still null, so the first value sticks for this
     * instance unless outside code resets it.
     */
    var clickIntent: Intent? = null

    /**
     * skipScale is passed to adjustTextSizes as sizeCheck, so true leaves font sizes and padding
     * untouched; it also decides which WidgetUtils call fills clickIntent. The two variant flags
     * only affect which CPU icon drawable is chosen, and supplier's return value is ignored.
     */
    fun updateViews(views: RemoteViews, style: WidgetStyle?, size: Size, skipScale: Boolean, supplier: (RemoteViews) -> RemoteViews, isUsingLightVariant: Boolean, isUsingDarkVariant: Boolean) {
        // Any exception is printed and swallowed, and every step after the failing one is skipped,
        // so the widget can be left with text set but no click handlers.
        runCatching {
            views.setTextViewText(R.id.tvSystemMemoryTitle, context.getString(R.string.widget_sysinfo_memory_use))
            views.setTextViewText(R.id.tvBootTimeTitle, context.getString(R.string.widget_sysinfo_boot_time))
            views.setTextViewText(R.id.tvCenterWithoutPer, context.getString(R.string.widget_sysinfo_center_without_permission_1))
            views.setTextViewText(R.id.tvDayOfWeek, DeviceInfo.getDayOfWeekText(context))
            // Runs before the 13 dip CPU-name override further down, so that override wins over
            // the scaled size.
            adjustTextSizes(size, views, skipScale)
            // first is shown with a GB suffix, and second feeds the memory progress bar as a value
            // out of 100.
            val first = DeviceInfo.getStorageUsage()
            views.setTextViewText(R.id.tvSystemMemory, "${first.first}GB")
            views.setTextViewText(R.id.tvBootTime, DeviceInfo.getUptime())
            views.setTextViewText(R.id.tvDate, DeviceInfo.getFullDateWithWeekday(context))
            views.setTextViewText(R.id.tvDateWithoutWeek, DeviceInfo.getDateText(context))
            views.setTextViewText(R.id.tvAndroidVersion, AppUtils.getRomName())
            var battery = DeviceInfo.getBatteryLevel()
            views.setTextViewText(R.id.tvBattery, "$battery%")
            views.setTextViewText(R.id.tvNetworkOperatorName, DeviceUtils.getOperatorName(context))
            views.setProgressBar(R.id.progressMemory, 100, first.second, false)
            views.setProgressBar(R.id.progressBattery, 100, battery, false)
            val phoneCpuInfo = AppSettings.getPhoneCpuInfo()
            val phoneTitle = AppSettings.getPhoneModelInfo()
            PrefsAppUtils.setLogTag(null, SystemInfoLogSupplier(phoneCpuInfo, phoneTitle, 13))

            // An empty CPU string leaves tvCPUInfo at its layout text, unless the alpha feature
            // flag is on; then a fixed name and the ic_cpu_kirin drawable family are shown.
            if (phoneCpuInfo.isNotEmpty()) {
                // A Chinese locale shows the raw string; other locales get the form returned by
                // normalizeChipsetName.
                val name = if (LanguageManager.isChinese()) phoneCpuInfo else normalizeChipsetName(phoneCpuInfo)
                views.setTextViewText(R.id.tvCPUInfo, name)
                views.setImageViewResource(R.id.ivCpu, getCpuIconRes(phoneCpuInfo, isUsingLightVariant, isUsingDarkVariant))
            }
            else if (FeatureFlags.isAlphaEnabled()) {
                views.setImageViewResource(
                    R.id.ivCpu,
                    when {
                        isUsingLightVariant && isUsingDarkVariant -> R.drawable.ic_cpu_kirin_os_dark
                        isUsingLightVariant -> R.drawable.ic_cpu_kirin_os_light
                        else -> R.drawable.ic_cpu_kirin
                    }
                )
                views.setTextViewText(R.id.tvCPUInfo, "麒麟")
            }
            if (phoneTitle.isNotEmpty()) {
                views.setTextViewText(R.id.tvPhoneInfo, phoneTitle)
            }
            // The check uses the raw CPU string length, so a 9-character name triggers the 13 dip
            // size and an 8-character one does not.
            if (isUsingLightVariant && LanguageManager.isChinese() && phoneCpuInfo.length > 8) {
                views.setTextViewTextSize(R.id.tvCPUInfo, TypedValue.COMPLEX_UNIT_DIP, 13.0f)
            }
            val wifiService = context.applicationContext.getSystemService(Context.WIFI_SERVICE)
            // The hard cast throws if the Wi-Fi service is missing, which ends the pass through
            // runCatching. Only WIFI_STATE_ENABLED counts as on, so the enabling and disabling
            // states show the disabled icon.
            if ((wifiService as WifiManager).wifiState == WifiManager.WIFI_STATE_ENABLED) {
                views.setViewVisibility(R.id.ivWifiDisabled, View.GONE)
                views.setViewVisibility(R.id.ivWifiEnabled, View.VISIBLE)
            } else {
                views.setViewVisibility(R.id.ivWifiDisabled, View.VISIBLE)
                views.setViewVisibility(R.id.ivWifiEnabled, View.GONE)
            }

            val bluetoothService = context.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE)
            // Unlike Wi-Fi, a missing Bluetooth service or adapter is tolerated through the safe
            // cast and simply shows the disabled icon.
            val bluetoothManager = bluetoothService as? BluetoothManager
            val bluetoothAdapter: BluetoothAdapter? = bluetoothManager?.adapter
            if (bluetoothManager != null && bluetoothAdapter != null && bluetoothAdapter.isEnabled) {
                views.setViewVisibility(R.id.ivBluetoothDisabled, View.GONE)
                views.setViewVisibility(R.id.ivBluetoothEnabled, View.VISIBLE)
            } else {
                views.setViewVisibility(R.id.ivBluetoothDisabled, View.VISIBLE)
                views.setViewVisibility(R.id.ivBluetoothEnabled, View.GONE)
            }

            if (DeviceUtils.isMobileDataEnabled(context)) {
                views.setViewVisibility(R.id.ivNetworkDisabled, View.GONE)
                views.setViewVisibility(R.id.ivNetworkEnabled, View.VISIBLE)
            } else  {
                views.setViewVisibility(R.id.ivNetworkDisabled, View.VISIBLE)
                views.setViewVisibility(R.id.ivNetworkEnabled, View.GONE)
            }

            val locationService = context.getSystemService(Context.LOCATION_SERVICE)
            val locationManager = locationService as LocationManager
            // Location counts as enabled if either the gps or the network provider is on.
            if (locationManager.isProviderEnabled("gps")
                || locationManager.isProviderEnabled("network")
            ) {
                views.setViewVisibility(R.id.ivLocationDisabled, View.GONE)
                views.setViewVisibility(R.id.ivLocationEnabled, View.VISIBLE)
            } else {
                views.setViewVisibility(R.id.ivLocationDisabled, View.VISIBLE)
                views.setViewVisibility(R.id.ivLocationEnabled, View.GONE)
            }

            supplier(views)
            views.setViewVisibility(R.id.layCenter, View.VISIBLE)
            views.setViewVisibility(R.id.layCenterWithoutPer, View.GONE)

            // Every PendingIntent here uses request code 0, and Android tells them apart by the
            // Intent's action or component, so different targets stay distinct.
            // FLAG_ACTIVITY_NO_HISTORY keeps the opened settings screen out of the back stack.
            views.setOnClickPendingIntent(R.id.layWifiController, PendingIntent.getActivity(context, 0, Intent().setAction(Settings.ACTION_WIFI_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY), PendingIntent.FLAG_IMMUTABLE, null))
            views.setOnClickPendingIntent(R.id.layBluetoothController, PendingIntent.getActivity(context, 0, Intent().setAction(Settings.ACTION_BLUETOOTH_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY), PendingIntent.FLAG_IMMUTABLE, null))
            views.setOnClickPendingIntent(R.id.layLocationController, PendingIntent.getActivity(context, 0, Intent().setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY), PendingIntent.FLAG_IMMUTABLE, null))

            // When DeviceUtils.isMiui() is true, the storage and network taps open explicit
            // components instead of standard Settings actions. In both branches the operator name
            // shares the network controller's intent.
            if (DeviceUtils.isMiui()) {
                views.setOnClickPendingIntent(R.id.layMemory, PendingIntent.getActivity(context, 0, Intent().setComponent(ComponentName("com.miui.securitycenter", "com.miui.optimizecenter.storage.StorageActivity")).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY), PendingIntent.FLAG_IMMUTABLE, null))
                val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0,
                    Intent().setComponent(
                        ComponentName("com.android.phone",
                            "com.android.phone.settings.MobileNetworkSettings")
                    ).setFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY
                    ), PendingIntent.FLAG_IMMUTABLE, null
                )
                views.setOnClickPendingIntent(R.id.layNetworkController, pendingIntent)
                views.setOnClickPendingIntent(R.id.tvNetworkOperatorName, pendingIntent)
            } else {
                views.setOnClickPendingIntent(R.id.layMemory, PendingIntent.getActivity(context, 0, Intent().setAction(Settings.ACTION_INTERNAL_STORAGE_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY), PendingIntent.FLAG_IMMUTABLE, null))
                val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, Intent().setAction(Settings.ACTION_DATA_ROAMING_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY), PendingIntent.FLAG_IMMUTABLE, null)
                views.setOnClickPendingIntent(R.id.layNetworkController, pendingIntent)
                views.setOnClickPendingIntent(R.id.tvNetworkOperatorName, pendingIntent)
            }
            // One date-settings intent is shared by the date view and both day views.
            val pendingIntent: PendingIntent = android.app.PendingIntent.getActivity(context, 0, Intent().setAction(Settings.ACTION_DATE_SETTINGS).setFlags(android.content.Intent.FLAG_ACTIVITY_NO_HISTORY), android.app.PendingIntent.FLAG_IMMUTABLE, null)
            views.setOnClickPendingIntent(R.id.tvDate, pendingIntent)
            views.setOnClickPendingIntent(R.id.tvDayOfMonth, pendingIntent)
            views.setOnClickPendingIntent(R.id.tvDayOfWeek, pendingIntent)
            views.setOnClickPendingIntent(R.id.layBattery, android.app.PendingIntent.getActivity(context, 0, Intent().setAction(Intent.ACTION_POWER_USAGE_SUMMARY).setFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY
            ), android.app.PendingIntent.FLAG_IMMUTABLE, null))
            // A null style skips background and colour changes, leaving the layout defaults.
            // style.scaleMode is passed as the theme type, and sizeCheck is always false from this
            // call.
            if (style != null) {
                setBackground(views, style.scaleMode, false)
                style.themeColor?.let {
                    setTextColors(views, it)
                }
            }
            // Only the first call fills clickIntent: with skipScale true it comes from the
            // throttled start helper, otherwise from a plain service intent.
            if (clickIntent == null) {
                clickIntent =
                    if (skipScale) WidgetUtils.startWidgetServiceThrottled(context) else WidgetUtils.createServiceIntent(
                        context
                    )
            }
        } .onFailure { it.printStackTrace() }
    }

    /**
     * Non-transparent theme types always get the system-info background that isDarkMode selects.
     * For TRANSPARENT, that background is kept only when the login or VIP check fails, the type is
     * in WidgetTemplates.transparentTemplates and sizeCheck is false. In every other case the
     * rounded transparent shape is used.
     */
    fun setBackground(remoteViews: RemoteViews, themeType: WidgetThemeType, sizeCheck: Boolean) {
        val i = if (isDarkMode) R.drawable.app_widget_bg_system_info_dark else R.drawable.app_widget_bg_system_info
        when (themeType) {
            WidgetThemeType.TRANSPARENT -> {
                val userManager = UserManager.getInstance()
                // Listed templates keep the regular background unless a logged-in VIP user is present
                if ((!AppSettings.get(false, "key_user_wechat_is_login") || AppHelper.getCurrentUser() == null || ApiClient.getCredentials().token.isEmpty() || userManager.user?.isVip != true || ApiClient.getCredentials().token.isEmpty() || AppHelper.getCurrentUser() == null) && WidgetTemplates.transparentTemplates.contains(themeType) && !sizeCheck) {
                    AppUtils.setRemoteViewBackgroundResource(remoteViews, android.R.id.background, i)
                } else AppUtils.setRemoteViewBackgroundResource(remoteViews, android.R.id.background, R.drawable.shape_rounded_widget_transparent)
            }
            else -> AppUtils.setRemoteViewBackgroundResource(remoteViews, android.R.id.background, i)
        }
    }

    /**
     * Returns at once when sizeCheck is true or scaling is disabled. Otherwise it derives one
     * factor f from the widget width and scales the font sizes and the background padding by it.
     */
    fun adjustTextSizes(size: Size, remoteViews: RemoteViews, sizeCheck: Boolean) {
        if (sizeCheck || !enableScale) {
            return
        }
        // A zero width or height is treated as unknown, and the screen width and half of it are
        // used instead.
        var size = if (size.width == 0 || size.height == 0) Size(
            ScreenUtils.getScreenWidth(),
            ScreenUtils.getScreenWidth() / 2
        ) else size
        // Scale factor relative to the design width, capped at 1
        val dip = BaseHelper.pxToDip(context, (size.width / 2.1225805f).toInt())
        // Worked example: if pxToDip gives 124, f = 124 / 155 = 0.8; any value of 155 or more
        // leaves f at 1.
        var f = dip / 155.0f
        if (f > 1.0f) {
            f = 1.0f
        }
        var f2 = 8.0f * f
        var f3 = 10.0f * f
        var f4 = 12.0f * f
        var f5 = 14.0f * f
        // Widths under 139 dip lose one more dip on each size: with f = 0.8 the bases 8/10/12/14
        // become 6.4/8/9.6/11.2, then 5.4/7/8.6/10.2.
        if (dip < 139.0f) {
            f2 -= 1
            f3 -= 1
            f4 -= 1
            f5 -= 1
        }
        // f4 is the main size; f3 is used only for the ROM name, f2 only for the battery text and
        // f5 only for the CPU name.
        remoteViews.setTextViewTextSize(R.id.tvSystemMemoryTitle, TypedValue.COMPLEX_UNIT_DIP, f4)
        remoteViews.setTextViewTextSize(R.id.tvSystemMemory, TypedValue.COMPLEX_UNIT_DIP, f4)
        remoteViews.setTextViewTextSize(R.id.tvBootTimeTitle, TypedValue.COMPLEX_UNIT_DIP, f4)
        remoteViews.setTextViewTextSize(R.id.tvDayOfWeek, TypedValue.COMPLEX_UNIT_DIP, f4)
        remoteViews.setTextViewTextSize(R.id.tvBootTime, TypedValue.COMPLEX_UNIT_DIP, f4)
        remoteViews.setTextViewTextSize(R.id.tvDate, TypedValue.COMPLEX_UNIT_DIP, f4)
        remoteViews.setTextViewTextSize(R.id.tvCenterWithoutPer, TypedValue.COMPLEX_UNIT_DIP, f4)
        remoteViews.setTextViewTextSize(R.id.tvAndroidVersion, TypedValue.COMPLEX_UNIT_DIP, f3)
        remoteViews.setTextViewTextSize(R.id.tvBattery, TypedValue.COMPLEX_UNIT_DIP, f2)
        remoteViews.setTextViewTextSize(R.id.tvNetworkOperatorName, TypedValue.COMPLEX_UNIT_DIP, f4)
        remoteViews.setTextViewTextSize(R.id.tvCPUInfo, TypedValue.COMPLEX_UNIT_DIP, f5)
        // The padding is 16 dip converted to pixels and scaled by f, applied equally on all four
        // sides of the background.
        val padding = (context.dipIntToPx(16) * f).toInt()
        remoteViews.setViewPadding(android.R.id.background, padding, padding, padding, padding)
    }

    companion object {
        /**
         * The branches are checked in order, so a string that matches two groups gets the first.
         * Latin keywords match only in lowercase because contains is case-sensitive. Anything
         * unmatched, including an empty string, gets the ic_cpu_snapdragon drawables.
         */
        @JvmStatic
        fun getCpuIconRes(cpuInfo: String, isUsingLightVariant: Boolean, isUsingDarkVariant: Boolean) =
            when {
                cpuInfo.contains("麒麟") || cpuInfo.contains("kirin") -> {
                    when {
                        // Both flags true picks the _os_dark drawable, the light flag alone picks
                        // _os_light, and the dark flag alone falls through to the plain icon;
                        // every branch below repeats this rule.
                        isUsingLightVariant && isUsingDarkVariant -> {
                            R.drawable.ic_cpu_kirin_os_dark
                        }
                        isUsingLightVariant -> {
                            R.drawable.ic_cpu_kirin_os_light
                        }
                        else -> R.drawable.ic_cpu_kirin
                    }
                }
                cpuInfo.contains("天玑") || cpuInfo.contains("曦力") || cpuInfo.contains("helio") || cpuInfo.contains("dimensity") -> {
                    if (isUsingLightVariant && isUsingDarkVariant) {
                        R.drawable.ic_cpu_mt_os_dark
                    } else if (isUsingLightVariant) {
                        R.drawable.ic_cpu_mt_os_light
                    } else R.drawable.ic_cpu_mt
                }
                cpuInfo.contains("猎户座") || cpuInfo.contains("exynos") -> {
                    if (isUsingLightVariant && isUsingDarkVariant) {
                        R.drawable.ic_cpu_exynos_os_dark
                    } else if (isUsingLightVariant) {
                        R.drawable.ic_cpu_exynos_os_light
                    } else R.drawable.ic_cpu_exynos
                }
                else -> {
                    if (isUsingLightVariant && isUsingDarkVariant) {
                        R.drawable.ic_cpu_snapdragon_os_dark
                    } else if (isUsingLightVariant) {
                        R.drawable.ic_cpu_snapdragon_os_light
                    } else R.drawable.ic_cpu_snapdragon
                }
            }

        /**
         * Recolours twelve text views; tvDateWithoutWeek and tvDayOfMonth are not in the list and
         * keep their layout colour.
         */
        @JvmStatic
        fun setTextColors(views: RemoteViews, color: Int) {
            listOf(
                R.id.tvSystemMemoryTitle,
                R.id.tvSystemMemory,
                R.id.tvBootTimeTitle,
                R.id.tvBootTime,
                R.id.tvDate,
                R.id.tvCPUInfo,
                R.id.tvPhoneInfo,
                R.id.tvCenterWithoutPer,
                R.id.tvAndroidVersion,
                R.id.tvBattery,
                R.id.tvNetworkOperatorName,
                R.id.tvDayOfWeek
            ).forEach {
                views.setTextColor(it, color)
            }
        }
    }
}
