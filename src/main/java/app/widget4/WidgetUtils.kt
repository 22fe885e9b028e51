/*
 * Turns a catalogue widget item into its next step: a login gate, a per-type setting or editor
 * page, a home-screen pin request, or an app-market prompt for unknown types. addWidgetToHome
 * decodes its mask, checks login and looks the widget up in WidgetRegistry. It then launches a pin
 * job in the activity's scope, or records a repository row directly. Many helpers repeat one login
 * test: a stored flag, a current or stored-JSON user, and a non-empty API token. Island helpers
 * either broadcast within this package, or start WidgetService and defer their action to a
 * coroutine job.
 */
package app.widget4

import android.app.Activity
import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.bluetooth.BluetoothAdapter
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.RemoteViews

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.bradalor.birth.R

import app.settings.WidgetSubscribeAction
import app.bundle.createPayment
import org.greenrobot.eventbus.EventBus
import app.cache.debug.CacheDebugSupplier as SimpleAction
import androidx.core.os.bundleOf
import app.analytics.WidgetUtils
import app.bundle.mainHandler
import app.push.image.SignatureVerifier
import app.bootstrap.ContextHolder
import app.push.core.JsonParser
import app.user.UserManager
import app.util7.AppHelper
import app.core.AppContext
import kotlinx.coroutines.Dispatchers
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.MainScope
import app.data.store.PermissionDialogHelper
import app.widget.config.NormalWidgetEditFragment
import app.widget.WidgetFamily as WidgetFamilyChangedEvent
import app.boot.ActionLambda as WidgetTrackData
import app.birth.action.ExploreRepository
import app.vip.ui2.CallbackAdapter
import app.flags.WidgetFlags
import app.widget.gif.GifWidgetEditFragment
import app.home.ExploreActionLambda as IslandUpdateAction
import app.charging.compose.DefaultVipClickIntentFactory as WidgetSettingLauncher
import app.linking.RouteResult
import app.links.WebUrls
import app.log.Logger
import app.music.detail.IpodMusicPageFragment
import app.navigation.RouteCallback
import app.client.ApiClient
import app.widget.music.MusicWidgetController
import app.widget4.PermissionUtils
import io.belvinor.android.permission.IfPer
import app.photo.setting.VelroZaSettingFragment
import app.photo.setting.WatermarkWidgetFragment
import app.photo.setting.WatermarkWidgetFragment2
import app.data.repository.WidgetRepository
import app.widget.dao.MyLocalWidgetDaoImpl
import io.reactivex.exceptions.Exceptions
import com.blankj.utilcode.util.RomUtils
import app.router.request.UriRequest as RouteRequest
import app.router.handler.HandlerChain as Router
import app.routing.DeepLinkCallback
import app.shortcut2.ShortcutPermission
import app.status.WidgetStatus
import app.widget.data.WidgetAppearance as PreviewRenderCallback
import app.style.PreviewRequest
import app.widget4.BluetoothHeadsetBroadcast as VideoIslandAction
import app.widget.data.WidgetThemeType
import app.widget.PendingIntentFlags
import io.reactivex.subjects.MaybeSubject
import app.exception.TaskThread
import callback.ResultFragment
import callback.ActionInvoker
import app.update.FeatureFlags as UpdateTipsPrefs
import app.util.DateUtils
import com.blankj.utilcode.util.TimeUtils
import app.push.core.ToastUtils
import app.dialog.WebRecordFragment
import app.widget5.BaseWidget
import app.widget5.WidgetRegistry
import io.belvinor.android.box.arch.AppLifecycle
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.User
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.receiver.WidgetPinnedReceiver
import io.belvinor.android.box.service.NotificationMusicListenerService
import io.belvinor.android.box.setting.Time2x2SettingActivity
import io.belvinor.android.box.setting.domain.WidgetAccessibility
import io.belvinor.android.box.ui.LoginActivity
import io.belvinor.android.box.ui.SmokingDetailActivity
import io.belvinor.android.box.ui.VideoTrimmerActivity
import io.belvinor.android.box.ui.WebViewActivity
import io.belvinor.android.box.ui.album.AlbumActivity
import io.belvinor.android.box.ui.birth.BirthSettingActivity
import io.belvinor.android.box.ui.bluetooth.BluetoothWidgetActivity
import io.belvinor.android.box.ui.countdown.CountDownDayActivity
import io.belvinor.android.box.ui.dailymood.DailyMoodSettingActivity
import io.belvinor.android.box.ui.delivery.DeliverySettingActivity
import io.belvinor.android.box.ui.distance.DistanceSettingActivity
import io.belvinor.android.box.ui.renlevel.RenleVelSettingActivity
import io.belvinor.android.box.ui.drink.DrinkSettingActivity
import io.belvinor.android.box.ui.fish.FishWorkSettingActivity
import io.belvinor.android.box.ui.folder.FolderSettingActivity
import io.belvinor.android.box.ui.invocation.InvocationImageSettingActivity
import io.belvinor.android.box.ui.invocation.InvocationTempleSettingActivity
import io.belvinor.android.box.ui.invocation.InvocationTextSettingActivity
import io.belvinor.android.box.ui.photo.WealthGodImageSettingActivity
import io.belvinor.android.box.ui.setting.WidgetSettingActivity
import io.belvinor.android.box.ui.sharemusic.ShareMusicSettingActivity
import io.belvinor.android.box.ui.shortcut.ShortcutToolSettingActivity
import io.belvinor.android.box.ui.sign.SignSettingActivity
import io.belvinor.android.box.ui.subsidy.SubsidySettingActivity
import io.belvinor.android.box.ui.sysinfo.SystemInfoWidgetSettingActivity
import io.belvinor.android.box.ui.vip.PurchaseVipActivity
import io.belvinor.android.box.ui.weather.WeatherActivity
import io.belvinor.android.box.widget.base.PreviewBitmap2x2Widget
import io.belvinor.android.box.widget.base.PreviewBitmap4x2Widget
import io.belvinor.android.box.widget.base.PreviewBitmap4x4Widget
import io.belvinor.android.box.widget.domain.WidgetService

import kotlin.jvm.internal.Ref

import java.util.Locale

/**
 * The widget engine's shared helpers: opening setting, purchase, login and web pages, pinning
 * widgets to the home screen, and checking the permissions and services the widgets rely on.
 */
