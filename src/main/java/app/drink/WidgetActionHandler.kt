package app.drink

import app.drink.SwitchRunnable as DeferredAction
import android.appwidget.AppWidgetManager
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.app.AppCompatActivity
import app.ads.InterstitialAdManager
import ads.PageNameFromActivity
import app.ads.PageNameSetter
import app.client.ApiClient
import app.auth.QqLoginRequest
import app.auth.WechatLoginRequest
import app.bootstrap.SentryLogger
import com.bumptech.glide.RequestBuilder
import com.bradalor.birth.R
import app.widget4.AppSettings
import app.widget4.PermissionUtils
import app.widget4.SystemApiHelper
import app.enums.AnalyticsEvents
import identity.Identity
import identity.IdentityManager
import io.belvinor.android.box.arch.AppLifecycle
import io.belvinor.android.box.data.User
import io.belvinor.android.box.data.UserBoot
import io.belvinor.android.box.widget.MiuiLargeSystemInfoWidgetProvider
import io.sentry.IScope
import io.sentry.Sentry
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.protocol.User as SentryUser
import app.push.core.JsonParser
import app.widget4.AppUtils
import helper.ActivityHelper as PermissionHelper
import app.calendar.lunar.PermissionDialogs
import app.calendar.lunar.PermissionSettingType
import app.sso.qq.QQOAuthResult
import app.track.EventReporter
import app.util7.AppHelper
import com.ralrero.widgetbox.proto.PageInfo
import com.ralrero.widgetbox.proto.ContentInfo
import page.PageType
import com.ralrero.widgetbox.proto.EventInfo
import app.user.UserManager
import app.analytics.WidgetUtils
import app.wechat.auth.WechatOAuthResult

/**
 * Each caseIndex selects a separate callback, and the cast in its branch fixes the argument type,
 * so a wrong argument throws ClassCastException. Any index above 28 reaches the image-request
 * branch.
 */
