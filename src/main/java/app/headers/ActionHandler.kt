/*
 * Dispatches one numbered action: type 0 adds permission and language headers to an outgoing
 * request, and every other type opens a screen, web page, wallet scheme or mini program from the
 * given Context and Intent extras. The type is fixed at construction, and each call to invoke runs
 * exactly one when branch. Several branches share one login check: the WeChat login flag in
 * AppSettings must be set, a user must exist (cached in AppHelper or parsed from stored JSON), and
 * the API token must be non-empty; otherwise the login page opens. The choice between the WeChat
 * and Alipay paths comes from ConfigHolder, falling back to a stored preference.
 */
package app.headers

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.os.bundleOf

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.belvinor.android.box.admin.BoxAdminReceiver
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.User
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.standby.StandbyActivity
import io.belvinor.android.box.ui.DeliveryH5Activity
import io.belvinor.android.box.ui.HitokotoDetailFragment
import io.belvinor.android.box.ui.MaterialSearchActivity
import io.belvinor.android.box.ui.ShortcutSettingActivity
import io.belvinor.android.box.ui.obrenia.ObreNiaActivity
import io.belvinor.android.box.ui.distance.DistanceSettingActivity
import io.belvinor.android.box.ui.renlevel.RenleVelSettingActivity
import io.belvinor.android.box.ui.material.MaterialAggregateLandingActivity
import io.belvinor.android.box.ui.shortcut.ShortcutToolSettingActivity
import io.belvinor.android.box.ui.weather.WeatherActivity

import java.util.Locale

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import app.user.UserManager
import app.bootstrap.AppContextHolder
import app.widget4.AppSettings
import org.greenrobot.eventbus.EventBus
import app.lanvino.PreferenceKeys
import app.lanvino.ConfigHolder
import app.widget5.WidgetRegistry
import app.widget4.WidgetHelper.openLink
import delivery.DeliveryConfig
import app.widget.CountBox
import app.widget4.AppUtils
import com.blankj.utilcode.util.EncryptUtils
import io.belvinor.android.network.domain.HttpHeaders
import io.belvinor.android.network.domain.HttpParams as RequestInfo
import app.settings.FishWorkCountdownFragment
import app.settings.AdvancedSettingsFragment
import app.link.DeepLinkHandler
import launcher.WidgetDetailLoader
import app.locale.LanguageManager
import app.log.Logger
import app.navigation.CommonUtils
import io.belvinor.android.permission.IfPer
import app.data.repository.WidgetRepository
import app.router.handler.PathHandler
import app.util7.AppHelper
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.birth.action.ExploreRepository
import app.widget4.WidgetHelper.openLoginPage
import app.widget4.WidgetHelper.openFeedbackPage
import app.widget4.WidgetHelper.openWebView
import app.widget4.WidgetHelper.readClipboardText
import app.widget4.WidgetHelper.startWidgetSettings
import app.client.ApiClient

/**
 * Handles one action selected by [type]. Type 0 fills request headers from
 * (headers, request); every other type takes (context, intent).
 */
class ActionHandler(@JvmField val type: Int) : (Any?, Any?) -> Any? {

    /**
     * Ignores the launcher argument and always builds the type 14 (payment shortcut) handler.
     */
    constructor(launcher: DeepLinkHandler) : this(14)

    /**
     * Neither table nor launcher is kept; only type selects the branch, so two handlers with the
     * same type behave the same whatever is passed here.
     */
    constructor(table: PathHandler, launcher: DeepLinkHandler, type: Int) : this(type)