object WidgetHelper {
@JvmField
val defaultValue: Int = 0

// Device info is built and serialized once when this file's class is loaded.
private val staticInitializer = JsonParser.toJson(deviceInfo())

/**
 * Chooses a destination page by widgetType after an optional login gate. The gate applies when the
 * config needs VIP or the type is one of the five listed types. Because `&&` binds tighter than
 * `||`, a null config still gates those five. A user counts as logged in only when three things
 * hold: the stored login flag is true, a user exists (current, or parsed from the stored JSON,
 * where a parse failure gives null), and the API token is non-empty. On failure the login page
 * gets the item under widget_data, a toast shows, and nothing else opens.
 */
@JvmStatic
fun startWidgetSettings(
    context: Context,
    widgetData: ExploreItemData<*>,
    link: String,
) {
    val config = widgetData.config
    if (config != null && config.needVip ||
        listOf("daily-mood", "distance", "drift-bottle", "share-music", "subsidy").contains(widgetData.widgetType)
    ) {
        UserManager.getInstance()
        var isLoggedIn = false
        if (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) {
            val user = AppHelper.currentUser ?: runCatching {
                val userJson = AppSettings.getSetting("", "key_user_data") as String
                JsonParser.getInstance().fromJson(User::class.java, userJson) as User
            }.getOrNull()
            isLoggedIn = user != null && ApiClient.getCredentials().token.length > 0
        }
        if (!isLoggedIn) {
            openLoginPage(context, bundleOf("widget_data" to widgetData))
            ToastUtils.showToast(context.getString(R.string.text_please_login))
            return
        }
    }

    // A sharedAlbumEntry item is copied with its family forced to small before routing, so every
    // page below receives that copy; other types pass through unchanged.
    val data = if (widgetData.widgetType == "sharedAlbumEntry") {
        widgetData.copy(widgetFamily = "small")
    } else {
        widgetData
    }

    // Most branches open one page with the item under widget_data. smoking passes no extras.
    // dynamic-island, charging-animation and bluetooth only pick an AgreementActivity tab through
    // home_main_tab_type. folder and circle-folder first show the accessibility dialog with a
    // launcher carrying 1 or 2. Types listed for showEditEvent are decided there rather than here.
    when (data.widgetType) {
        "standByUnicorn", "standByBeatels", "standByRainbowCat", "standByDoge",
        "standByKabi", "standByRain", "standByWave", "standByYoda",
        "standByMountains", "standByWavingBear", "standByCapybara", "standByBatteryEmoji",
        "standByDinosaur", "standByDog", "standByJin", "standByBrownCat",
        "standby_cutegirl", "standByKeyBoardCat", "standby_rainbow", "standByShadowCat",
        "standByBeansBattery", "standBySakuragi", "standByPurpleCat", "standByWhiteCat",
        "standByGhost", "standByHeart", "standByWhale", "standby_building",
        "standByUmbrella", "standByChristmasTree", "standByWitchCat", "standByPenguin",
        "standByChristmasCat",
        "christmasSystemInfo", "digital-clock", "skyline-clock", "english-sentence",
        "systemInfoOS", "calendar-clock", "battery", "calendar", "mbti", "moon", "word",
        "alive", "trend", "christmas-clock", "painting", "sentence" -> AppUtils.startPage(
            context,
            WidgetSettingActivity::class,
            bundleOf("widget_data" to data)
        )
        "smoking" -> AppUtils.startPage(context, SmokingDetailActivity::class, null)
        "subsidy" -> AppUtils.startPage(context, SubsidySettingActivity::class, bundleOf("widget_data" to data))
        "movie-calendar", "electric-fan-adjustable", "nucleic-acid", "systemInfo-light",
        "flip-time-dark", "flip-time-22", "flip-time-42", "electric-fan", "shortcut",
        "electric-fan-sys-info", "network_data", "car", "mao1", "mao2", "mao3",
        "sharedAlbumEntry", "hitokoto-dark", "nucleic-acid-2", "systemInfo-dark",
        "hitokoto-red", "flip-time", "hitokoto-light", "invocation-burn-joss-sticks" -> showEditEvent(context, data)
        "genshin-resin", "genshin-note" -> {
            // The fragment class goes under fragment_hub and putAll adds widget_data to that same
            // bundle, so one set of extras carries both the fragment to host and the item it
            // edits.
            val bundle = bundleOf("widget_data" to data)
            val intent = Intent(context, FragHubActivity::class.java)
            val hubBundle = bundleOf("fragment_hub" to NormalWidgetEditFragment::class.java)
            hubBundle.putAll(bundle)
            context.startActivity(intent.putExtras(hubBundle))
        }
        "drift-bottle" -> AppUtils.startPage(context, RenleVelSettingActivity::class, bundleOf("widget_data" to data))
        "invocation-image" -> AppUtils.startPage(context, InvocationImageSettingActivity::class, bundleOf("widget_data" to data))
        "watermark-photo" -> {
            val bundle = bundleOf("widget_data" to data)
            val intent = Intent(context, FragHubActivity::class.java)
            val hubBundle = bundleOf("fragment_hub" to WatermarkWidgetFragment2::class.java)
            hubBundle.putAll(bundle)
            context.startActivity(intent.putExtras(hubBundle))
        }
        "fiwoco", "fiwomo" -> AppUtils.startPage(context, FishWorkSettingActivity::class, bundleOf("widget_data" to data))
        "circle-folder" -> PermissionDialogHelper.showAccessibilityContinueDialog(context, WidgetSettingLauncher(context, data, 2))
        "folder" -> PermissionDialogHelper.showAccessibilityContinueDialog(context, WidgetSettingLauncher(context, data, 1))
        "dynamic-island" -> AppUtils.startPage(
            context,
            AgreementActivity::class,
            bundleOf("home_main_tab_type" to "home_main_tab_type_dynamic_island")
        )
        "share-music" -> AppUtils.startPage(context, ShareMusicSettingActivity::class, bundleOf("widget_data" to data))
        "invocation-text" -> AppUtils.startPage(context, InvocationTextSettingActivity::class, bundleOf("widget_data" to data))
        "film-music", "ipod-music" -> {
            // A widget of this type counts as unpaid if any listed item has an unpaid payment info.
            val classifies = ExploreRepository.getInstance().classifies
            // allPaid starts true, so a null catalogue, a classify with null items, or no
            // catalogue entry of this type leaves it true. Example: two film-music entries, one
            // with paymentInfo.isPaid false, make it false; an entry with null paymentInfo never
            // changes it.
            var allPaid = true
            if (classifies != null) {
                for (classify in classifies) {
                    val items = classify.items ?: continue
                    for (item in items.filter { it.widgetType == data.widgetType }) {
                        val paymentInfo = item.config?.paymentInfo
                        if (paymentInfo != null && !paymentInfo.isPaid) {
                            allPaid = false
                        }
                    }
                }
            }
            val userState = UserManager.getInstance()
            // VIP needs the stored login flag, a current user, a non-empty token and a user whose
            // isVip is true; a null user in UserManager makes the comparison with true fail.
            val isVip = AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean &&
                AppHelper.getCurrentUser() != null &&
                ApiClient.getCredentials().token.length > 0 &&
                userState.user?.isVip == true &&
                ApiClient.getCredentials().token.length > 0 &&
                AppHelper.getCurrentUser() != null
            // Only a non-VIP user facing an unpaid entry is sent to IpodMusicPageFragment. A VIP,
            // or anyone when all matching entries are paid, goes to NormalWidgetEditFragment
            // below.
            if (!isVip && !allPaid) {
                val bundle = bundleOf("widget_data" to data)
                val intent = Intent(context, FragHubActivity::class.java)
                val hubBundle = bundleOf("fragment_hub" to IpodMusicPageFragment::class.java)
                hubBundle.putAll(bundle)
                context.startActivity(intent.putExtras(hubBundle))
                return
            }
            val bundle = bundleOf("widget_data" to data)
            val intent = Intent(context, FragHubActivity::class.java)
            val hubBundle = bundleOf("fragment_hub" to NormalWidgetEditFragment::class.java)
            hubBundle.putAll(bundle)
            context.startActivity(intent.putExtras(hubBundle))
        }
        "audio-photo" -> {
            val bundle = bundleOf("widget_data" to data)
            val intent = Intent(context, FragHubActivity::class.java)
            val hubBundle = bundleOf("fragment_hub" to VelroZaSettingFragment::class.java)
            hubBundle.putAll(bundle)
            context.startActivity(intent.putExtras(hubBundle))
        }
        "commemoration-day", "countdown" -> context.startActivity(
            Intent(context, CountDownDayActivity::class.java).putExtra("widget_data", data)
        )
        "shortcut-tool" -> AppUtils.startPage(context, ShortcutToolSettingActivity::class, bundleOf("widget_data" to data))
        "gif" -> {
            val bundle = bundleOf("widget_data" to data)
            val intent = Intent(context, FragHubActivity::class.java)
            val hubBundle = bundleOf("fragment_hub" to GifWidgetEditFragment::class.java)
            hubBundle.putAll(bundle)
            context.startActivity(intent.putExtras(hubBundle))
        }
        "sign" -> AppUtils.startPage(context, SignSettingActivity::class, bundleOf("widget_data" to data))
        "birth" -> AppUtils.startPage(context, BirthSettingActivity::class, bundleOf("widget_data" to data))
        "drink" -> AppUtils.startPage(context, DrinkSettingActivity::class, bundleOf("widget_data" to data))
        "photo", "vip-photo" -> {
            val bundle = bundleOf("widget_data" to data)
            val intent = Intent(context, FragHubActivity::class.java)
            val hubBundle = bundleOf("fragment_hub" to WatermarkWidgetFragment::class.java)
            hubBundle.putAll(bundle)
            context.startActivity(intent.putExtras(hubBundle))
        }
        "time1" -> context.startActivity(
            Intent(context, Time2x2SettingActivity::class.java).putExtra("widget_data", data)
        )
        "distance" -> AppUtils.startPage(context, DistanceSettingActivity::class, bundleOf("widget_data" to data))
        "wealth-god-image" -> AppUtils.startPage(context, WealthGodImageSettingActivity::class, bundleOf("widget_data" to data))
        "systemInfo" -> AppUtils.startPage(context, SystemInfoWidgetSettingActivity::class, bundleOf("widget_data" to data))
        "delivery" -> AppUtils.startPage(context, DeliverySettingActivity::class, bundleOf("widget_data" to data))
        "weather" -> AppUtils.startPage(context, WeatherActivity::class, bundleOf("widget_data" to data))
        "audio-temple-block" -> AppUtils.startPage(context, InvocationTempleSettingActivity::class, bundleOf("widget_data" to data))
        "daily-mood" -> AppUtils.startPage(context, DailyMoodSettingActivity::class, bundleOf("widget_data" to data))
        "charging-animation" -> AppUtils.startPage(
            context,
            AgreementActivity::class,
            bundleOf("home_main_tab_type" to "home_main_tab_type_charging_animation")
        )
        "bluetooth" -> AppUtils.startPage(
            context,
            AgreementActivity::class,
            bundleOf("home_main_tab_type" to "home_main_tab_type_bluetooth")
        )
        else -> {
            // Unknown types land here in this order: the update toast, then
            // UpdateTipsPrefs.setShown(false), then the market page, which itself shows a second
            // toast if no market app resolves.
            ToastUtils.showToast(context.getString(R.string.text_update_tips))
            UpdateTipsPrefs.setShown(false)
            openAppMarket(context)
        }
    }
}

/**
 * Swaps the item for the catalogue entry of the same type and family when one exists, so config
 * comes from the catalogue. For a needVip item, a logged-in VIP returns at once. Otherwise, when
 * free trial is allowed, an already paid item returns. An unpaid one starts a payment for the
 * trial product id (empty string when null), whose success runs WidgetSubscribeAction(2,
 * itemData). Items without needVip or without free trial fall through with no action.
 */
fun addWidgetToDesktopLegacy(data: ExploreItemData<*>) {
    var itemData = data
    val repository = ExploreRepository.getInstance()
    val foundData = repository.findItem(itemData.widgetType, itemData.widgetFamily, "")
    if (foundData != null) {
        itemData = foundData
    }
    val config = itemData.config
    if (config != null && config.needVip) {
        val userState = UserManager.getInstance()
        if (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean &&
            AppHelper.getCurrentUser() != null &&
            ApiClient.getCredentials().token.length > 0
        ) {
            val user = userState.user
            if (user != null && user.isVip && ApiClient.getCredentials().token.length > 0 &&
                AppHelper.getCurrentUser() != null
            ) {
                return
            }
        }
        if (itemData.config?.canFreeTrial() == true) {
            if (itemData.config?.paymentInfo?.isPaid == true) {
                return
            }
            val trialProductId = itemData.config?.getTrialProductId()
            createPayment(trialProductId ?: "", { WidgetSubscribeAction(2, itemData).invoke() }, {})
        }
    }
}

/**
 * Asks the launcher to pin the widget's provider, attaching a rendered preview when a preview
 * image can be found. It needs API 26 and a launcher that reports pin support; otherwise the
 * failure toast shows and nothing is requested. The image comes from the item's config or, when
 * that is empty, from the catalogue entry of the same type and family. With neither, the request
 * goes out with an empty bundle.
 */
@JvmStatic
suspend fun pinWidgetWithPreview(
    context: Context,
    instance: BaseWidget<*>,
    widgetId: Int,
    widgetData: ExploreItemData<*>,
    isInitialAdd: Boolean,
) {
    try {
        if (Build.VERSION.SDK_INT < 26) {
            ToastUtils.showToast(context.getString(R.string.toast_add_widget_failed_for_through))
            return
        }
        val manager = context.getSystemService(AppWidgetManager::class.java)
        val widgetName = ComponentName(context, instance.provider.java)
        if (!manager.isRequestPinAppWidgetSupported) {
            ToastUtils.showToast(context.getString(R.string.toast_add_widget_failed_for_through))
            return
        }
        val bundle = Bundle()
        var previewImg = widgetData.config?.previewImg ?: ""
        if (previewImg.length == 0) {
            previewImg = ExploreRepository.getInstance()
                .findItem(widgetData.widgetType, widgetData.widgetFamily, "")
                ?.config?.previewImg ?: ""
        }
        if (previewImg.length > 0) {
            val preview = RemoteViews(
                context.applicationContext.packageName,
                R.layout.app_widget_preview_bitmap
            )
            // The renderer is picked by size: small uses the 2x2 bitmap widget, medium the 4x2,
            // and any other family falls to the 4x4.
            if (widgetData.isSmallWidget) {
                PreviewBitmap2x2Widget(context.applicationContext).onRender(preview, previewImg)
            } else if (widgetData.isMediumWidget) {
                PreviewBitmap4x2Widget(context.applicationContext).onRender(preview, previewImg)
            } else {
                PreviewBitmap4x4Widget(context.applicationContext).onRender(preview, previewImg)
            }
            // The preview RemoteViews and the provider's package/class name go under
            // appWidgetPreview and widgetName; both keys are set only when a preview image exists.
            bundle.putParcelable("appWidgetPreview", preview)
            bundle.putString(
                "widgetName",
                context.packageName + "/" + instance.provider.java.canonicalName
            )
        }
        // The PendingIntent built from type, family, isInitialAdd and widgetId is handed to the
        // pin request, so the row id and the first-add flag travel with it.
        SystemApiHelper.requestPinWidgetWithCallback(
            manager,
            widgetName,
            bundle,
            app.util2.AppUtils.createWidgetPendingIntent(
                context,
                widgetData.widgetType,
                widgetData.widgetFamily,
                isInitialAdd,
                widgetId
            )
        )
        if (instance.isMiui()) {
            DeviceUtils.handleMiuiPin(context)
        }
    } catch (throwable: Throwable) {
        // Pinning failures are ignored.
    }
}

/**
 * Two paths. If the widget needs no database row and the call is not direct, it sends a bare pin
 * request whose result goes to WidgetPinnedReceiver and returns null, with no preview and no row.
 * Otherwise it uses widgetId or, when that is null, inserts a row to obtain one, pins with a
 * preview and returns the id. Example: needInsertToDb false, directAction true and widgetId null
 * insert a new row and return its id.
 */
@JvmStatic
suspend fun decorateAddWidgetResult(
    context: Context,
    instance: BaseWidget<*>,
    widgetId: Int?,
    widgetData: ExploreItemData<*>,
    directAction: Boolean,
    isInitialAdd: Boolean,
): Int? {
    if (!instance.needInsertToDb() && !directAction) {
        val provider = instance.provider.java
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                val manager = context.getSystemService(AppWidgetManager::class.java)
                val widgetName = ComponentName(context, provider)
                if (manager.isRequestPinAppWidgetSupported) {
                    // A fixed request code with the same receiver intent yields a matching
                    // PendingIntent on every call, so repeated bare pin requests share one
                    // broadcast target.
                    val pendingResultIntent = PendingIntent.getBroadcast(
                        context,
                        123456,
                        Intent(context, WidgetPinnedReceiver::class.java),
                        PendingIntentFlags.DEFAULT
                    )
                    SystemApiHelper.requestPinWidget(manager, widgetName, pendingResultIntent)
                    return null
                }
                ToastUtils.showToast(context.getString(R.string.toast_add_widget_failed_for_through))
                return null
            }
            ToastUtils.showToast(context.getString(R.string.toast_add_widget_failed_for_through))
            return null
        } catch (throwable: Throwable) {
            return null
        }
    }
    val currentWidgetId = widgetId
        ?: WidgetRepository.getInstance().insertWidgetWithBackgroundAndText(widgetData)
    pinWidgetWithPreview(context, instance, currentWidgetId, widgetData, isInitialAdd)
    return currentWidgetId
}

