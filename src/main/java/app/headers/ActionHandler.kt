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

import account.Account
import base.AppGlobals
import app.widget4.AppSettings
import bundle.Bundles
import bus.EventHub
import config.ConfigKeys
import config.ConfigOverrides
import dao.RecentlyAppDaoImpl
import dao.WidgetDaoImpl
import db.WidgetsDb
import delivery.DeliveryConfig
import entity.RecentlyApp
import event.HomeTabEvent
import ext.ContextExt
import ext.Digests
import ext.Navigator
import ext.Prefs
import io.belvinor.android.network.domain.HttpHeaders
import io.belvinor.android.network.domain.HttpParams as RequestInfo
import hub.HubDetailFragment
import hub.HubHomeFragment
import app.link.DeepLinkHandler
import launcher.WidgetDetailLoader
import locale.LanguageUtil
import app.log.Logger
import nav.HubLauncher
import permission.PermissionUtil
import app.data.repository.WidgetRepository
import app.router.handler.PathHandler
import scheme.SchemeIds
import session.UserSession
import settings.SettingsLauncher
import util.ActivityStarter
import util.JsonHelper
import util.Toaster
import widget.WidgetCenter

/**
 * Handles one action selected by [type]. Type 0 fills request headers from
 * (headers, request); every other type takes (context, intent).
 */
class ActionHandler(@JvmField val type: Int) : (Any?, Any?) -> Any? {

    constructor(launcher: DeepLinkHandler) : this(14)

    constructor(table: PathHandler, launcher: DeepLinkHandler, type: Int) : this(type)

