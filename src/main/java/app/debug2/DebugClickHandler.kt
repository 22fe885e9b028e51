/*
 * Runs one debug-screen action per instance, chosen by the integer actionId fixed at construction:
 * each call to invoke takes one branch of a single when and reads its untyped argument as whatever
 * that branch needs. Branch 21 is the setup pass: given the screen's SettingsBinding2, it fills
 * the info texts and switches and attaches most buttons to new DebugClickHandler instances with
 * other ids, so each later tap comes back into invoke through its own instance. Branches reach the
 * host fragment for contexts, coroutine scopes and its child fragment manager. They share app-wide
 * state through singletons such as AppSettings, SettingsState, UserManager and IdentityManager.
 */
package app.debug2

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.util7.AppHelper
import app.ads.InterstitialAdManager
import app.album.publish.LazyConstantProvider
import app.birth.util.getDrawableRes
import app.bootstrap.AppGlobals
import app.bootstrap.SentryLogger
import app.bootstrap.ValueProvider
import app.bundle.bundleOf
import app.calendar.lunar.PermissionDialogs
import app.calendar.lunar.PermissionSettingType
import app.client.ApiClient
import app.errors.takeIfVisible
import app.data.store.PermissionDialogHelper
import app.debug.SettingsState
import app.enums.AppActionHandler
import app.events.StreamRegistry
import app.home.BrandLogoMatcher as InitDataAction
import app.home.HomeFragment as HomeTab
import app.locale.LanguageManager
import app.media3.MediaTaskCallback
import app.navigation.CommonUtils
import app.push.core.ToastUtils
import app.settings.DebugInfoLongClickListener
import app.spans.SpanBuilder
import app.spans.SpanConfig
import app.view.RxViewUtils
import app.ui.binding.SettingsBinding2
import app.user.UserManager
import app.watermark.createWatermarkLayout
import app.widget4.WidgetAction
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import app.widget4.DialogUtils
import app.widget4.PermissionUtils
import app.widget4.WidgetHelper
import app.widget5.WidgetRegistry
import com.anythink.interstitial.api.ATInterstitial
import com.bradalor.birth.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import identity.IdentityManager
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.ExploreItemConfig
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.data.SimpleWidget
import io.belvinor.android.box.ui.birth.BirthAnimationActivity
import io.belvinor.android.box.ui.guide.FeatureGalleryActivity
import io.belvinor.android.box.ui.pridero.ThemeInstallActivity
import io.belvinor.android.box.util.shortcut.ShortcutIconCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click handlers and setup callbacks of the debug screen; [actionId] selects the action.
 */