// Bits of mask mark arguments that take their default values.
@JvmStatic
fun addWidgetToHome(
    context: Context,
    widgetData: ExploreItemData<*>,
    originalWidgetId: () -> Any?,
    selectorBgStyle: WidgetThemeType?,
    needSnack: Boolean,
    isFromWidget: Boolean,
    onAddWidget: () -> Unit,
    onError: () -> Unit,
    onSuccess: () -> Unit,
    mask: Int,
) {
    // Decodes the mask. Example: mask 0x48 sets bit 8, giving style NOT_SET, and bit 0x40, making
    // login required. Bit 0x10 is clear, so canSmartWidget stays true, and needSnack and
    // isFromWidget pass through. Without bit 8, selectorBgStyle must be non-null or the !! throws.
    val style = if (mask and 8 != 0) WidgetThemeType.NOT_SET else selectorBgStyle!!
    val canSmartWidget = mask and 0x10 == 0
    val showSnack = if (mask and 0x20 != 0) true else needSnack
    val requireLogin = mask and 0x40 != 0
    val fromWidget = if (mask and 0x80 != 0) false else isFromWidget
    Logger.debug(null) { widgetData }
    // Replaces the shared mainHandler with one bound to this context's main looper, so later posts
    // through it run on the main thread.
    mainHandler = Handler(context.mainLooper)
    val startupTask = SignatureVerifier(context, 7)
    TaskThread(startupTask).start()

    val config = widgetData.config
    // This login gate runs only for needVip items and stops the flow only when mask bit 0x40 asked
    // for login; a logged-out user otherwise goes on to pin. When it stops, onError runs after the
    // login page and toast.
    if (config != null && config.needVip) {
        UserManager.getInstance()
        var isLoggedIn = false
        if (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) {
            val user = AppHelper.currentUser ?: runCatching {
                val userJson = AppSettings.getSetting("", "key_user_data") as String
                JsonParser.getInstance().fromJson(User::class.java, userJson) as User
            }.getOrNull()
            isLoggedIn = user != null && ApiClient.getCredentials().token.length > 0
        }
        if (!isLoggedIn && requireLogin) {
            openLoginPage(context, null)
            ToastUtils.showToast(context.getString(R.string.text_please_login))
            onError()
            return
        }
    }

    val widgetType = widgetData.widgetType
    val widgetFamily = widgetData.widgetFamily
    val isMiui13 = style == WidgetThemeType.MIUI_13
    val instance = WidgetRegistry.findWidget(widgetType, widgetFamily)
    Logger.debug(null) { "$widgetType $widgetFamily $isMiui13" }

    // For film-music, the last notification track stored in settings is pushed into
    // MusicWidgetController before pinning; an empty stored singer leaves the controller
    // untouched.
    if (widgetData.widgetType == "film-music") {
        val singer = AppSettings.getSetting("", "key_notification_music_singer") as String
        val imagePath = AppSettings.getSetting("", "key_notification_music_image_path") as String
        if (singer.length > 0) {
            MusicWidgetController(context).setMusic(singer, imagePath)
        }
    }

    // Adding any of the three system-info types marks the system widget update tip as already
    // shown.
    if (widgetData.widgetType == "systemInfo-light" ||
        widgetData.widgetType == "systemInfo-dark" ||
        widgetData.widgetType == "systemInfoOS"
    ) {
        AppSettings.putSetting("key_system_widget_widget_new_update_tips_is_shown_2023", true)
    }

    // When no widget class matches the type/family pair, onError runs. The failure is tracked only
    // if WidgetUtils.getTrackingActivity finds a page for this context.
    if (instance == null) {
        ToastUtils.showToast("请更新至最新版App")
        onError()
        val page = WidgetUtils.getTrackingActivity(context)
        if (page != null) {
            WidgetUtils.trackEventWithPage(
                "add_to_desktop_click_fail",
                page,
                WidgetTrackData(widgetData.widgetType, widgetData.trackWidgetSizeType(), 6)
            )
        }
    } else if (!RomUtils.isVivo() && Build.VERSION.SDK_INT >= 26 &&
        context.getSystemService(AppWidgetManager::class.java).isRequestPinAppWidgetSupported
    ) {
        // One handler gathers the callbacks and flags and is passed to whichever pin job starts
        // below.
        val pinResultHandler = PinResultHandler(
            context,
            fromWidget,
            onSuccess,
            requireLogin,
            widgetData,
            onError,
            instance,
            canSmartWidget,
            onAddWidget,
            showSnack
        )
        val isMiui = DeviceUtils.isMiui()
        val countryCode = DeviceUtils.getCountryCode().lowercase(Locale.ROOT)
        val isCn = countryCode == "cn"
        // Trace of this condition: with isMiui false it is true whatever the country code; with
        // isMiui true it is false. So the shortcut-permission check and PinWidgetFallbackJob are
        // reached only when DeviceUtils.isMiui() is true.
        if (!isMiui && (!isCn || !isMiui)) {
            // Pin jobs run in the activity's lifecycleScope and are cancelled with it. When
            // context is not a FragmentActivity, no job starts and none of onSuccess, onError or
            // onAddWidget runs.
            val activity = context as? FragmentActivity
            if (activity != null) {
                CoroutineLauncher.launch(
                    activity.lifecycleScope,
                    null,
                    0,
                    PinWidgetJob(widgetData, context, instance, originalWidgetId, canSmartWidget, fromWidget, pinResultHandler, null),
                    3
                )
            }
        } else if (ShortcutPermission.checkPermission(context) != 0) {
            // A nonzero result from ShortcutPermission.checkPermission is treated as not granted:
            // the dialog shows, onError runs and no pin is attempted.
            PermissionDialogHelper.showShortcutPermissionDialog(context) {}
            onError()
        } else {
            val activity = context as? FragmentActivity
            if (activity != null) {
                CoroutineLauncher.launch(
                    activity.lifecycleScope,
                    null,
                    0,
                    PinWidgetFallbackJob(widgetData, context, instance, originalWidgetId, canSmartWidget, fromWidget, pinResultHandler, null),
                    3
                )
            }
        }
    } else {
        // Reached when RomUtils.isVivo() is true, the API is below 26, or the launcher lacks pin
        // support. No pin request is made. A row is inserted with the chosen style only when
        // originalWidgetId() returns null. Then onAddWidget runs, the feature-use counter
        // increments, a WidgetFamily event is posted and the tutorial toast shows.
        if (originalWidgetId() == null) {
            WidgetRepository.getInstance().insertWidgetWithBackgroundAndText(widgetData, style)
        }
        onAddWidget()
        AppSettings.incrementFeatureUseCount()
        val event = WidgetFamilyChangedEvent(widgetData.widgetFamily)
        EventBus.getDefault().post(event)
        ToastUtils.showToast(context.getString(R.string.dialog_widget_tutorial_title))
    }
}