class WidgetActionHandler(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                (p1 as PageInfo.Builder).setId("drink")
                Unit
            }
            1 -> {
                val it = p1 as AccessibilityNodeInfo
                // A null or empty text rejects the node.
                it.className == "android.widget.TextView" && it.isLongClickable &&
                    (it.text?.isNotEmpty() == true)
            }
            2 -> {
                val className = (p1 as AccessibilityNodeInfo).className
                ".support.v7.widget.RecyclerView" == className
            }
            3 -> {
                val it = p1 as AccessibilityNodeInfo
                "android.widget.TextView" == it.className && it.isLongClickable
            }
            4 -> {
                val it = p1 as AccessibilityNodeInfo
                it.className == "android.widget.ImageView" && it.contentDescription == "分享" && it.isClickable
            }
            5 -> {
                val it = p1 as AccessibilityNodeInfo
                // Only FrameLayout nodes are considered, and a null description rejects the node
                // before the matcher runs.
                if (it.className == "android.widget.FrameLayout") {
                    val contentDescription = it.contentDescription
                    contentDescription != null &&
                        contentDescription.contains("更多", false) && it.isClickable
                } else {
                    false
                }
            }
            6 -> {
                val it = p1 as AccessibilityNodeInfo
                it.className == "android.view.View" && it.contentDescription == "复制链接"
            }
            7 -> {
                val context = p1 as Context
                // Any failure of the pin request is swallowed, so the caller never sees an error.
                runCatching {
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    val provider = ComponentName(context, MiuiLargeSystemInfoWidgetProvider::class.java)
                    // Pinning needs API 26 and a launcher that supports it, otherwise nothing
                    // happens.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        appWidgetManager.isRequestPinAppWidgetSupported) {
                        val bundle = Bundle().apply {
                            putString("addType", "appWidgetDetail")
                            putString("widgetName", "packageName/io.belvinor.android.box.widget.MiuiLargeSystemInfoWidgetProvider")
                        }
                        SystemApiHelper.requestPinWidgetWithExtras(appWidgetManager, provider, bundle)
                    }
                }
                Unit
            }
            8 -> {
                p1 as Context
                Unit
            }
            9 -> {
                (p1 as ContentInfo.Builder).setContent("activity==null 不可显示")
                Unit
            }
            10 -> {
                (p1 as EventInfo.Builder).setPageName(PageType.PAGE_NAME_UNSPECIFIED)
                Unit
            }
            11 -> {
                val r = p1 as EventReporter
                // Installs cases 9 and 10 as the reporter's content and extra initialisers.
                r.contentInfoInit = WidgetActionHandler(9)
                r.eventInfoExtraInit = WidgetActionHandler(10)
                Unit
            }
            12 -> {
                val r = p1 as EventReporter
                val currentActivity = AppLifecycle.getTopBaseActivity()
                val large = currentActivity?.getLargeStyle()
                // The page type comes from the current activity first, then the widget info
                // provider, then PAGE_NAME_UNSPECIFIED.
                val pageType = when {
                    large != null -> large
                    else -> AppLifecycle.getWidgetInfoProvider()?.getLargeStyle() ?: PageType.PAGE_NAME_UNSPECIFIED
                }
                r.eventInfoExtraInit = PageNameSetter(pageType, 1)
                // The current activity may be null here.
                r.contentInfoInit = PageNameFromActivity(currentActivity, 0)
                Unit
            }
            13 -> {
                p1 as IScope
                Unit
            }
            14 -> {
                p1 as IScope
                Unit
            }
            15 -> (p1 as Throwable).printStackTrace()
            16 -> {
                val identity = p1 as Identity
                val androidOaid = IdentityManager.getIdentity().oaid
                AppUtils.setLogTag(null, DeferredAction(identity, 3))
                // The OAID is stored only when nonempty, so an earlier stored value is kept when
                // the current one is empty.
                if (androidOaid.isNotEmpty()) {
                    AppSettings.put("key_android_oaid", IdentityManager.getIdentity().oaid)
                }
                val pool = UserManager
                pool.getInstance()
                val isLogin = AppSettings.get(false, "key_user_wechat_is_login") as Boolean
                if (isLogin) {
                    // Fall back to the user stored in settings when none is cached
                    val user = AppHelper.currentUser ?: runCatching {
                        // A parse failure becomes null through getOrNull, which sends the flow to
                        // the device-uuid fallback.
                        val userJson = AppSettings.get("", "key_user_data") as String
                        JsonParser.getInstance().fromJson(User::class.java, userJson) as User?
                    }.getOrNull()
                    // The login flag alone is not enough: a stored or cached user and a nonempty
                    // token are also required, otherwise the device uuid is used.
                    if (user != null && ApiClient.getCredentials().token.isNotEmpty()) {
                        // Without the looker the user is only logged to logcat, and with logging
                        // disabled nothing is sent.
                        if (SentryLogger.lookerInstalled) {
                            if (!SentryLogger.logDisabled) {
                                val sentryUser = SentryUser().apply {
                                    pool.getInstance()
                                    id = UserManager.getUserId()
                                    username = pool.getInstance().user?.nickname ?: ""
                                }
                                Sentry.setUser(sentryUser)
                            }
                        } else {
                            SentryLogcatAdapter.e("BoxSentry", "Looker Not Installed!! when setUser")
                        }
                        // Returning here keeps the device-uuid user set below from replacing the
                        // account user.
                        return Unit
                    }
                }
                if (SentryLogger.lookerInstalled) {
                    if (!SentryLogger.logDisabled) {
                        val sentryUser = SentryUser().apply {
                            id = IdentityManager.getIdentity().uuid
                        }
                        Sentry.setUser(sentryUser)
                    }
                } else {
                    SentryLogcatAdapter.e("BoxSentry", "Looker Not Installed!! when setUser")
                }
                Unit
            }
            17 -> {
                p1 as EventReporter
                Unit
            }
            18 -> {
                p1 as Intent
                Unit
            }
            19 -> {
                p1 as EventReporter
                Unit
            }
            20 -> {
                p1 as Bundle
                Unit
            }
            21 -> {
                p1 as String
                Unit
            }
            22 -> {
                p1 as EventReporter
                Unit
            }
            23 -> {
                val boot = p1 as UserBoot
                // The boot values overwrite the stored limits on every call.
                AppSettings.put("key_daily_widget_add_reward_ads_shown_count", boot.dailyWidgetAddRewardAdsShowCount)
                AppSettings.put("key_daily_open_ads_show_count", boot.dailyOpenAdsShowCount)
                AppSettings.put("key_daily_open_ads_show_interval", boot.dailyOpenAdsShowInterval)
                AppSettings.put("key_purchase_vip_show_internal_days", boot.buyPageShowIntervalDay)
                AppSettings.put("key_interstitial_ads_show_count", boot.interstitialAdsShowCount)
                AppSettings.put("key_interstitial_ads_show_interval", boot.interstitialAdsShowInterval)
                AppSettings.put("key_drift_bottle_is_signup", boot.isSignupRenleVel)
                AppSettings.put("key_widget_slot_display_limit_days", boot.widgetSlotDisplayLimitDays)
                Unit
            }
            24 -> {
                p1 as Throwable
                // The error is ignored, and the show time is recorded even when showing failed.
                InterstitialAdManager.recordShowTime()
                Unit
            }
            25 -> {
                val result = p1 as QQOAuthResult
                QqLoginRequest(result.token, result.openId, result.userInfo)
            }
            26 -> WechatLoginRequest((p1 as WechatOAuthResult).code)
            27 -> {
                val view = p1 as View
                val context = view.context
                val checkPermissions = listOf(*arrayOf(
                    PermissionSettingType.FLOATING_WINDOW,
                    PermissionSettingType.LOCK_VIEW,
                    PermissionSettingType.BACKGROUND_START
                ))
                // This runs at once when every setting is already held, and otherwise is handed to
                // the permission sheet.
                val whenAllAuthorized = DeferredAction(view, 6)
                var needsOverlay = false
                var needsBluetooth = false
                var needsLockScreen = false
                var needsBackgroundStart = false
                val filteredPermissions = ArrayList<String>().apply {
                    checkPermissions.forEach { type ->
                        // Branches follow the ordinals of PermissionSettingType
                        when ((type as PermissionSettingType).ordinal) {
                            0 -> needsOverlay = true
                            1 -> {
                                // BLUETOOTH_CONNECT is a runtime permission only from API 31, so
                                // older devices rely on the adapter check alone.
                                if (Build.VERSION.SDK_INT > 30) add("android.permission.BLUETOOTH_CONNECT")
                                needsBluetooth = true
                            }
                            2 -> add("android.permission.READ_MEDIA_AUDIO")
                            3 -> {
                                add("android.permission.READ_MEDIA_IMAGES")
                                add("android.permission.READ_MEDIA_VIDEO")
                            }
                            4 -> add("android.permission.READ_EXTERNAL_STORAGE")
                            5 -> needsLockScreen = true
                            6 -> needsBackgroundStart = true
                            else -> { }
                        }
                    }
                }
                val overlayGranted = !needsOverlay || Settings.canDrawOverlays(context)
                val bluetoothGranted = !needsBluetooth ||
                    (context.getSystemService("bluetooth") as BluetoothManager).adapter.isEnabled
                val permissions = filteredPermissions.toTypedArray()
                val lockGranted = !needsLockScreen || PermissionUtils.isLockScreenPermissionGranted(context)
                val bgGranted = !needsBackgroundStart || PermissionUtils.isBgActivityPermissionGranted(context)
                if (PermissionHelper.hasPermissions(context, *permissions) && overlayGranted && bluetoothGranted &&
                    lockGranted && bgGranted) {
                    whenAllAuthorized.invoke()
                } else {
                    // The sheet path casts the context to AppCompatActivity, so the view must
                    // belong to one.
                    val manager = (context as AppCompatActivity).supportFragmentManager
                    PermissionDialogs.showPermissionSheet(context, manager, checkPermissions, whenAllAuthorized)
                }
                // The header click is tracked whether or not the permissions were already held.
                WidgetUtils.getTrackingActivity(view.context)?.let {
                    AnalyticsEvents.trackExploreHeaderClick(it, "standby")
                }
                Unit
            }
            28 -> {
                (p1 as ContentInfo.Builder).setContent("filmMusic")
                Unit
            }
            else -> {
                // The Glide request is adjusted in place, and Unit is returned rather than the
                // builder.
                val options = p1 as RequestBuilder<*>
                options.centerCrop()
                options.placeholder(R.drawable.shape_rounded_10_image_placehold)
                Unit
            }
        }
    }
}