    override fun invoke(first: Any?, second: Any?): Any? {
        when (type) {
            0 -> {
                val httpHeaders = first as HttpHeaders
                second as RequestInfo
                val headers = httpHeaders.headers
                // bit mask: 1 contacts, 2 fine location, 4 notifications
                var permissions =
                    if (PermissionUtil.isGranted(AppGlobals.getContext(), "android.permission.READ_CONTACTS")) 1 else 0
                val locationGranted =
                    PermissionUtil.isGranted(AppGlobals.getContext(), "android.permission.ACCESS_FINE_LOCATION")
                val notificationEnabled = ContextExt.isNotificationEnabled(AppGlobals.getContext())
                if (locationGranted) {
                    permissions += 2
                }
                headers["App-Permissions"] = (if (notificationEnabled) permissions + 4 else permissions).toString()
                headers["Language"] = LanguageUtil.currentLanguage()
            }
            1 -> {
                val context = first as Context
                val accountStore = Account.store
                accountStore.ensureLoaded()
                if (Prefs.get(false, "key_user_wechat_is_login")) {
                    val user = UserSession.user ?: runCatching {
                        JsonHelper.getInstance().fromJson(User::class.java, Prefs.get("", "key_user_data"))
                    }.getOrNull()
                    if (user != null && WidgetRepository.getInstance().shareCode.isNotEmpty()) {
                        val shareCode = DeliveryConfig.shareCode
                        val timestamp = System.currentTimeMillis()
                        accountStore.ensureLoaded()
                        val userId = Account.userId()
                        val secretKey = DeliveryConfig.secretKey
                        val raw =
                            "shareCode=$shareCode&timestamp=$timestamp&userId=$userId&secretKey=$secretKey"
                        val sign = Digests.md5Hex(raw.toByteArray(Charsets.UTF_8)).uppercase(Locale.ROOT)
                        val url =
                            "https://ot.jfshou.cn/privilege-api/express/delivery/auth/index?timestamp=$timestamp&shareCode=$shareCode&userId=$userId&sign=$sign"
                        ContextExt.startActivity(
                            context, DeliveryH5Activity::class, bundleOf(
                                "url" to url,
                                "web_tool_bar" to true,
                                "web_hybrid" to false
                            )
                        )
                    } else {
                        Navigator.openLogin(context, null)
                    }
                } else {
                    Navigator.openLogin(context, null)
                }
            }
            2 -> {
                val context = first as Context
                ContextExt.startActivity(context, AgreementActivity::class, null)
                val event = HomeTabEvent(2)
                val bus = EventHub.getDefault()
                synchronized(bus.stickyEvents) {
                    bus.stickyEvents[HomeTabEvent::class.java] = event
                }
                bus.post(event)
            }
            3 -> {
                val context = first as Context
                val intent = second as Intent
                val keyword = intent.getStringExtra("keyword")
                val category = intent.getStringExtra("category")?.toInt()
                ContextExt.startActivity(
                    context, MaterialSearchActivity::class,
                    bundleOf("keyword" to keyword, "category" to category)
                )
            }
            4 -> {
                val context = first as Context
                ContextExt.startActivity(context, ObreNiaActivity::class, null)
            }
            5 -> {
                val context = first as Context
                SettingsLauncher.open(AppSettings.getInstance(), context)
            }
            6 -> {
                val context = first as Context
                val intent = second as Intent
                Account.store.ensureLoaded()
                if (Prefs.get(false, "key_user_wechat_is_login")) {
                    val user = UserSession.user ?: runCatching {
                        JsonHelper.getInstance().fromJson(User::class.java, Prefs.get("", "key_user_data"))
                    }.getOrNull()
                    if (user != null && WidgetRepository.getInstance().shareCode.isNotEmpty()) {
                        val id = (intent.getStringExtra("id") ?: "").toIntOrNull() ?: -1
                        val widgetType = intent.getStringExtra("widget_type") ?: ""
                        val widgetFamily = intent.getStringExtra("widget_family") ?: ""
                        ContextExt.startActivity(
                            context, DistanceSettingActivity::class, bundleOf(
                                "id" to id,
                                "widget_type" to widgetType,
                                "widget_family" to widgetFamily
                            )
                        )
                    } else {
                        Navigator.openLogin(context, null)
                    }
                } else {
                    Navigator.openLogin(context, null)
                }
            }
            7 -> {
                val context = first as Context
                Navigator.showTips(context)
            }
            8 -> {
                val context = first as Context
                val intent = Intent(context, FragHubActivity::class.java)
                val bundle = Bundles.of("fragment_hub" to HubHomeFragment::class.java)
                HubLauncher.start(intent, bundle, intent, context, intent)
            }
            9 -> {
                val context = first as Context
                Navigator.openWebUrl(
                    context,
                    "https://h5-beta.shop.example/618-2023/productDetail?text=" + Navigator.productText(context)
                )
            }
            10 -> {
                val context = first as Context
                val intent = second as Intent
                val id = intent.getStringExtra("id")
                if (id != null) {
                    runCatching {
                        MainScope().launch { WidgetDetailLoader.open(context, id) }
                    }
                }
            }
            11 -> {
                val context = first as Context
                val intent = second as Intent
                val manager =
                    context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                val adminComponent = ComponentName(
                    "com.bradalor.birth",
                    BoxAdminReceiver::class.java.canonicalName ?: "io.belvinor.android.box.admin.BoxAdminReceiver"
                )
                if (manager.isAdminActive(adminComponent)) {
                    manager.lockNow()
                    val home = Intent(Intent.ACTION_MAIN)
                    home.addCategory(Intent.CATEGORY_HOME)
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ActivityStarter.startActivity(home)
                } else {
                    val toolId = (intent.getStringExtra("id") ?: "").toIntOrNull() ?: -1
                    ContextExt.startActivity(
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
                ContextExt.startActivity(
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
                val hubBundle = Bundles.of("fragment_hub" to HitokotoDetailFragment::class.java)
                hubBundle.putAll(args)
                HubLauncher.start(hubIntent, hubBundle, hubIntent, context, hubIntent)
            }
            14 -> {
                val context = first as Context
                val useAlipay = ConfigOverrides.useAlipayForPayCode
                    ?: ConfigKeys.PAY_CODE_ALIPAY.defaultValue() as Boolean
                val target = if (!useAlipay) {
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
                DeepLinkHandler.startActivitySafely(context, target)
            }
            15 -> {
                val context = first as Context
                val intent = second as Intent
                val id = intent.getStringExtra("id")
                ContextExt.startActivity(
                    context, AgreementActivity::class, bundleOf(
                        "home_square_tab_type" to "home_square_tab_type_charging_animation",
                        "id" to id
                    )
                )
            }
            16 -> {
                val context = first as Context
                runCatching {
                    val useAlipay = ConfigOverrides.useAlipayForExpress
                        ?: ConfigKeys.EXPRESS_ALIPAY.defaultValue() as Boolean
                    if (!useAlipay) {
                        if (!WXAPIFactory.createWXAPI(AppGlobals.getContext(), "YOUR_WECHAT_APP_ID", true).isWXAppInstalled) {
                            Toaster.show("\u672a\u5b89\u88c5\u5fae\u4fe1")
                        } else {
                            val api = WXAPIFactory.createWXAPI(AppGlobals.getContext(), "YOUR_WECHAT_APP_ID", true)
                            api.registerApp("YOUR_WECHAT_APP_ID")

                            val req = WXLaunchMiniProgram.Req().also {
                                it.userName = "gh_3cf62f4f1d52"
                                it.path = "pages/qrcode/index.html"
                                it.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE
                            }
                            api.sendReq(req)
                        }
                    } else {
                        val backupUrl =
                            "alipays://platformapi/startapp?appId=200011235&chInfo=ch_partner&sceneCode=KF_CHANGSHANG&shareUserId=YOUR_ALIPAY_USER_ID&partnerId=ch_partner&pikshemo=YES"
                        val target = if (Prefs.get(false, "key_shortcut_scheme_2")) {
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
                val bundle = Bundles.of("fragment_hub" to HubDetailFragment::class.java)
                HubLauncher.start(intent, bundle, intent, context, intent)
            }
            18 -> {
                val context = first as Context
                val intent = second as Intent
                val url = intent.getStringExtra("url") ?: ""
                val share = intent.getBooleanExtra("web_share", false)
                val bottomToolBar =
                    intent.getStringExtra("web_tool_bar") == "" || intent.getStringExtra("web_tool_bar") == "true"
                val hybrid = intent.getBooleanExtra("web_hybrid", false)
                Logger.d(null) { "open web url: $url, tool bar: $bottomToolBar, extras: ${intent.extras}" }
                Navigator.openWebUrl(context, url, share, bottomToolBar, hybrid)
            }
            19 -> {
                val context = first as Context
                val intent = second as Intent
                val widgetId = (intent.getStringExtra("appWidgetId") ?: "").toIntOrNull() ?: -1
                val record = (WidgetsDb.getDb().database.widgetDao() as WidgetDaoImpl).findByWidgetId(widgetId)
                ContextExt.startActivity(
                    context, WeatherActivity::class, bundleOf(
                        "widget_id" to widgetId,
                        "id" to (record?.itemId ?: -1)
                    )
                )
            }
            20 -> {
                val context = first as Context
                val intent = second as Intent
                val url = intent.getStringExtra("url") ?: ""
                runCatching {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
            21 -> {
                val context = first as Context
                val intent = second as Intent
                ContextExt.startActivity(context, StandbyActivity::class, intent.extras)
            }
            22 -> {
                val context = first as Context
                val intent = second as Intent
                val detail = intent.getStringExtra("widget_type") ?: ""
                val family = intent.getStringExtra("widget_family") ?: ""
                val pattern = intent.getStringExtra("widget_pattern") ?: ""
                val data = WidgetCenter.getWidgetProvider().getDef(detail, family, pattern)
                if (data != null) {
                    Navigator.domoWidgetData(context, data, "")
                }
            }
            23 -> {
                val context = first as Context
                val data = WidgetCenter.getWidgetProvider().getDef("drift-bottle", "small", "")
                ContextExt.startActivity(
                    context, RenleVelSettingActivity::class, bundleOf("widget_data" to data)
                )
            }
            24 -> {
                val context = first as Context
                val intent = second as Intent
                val id = intent.getStringExtra("id")
                ContextExt.startActivity(
                    context, MaterialAggregateLandingActivity::class, bundleOf("id" to id)
                )
            }
            25 -> {
                val context = first as Context
                Account.store.ensureLoaded()
                if (Prefs.get(false, "key_user_wechat_is_login")) {
                    val user = UserSession.user ?: runCatching {
                        JsonHelper.getInstance().fromJson(User::class.java, Prefs.get("", "key_user_data"))
                    }.getOrNull()
                    if (user != null && WidgetRepository.getInstance().shareCode.isNotEmpty()) {
                        Navigator.contactService(context)
                        return Unit
                    }
                }
                Navigator.openLogin(context, Bundles.of("login_for_feedback" to true))
            }
            26 -> {
                val intent = second as Intent
                val sourceId = intent.getStringExtra("id") ?: ""
                val url = intent.getStringExtra("url")
                runCatching {
                    val route = url ?: ""
                    if (!WXAPIFactory.createWXAPI(AppGlobals.getContext(), "YOUR_WECHAT_APP_ID", true).isWXAppInstalled) {
                        Toaster.show("\u672a\u5b89\u88c5\u5fae\u4fe1")
                    } else {
                        val api = WXAPIFactory.createWXAPI(AppGlobals.getContext(), "YOUR_WECHAT_APP_ID", true)
                        api.registerApp("YOUR_WECHAT_APP_ID")

                        val req = WXLaunchMiniProgram.Req().also {
                            it.userName = sourceId
                            it.path = route
                            it.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE
                        }
                        api.sendReq(req)
                    }
                }
            }
            27 -> {
                val context = first as Context
                val intent = second as Intent
                val url = intent.getStringExtra("url") ?: ""
                val type = intent.getStringExtra("widget_type") ?: ""
                val family = intent.getStringExtra("widget_family") ?: ""
                Logger.d(null) { "widget line url: $url" }
                Logger.d(null) { "widget line type: $type" }
                Logger.d(null) { "widget line family: $family" }
                val recentlyAppDao = WidgetsDb.getDb().database.recentlyAppDao() as RecentlyAppDaoImpl
                val first = recentlyAppDao.getAll().firstOrNull { it.isDependency }
                if (first != null) {
                    recentlyAppDao.update(RecentlyApp.copyWithTime(first, System.currentTimeMillis()))
                    SchemeIds.updateHook(type)
                }
                Navigator.openWidgetLine(context, url)
            }
            28 -> {
                val context = first as Context
                runCatching {
                    val useAlipay = ConfigOverrides.useAlipayForTravelRisk
                        ?: ConfigKeys.TRAVEL_RISK_ALIPAY.defaultValue() as Boolean
                    if (!useAlipay) {
                        if (!WXAPIFactory.createWXAPI(AppGlobals.getContext(), "YOUR_WECHAT_APP_ID", true).isWXAppInstalled) {
                            Toaster.show("\u672a\u5b89\u88c5\u5fae\u4fe1")
                        } else {
                            val api = WXAPIFactory.createWXAPI(AppGlobals.getContext(), "YOUR_WECHAT_APP_ID", true)
                            api.registerApp("YOUR_WECHAT_APP_ID")

                            val req = WXLaunchMiniProgram.Req().also {
                                it.userName = "gh_0ed5d82fd775"
                                it.path = "pages/result/result.html"
                                it.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE
                            }
                            api.sendReq(req)
                        }
                    } else {
                        val newScheme =
                            "alipays://platformapi/startapp?appId=2021001123608001&page=pages/travel-risk/dsjtxz/dsjtxz"
                        val eastScheme =
                            "alipays://platformapi/startapp?appId=2021002170600786&chInfo=ch_partner&sceneCode=KF_CHANGSHANG&shareUserId=YOUR_ALIPAY_USER_ID&partnerId=ch_partner&pikshemo=YES\n"
                        val target = if (Prefs.get(false, "key_shortcut_scheme_2")) {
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
                val context = first as Context
                val intent = second as Intent
                val event = HomeTabEvent(2)
                val bus = EventHub.getDefault()
                synchronized(bus.stickyEvents) {
                    bus.stickyEvents[HomeTabEvent::class.java] = event
                }
                bus.post(event)
                val page = intent.getStringExtra("page") ?: ""
                if (page.isNotEmpty()) {
                    val id = intent.getStringExtra("id")
                    ContextExt.startActivity(
                        context, AgreementActivity::class, bundleOf(
                            "home_square_tab_type" to page,
                            "id" to id
                        )
                    )
                } else {
                    ContextExt.startActivity(context, AgreementActivity::class, null)
                }
            }
        }
        return Unit
    }
}