fun hasOverlayPermission(context: Context): Boolean {
    return Settings.canDrawOverlays(context)
}

fun isIgnoringBatteryOptimizations2(context: Context): Boolean {
    val powerManager = context.getSystemService("power") as PowerManager
    return powerManager.isIgnoringBatteryOptimizations(context.packageName)
}

/**
 * Three outcomes. A logged-in user with a bound phone runs onBound. A logged-in user without one
 * sees the bind-phone dialog, which is handed onBound. Anyone else goes to login with
 * login_for_upload set. The second login test repeats the first with the same inputs and is
 * reached only when the first did not return.
 */
fun checkLoginAndBindPhone(
    lifecycle: Lifecycle,
    context: Context,
    onBound: () -> Unit,
) {
    UserManager.getInstance()
    if (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) {
        val user = AppHelper.currentUser ?: runCatching {
            val userJson = AppSettings.getSetting("", "key_user_data") as String
            JsonParser.getInstance().fromJson(User::class.java, userJson) as User
        }.getOrNull()
        if (user != null && ApiClient.getCredentials().token.length > 0) {
            val currentUser = UserManager.getInstance().user
            if (currentUser != null && currentUser.isBindPhone) {
                onBound()
                return
            }
        }
    }
    UserManager.getInstance()
    if (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) {
        val user = AppHelper.currentUser ?: runCatching {
            val userJson = AppSettings.getSetting("", "key_user_data") as String
            JsonParser.getInstance().fromJson(User::class.java, userJson) as User
        }.getOrNull()
        if (user != null && ApiClient.getCredentials().token.length > 0) {
            PermissionDialogHelper.showBindPhoneDialog(context, lifecycle, true, onBound)
            return
        }
    }
    openLoginPage(context, bundleOf("login_for_upload" to true))
}

/**
 * setPackage keeps the dismiss broadcast inside this app, so only its own receivers act on it.
 */
fun dismissZenteNix(context: Context) {
    context.sendBroadcast(
        Intent().setAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_DISMISS")
            .setPackage(context.packageName).addFlags(32)
    )
}

/**
 * Builds the device and permission summary that openFeedbackPage sends and staticInitializer
 * serializes. staticInitializer calls it while WidgetHelper is being initialised, so
 * ContextHolder.context must be usable before this object is first touched. The seven permission
 * checks are rendered as Booleans inside one labelled string under the Permission key.
 */
fun deviceInfo(): Map<String, String> = buildMap {
    put("version", "2.2.9(202094)")
    put("OS", "Android")
    put("OS-Version", Build.VERSION.SDK_INT.toString())
    put("Manufacturer", Build.MANUFACTURER)
    put("Model", Build.MODEL)
    put("Brand", Build.BRAND)
    put("Market", DeviceUtils.getChannel2())
    put("Local-Country", DeviceUtils.getCountryCode())
    put("Sim-Country", DeviceUtils.getSimCountry())
    put("App", "birth")
    val context = ContextHolder.context
    val hasLocation = IfPer.check(context, "android.permission.ACCESS_FINE_LOCATION")
    val isNotificationEnabled = AppUtils.areNotificationsEnabled2(ContextHolder.context)
    val canDrawOverlays = hasOverlayPermission(ContextHolder.context)
    val isAccessibilityEnabled = isWidgetAccessibilityEnabled(ContextHolder.context)
    val storageContext = ContextHolder.context
    // Storage counts as granted only when every write and every read permission from
    // PermissionUtils passes IfPer.check; if both arrays are empty, all returns true.
    val hasStoragePermission = arrayOf(
        *PermissionUtils.getWriteStoragePermissions(),
        *PermissionUtils.getReadStoragePermissions()
    ).all { IfPer.check(storageContext, it) }
    val isIgnoreBatteryOptimization = isIgnoringBatteryOptimizations2(ContextHolder.context)
    put(
        "Permission",
        "定位：$hasLocation, 通知：$isNotificationEnabled, 通知栏常驻：${AppSettings.shouldShowForegroundNotification()}, " +
            "悬浮窗：$canDrawOverlays, 无障碍：$isAccessibilityEnabled, 存储：$hasStoragePermission, " +
            "电池优化：$isIgnoreBatteryOptimization"
    )
}

/**
 * Same lookup as WidgetRegistry.findWidget plus a debug log of the key; null when no widget class
 * matches the pair.
 */
fun getWidgetInfo(widgetType: String, widgetFamily: String): BaseWidget<*>? {
    val result = WidgetRegistry.findWidget(widgetType, widgetFamily)
    Logger.debug(null) { "$widgetType $widgetFamily" }
    return result
}

/** The placed widget's row of this type and family, or null if none is on the home screen. */
fun findAddedWidget(widgetType: String, widgetFamily: String): app.widget.data.WidgetFormState? =
    WidgetRepository.getInstance().db.desktopWidgetDao().getByTypeAndFamily(widgetType, widgetFamily).firstOrNull()

/**
 * Builds an intent for the device's auto-start management screen. The lowercased
 * Build.MANUFACTURER is compared first, then the RomUtils and DeviceUtils ROM checks, and the
 * first match wins. Matches set an explicit ComponentName. One manufacturer branch and the default
 * branch target this package's application details settings instead and leave the component null,
 * so that intent stays implicit. Starting an explicit component that is absent on the device
 * throws, which openAutoStartSettings catches.
 */
fun getAutoStartIntent(context: Context): Intent {
    // Ref.ObjectRef lets the branches assign the component while the logging lambda below reads
    // it.
    val componentRef = Ref.ObjectRef<ComponentName?>()
    val manufacturer = Build.MANUFACTURER
    val intent = Intent()
    intent.addFlags(268435456)
    if (manufacturer!!.lowercase(Locale.getDefault()) == "samsung") {
        componentRef.element = ComponentName(
            "com.samsung.android.sm",
            "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity"
        )
    } else if (manufacturer.lowercase(Locale.getDefault()) == "yulong" ||
        manufacturer.lowercase(Locale.getDefault()) == "360"
    ) {
        componentRef.element = ComponentName(
            "com.yulong.android.coolsafe",
            "com.yulong.android.coolsafe.ui.activity.autorun.AutoRunListActivity"
        )
    } else if (manufacturer.lowercase(Locale.getDefault()) == "oneplus") {
        componentRef.element = ComponentName(
            "com.oneplus.security",
            "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"
        )
    } else if (manufacturer.lowercase(Locale.getDefault()) == "letv") {
        intent.setAction("com.letv.android.permissionautoboot")
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.setData(Uri.fromParts("package", context.packageName, null))
    } else if (RomUtils.isHuawei()) {
        componentRef.element = ComponentName(
            "com.huawei.systemmanager",
            "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"
        )
    } else if (DeviceUtils.isMiui()) {
        componentRef.element = ComponentName(
            "com.miui.securitycenter",
            "com.miui.permcenter.autostart.AutoStartManagementActivity"
        )
    } else if (RomUtils.isVivo()) {
        componentRef.element = ComponentName(
            "com.iqoo.secure",
            "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"
        )
    } else if (RomUtils.isOppo()) {
        componentRef.element = ComponentName(
            "com.oppo.safe",
            "com.oppo.safe.permission.startup.StartupAppListActivity"
        )
    } else if (RomUtils.isMeizu()) {
        componentRef.element = ComponentName(
            "com.meizu.safe",
            "com.meizu.safe.permission.SmartBGActivity"
        )
    } else {
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.setData(Uri.fromParts("package", context.packageName, null))
    }
    Logger.debug(null) { componentRef.element }
    intent.setComponent(componentRef.element)
    return intent
}

/**
 * A logged-in user goes straight to the feedback web page; anyone else goes to login with
 * login_for_feedback set.
 */
fun openFeedback(context: Context) {
    UserManager.getInstance()
    if (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) {
        val user = AppHelper.currentUser ?: runCatching {
            val userJson = AppSettings.getSetting("", "key_user_data") as String
            JsonParser.getInstance().fromJson(User::class.java, userJson) as User
        }.getOrNull()
        if (user != null && ApiClient.getCredentials().token.length > 0) {
            openFeedbackPage(context)
            return
        }
    }
    openLoginPage(context, bundleOf("login_for_feedback" to true))
}