    /**
     * The arguments are cast to the types each branch expects, so passing the wrong kind of
     * object, or null where a Context or Intent is read, throws instead of being ignored. The
     * return value is Unit on every path.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (type) {
            0 -> {
                val httpHeaders = first as HttpHeaders
                // This cast only checks the argument's type; the request object is not otherwise
                // read.
                second as RequestInfo
                val headers = httpHeaders.headers
                // bit mask: 1 contacts, 2 fine location, 4 notifications
                var permissions =
                    if (IfPer.check(AppContextHolder.context, "android.permission.READ_CONTACTS")) 1 else 0
                // Fine location counts as granted only through this check; coarse location alone
                // does not add to the mask.
                val locationGranted =
                    IfPer.check(AppContextHolder.context, "android.permission.ACCESS_FINE_LOCATION")
                val notificationEnabled = AppUtils.areNotificationsEnabled2(AppContextHolder.context)
                if (locationGranted) {
                    permissions += 2
                }
                // The header is the sum of the granted bits as decimal text. For example, contacts
                // granted, location denied and notifications enabled give 1 + 0 + 4, so the value
                // is "5".
                headers["App-Permissions"] = (if (notificationEnabled) permissions + 4 else permissions).toString()
                // Written on every request, so the header follows the current language as soon as
                // LanguageManager reports a change.
                headers["Language"] = LanguageManager.currentLanguageCode()
            }
            1 -> {
                val context = first as Context
                // The account store is loaded before the login check, and again before reading the
                // user id, so Account.userId() reads loaded data.
                val accountStore = Account.store
                accountStore.ensureLoaded()
                // The page is only built for a logged-in user with a non-empty token; every other
                // case, including a stored user JSON that fails to parse, falls through to the
                // login page.
                if (AppSettings.get(false, "key_user_wechat_is_login")) {
                    val user = AppHelper.currentUser ?: runCatching {
                        JsonParser.getInstance().fromJson(User::class.java, AppSettings.get("", "key_user_data"))
                    }.getOrNull()
                    if (user != null && ApiClient.getCredentials().token.isNotEmpty()) {
                        val shareCode = DeliveryConfig.shareCode
                        val timestamp = System.currentTimeMillis()
                        accountStore.ensureLoaded()
                        val userId = Account.userId()
                        val secretKey = DeliveryConfig.secretKey
                        // The string to sign holds the parameters in a fixed order and ends with
                        // the secret key. The key is signed but never placed in the URL.
                        val raw =
                            "shareCode=$shareCode&timestamp=$timestamp&userId=$userId&secretKey=$secretKey"
                        // The signature is the MD5 hex of the UTF-8 bytes, uppercased with
                        // Locale.ROOT so that it does not depend on the device locale.
                        val sign = EncryptUtils.encryptMD5ToString(raw.toByteArray(Charsets.UTF_8)).uppercase(Locale.ROOT)
                        // timestamp, shareCode and userId must be the same values that were
                        // signed, or the signature will not match them.
                        val url =
                            "https://ot.jfshou.cn/privilege-api/express/delivery/auth/index?timestamp=$timestamp&shareCode=$shareCode&userId=$userId&sign=$sign"
                        AppUtils.startPage(
                            context, DeliveryH5Activity::class, bundleOf(
                                "url" to url,
                                "web_tool_bar" to true,
                                "web_hybrid" to false
                            )
                        )
                    } else {
                        openLoginPage(context, null)
                    }
                } else {
                    openLoginPage(context, null)
                }
            }
            2 -> {
                val context = first as Context
                AppUtils.startPage(context, AgreementActivity::class, null)
                // The sticky event is posted after the page start is requested, so a subscriber
                // that registers later still receives it.
                val event = CountBox(2)
                val bus = EventBus.getDefault()
                bus.postSticky(event)
            }
            3 -> {
                val context = first as Context
                val intent = second as Intent
                val keyword = intent.getStringExtra("keyword")
                // A non-numeric category such as "abc" becomes null; a missing keyword is passed
                // on as null.
                val category = intent.getStringExtra("category")?.toIntOrNull()
                AppUtils.startPage(
                    context, MaterialSearchActivity::class,
                    bundleOf("keyword" to keyword, "category" to category)
                )
            }
            4 -> {
                val context = first as Context
                AppUtils.startPage(context, ObreNiaActivity::class, null)
            }
            6 -> {
                val context = first as Context
                val intent = second as Intent
                // Called only for its side effect of obtaining the singleton; the result is
                // discarded.
                UserManager.getInstance()
                if (AppSettings.get(false, "key_user_wechat_is_login")) {
                    val user = AppHelper.currentUser ?: runCatching {
                        JsonParser.getInstance().fromJson(User::class.java, AppSettings.get("", "key_user_data"))
                    }.getOrNull()
                    if (user != null && ApiClient.getCredentials().token.isNotEmpty()) {
                        // A missing or non-numeric id becomes -1. For example, "12" gives 12, and
                        // "" or "x" gives -1.
                        val id = (intent.getStringExtra("id") ?: "").toIntOrNull() ?: -1
                        val widgetType = intent.getStringExtra("widget_type") ?: ""
                        val widgetFamily = intent.getStringExtra("widget_family") ?: ""
                        AppUtils.startPage(
                            context, DistanceSettingActivity::class, bundleOf(
                                "id" to id,
                                "widget_type" to widgetType,
                                "widget_family" to widgetFamily
                            )
                        )
                    } else {
                        openLoginPage(context, null)
                    }
                } else {
                    openLoginPage(context, null)
                }
            }
            8 -> {
                val context = first as Context
                val intent = Intent(context, FragHubActivity::class.java)
                val bundle = bundleOf("fragment_hub" to AdvancedSettingsFragment::class.java)
                // The hub activity reads the fragment class from the "fragment_hub" extra to
                // decide which screen to show.
                CommonUtils.startActivityWithExtras(intent, bundle, intent, context, intent)
            }
            9 -> {
                val context = first as Context
                openWebView(
                    context,
                    "https://h5-beta.shop.example/618-2023/productDetail?text=" + Uri.encode(readClipboardText(context)),
                    false, false, false, 510
                )
            }
            10 -> {
                val context = first as Context
                val intent = second as Intent
                val id = intent.getStringExtra("id")
                // Without an id the action does nothing.
                if (id != null) {
                    runCatching {
                        // runCatching only covers launching the coroutine; the detail loading
                        // itself runs later on the main dispatcher, outside this block.
                        MainScope().launch { WidgetDetailLoader.open(context, id) }
                    }
                }
            }
            11 -> {
                val context = first as Context
                val intent = second as Intent
                val manager =
                    context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                // The admin component is named with a fixed package, so isAdminActive is true only
                // if that package's receiver holds device admin rights.
                val adminComponent = ComponentName(
                    "com.bradalor.birth",
                    BoxAdminReceiver::class.java.canonicalName ?: "io.belvinor.android.box.admin.BoxAdminReceiver"
                )
                // When admin is active, the screen locks and the home screen is brought up in a
                // new task; otherwise the tool settings page opens with need_lock_screen set.
                if (manager.isAdminActive(adminComponent)) {
                    manager.lockNow()
                    val home = Intent(Intent.ACTION_MAIN)
                    home.addCategory(Intent.CATEGORY_HOME)
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(home)
                } else {
                    // Same parsing as type 6: a missing or non-numeric id becomes -1.
                    val toolId = (intent.getStringExtra("id") ?: "").toIntOrNull() ?: -1
                    AppUtils.startPage(
                        context, ShortcutToolSettingActivity::class, bundleOf(
                            "id" to toolId,
                            "need_lock_screen" to true
                        )
                    )
                }
            }
            12 -> {
                val context = first as Context
                val intent = second as Intent
                val id = intent.getStringExtra("id")
                AppUtils.startPage(
                    context, AgreementActivity::class, bundleOf(
                        "home_square_tab_type" to "home_square_tab_type_bluetooth_ear_pop",
                        "id" to id
                    )
                )
            }
            13 -> {
                val context = first as Context
                val intent = second as Intent
                val title = intent.getStringExtra("title") ?: ""
                val content = intent.getStringExtra("content") ?: ""
                val args = bundleOf("title" to title, "content" to content)
                val hubIntent = Intent(context, FragHubActivity::class.java)
                val hubBundle = bundleOf("fragment_hub" to HitokotoDetailFragment::class.java)
                // The title and content extras are merged into the same bundle as the fragment
                // class, so the fragment reads them from one set of extras.
                hubBundle.putAll(args)
                CommonUtils.startActivityWithExtras(hubIntent, hubBundle, hubIntent, context, hubIntent)
            }
            14 -> {
                val context = first as Context
                // A non-null value in ConfigHolder overrides the stored preference. The preference
                // read is cast to Boolean and throws if it holds another type.
                val useAlipay = ConfigHolder.payUseAlipay
                    ?: PreferenceKeys.shortcutPayUseAlipay.read() as Boolean
                val target = if (!useAlipay) {
                    // The wallet shortcut intent is bound to the WeChat package, so it can only
                    // resolve to that app.
                    Intent("com.tencent.mm.action.BIZSHORTCUT").also {
                        it.putExtra("LauncherUI.Shortcut.LaunchType", "launch_type_offline_wallet")
                        it.setPackage("com.tencent.mm")
                        it.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    }
                } else {
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=20000056")
                    ).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                }
                // Both targets go through startActivitySafely rather than context.startActivity.
                DeepLinkHandler.startActivitySafely(context, target)
            }
            15 -> {
                val context = first as Context
                val intent = second as Intent
                val id = intent.getStringExtra("id")
                AppUtils.startPage(
                    context, AgreementActivity::class, bundleOf(
                        "home_square_tab_type" to "home_square_tab_type_charging_animation",
                        "id" to id
                    )
                )
            }
            16 -> {
                val context = first as Context
                // Any exception in this branch, including a failed preference cast or a missing
                // app, is swallowed, so the shortcut then does nothing.
                runCatching {
                    val useAlipay = ConfigHolder.ridingUseAlipay
                        ?: PreferenceKeys.shortcutRidingUseAlipay.read() as Boolean
                    if (!useAlipay) {
                        // If WeChat is not installed, only a toast is shown and no request is
                        // sent. A second API instance is then created for registration and
                        // sending.
                        if (!WXAPIFactory.createWXAPI(AppContextHolder.context, "YOUR_WECHAT_APP_ID", true).isWXAppInstalled) {
                            ToastUtils.show("\u672a\u5b89\u88c5\u5fae\u4fe1")
                        } else {
                            val api = WXAPIFactory.createWXAPI(AppContextHolder.context, "YOUR_WECHAT_APP_ID", true)
                            api.registerApp("YOUR_WECHAT_APP_ID")

                            val req = WXLaunchMiniProgram.Req().also {
                                it.userName = "gh_3cf62f4f1d52"
                                it.path = "pages/qrcode/index.html"
                                it.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                            }
                            api.sendReq(req)
                        }
                    } else {
                        // In this branch both settings routes use the same URL;
                        // key_shortcut_scheme_2 only decides whether it is handed to
                        // ShortcutSettingActivity as intent data or opened directly with
                        // ACTION_VIEW.
                        val backupUrl =
                            "alipays://platformapi/startapp?appId=200011235&chInfo=ch_partner&sceneCode=KF_CHANGSHANG&shareUserId=YOUR_ALIPAY_USER_ID&partnerId=ch_partner&pikshemo=YES"
                        val target = if (AppSettings.get(false, "key_shortcut_scheme_2")) {
                            Intent(context, ShortcutSettingActivity::class.java).also {
                                it.data = Uri.parse(backupUrl).buildUpon().build()
                            }.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        } else {
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(backupUrl)
                            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        DeepLinkHandler.startActivitySafely(context, target)
                    }
                }
            }
            17 -> {
                val context = first as Context
                val intent = Intent(context, FragHubActivity::class.java)
                val bundle = bundleOf("fragment_hub" to FishWorkCountdownFragment::class.java)
                CommonUtils.startActivityWithExtras(intent, bundle, intent, context, intent)
            }
            18 -> {
                val context = first as Context
                val intent = second as Intent
                // An empty url is still passed on; this branch does not check it.
                val url = intent.getStringExtra("url") ?: ""
                val share = intent.getBooleanExtra("web_share", false)
                // The bottom tool bar shows when the extra is "true" or an empty string. A missing
                // extra (null) or "false" hides it.
                val bottomToolBar =
                    intent.getStringExtra("web_tool_bar") == "" || intent.getStringExtra("web_tool_bar") == "true"
                // Unlike web_tool_bar, web_share and web_hybrid are read as boolean extras, so
                // string values such as "true" read as false.
                val hybrid = intent.getBooleanExtra("web_hybrid", false)
                Logger.d(null) { "open web url: $url, tool bar: $bottomToolBar, extras: ${intent.extras}" }
                openWebView(context, url, share, bottomToolBar, hybrid, 496)
            }
            19 -> {
                val context = first as Context
                val intent = second as Intent
                // A missing or non-numeric appWidgetId becomes -1; the lookup then finds no row,
                // and the id extra is -1 as well.
                val widgetId = (intent.getStringExtra("appWidgetId") ?: "").toIntOrNull() ?: -1
                // The desktop row's sizeLevel holds the id of the weather widget's setting row.
                val record = WidgetRepository.getInstance().db.desktopWidgetDao().getByAppWidgetId(widgetId)
                AppUtils.startPage(
                    context, WeatherActivity::class, bundleOf(
                        "widget_id" to widgetId,
                        "id" to (record?.sizeLevel ?: -1)
                    )
                )
            }
            20 -> {
                val context = first as Context
                val intent = second as Intent
                val url = intent.getStringExtra("url") ?: ""
                runCatching {
                    // If no app can handle the URL, the resulting exception is swallowed and
                    // nothing opens.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
            21 -> {
                val context = first as Context
                val intent = second as Intent
                // All extras of the incoming intent are passed on unchanged; this branch reads
                // none of them.
                AppUtils.startPage(context, StandbyActivity::class, intent.extras)
            }
            22 -> {
                val context = first as Context
                val intent = second as Intent
                val detail = intent.getStringExtra("widget_type") ?: ""
                val family = intent.getStringExtra("widget_family") ?: ""
                val pattern = intent.getStringExtra("widget_pattern") ?: ""
                val data = ExploreRepository.getInstance().findItem(detail, family, pattern)
                // If no matching item is found, nothing opens.
                if (data != null) {
                    startWidgetSettings(context, data, "")
                }
            }
            23 -> {
                val context = first as Context
                // The item may be null, and it is put into the bundle either way; the settings
                // page has to cope with a missing widget_data.
                val data = ExploreRepository.getInstance().findItem("drift-bottle", "small", "")
                AppUtils.startPage(
                    context, RenleVelSettingActivity::class, bundleOf("widget_data" to data)
                )
            }
            24 -> {
                val context = first as Context
                val intent = second as Intent
                val id = intent.getStringExtra("id")
                AppUtils.startPage(
                    context, MaterialAggregateLandingActivity::class, bundleOf("id" to id)
                )
            }
            25 -> {
                val context = first as Context
                UserManager.getInstance()
                if (AppSettings.get(false, "key_user_wechat_is_login")) {
                    val user = AppHelper.currentUser ?: runCatching {
                        JsonParser.getInstance().fromJson(User::class.java, AppSettings.get("", "key_user_data"))
                    }.getOrNull()
                    if (user != null && ApiClient.getCredentials().token.isNotEmpty()) {
                        openFeedbackPage(context)
                        // Returns early so a logged-in user is not also sent to the login page
                        // below.
                        return Unit
                    }
                }
                // The login_for_feedback flag is passed with the login page.
                openLoginPage(context, bundleOf("login_for_feedback" to true))
            }
            26 -> {
                // The Context argument is not read here; only the intent is needed.
                val intent = second as Intent
                val sourceId = intent.getStringExtra("id") ?: ""
                val url = intent.getStringExtra("url")
                runCatching {
                    val route = url ?: ""
                    if (!WXAPIFactory.createWXAPI(AppContextHolder.context, "YOUR_WECHAT_APP_ID", true).isWXAppInstalled) {
                        ToastUtils.show("\u672a\u5b89\u88c5\u5fae\u4fe1")
                    } else {
                        val api = WXAPIFactory.createWXAPI(AppContextHolder.context, "YOUR_WECHAT_APP_ID", true)
                        api.registerApp("YOUR_WECHAT_APP_ID")

                        val req = WXLaunchMiniProgram.Req().also {
                            // The id extra is used as the mini program's user name and the url
                            // extra as its path, and a missing url becomes an empty path.
                            it.userName = sourceId
                            it.path = route
                            it.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                        }
                        api.sendReq(req)
                    }
                }
            }
            27 -> {
                val context = first as Context
                val intent = second as Intent
                val url = intent.getStringExtra("url") ?: ""
                // This local type is the widget_type extra and shadows the handler's type field.
                // It is what requestUpdateOfType receives below.
                val type = intent.getStringExtra("widget_type") ?: ""
                val family = intent.getStringExtra("widget_family") ?: ""
                Logger.d(null) { "widget line url: $url" }
                Logger.d(null) { "widget line type: $type" }
                Logger.d(null) { "widget line family: $family" }
                // The widget slot being shown is dismissed (now), the widgets of this type redraw
                // without it, and its link opens.
                val recentlyAppDao = WidgetRepository.getInstance().db.widgetSlotDao()
                // Only the first slot marked showing is dismissed. If none is showing, nothing is
                // updated or redrawn, but the link still opens.
                val first = recentlyAppDao.getAll().firstOrNull { it.showing }
                if (first != null) {
                    // copy replaces the first constructor property with the current time in
                    // milliseconds and keeps the other fields.
                    recentlyAppDao.update(first.copy(System.currentTimeMillis()))
                    WidgetRegistry.requestUpdateOfType(type, null)
                }
                openLink(context, url)
            }
            28 -> {
                val context = first as Context
                runCatching {
                    val useAlipay = ConfigHolder.routeUseAlipay
                        ?: PreferenceKeys.shortcutRouteUseAlipay.read() as Boolean
                    // Same WeChat and Alipay choice as type 16, with its own ConfigHolder and
                    // preference keys.
                    if (!useAlipay) {
                        if (!WXAPIFactory.createWXAPI(AppContextHolder.context, "YOUR_WECHAT_APP_ID", true).isWXAppInstalled) {
                            ToastUtils.show("\u672a\u5b89\u88c5\u5fae\u4fe1")
                        } else {
                            val api = WXAPIFactory.createWXAPI(AppContextHolder.context, "YOUR_WECHAT_APP_ID", true)
                            api.registerApp("YOUR_WECHAT_APP_ID")

                            val req = WXLaunchMiniProgram.Req().also {
                                it.userName = "gh_0ed5d82fd775"
                                it.path = "pages/result/result.html"
                                it.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                            }
                            api.sendReq(req)
                        }
                    } else {
                        val newScheme =
                            "alipays://platformapi/startapp?appId=2021001123608001&page=pages/travel-risk/dsjtxz/dsjtxz"
                        val eastScheme =
                            "alipays://platformapi/startapp?appId=2021002170600786&chInfo=ch_partner&sceneCode=KF_CHANGSHANG&shareUserId=YOUR_ALIPAY_USER_ID&partnerId=ch_partner&pikshemo=YES"
                        // Unlike type 16, the two routes use different URLs: eastScheme goes
                        // through ShortcutSettingActivity, while newScheme opens directly.
                        val target = if (AppSettings.get(false, "key_shortcut_scheme_2")) {
                            Intent(context, ShortcutSettingActivity::class.java).also {
                                it.data = Uri.parse(eastScheme).buildUpon().build()
                            }.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        } else {
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(newScheme)
                            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        DeepLinkHandler.startActivitySafely(context, target)
                    }
                }
            }
            else -> {
                // Reached by every type without its own branch, including 5 and 7.
                val context = first as Context
                val intent = second as Intent
                // The event is posted before any page starts, so it is posted even when no page
                // extra is given.
                val event = CountBox(1)
                val bus = EventBus.getDefault()
                bus.postSticky(event)
                val page = intent.getStringExtra("page") ?: ""
                // With a page extra, it is passed as the tab type together with the id (which may
                // be null); without one, the activity opens with no extras.
                if (page.isNotEmpty()) {
                    val id = intent.getStringExtra("id")
                    AppUtils.startPage(
                        context, AgreementActivity::class, bundleOf(
                            "home_square_tab_type" to page,
                            "id" to id
                        )
                    )
                } else {
                    AppUtils.startPage(context, AgreementActivity::class, null)
                }
            }
        }
        // Every branch ends here except type 25, which returns early when the user is logged in;
        // callers get no result either way.
        return Unit
    }
}