class DebugClickHandler(
    private val fragment: PathPickerFragment,
    private val actionId: Int,
) : Function1<Any?, Unit> {

    /**
     * Branches 13, 20, 21, 22 and else cast p1 to the type they expect (View, SpanBuilder,
     * SettingsBinding2, String, List<String>), so a caller that passes the wrong kind for its id
     * gets a ClassCastException. All other branches ignore p1. Ids 0 to 24 have their own
     * branches, and any other id falls to the else branch.
     */
    override fun invoke(p1: Any?) {
        // Read once per call: altEngine is the image engine handed to the gallery pickers in
        // branches 1, 2 and 6, and userPool gives the user lookups in branches 20 and 21.
        val altEngine = DeviceUtils.lock
        val userPool = UserManager.Companion
        val host: PathPickerFragment = this.fragment
        when (this.actionId) {
            // getContext returns null when the fragment is detached, and then the tap does
            // nothing. Otherwise the lambda builds InitDataAction(host, 1) and invokes it, and
            // requestFilePermission decides when that happens.
            0 -> {
                val context = host.getContext()
                if (context != null) {
                    PermissionDialogHelper.requestFilePermission(context) { InitDataAction(host, 1)() }
                }
            }
            // Branches 1, 2 and 6 open the same video-only gallery without a camera entry. They
            // differ only in the result callback: MediaTaskCallback(host, 21) here, and
            // MediaResultCallback(0) and MediaResultCallback(1) in branches 2 and 6.
            1 -> {
                PictureSelector.create(host).openGallery(SelectMimeType.ofVideo()).isDisplayCamera(false)
                    .setImageEngine(altEngine).forResult(MediaTaskCallback(host, 21))
            }
            2 -> {
                PictureSelector.create(host).openGallery(SelectMimeType.ofVideo()).isDisplayCamera(false)
                    .setImageEngine(altEngine).forResult(MediaResultCallback(0))
            }
            // Builds one small widget entry of type audio-temple-block with its preview config,
            // then opens the widget settings page for it.
            3 -> {
                val config = ExploreItemConfig(
                    "木鱼",
                    "http://images.example/ipic/2022-04-15-ill_widget_photo_preview.png"
                )
                // The type string matches midaRiaSmall in action 10.
                val data = ExploreItemData<ExploreItemDefaultEntry>("", "", "木鱼", "audio-temple-block", "small", config)
                // requireContext throws if the fragment is detached, unlike the null check in
                // branches 0, 15 and 16.
                val context = host.requireContext()
                WidgetHelper.startWidgetSettings(context, data, "")
            }
            4 -> {
                // Launches in host.scope and calls invokeSuspend on a fresh
                // UploadCacheDirsCoroutine(2, null) directly, passing Unit as the result.
                host.scope.launch { UploadCacheDirsCoroutine(2, null).invokeSuspend(Unit) }
            }
            5 -> {
                // The view lifecycle scope ties the coroutine to the fragment's view, so it is
                // cancelled when the view is destroyed. Calling this when the fragment has no view
                // throws.
                val lifecycleOwner = host.getViewLifecycleOwner()
                lifecycleOwner.lifecycleScope.launch(block = RewardToastCoroutine(host))
            }
            6 -> {
                PictureSelector.create(host).openGallery(SelectMimeType.ofVideo()).isDisplayCamera(false)
                    .setImageEngine(altEngine).forResult(MediaResultCallback(1))
            }
            7 -> {
                // Only shows a toast. The actual permission state is shown in the text that branch
                // 21 sets once, and a tap does not refresh it.
                ToastUtils.show("锁屏显示权限")
            }
            8 -> {
                val context = host.requireContext()
                // Shows a loading dialog with a fixed message. Nothing in this branch dismisses
                // it.
                DialogUtils.showLoadingDialog(message = "加载中", context = context)
            }
            9 -> {
                val context = host.requireContext()
                // The callback passed to the dialog builds LazyConstantProvider(6) and invokes it.
                DialogUtils.showHomeWidgetKitDialog(context) { LazyConstantProvider(6).invoke() }
            }
            10 -> {
                // Syncs a fixed list of widget type and family pairs with the widget registry.
                // Some types appear in both families, for example film-music and birth as small
                // and medium.
                val context = host.getRootContext()
                val filmMusicSmall = SimpleWidget(widgetType = "film-music", widgetFamily = "small")
                val fiwocoSmall = SimpleWidget(widgetType = "fiwoco", widgetFamily = "small")
                val hitokotoDarkMedium = SimpleWidget(widgetType = "hitokoto-dark", widgetFamily = "medium")
                val systemInfoLightMedium = SimpleWidget(widgetType = "systemInfo-light", widgetFamily = "medium")
                val birthSmall = SimpleWidget(widgetType = "birth", widgetFamily = "small")
                val birthMedium = SimpleWidget(widgetType = "birth", widgetFamily = "medium")
                val countdownMedium = SimpleWidget(widgetType = "countdown", widgetFamily = "medium")
                val commemorationDaySmall = SimpleWidget(widgetType = "commemoration-day", widgetFamily = "small")
                val batterySmall = SimpleWidget(widgetType = "battery", widgetFamily = "small")
                val flipTimeSmall = SimpleWidget(widgetType = "flip-time", widgetFamily = "small")
                val filmMusicMedium = SimpleWidget(widgetType = "film-music", widgetFamily = "medium")
                val subsidyMedium = SimpleWidget(widgetType = "subsidy", widgetFamily = "medium")
                val midaRiaSmall = SimpleWidget(widgetType = "audio-temple-block", widgetFamily = "small")
                val signSmall = SimpleWidget(widgetType = "sign", widgetFamily = "small")
                val drinkMedium = SimpleWidget(widgetType = "drink", widgetFamily = "medium")
                val deliveryMedium = SimpleWidget(widgetType = "delivery", widgetFamily = "medium")
                val weatherMedium = SimpleWidget(widgetType = "weather", widgetFamily = "medium")
                val electricFanSmall = SimpleWidget(widgetType = "electric-fan", widgetFamily = "small")
                val jossSticksSmall = SimpleWidget(widgetType = "invocation-burn-joss-sticks", widgetFamily = "small")
                val shortcutToolMedium = SimpleWidget(widgetType = "shortcut-tool", widgetFamily = "medium")
                val movieCalendarMedium = SimpleWidget(widgetType = "movie-calendar", widgetFamily = "medium")
                val sentenceMedium = SimpleWidget(widgetType = "sentence", widgetFamily = "medium")
                val mao1Medium = SimpleWidget(widgetType = "mao1", widgetFamily = "medium")
                val networkDataMedium = SimpleWidget(widgetType = "network_data", widgetFamily = "medium")
                // There are 25 entries in total: the 24 named locals in the order declared, then
                // daily-mood built inline.
                val widgets = listOf(
                    filmMusicSmall,
                    fiwocoSmall,
                    hitokotoDarkMedium,
                    systemInfoLightMedium,
                    birthSmall,
                    birthMedium,
                    countdownMedium,
                    commemorationDaySmall,
                    batterySmall,
                    flipTimeSmall,
                    filmMusicMedium,
                    subsidyMedium,
                    midaRiaSmall,
                    signSmall,
                    drinkMedium,
                    deliveryMedium,
                    weatherMedium,
                    electricFanSmall,
                    jossSticksSmall,
                    shortcutToolMedium,
                    movieCalendarMedium,
                    sentenceMedium,
                    mao1Medium,
                    networkDataMedium,
                    SimpleWidget(widgetType = "daily-mood", widgetFamily = "medium")
                )
                // The completion callback is empty, so nothing on this screen reacts to the sync
                // result.
                WidgetRegistry.syncWidgets(context, widgets) { }
            }
            11 -> {
                // requireActivity throws when the fragment is detached.
                val activity = host.requireActivity()
                // Reports the ad scenario with an empty id before checking readiness.
                ATInterstitial.entryAdScenario("", null)
                val interstitialAd = InterstitialAdManager.interstitialAd
                // The ad shows only when the manager holds an instance that reports ready. In that
                // case the login page opens right after show is called; otherwise only the toast
                // appears.
                if (interstitialAd != null && interstitialAd.isAdReady()) {
                    InterstitialAdManager.interstitialAd.show(activity)
                    WidgetHelper.openLoginPage(activity, null)
                } else {
                    ToastUtils.show("广告还未加载")
                }
            }
            12 -> {
                val context = host.getRootContext()
                // Opens the feature gallery with the flag from_guide = true.
                val bundle = bundleOf("from_guide" to true)
                AppUtils.startPage(context, FeatureGalleryActivity::class, bundle)
            }
            13 -> {
                // p1 must be the clicked View; its context is used instead of the fragment's.
                val context = (p1 as View).getContext()
                val childFragmentManager = host.getChildFragmentManager()
                // The sheet lists five permission kinds, in this order.
                val settingTypes = listOf(
                    PermissionSettingType.FLOATING_WINDOW,
                    PermissionSettingType.READ_PERMISSION,
                    PermissionSettingType.BLUETOOTH_DEVICE,
                    PermissionSettingType.PHOTO_VIDEO,
                    PermissionSettingType.MUSIC_AUDIO
                )
                // The child fragment manager hosts the sheet, and ValueProvider(3) is passed as
                // its last argument.
                PermissionDialogs.showPermissionSheet(
                    context,
                    childFragmentManager,
                    settingTypes,
                    ValueProvider(3)
                )
            }
            14 -> {
                host.getRootContext()
            }
            15 -> {
                // The animation page starts with no extras, and nothing happens when the fragment
                // is detached.
                val context = host.getContext()
                if (context != null) {
                    AppUtils.startPage(context, BirthAnimationActivity::class, null)
                }
            }
            16 -> {
                val context = host.getContext()
                if (context != null) {
                    // Opens the purchase page with to_life_purchase = true, and skips it when
                    // detached.
                    WidgetHelper.openPurchaseVipPage(context, bundleOf("to_life_purchase" to true))
                }
            }
            17 -> {
                val context = host.getRootContext()
                // The same intent is passed in three argument positions. The bundle carries the
                // HomeTab class object under the key fragment_hub.
                val intent = Intent(context, FragHubActivity::class.java)
                CommonUtils.startActivityWithExtras(
                    intent,
                    bundleOf("fragment_hub" to HomeTab::class.java),
                    intent,
                    context,
                    intent
                )
            }
            18 -> {
                val context = host.requireContext()
                // The dialog's callback is empty.
                DialogUtils.showUserStarCommentsDialog(context) { }
            }
            19 -> {
                val context = host.requireContext()
                AppUtils.startPage(context, ThemeInstallActivity::class, null)
            }
            20 -> {
                // p1 is the SpanBuilder that receives the info text. Each fact is added as its own
                // span, followed by a separate newline span.
                val spanBuilder = p1 as SpanBuilder
                spanBuilder.addSpan("安装渠道：", null)
                val channel = DeviceUtils.getChannel2()
                // The channel value is appended straight to spanBuilder.spans as a SpanConfig
                // whose end field holds the resolved box_orange color, instead of going through
                // addSpan. Branch 20 calls requireContext here, so it throws when detached.
                val channelSpan = SpanConfig(channel)
                val context = host.requireContext()
                channelSpan.end = ContextCompat.getColor(context, R.color.box_orange)
                spanBuilder.spans.add(channelSpan)
                spanBuilder.addSpan("\n", null)
                spanBuilder.addSpan("BuildType: release", null)
                spanBuilder.addSpan("\n", null)
                spanBuilder.addSpan("BuildAt: 2025/10/21 21:16:58", null)
                spanBuilder.addSpan("\n", null)
                // Both new-user flags are computed from the root context on every tap and shown as
                // plain booleans.
                spanBuilder.addSpan("是否新用户：" + WidgetHelper.isInstalledWithinDay(host.getRootContext()), null)
                spanBuilder.addSpan("\n", null)
                spanBuilder.addSpan("是否7天新用户：" + WidgetHelper.isInstalledWithinWeek(host.getRootContext()), null)
                spanBuilder.addSpan("\n", null)
                val userManager = userPool.getInstance()
                // The stored WeChat login flag defaults to false when the key is missing.
                val wechatLoggedIn: Boolean = AppSettings.get(false, "key_user_wechat_is_login")
                // The VIP flag is true only when every check passes: the login flag is set, a
                // current user exists, the credential token is non-empty, and the user's isVip is
                // true. A null user makes that last check false. The checks short-circuit, so
                // later ones are not evaluated once an earlier one fails.
                val isVipUser = wechatLoggedIn &&
                    AppHelper.currentUser != null &&
                    ApiClient.getCredentials().token.length > 0 &&
                    userManager.user?.isVip == true &&
                    ApiClient.getCredentials().token.length > 0 &&
                    AppHelper.currentUser != null
                spanBuilder.addSpan("是否是VIP用户：$isVipUser", null)
                spanBuilder.addSpan("\n", null)
                spanBuilder.addSpan(
                    "当前语言：" + LanguageManager.currentLanguageCode() +
                        " 系统语言：" + LanguageManager.getSystemLocale().language, null
                )
                spanBuilder.addSpan("\n", null)
                val betaUser = userPool.getInstance().user
                // A null user counts as not internal.
                spanBuilder.addSpan("是否是内部用户：" + (betaUser != null && betaUser.isBeta), null)
                spanBuilder.addSpan("\n", null)
                // The SegmentId line is built with an empty value and ends with its own newline.
                spanBuilder.addSpan(
                    StringBuilder("TopOn 开屏 SegmentId：").append("").append("\n").toString(),
                    null
                )
                // runCatching covers all of the device queries: if any of them throws, the whole
                // block becomes an empty string and the rest of the info text is still built.
                val deviceInfo = runCatching {
                    "getSystemModelForNew：" + DeviceUtils.getDeviceMarketName() +
                        "\ngetCpuNameForNewFromSystem：" + DeviceUtils.getSocModel() +
                        "\ngetSystemModel：" + DeviceUtils.getDeviceName() +
                        "\ngetCpuName：" + DeviceUtils.getCpuName() +
                        "\ngetCpuNameForNew：" + DeviceUtils.getCpuHardware() +
                        "\nHARDWARE：" + Build.HARDWARE +
                        "\ngetBuildModel：" + Build.MODEL
                }.getOrDefault("")
                spanBuilder.addSpan(deviceInfo, null)
                spanBuilder.addSpan("\n", null)
                // When AppGlobals.sCurrent is null the push id is shown as empty; sName is
                // appended as it is.
                val pushClient = AppGlobals.sCurrent
                val regId: String?
                if (pushClient != null) {
                    regId = pushClient.regId
                } else {
                    regId = null
                }
                spanBuilder.addSpan(
                    "PUSHID:" + (regId ?: "") + " 渠道:" + AppGlobals.sName + "\n",
                    null
                )
                // DeviceUtils.isMiuiOs supplies the value shown after the isHyperOs label.
                spanBuilder.addSpan("isHyperOs:" + DeviceUtils.isMiuiOs() + "\n", null)
                // The identity is printed through its toString and ends with a newline.
                spanBuilder.addSpan(IdentityManager.getIdentity().toString() + "\n", null)
            }
            21 -> {
                // Branch 21 sets up the screen and must run before any of its buttons can
                // dispatch. The locals alias binding views for use further down.
                val binding = p1 as SettingsBinding2
                val lockScreenText = binding.button4
                val fallbackSwitch = binding.switchView
                val loggedInSwitch = binding.thirdSwitchView
                val debugSwitch = binding.fourthSwitchView
                val sentryText = binding.hintText
                val userIdText = binding.actionText
                val channelText = binding.titleText
                val ratingText = binding.button32
                val activity = host.requireActivity()
                val context = host.getRootContext()
                ShortcutIconCreator(activity, context)
                binding.textView.getPaint().setFakeBoldText(true)
                binding.composeView.setContent { FontWeightSamples() }
                val privacySwitch = binding.secondSwitchView
                // Each switch is first set from SettingsState and then given
                // ClickActionHandler(binding, n): privacy uses 0, logged-in uses 1, fallback uses
                // 2 and debug uses 3.
                privacySwitch.setOpened(SettingsState.privacyAccepted)
                privacySwitch.setOnClickListener(ClickActionHandler(binding, 0))
                val distinctIdText = binding.valueText
                distinctIdText.setText("神策：" + SensorsDataAPI.sharedInstance().getDistinctId())
                // The long-press copy listeners use index 0 for the distinct id, 1 for the user id
                // and 2 for SentryUUID.
                distinctIdText.setOnLongClickListener(CopyLongClickListener(0))
                val toolbar = binding.toolbar
                toolbar.setNavigationIcon(
                    DeviceUtils.tintDrawable(
                        getDrawableRes(host.getRootContext(), R.drawable.ic_navbar_back),
                        -16777216
                    )
                )
                // The toolbar back icon is the drawable ic_navbar_back tinted by
                // DeviceUtils.tintDrawable, and tapping it goes to DebugOnClickListener(host, 0).
                toolbar.setNavigationOnClickListener(DebugOnClickListener(host, 0))
                AppUtils.setClickAction(binding.button12, DebugClickHandler(host, 12))
                // Shows the stored value of key_home_operate_dialog_shown_ids, which defaults to
                // an empty string.
                binding.labelText.setText(
                    "\u5df2\u5c55\u793a\u8fc7\u7684\u8fd0\u8425\u5f39\u7a97ID\uff1a " + AppSettings.getSetting(
                        "",
                        "key_home_operate_dialog_shown_ids"
                    )
                )
                SentryLogger.logEvent("DebugFragment 启动")
                // button14 gets the id-17 action only when takeIfVisible, given the
                // LazyConstantProvider(4) predicate, returns the view. A null result leaves it
                // without a listener.
                val hubButton = binding.button14.takeIfVisible(
                    LazyConstantProvider(4) as () -> Boolean
                ) as Button?
                if (hubButton != null) {
                    AppUtils.setClickAction(hubButton, DebugClickHandler(host, 17))
                }
                // The stored star rating defaults to 0 and is read once, when setup runs.
                ratingText.setText("星级评分：" + AppSettings.getSetting(0, "key_user_star_comment_rating"))
                AppUtils.setClickAction(ratingText, DebugClickHandler(host, 18))
                AppUtils.setClickAction(binding.button27, DebugClickHandler(host, 19))
                // channelText uses RxViewUtils.setOnClick rather than setClickAction, so its
                // handler receives whatever that helper passes. Branch 20 casts that value to
                // SpanBuilder.
                RxViewUtils.setOnClick(channelText, DebugClickHandler(host, 20))
                channelText.setOnLongClickListener(DebugInfoLongClickListener(binding, 3))
                userPool.getInstance()
                // If the user id is empty, the identity uuid is shown instead, so this text can
                // match the SentryUUID line below.
                val userId = UserManager.getUserId()
                userIdText.setText(
                    "用户ID(长按复制)：" + (if (userId.length == 0) IdentityManager.getIdentity().uuid else userId)
                )
                userIdText.setOnLongClickListener(CopyLongClickListener(1))
                sentryText.setText("SentryUUID：" + IdentityManager.getIdentity().uuid)
                sentryText.setOnLongClickListener(CopyLongClickListener(2))
                debugSwitch.setOpened(SettingsState.debugEnabled)
                debugSwitch.setOnClickListener(ClickActionHandler(binding, 3))
                binding.button33.setOnClickListener(DebugOnClickListener(host, 2))
                // Setup attaches this class to ids 0 to 20, 23 and 24. Ids 21 and 22 and the else
                // branch are dispatched elsewhere.
                AppUtils.setClickAction(binding.button24, DebugClickHandler(host, 23))
                AppUtils.setClickAction(binding.button21, ViewClickAction(binding, 2))
                AppUtils.setClickAction(binding.button6, AppActionHandler(20))
                AppUtils.setClickAction(binding.button11, DebugClickHandler(host, 24))
                AppUtils.setClickAction(binding.button28, DebugClickAction(host, binding, 2))
                loggedInSwitch.setOpened(SettingsState.loggedIn)
                loggedInSwitch.setOnClickListener(ClickActionHandler(binding, 1))
                // fallbackFlow.value is cast to Boolean, so a non-Boolean value throws during
                // setup.
                fallbackSwitch.setOpened(SettingsState.fallbackFlow.value as Boolean)
                fallbackSwitch.setOnClickListener(ClickActionHandler(binding, 2))
                AppUtils.setClickAction(binding.button25, ViewClickAction(binding, 0))
                AppUtils.setClickAction(binding.button23, DebugClickHandler(host, 0))
                AppUtils.setClickAction(binding.button19, DebugClickAction(host, binding, 0))
                AppUtils.setClickAction(binding.button30, AppActionHandler(17))
                AppUtils.setClickAction(binding.button10, DebugClickHandler(host, 1))
                AppUtils.setClickAction(binding.button16, DebugClickHandler(host, 2))
                AppUtils.setClickAction(binding.button29, DebugClickHandler(host, 3))
                AppUtils.setClickAction(binding.button31, DebugClickHandler(host, 4))
                AppUtils.setClickAction(binding.button26, DebugClickHandler(host, 5))
                binding.button7.setOnClickListener(LauncherOpener(0))
                binding.button8.setOnClickListener(DebugOnClickListener(host, 1))
                // Writes to host.binding.secondComposeView, the fragment's own binding, not the
                // binding passed in p1.
                host.binding.secondComposeView.setContent { SheetContentComposable(host)() }
                AppUtils.setClickAction(binding.button5, DebugClickHandler(host, 6))
                val lockContext = host.requireContext()
                // The lock-screen permission is read once here. The text keeps this value until
                // setup runs again.
                val lockScreenGranted = PermissionUtils.isLockScreenPermissionGranted(lockContext)
                lockScreenText.setText("锁屏显示权限：${lockScreenGranted}")
                AppUtils.setClickAction(lockScreenText, DebugClickHandler(host, 7))
                AppUtils.setClickAction(binding.button18, DebugClickHandler(host, 8))
                AppUtils.setClickAction(binding.button20, AppActionHandler(18))
                AppUtils.setClickAction(binding.button9, DebugClickAction(host, binding, 1))
                AppUtils.setClickAction(binding.button13, DebugClickHandler(host, 9))
                AppUtils.setClickAction(binding.button, DebugClickHandler(host, 10))
                AppUtils.setClickAction(binding.button15, DebugClickHandler(host, 11))
                AppUtils.setClickAction(binding.button22, DebugClickHandler(host, 13))
                AppUtils.setClickAction(binding.button2, DebugClickHandler(host, 14))
                AppUtils.setClickAction(binding.button3, DebugClickHandler(host, 15))
                AppUtils.setClickAction(binding.button17, DebugClickHandler(host, 16))
            }
            22 -> {
                // p1 is a file path. ShowTextCoroutine runs on the IO dispatcher while the rest of
                // this branch continues on the caller's thread.
                val path = p1 as String
                host.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = ShowTextCoroutine(path)
                )
                val context = host.requireContext()
                // ill_widget_box_market is passed to createWatermarkLayout, and the credit line is
                // built from the app name.
                val placeholderRes = R.drawable.ill_widget_box_market
                val credit = "Photo by @" + context.getString(R.string.app_name)
                val layout = createWatermarkLayout(context, path, credit, null, placeholderRes)
                // Clearing frameLayout first keeps only one watermark layout on screen, so
                // repeated calls replace it instead of stacking.
                host.binding.frameLayout.removeAllViews()
                host.binding.frameLayout.addView(layout)
            }
            23 -> {
                // Registers WidgetAction(3) with the stream registry before the broadcast goes
                // out.
                val refreshAction = WidgetAction(3)
                StreamRegistry.getInstance().register(refreshAction)
                // Writes 0 as the hitokoto sentence's last update time.
                AppSettings.getMmkv().encode("key_hitokoto_sentence_last_update_time", 0L)
                // setPackage limits the update broadcast to this app's own package.
                host.getRootContext()
                    .sendBroadcast(
                        Intent()
                            .setAction("io.belvinor.android.box.widget.ACTION_WIDGET_HITOKOTO_SENTENCE_UPDATE")
                            .setPackage(host.getRootContext().getPackageName())
                            .addFlags(32)
                    )
            }
            24 -> {
                // Opens the feedback page with the root context.
                WidgetHelper.openFeedbackPage(host.getRootContext())
            }
            else -> {
                // The else branch treats p1 as a list of strings. When host.pathState is null
                // nothing runs; otherwise hideSheetCoroutine is launched in that scope with the
                // list and the host.
                val data = p1 as List<String>
                val pathScope = host.pathState
                if (pathScope != null) {
                    pathScope.launch { hideSheetCoroutine(data, host) }
                }
            }
        }
    }
}