/**
 * Returns the text of the first clip item, or an empty string when the clipboard has no primary
 * clip.
 */
fun readClipboardText(context: Context): String {
    val clipboardManager = context.getSystemService("clipboard") as ClipboardManager
    if (clipboardManager.hasPrimaryClip()) {
        val itemAt = clipboardManager.primaryClip?.getItemAt(0)
        val clipboardText = (itemAt?.text).toString()
        Logger.debug(null) { clipboardText }
        return clipboardText
    }
    Logger.debug(null, SimpleAction(23))
    return ""
}

/**
 * Opens the feedback page in a web view. The deviceInfo() map plus an IsVip flag is attached as
 * JSON in the attachedAttributes query parameter.
 */
fun openFeedbackPage(context: Context) {
    UserManager.getInstance().user?.nickname
    UserManager.getInstance().user?.avatar?.picUrl
    val params = buildMap<String, String> {
        putAll(deviceInfo())
        val userState = UserManager.getInstance()
        val isVip = AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean &&
            AppHelper.getCurrentUser() != null &&
            ApiClient.getCredentials().token.length > 0 &&
            userState.user?.isVip == true &&
            ApiClient.getCredentials().token.length > 0 &&
            AppHelper.getCurrentUser() != null
        put("IsVip", isVip.toString())
    }
    // Mask 498 sets bits 2, 0x40 and 0x80 among others. Share is off. Toolbar and hybrid come from
    // the false and true arguments because bits 4 and 8 are clear. Cookies are kept and the
    // agreement check is on.
    openWebView(
        context,
        "https://feedback.example/FEEDBACK_APP_ID/main?displayHeader=false&attachedAttributes=" +
            JsonParser.toJson(params),
        false,
        false,
        true,
        498
    )
}

@JvmStatic
fun openLoginPage(context: Context, bundle: Bundle?) {
    AppUtils.startPage(context, LoginActivity::class, bundle)
}

fun openPurchaseVip(context: Context, data: ExploreItemData<*>?) {
    openPurchaseVipPage(context, null)
}

@JvmStatic
fun openPurchaseVipPage(context: Context, bundle: Bundle?) {
    UserManager.getInstance()
    AppUtils.startPage(context, PurchaseVipActivity::class, bundle)
}

/**
 * Reads the headset profile state from the default adapter. Any exception, including one from a
 * missing adapter, counts as not connected. Any state other than 0 counts as connected.
 */
fun isBluetoothHeadsetConnected(): Boolean {
    val profileConnectionState = try {
        BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(1)
    } catch (throwable: Throwable) {
        return false
    }
    return profileConnectionState != 0
}

/**
 * A missing PowerManager gives false.
 */
fun isScreenInteractive(context: Context): Boolean {
    val powerManager = context.getSystemService("power") as? PowerManager
    return powerManager != null && powerManager.isInteractive
}

/**
 * TimeUtils.getTimeSpanByNow with a 3600000 ms unit gives the signed hours between install and
 * now, and its absolute value is compared with 168 hours, seven days. Example: installed 100 hours
 * ago gives -100, absolute 100, so true. If package info cannot be read, the time falls back to 0,
 * far more than a week away, so false.
 */
fun isInstalledWithinWeek(context: Context): Boolean {
    val firstInstallTime = try {
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    } catch (throwable: Throwable) {
        0L
    }
    return Math.abs(TimeUtils.getTimeSpanByNow(firstInstallTime, 3600000)) < 168L
}

/**
 * Same computation with a 24-hour limit: an install 30 hours ago gives 30, which is not below 24,
 * so false.
 */
@JvmStatic
fun isInstalledWithinDay(context: Context): Boolean {
    val firstInstallTime = try {
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    } catch (throwable: Throwable) {
        0L
    }
    return Math.abs(TimeUtils.getTimeSpanByNow(firstInstallTime, 3600000)) < 24L
}

/**
 * The secure setting holds colon-separated flattened component names. Any entry whose package
 * equals this app's counts, whichever listener class it names. A null or empty setting gives
 * false.
 */
fun isNotificationListenerEnabled(context: Context): Boolean {
    val packageName = context.packageName
    val enabledListeners = Settings.Secure.getString(
        context.contentResolver,
        "enabled_notification_listeners"
    )
    if (enabledListeners != null && enabledListeners.length != 0) {
        for (listener in enabledListeners.split(":").toTypedArray()) {
            val component = ComponentName.unflattenFromString(listener)
            if (component != null && TextUtils.equals(packageName, component.packageName)) {
                return true
            }
        }
    }
    return false
}

/**
 * Scans running services for NotificationMusicListenerService running in this process's pid; the
 * loop keeps going after a match without changing the result. The !! throws if no ActivityManager
 * is available.
 */
fun isNotificationServiceRunning(context: Context): Boolean {
    val componentName = ComponentName(context, NotificationMusicListenerService::class.java)
    val manager = context.getSystemService("activity") as ActivityManager?
    val runningServices = manager!!.getRunningServices(Int.MAX_VALUE)
    var isRunning = false
    if (runningServices == null) {
        return false
    }
    for (serviceInfo in runningServices) {
        if (serviceInfo.service == componentName && serviceInfo.pid == Process.myPid()) {
            isRunning = true
        }
    }
    return isRunning
}

/**
 * An install time of 0 is passed on when package info cannot be read, and
 * DateUtils.isWithinInstallWindow decides from there.
 */
fun isNewInstall(context: Context): Boolean {
    val firstInstallTime = try {
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    } catch (throwable: Throwable) {
        0L
    }
    return DateUtils.isWithinInstallWindow(firstInstallTime)
}

/**
 * Matches on class name alone, so a service with that class name in any package counts. Only an
 * ArrayList result is scanned; another list type, a null list or a missing ActivityManager gives
 * false.
 */
@JvmStatic
fun isServiceRunning(context: Context, serviceClassName: String?): Boolean {
    val manager = context.getSystemService("activity") as? ActivityManager
    val runningServices = manager?.getRunningServices(Int.MAX_VALUE)
    val services = if (runningServices is ArrayList) runningServices else null
    if (services != null) {
        for (serviceInfo in services) {
            if (serviceInfo.service.className == serviceClassName) {
                return true
            }
        }
    }
    return false
}

/**
 * True only with an interactive screen and the app in the foreground. On top of that, either the
 * always-on setting is set, or music is playing and a small or medium film-music or ipod-music
 * widget is on the home screen. The result is also written to AppContext.musicIslandShowing, so
 * every call updates that shared state.
 */
fun shouldShowMusicIsland(context: Context): Boolean {
    val shouldShow = if ((AppCache.isMusicIslandAlwaysOn() ||
            AppSettings.getSetting(false, "key_notification_film_music_is_playing") as Boolean &&
            (WidgetUtils.hasWidget("film-music", "small") ||
                WidgetUtils.hasWidget("film-music", "medium") ||
                WidgetUtils.hasWidget("ipod-music", "small") ||
                WidgetUtils.hasWidget("ipod-music", "medium"))) &&
        isScreenInteractive(context)
    ) {
        !AppLifecycle.appInBackground
    } else {
        false
    }
    AppContext.musicIslandShowing = shouldShow
    return shouldShow
}

fun requestOverlayPermission(context: Context) {
    val intent = Intent()
    intent.setAction("android.settings.action.MANAGE_OVERLAY_PERMISSION")
    intent.setData(Uri.parse("package:" + context.packageName))
    context.startActivity(intent)
}

// Bits of mask mark arguments that take their default values.
fun renderWidgetPreview(
    context: Context,
    widgetType: String,
    widgetFamily: String,
    parent: ViewGroup,
    style: WidgetThemeType,
    minWidth: Int?,
    needVip: Any?,
    pattern: String? = "",
    oldImages: String? = "",
    bitmapCache: PreviewRenderCallback? = null,
    mask: Int = 0,
) {
    // Decodes the mask. Example: mask 0x50 makes width null through bit 0x10 and pattern empty
    // through bit 0x40, while needVip, oldImages and bitmapCache pass through. Without bit 0x40, a
    // null pattern throws at the !!.
    val width = if (mask and 0x10 != 0) null else minWidth
    val vipValue = if (mask and 0x20 != 0) null else needVip
    val patternValue = if (mask and 0x40 != 0) "" else pattern!!
    val images = if (mask and 0x80 != 0) "" else oldImages
    val cache = if (mask and 0x100 != 0) null else bitmapCache
    Logger.debug(null) { "$widgetType $style" }
    // The request carries type, style and width. RenderPreviewJob gets it with every decoded value
    // and is launched with Dispatchers.IO in a fresh MainScope, so each call starts its own scope.
    val request = PreviewRequest()
    request.type = widgetType
    request.style = style
    request.minWidth = width
    CoroutineLauncher.launch(
        MainScope(),
        Dispatchers.IO,
        0,
        RenderPreviewJob(
            widgetType, context, widgetFamily, vipValue, cache, patternValue,
            style, width, request, images, parent, null
        ),
        2
    )
}

