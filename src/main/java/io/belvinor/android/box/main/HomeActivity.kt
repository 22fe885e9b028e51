/*
 * Handles the main screen's entry links, first-run checks and remote config caching. onReady opens
 * any link carried by the launching intent and sets intentHandled. After that, onNewIntent opens
 * links from later intents the same way; before it, new intents are ignored. On the first resume
 * the activity may show a star-rating dialog. On each start it requests remote configs (takeaway
 * links, tutorials, purchase interval) and caches most results in Prefs.
 */
package io.belvinor.android.box.main

import app.bootstrap.ValueProvider
import android.content.Intent
import android.os.Bundle
import app.client.ApiClient
import app.widget4.DeviceUtils
import app.widget4.DialogUtils
import app.widget4.PermissionUtils
import common.Prefs
import app.widget4.WidgetHelper
import app.shortcut.ShortcutActionHandler
import app.home.HomeFragment
import app.home.LogBuffer
import app.widget4.AppSettings
import app.widget4.SetupHelper
import com.blankj.utilcode.util.TimeUtils
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.Configs
import lifecycle.attachLifecycle
import core.lifecycle.PushManager2
import app.lanvino.PreferenceKeys
import app.user.UserManager
import kotlin.math.abs

class HomeActivity : FragHubActivity() {

    /**
     * Set only by onReady; until then onNewIntent does nothing, so links in intents delivered
     * earlier are not opened.
     */
    var intentHandled = false

    override fun createHubDelegate() = LogBuffer(this, 0)

    override fun onReady() {
        intentHandled = true
        val currentIntent: Intent = intent
        // The data URI is opened before the "url" extra, so an intent carrying both opens two
        // links, and only the extra path records the push-click time.
        val url = currentIntent.getStringExtra("url")
        val dataString = currentIntent.dataString
        if (dataString != null) {
            // @[模块外跳转]：打开指定链接
            WidgetHelper.openLink(this@HomeActivity, dataString)
        }
        if (url != null) {
            // 记录点击推送的时间
            Prefs.put("key_click_push_intent_time", System.currentTimeMillis())
            WidgetHelper.openLink(this@HomeActivity, url)
        }
    }

    override fun createFragment() = HomeFragment()

    /**
     * Cleared on the first onResume before any check, so the rating logic runs once per activity
     * instance even when it returns early.
     */
    var firstResume = true