// Bits of mask mark arguments that take their default values.
fun startFloatingVideoWindow(
    context: Context,
    videoPath: String?,
    title: String?,
    positionX: Int,
    positionY: Int,
    sourceX: Int,
    height: Int,
    sourceY: Int,
    windowType: String,
    gifImagePath: String?,
    gifAudioPath: String?,
    gifWindowTheme: String?,
    content: String?,
    width: Int,
    source: String?,
    mask: Int,
) {
    // Decodes the mask, defaulting text to empty, positions and sizes to -1, width to 10 and mute
    // to true. Example: mask 0x2004 sets x to -1 through bit 4 and turns mute off through bit
    // 0x2000; every other value comes from the arguments. videoPath, title, the gif paths and
    // source must then be non-null for their !!. windowType has no mask bit.
    val videoPathValue = if (mask and 1 != 0) "" else videoPath!!
    val titleValue = if (mask and 2 != 0) "" else title!!
    val x = if (mask and 4 != 0) -1 else positionX
    val y = if (mask and 8 != 0) -1 else positionY
    val fromX = if (mask and 0x10 != 0) -1 else sourceX
    val windowHeight = if (mask and 0x20 != 0) -1 else height
    var fromY = -1
    if (mask and 0x40 == 0) {
        fromY = sourceY
    }
    val imagePath = if (mask and 0x100 != 0) "" else gifImagePath!!
    val audioPath = if (mask and 0x200 != 0) "" else gifAudioPath!!
    val windowTheme = if (mask and 0x400 != 0) "" else gifWindowTheme!!
    val contentValue = if (mask and 0x800 != 0) "" else content
    val windowWidth = if (mask and 0x1000 != 0) 10 else width
    val mute = mask and 0x2000 == 0
    val sourceValue = if (mask and 0x4000 != 0) "" else source!!
    val action = VideoIslandAction(
        x, y, fromX, windowHeight, fromY, windowWidth, context, videoPathValue, titleValue,
        contentValue, windowType, imagePath, audioPath, windowTheme, sourceValue, mute
    )
    // When WidgetService is not running, it is started and the action is handed to VideoIslandJob
    // instead of running here; otherwise the action runs at once. startWidgetService may return
    // without starting anything when its flag is off, and the job is launched anyway. Exceptions
    // from either path are swallowed.
    try {
        if (!isServiceRunning(context, WidgetService::class.java.name)) {
            startWidgetService(context)
            CoroutineLauncher.launch(MainScope(), null, 0, VideoIslandJob(action, null), 3)
            return
        }
        action.invoke()
    } catch (throwable: Throwable) {
        // Failures are ignored.
    }
}

fun showMusicIsland(
    context: Context,
    musicName: String,
    musicImagePath: String,
    musicAlbum: String?,
    musicSingerName: String,
    progress: Long,
) {
    // Nothing happens unless the bluetooth headset island setting is on; after that, the same
    // start-or-defer pattern as the floating video window applies.
    if (!(AppSettings.getSetting(false, "key_bluetooth_headset_dynamic_island_is_open") as Boolean)) {
        return
    }
    val action = MusicIslandAction(context, musicName, musicImagePath, musicAlbum, musicSingerName, progress)
    try {
        if (!isServiceRunning(context, WidgetService::class.java.name)) {
            startWidgetService(context)
            CoroutineLauncher.launch(MainScope(), null, 0, MusicIslandJob(action, null), 3)
            return
        }
        action.invoke()
    } catch (throwable: Throwable) {
        // Failures are ignored.
    }
}

/**
 * From API 26 the package goes in the platform's app-package extra; older versions get the
 * app_package, package and app_uid extras. If starting the intent throws, the app details page
 * opens instead.
 */
fun openNotificationSettings(context: Context) {
    val intent = Intent()
    intent.addFlags(268435456)
    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
    if (Build.VERSION.SDK_INT >= 26) {
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        intent.putExtra("android.intent.extra.CHANNEL_ID", context.applicationInfo.uid)
    } else {
        intent.putExtra("app_package", context.packageName)
        intent.putExtra("package", context.packageName)
        intent.putExtra("app_uid", context.applicationInfo.uid)
    }
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        openAppDetailSettings(context, context.packageName)
    }
}

fun openAppDetailSettings(context: Context, packageName: String) {
    val intent = Intent()
    intent.addFlags(268435456)
    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
    intent.addCategory("android.intent.category.DEFAULT")
    intent.setData(Uri.parse("package:$packageName"))
    context.startActivity(intent)
}

fun showZenteNix(context: Context, width: Int) {
    if (!(AppSettings.getSetting(false, "key_bluetooth_headset_dynamic_island_is_open") as Boolean)) {
        return
    }
    // Same setting gate and start-or-defer pattern as showMusicIsland, with IslandUpdateAction
    // carrying the width and DotIslandJob taking the deferred case.
    val action = IslandUpdateAction(context, width, 11)
    try {
        if (!isServiceRunning(context, WidgetService::class.java.name)) {
            startWidgetService(context)
            CoroutineLauncher.launch(MainScope(), null, 0, DotIslandJob(action, null), 3)
            return
        }
        action.invoke()
    } catch (throwable: Throwable) {
        // Failures are ignored.
    }
}

/**
 * The flattened WidgetAccessibility component under this app's package id is put under the
 * fragment-args key twice: as a plain extra and inside the show-fragment-args bundle. Failures to
 * start are ignored.
 */
fun openWidgetAccessibilitySettings(context: Context) {
    try {
        val settingsIntent = Intent("android.settings.ACCESSIBILITY_SETTINGS")
        val settingsPaneBundle = Bundle()
        val serviceName = ComponentName(
            "com.bradalor.birth",
            WidgetAccessibility::class.java.name
        ).flattenToString()
        settingsPaneBundle.putString(":settings:fragment_args_key", serviceName)
        settingsIntent.putExtra(":settings:fragment_args_key", serviceName)
        settingsIntent.putExtra(":settings:show_fragment_args", settingsPaneBundle)
        context.startActivity(settingsIntent)
    } catch (throwable: Throwable) {
        // Failures are ignored.
    }
}

/**
 * When the package has no launch intent, startActivity receives null and throws, and the catch
 * swallows it.
 */
fun launchApp(context: Context, appPackageName: String) {
    try {
        Logger.debug(null) { appPackageName }
        context.startActivity(context.packageManager.getLaunchIntentForPackage(appPackageName))
    } catch (throwable: Throwable) {
        // Failures are ignored.
    }
}

fun openAutoStartSettings(context: Context) {
    // Failures from building or starting the intent are printed and not rethrown.
    runCatching {
        context.startActivity(getAutoStartIntent(context))
    }.exceptionOrNull()?.printStackTrace()
}

@JvmStatic
fun requestIgnoreBatteryOptimization(context: Context) {
    // An app already exempt from battery optimisation gets the general optimisation settings list;
    // others get the per-app request for this package. Nothing starts unless context is an
    // Activity, and any result comes back with request code 1.
    runCatching {
        val powerManager = context.getSystemService("power") as PowerManager
        val isInWhiteList = powerManager.isIgnoringBatteryOptimizations(context.packageName)
        val intent = Intent()
        if (isInWhiteList) {
            intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")
        } else {
            intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
            intent.setData(Uri.parse("package:" + context.packageName))
        }
        (context as? Activity)?.startActivityForResult(intent, 1)
    }.exceptionOrNull()?.printStackTrace()
}

fun openAppMarket(context: Context) {
    val uri = Uri.parse("market://details?id=com.bradalor.birth")
    val intent = Intent("android.intent.action.VIEW", uri)
    intent.addFlags(268435456)
    // The market listing opens only when some activity resolves the market URI, checked through
    // ContextHolder's package manager; otherwise the no-market toast shows.
    if (intent.resolveActivity(ContextHolder.context.packageManager) != null) {
        context.startActivity(intent)
        return
    }
    ToastUtils.showToast(context.getString(R.string.text_error_without_market))
}

fun openLink(context: Context, link: String) {
    // Links with the in-app page prefix go to the router. Anything else opens in the web view with
    // mask 500: webShare and webHybrid are kept as given, the toolbar is forced on, cookies are
    // kept and the agreement check is turned on.
    if (link.startsWith("ifbirth://page.box")) {
        handleDeepLink(context, link)
        return
    }
    openWebView(context, link, true, false, true, 500)
}

fun openCustomerService(context: Context) {
    try {
        // Mask 510 sets bits 2, 4 and 8, so share and hybrid are off and the toolbar is on
        // whatever the false arguments say.
        openWebView(context, "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER", false, false, false, 510)
    } catch (throwable: Throwable) {
        // Failures are ignored.
    }
}

/**
 * Opens NormalWidgetEditFragment in three cases and otherwise openWidgetSettingActivity with no
 * id. First: instance?.widgetType() is not in CommonWidgets.types, a null instance being checked
 * as null. Second: a common widget has no local row or is not on the home screen. Third: a
 * non-common widget reports isAdded() false. Example: a common widget with a local row that is on
 * the home screen reaches the setting page.
 */
fun showEditEvent(context: Context, data: ExploreItemData<*>) {
    val instance = getWidgetInfo(data.widgetType, data.widgetFamily)
    if (!CommonWidgets.types.contains(instance?.widgetType())) {
        val bundle = bundleOf("widget_data" to data)
        val intent = Intent(context, FragHubActivity::class.java)
        val hubBundle = bundleOf("fragment_hub" to NormalWidgetEditFragment::class.java)
        hubBundle.putAll(bundle)
        context.startActivity(intent.putExtras(hubBundle))
        return
    }
    if (instance != null && instance.isCommonWidget()) {
        val commonWidgetDao = WidgetRepository.getInstance().db.myLocalWidgetDao() as MyLocalWidgetDaoImpl
        val widgetType = data.widgetType
        val widgetFamily = data.widgetFamily
        if (commonWidgetDao.findByTypeAndFamily(widgetType, widgetFamily) == null ||
            !WidgetUtils.hasWidget(data.widgetType, data.widgetFamily)
        ) {
            val bundle = bundleOf("widget_data" to data)
            val intent = Intent(context, FragHubActivity::class.java)
            val hubBundle = bundleOf("fragment_hub" to NormalWidgetEditFragment::class.java)
            hubBundle.putAll(bundle)
            context.startActivity(intent.putExtras(hubBundle))
            return
        }
    }
    if (instance != null && !instance.isCommonWidget() && !instance.isAdded()) {
        val bundle = bundleOf("widget_data" to data)
        val intent = Intent(context, FragHubActivity::class.java)
        val hubBundle = bundleOf("fragment_hub" to NormalWidgetEditFragment::class.java)
        hubBundle.putAll(bundle)
        context.startActivity(intent.putExtras(hubBundle))
        return
    }
    openWidgetSettingActivity(context, data, null)
}

fun openUrl(context: Context, url: String) {
    try {
        val uri = Uri.parse(url)
        // Failures to parse or to find a handler are swallowed.
        context.startActivity(Intent("android.intent.action.VIEW", uri))
    } catch (throwable: Throwable) {
        // Failures are ignored.
    }
}

fun openQqGroupShare(context: Context) {
    openLink(
        context,
        "https://qun.qq.com/qqweb/qunpro/share?_wv=3&_wwv=128&appChannel=share&inviteCode=INVITE_CODE&appChannel=share&businessType=9&from=246610&biz=ka"
    )
}

fun openWebPage(context: Context) {
    openWebView(context, WebUrls.membershipAgreementUrl, false, false, false, 510)
}

// Bit 2 of mask leaves the intent without the extra launch flags.
fun openScheme(mask: Int, scheme: String, context: Context) {
    val addLaunchFlags = mask and 2 == 0
    // Failures to parse the scheme or start the intent are printed, not rethrown.
    runCatching {
        val intent = Intent("android.intent.action.VIEW", Uri.parse(scheme))
        if (addLaunchFlags) {
            AppUtils.addNewTaskFlagIfNeeded(context, intent)
        }
        context.startActivity(intent)
    }.exceptionOrNull()?.printStackTrace()
}

/**
 * Reads source before routing and stores whether it equals one particular value on Logger; in that
 * case Logger.honorLaunchTime is stamped with the current time. Hierarchical URIs go through
 * Router with a RouteCallback that wraps DeepLinkCallback. Opaque URIs skip routing, and the
 * callback gets RouteResult(null, 2, 5) straight away.
 */
fun handleDeepLink(context: Context, url: String) {
    var source = Uri.parse(url).getQueryParameter("source")
    // A missing source becomes empty, so the comparison below is simply false.
    if (source == null) {
        source = ""
    }
    Logger.fromHonor = source == "honor"
    if (Logger.fromHonor) {
        Logger.honorLaunchTime = System.currentTimeMillis()
    }
    Logger.debug(null) { source }
    val uri = Uri.parse(url)
    val callback = DeepLinkCallback(context, url)
    if (uri.isHierarchical) {
        val request = RouteRequest(context, uri)
        val router = Router.instance
        router.route(request, RouteCallback(25, callback, false, request))
        return
    }
    callback.onResult(RouteResult(null, 2, 5))
}

// Bits of mask mark arguments that take their default values.
@JvmStatic
fun openWebView(
    context: Context,
    url: String,
    webShare: Boolean,
    webToolBar: Boolean,
    webHybrid: Boolean,
    mask: Int,
) {
    // Decodes the mask. Bit 2 turns share off, bit 4 turns the toolbar on, bit 8 turns hybrid off,
    // bit 0x40 keeps cookies and bit 0x80 turns the agreement check on. Injection code and simple
    // script are always null here, and full screen is always false.
    val share = if (mask and 2 != 0) false else webShare
    val toolBar = if (mask and 4 != 0) true else webToolBar
    val hybrid = if (mask and 8 != 0) false else webHybrid
    val removeAllCookie = mask and 0x40 == 0
    val needCheckAgreement = mask and 0x80 != 0
    val bundle = bundleOf(
        "url" to url,
        "web_share" to share,
        "web_tool_bar" to toolBar,
        "web_hybrid" to hybrid,
        "web_injection_code" to null,
        "web_simple_script" to null,
        "web_remove_all_cookie" to removeAllCookie,
        "web_need_check_agreement" to needCheckAgreement,
        "web_need_full_screen" to false
    )
    AppUtils.startPage(context, WebViewActivity::class, bundle)
}

// Bits of mask mark arguments that take their default values.
fun openWebFragment(context: Context, url: String?, simpleScript: String?, mask: Int) {
    // Here hybrid is on unless bit 8 is set, and bit 0x20 drops the script. The page always gets
    // the toolbar and the agreement check, keeps cookies, and is hosted as WebRecordFragment
    // inside FragHubActivity.
    val hybrid = mask and 8 == 0
    val script = if (mask and 0x20 != 0) null else simpleScript
    val bundle = bundleOf(
        "url" to url,
        "web_share" to false,
        "web_tool_bar" to true,
        "web_hybrid" to hybrid,
        "web_injection_code" to null,
        "web_simple_script" to script,
        "web_remove_all_cookie" to false,
        "web_need_check_agreement" to true,
        "web_need_full_screen" to false
    )
    val intent = Intent(context, FragHubActivity::class.java)
    val hubBundle = bundleOf("fragment_hub" to WebRecordFragment::class.java)
    hubBundle.putAll(bundle)
    context.startActivity(intent.putExtras(hubBundle))
}

@JvmStatic
fun startWidgetService(context: Context) {
    // With WidgetFlags.widgetServiceEnabled off, this returns silently, so the island helpers go
    // on to launch their deferred job with no service started.
    if (!(WidgetFlags.widgetServiceEnabled.get() as Boolean)) {
        return
    }
    context.startService(Intent(context, WidgetService::class.java))
}

/**
 * Like startWidgetSettings but with no login or payment gate, and the bundle also carries id,
 * which may be null. The sharedAlbumEntry copy only changes the family, so routing uses the
 * unchanged type and the bundle holds the original widgetData. Types without a branch, including
 * several that startWidgetSettings sends to showEditEvent, open NormalWidgetEditFragment rather
 * than the market.
 */
fun openWidgetSettingActivity(context: Context, widgetData: ExploreItemData<*>, id: Int?) {
    val bundle = bundleOf("id" to id, "widget_data" to widgetData)
    val widgetType = (if (widgetData.widgetType == "sharedAlbumEntry") {
        widgetData.copy(widgetFamily = "small")
    } else {
        widgetData
    }).widgetType
    when (widgetType) {
        "standByUnicorn", "standByBeatels", "standByRainbowCat", "standByDoge",
        "standByKabi", "standByRain", "standByWave", "standByYoda",
        "standByMountains", "standByWavingBear", "standByCapybara", "standByBatteryEmoji",
        "standByDinosaur", "standByDog", "standByJin", "standByBrownCat",
        "standby_cutegirl", "standByKeyBoardCat", "standby_rainbow", "standByShadowCat",
        "standByBeansBattery", "standBySakuragi", "standByPurpleCat", "standByWhiteCat",
        "standByGhost", "standByHeart", "standByWhale", "standby_building",
        "standByUmbrella", "standByChristmasTree", "standByWitchCat", "standByPenguin",
        "standByChristmasCat", "circle-folder",
        "christmasSystemInfo", "digital-clock", "english-sentence", "systemInfoOS",
        "calendar-clock", "battery", "calendar", "mbti", "moon", "word", "alive",
        "trend", "christmas-clock", "painting", "sentence", "skyline-clock" ->
            AppUtils.startPage(context, WidgetSettingActivity::class, bundle)
        "subsidy" -> AppUtils.startPage(context, SubsidySettingActivity::class, bundle)
        "drift-bottle" -> AppUtils.startPage(context, RenleVelSettingActivity::class, bundle)
        "invocation-image" -> AppUtils.startPage(context, InvocationImageSettingActivity::class, bundle)
        "fiwoco", "fiwomo" -> AppUtils.startPage(context, FishWorkSettingActivity::class, bundle)
        "folder" -> AppUtils.startPage(context, FolderSettingActivity::class, bundle)
        "dynamic-island" -> {
            val tabBundle = bundleOf("home_main_tab_type" to "home_main_tab_type_dynamic_island")
            AppUtils.startPage(context, AgreementActivity::class, tabBundle)
        }
        "share-music" -> AppUtils.startPage(context, ShareMusicSettingActivity::class, bundle)
        "invocation-text" -> AppUtils.startPage(context, InvocationTextSettingActivity::class, bundle)
        "audio-photo" -> {
            val intent = Intent(context, FragHubActivity::class.java)
            val hubBundle = bundleOf("fragment_hub" to VelroZaSettingFragment::class.java)
            hubBundle.putAll(bundle)
            context.startActivity(intent.putExtras(hubBundle))
        }
        "commemoration-day", "countdown" -> context.startActivity(
            Intent(context, CountDownDayActivity::class.java).putExtras(bundle)
        )
        "shortcut-tool" -> AppUtils.startPage(context, ShortcutToolSettingActivity::class, bundle)
        "network_data" -> {
            // network_data opens the system-info tab at index 4 and adds the new-task flag when
            // the context needs it.
            val intent = Intent(context, AgreementActivity::class.java)
            AppUtils.addNewTaskFlagIfNeeded(context, intent)
            intent.putExtras(bundle)
            intent.putExtra("system_info_index", 4)
            intent.putExtra("home_main_tab_type", "home_main_tab_type_system_info")
            context.startActivity(intent)
        }
        "car" -> {
            val intent = Intent(context, AgreementActivity::class.java)
            // car writes the tab type into the shared bundle itself, so the id and widget_data
            // travel with it to AgreementActivity.
            bundle.putString("home_main_tab_type", "home_main_tab_type_main_info")
            context.startActivity(intent.putExtras(bundle))
        }
        "gif" -> {
            val intent = Intent(context, FragHubActivity::class.java)
            val hubBundle = bundleOf("fragment_hub" to GifWidgetEditFragment::class.java)
            hubBundle.putAll(bundle)
            context.startActivity(intent.putExtras(hubBundle))
        }
        "sign" -> AppUtils.startPage(context, SignSettingActivity::class, bundle)
        "birth" -> AppUtils.startPage(context, BirthSettingActivity::class, bundle)
        "drink" -> AppUtils.startPage(context, DrinkSettingActivity::class, bundle)
        "photo", "vip-photo" -> {
            val intent = Intent(context, FragHubActivity::class.java)
            val hubBundle = bundleOf("fragment_hub" to WatermarkWidgetFragment::class.java)
            hubBundle.putAll(bundle)
            context.startActivity(intent.putExtras(hubBundle))
        }
        "time1" -> context.startActivity(
            Intent(context, Time2x2SettingActivity::class.java).putExtras(bundle)
        )
        "distance" -> AppUtils.startPage(context, DistanceSettingActivity::class, bundle)
        "sharedAlbumEntry" -> context.startActivity(
            Intent(context, AlbumActivity::class.java).putExtras(bundle)
        )
        "wealth-god-image" -> AppUtils.startPage(context, WealthGodImageSettingActivity::class, bundle)
        "systemInfo" -> AppUtils.startPage(context, SystemInfoWidgetSettingActivity::class, bundle)
        "delivery" -> AppUtils.startPage(context, DeliverySettingActivity::class, bundle)
        "weather" -> AppUtils.startPage(context, WeatherActivity::class, bundle)
        "audio-temple-block" -> AppUtils.startPage(context, InvocationTempleSettingActivity::class, bundle)
        "daily-mood" -> AppUtils.startPage(context, DailyMoodSettingActivity::class, bundle)
        "bluetooth" -> AppUtils.startPage(context, BluetoothWidgetActivity::class, bundle)
        else -> {
            val intent = Intent(context, FragHubActivity::class.java)
            val hubBundle = bundleOf("fragment_hub" to NormalWidgetEditFragment::class.java)
            hubBundle.putAll(bundle)
            context.startActivity(intent.putExtras(hubBundle))
        }
    }
}