    /**
     * 检测配置版本
     */
    fun checkConfigVersion() {
        // Each setup runs when its cached info is empty, its ok flag is false or the stored config
        // version is below 202094. Writing 202094 afterwards means a later call reruns a setup
        // only if its info or flag is bad. For example, a stored 202093 runs both setups once and
        // then stores 202094.
        if (AppSettings.getPhoneModelInfo().isEmpty()
            || !PreferenceKeys.phoneModelInfoIsOk.read()
            || PreferenceKeys.lastConfigUpdateVersion.read() < 202094
        ) {
            SetupHelper.setupPrimary(this@HomeActivity)
        }
        if (AppSettings.getPhoneCpuInfo().isEmpty()
            || !PreferenceKeys.phoneCpuInfoIsOk.read()
            || PreferenceKeys.lastConfigUpdateVersion.read() < 202094
        ) {
            SetupHelper.setupSecondary(this@HomeActivity)
        }
        PreferenceKeys.lastConfigUpdateVersion.write(202094)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PermissionUtils.requestNotificationPermission(this, false)

        PushManager2.start()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intentHandled) {
            val url = intent.getStringExtra("url")
            val dataString = intent.dataString
            if (dataString != null) {
                // @[模块外跳转]：打开指定链接
                WidgetHelper.openLink(this@HomeActivity, dataString)
            }
            if (url != null) {
                // 记录点击推送的时间
                Prefs.put("key_click_push_intent_time", System.currentTimeMillis())
                WidgetHelper.openLink(this@HomeActivity, url)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            val userManager = UserManager.getInstance()
            // The install-age gate applies only when any of the login, user id, token or VIP
            // checks fails; a logged-in VIP user goes straight to the rating check.
            if (!Prefs.get(false, "key_user_wechat_is_login")
                || UserManager.getUserId().isEmpty()
                || ApiClient.getCredentials().token.length <= 0
                || userManager.user?.isVip != true
                || ApiClient.getCredentials().token.length <= 0
                || UserManager.getUserId().isEmpty()
            ) {
                // getTimeSpanByNow with unit 3600000 gives the span in hours, negative for a past
                // time, hence abs. An install 100 hours ago gives 100 ≤ 168, so the method returns
                // without a dialog. If the lookup throws, the time is 0, the span is huge and the
                // return is skipped.
                val firstInstallTime = runCatching {
                    packageManager.getPackageInfo(packageName, 0).firstInstallTime
                }.getOrDefault(0L)
                // 安装后 168 小时内不显示评价弹窗
                if (abs(TimeUtils.getTimeSpanByNow(firstInstallTime, 3600000)) <= 168L) {
                    return
                }
            }
            // The dialog is shown only while no rating is stored (0) and DeviceUtils.flagB is
            // false.
            if (Prefs.get(0, "key_user_star_comment_rating") == 0
                && !DeviceUtils.flagB
            ) {
                DialogUtils.showUserStarCommentsDialog(this) { ValueProvider(15)() }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not just the first.
        attachLifecycle(this)
        // True when the last takeaway fetch happened today. A stored 0 (never fetched) gives
        // false, so a request follows.
        val expired: Boolean = TimeUtils.isToday(Prefs.get(0L, "key_takeaway_url_request_time"))
        // 拉取外卖配置，已有可用链接时跳过
        run takeaway@{
            if (expired) {
                val urlEle: String = Prefs.get("", "key_takeaway_eleme")
                val urlMeiyuan: String = Prefs.get("", "key_takeaway_meituan")
                if (urlEle.isNotEmpty()
                    && urlMeiyuan.isNotEmpty()
                    && !urlEle.startsWith("https://", false)
                    && !urlMeiyuan.startsWith("https://", false)
                ) {
                    return@takeaway
                }
            }
            val keys = listOf("takeaway")
            val request = ApiClient.getListRequest("https://config.example/api/configs/dynamicGet", Configs::class)
            request.addParam("YOUR_APP_ID", "appId")
            request.addParam(keys, "keys")
            // The fetch time is written only inside doOnNext, so a request that yields no result
            // keeps the old time and is repeated on the next onStart.
            request.asFlow().doOnNext {
                // Stores each takeaway link under key_takeaway_<name> (eleme, meituan) with the time of this fetch.
                (it as Configs).data.takeaway.forEach { (name, url) -> Prefs.put("key_takeaway_$name", url) }
                Prefs.put("key_takeaway_url_request_time", System.currentTimeMillis())
            }.subscribe()
        }
        // 拉取教程配置
        if (!TimeUtils.isToday(Prefs.get(0L, "key_tutorials_request_time"))) {
            // Once a fetch succeeds, tutorials are requested at most once per calendar day; each
            // entry is stored under key_tutorials_<name>.
            val keys = listOf("tutorials")
            val request = ApiClient.getListRequest("https://config.example/api/configs/dynamicGet", Configs::class)
            request.addParam("YOUR_APP_ID", "appId")
            request.addParam(keys, "keys")
            request.asFlow().doOnNext {
                (it as Configs).data.tutorials.forEach { (name, url) -> Prefs.put("key_tutorials_$name", url) }
                Prefs.put("key_tutorials_request_time", System.currentTimeMillis())
            }.subscribe()
        }
        // 拉取购买间隔配置
        val keys = listOf("to_life_purchase_interval")
        // This config has no day check and is requested on every onStart; its result goes to
        // ShortcutActionHandler(12) instead of Prefs.
        val request = ApiClient.getListRequest("https://config.example/api/configs/dynamicGet", Configs::class)
        request.addParam("YOUR_APP_ID", "appId")
        request.addParam(keys, "keys")
        request.asFlow().doOnNext { ShortcutActionHandler(12)(it) }.subscribe()
    }
}