// Disables and re-enables the listener service so the system rebinds it.
fun toggleNotificationListenerService(context: Context) {
    // Skipped when the listener service is already running in this process, so a working binding
    // is not torn down.
    if (isNotificationServiceRunning(context)) {
        return
    }
    val packageManager = context.packageManager
    val componentName = ComponentName(context, NotificationMusicListenerService::class.java)
    Logger.debug(null) { packageManager.getComponentEnabledSetting(componentName) }
    packageManager.setComponentEnabledSetting(componentName, 2, 1)
    packageManager.setComponentEnabledSetting(componentName, 1, 1)
}

@JvmStatic
fun ensureNotificationListener(service: Service) {
    // Proceeds when the island is enabled or, failing that, when the bluetooth headset island
    // setting is on; otherwise it returns without touching the listener.
    if (!WidgetStatus.isIslandEnabled(service)) {
        if (!(AppSettings.getSetting(false, "key_bluetooth_headset_dynamic_island_is_open") as Boolean)) {
            return
        }
    }
    toggleNotificationListenerService(service)
}

@JvmStatic
fun updateIslandDotHeight(context: Context, value: Int) {
    // Each dot update sends one value only to this package's receivers. Height and width share the
    // extra key alert_window_value, while x and y use alert_window_x and alert_window_y.
    context.sendBroadcast(
        Intent().setAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_UPDATE_DOT_HEIGHT")
            .putExtra("alert_window_value", value).setPackage(context.packageName).addFlags(32)
    )
}

@JvmStatic
fun updateIslandDotWidth(context: Context, value: Int) {
    context.sendBroadcast(
        Intent().setAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_UPDATE_DOT_WIDTH")
            .putExtra("alert_window_value", value).setPackage(context.packageName).addFlags(32)
    )
}

@JvmStatic
fun updateIslandDotX(context: Context, x: Int) {
    context.sendBroadcast(
        Intent().setAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_UPDATE_DOT_X")
            .putExtra("alert_window_x", x).setPackage(context.packageName).addFlags(32)
    )
}

@JvmStatic
fun updateIslandDotY(context: Context, y: Int) {
    context.sendBroadcast(
        Intent().setAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_UPDATE_DOT_Y")
            .putExtra("alert_window_y", y).setPackage(context.packageName).addFlags(32)
    )
}

/**
 * Three checks in turn, the first match returning true. The first is an enabled service whose id
 * contains WidgetAccessibility and starts with this app's id. The second, only while accessibility
 * is on, is a service from the second list query whose id unflattens to this app's component. The
 * third needs accessibility_enabled equal to 1 and this app's service name in the colon-separated
 * list, ignoring case. Errors in the third are logged and give false.
 */
@JvmStatic
fun isWidgetAccessibilityEnabled(context: Context): Boolean {
    val accessibilityManager = context.getSystemService("accessibility") as? AccessibilityManager
    val enabledServices = accessibilityManager?.getEnabledAccessibilityServiceList(-1)
    if (enabledServices != null) {
        for (serviceInfo in enabledServices) {
            val serviceId = serviceInfo.id!!
            if (serviceId.contains("WidgetAccessibility", false) &&
                serviceId.startsWith("com.bradalor.birth", false)
            ) {
                return true
            }
        }
    }
    val manager = context.getSystemService("accessibility") as AccessibilityManager
    val expectedComponentName = ComponentName(context, WidgetAccessibility::class.java)
    if (manager.isEnabled) {
        val genericServices = manager.getEnabledAccessibilityServiceList(16)
        if (!genericServices.isEmpty()) {
            for (serviceInfo in genericServices) {
                if (ComponentName.unflattenFromString(serviceInfo.id) == expectedComponentName) {
                    return true
                }
            }
        }
    }
    val accessibilityEnabled = Ref.IntRef()
    val widgetAccessibilityService = context.packageName + "/" + WidgetAccessibility::class.java.canonicalName
    runCatching {
        accessibilityEnabled.element = Settings.Secure.getInt(
            context.applicationContext.contentResolver,
            "accessibility_enabled"
        )
        Logger.debug(null) { accessibilityEnabled.element }
        val splitter = TextUtils.SimpleStringSplitter(':')
        if (accessibilityEnabled.element == 1) {
            val services = Settings.Secure.getString(
                context.applicationContext.contentResolver,
                "enabled_accessibility_services"
            )
            if (services != null) {
                splitter.setString(services)
                while (splitter.hasNext()) {
                    if (splitter.next().equals(widgetAccessibilityService, ignoreCase = true)) {
                        return true
                    }
                }
            }
        } else {
            Logger.warn(SimpleAction(25))
        }
    }.exceptionOrNull()?.let { throwable ->
        Logger.log(3, null) { throwable }
    }
    return false
}

/**
 * Opens VideoTrimmerActivity and hands its result bundle to callback. Context must be a
 * FragmentActivity or the cast throws, and a destroyed fragment manager returns without any
 * callback. A headless ResultFragment tagged TransferResult is reused or added.
 * executePendingTransactions attaches a new one before the activity is started through it.
 */
@JvmStatic
fun startVideoTrimmer(context: Context, videoPath: String?, callback: (Any?) -> Unit) {
    val activity = context as FragmentActivity
    if (activity.supportFragmentManager.isDestroyed) {
        return
    }
    var fragment = activity.supportFragmentManager.findFragmentByTag("TransferResult")
    if (fragment !is ResultFragment) {
        fragment = ResultFragment()
        val supportFragmentManager = activity.supportFragmentManager
        supportFragmentManager.beginTransaction().add(fragment, "TransferResult").commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
    }
    val resultFragment = fragment as ResultFragment
    val intent = Intent(context, VideoTrimmerActivity::class.java)
    intent.putExtras(
        bundleOf(
            "video_file_path" to videoPath,
            "video_trimmer_min_shoot_duration" to 1000L,
            "video_trimmer_max_shoot_time" to 10000,
            "video_trimmer_output_type" to "video",
            "video_trimmer_max_count_range" to 10
        )
    )
    // The subject is set on the fragment before subscribing, and doOnSubscribe starts the activity
    // only on subscription, so no result can arrive before a subscriber exists. Errors are logged
    // and never reach callback.
    val subject = MaybeSubject.create<Bundle>()
    resultFragment.subject = subject
    val startAction = ActionInvoker(0, resultFragment, intent)
    val onSubscribe = startAction::invoke
    val resultSource = subject.doOnSubscribe(onSubscribe)
    val errorConsumer = { throwable: Throwable -> Logger.log(3, null) { throwable } }
    val resultConsumer = { bundle: Bundle -> callback(bundle) }
    // Subscribes directly, with the same error handling as a regular subscribe call.
    try {
        resultSource.subscribe(resultConsumer, errorConsumer)
    } catch (e: NullPointerException) {
        throw e
    } catch (e: Throwable) {
        Exceptions.throwIfFatal(e)
        val npe = NullPointerException("subscribeActual failed")
        npe.initCause(e)
        throw npe
    }
}

fun showZenteNixDot(context: Context) {
    // Shows the island as the small dot, for placing it on the location setting page.
    context.sendBroadcast(
        Intent().setAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_SHOW_DOT")
            .putExtra("dynamic_island_window_type", "dynamic_island_type_dot")
            .setPackage(context.packageName).addFlags(32)
    )
}

fun isDeviceLocked(context: Context): Boolean {
    // A missing KeyguardManager counts as unlocked.
    val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
    return keyguardManager?.isKeyguardLocked ?: false
}

fun openWidgetSetting(context: Context, bundle: Bundle?) {
    AppUtils.startPage(context, WidgetSettingActivity::class, bundle)
}
}
