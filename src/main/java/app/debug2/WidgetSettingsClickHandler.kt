/*
 * Handles taps and view binding for a debug settings page, where each instance carries a case id
 * and invoke runs only the branch for that id. Case 0 receives the page binding and wires each
 * button to a new instance of this class, or to another click action, holding the id of the branch
 * that button should run. Cases 1 to 28 receive the tapped View and open activities, hub
 * fragments, widget editors, media pickers, a notification, web pages or network calls. Any other
 * id receives a String path and opens a floating window. All branches get their contexts,
 * activities and result callbacks from the shared fragment.
 */
package app.debug2

import android.app.PendingIntent
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.graphics.Color
import android.provider.Settings
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bradalor.birth.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.ExploreItemConfig
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.PyramidTpwdResponse
import io.belvinor.android.box.data.SuccessResponse
import io.belvinor.android.box.data.User
import io.belvinor.android.box.pyramid.PyramidSettingActivity
import io.belvinor.android.box.pyramid.PyramidWithdrawActivity
import io.belvinor.android.box.ui.AdvanceSettingActivity
import io.belvinor.android.box.ui.birth.BirthSettingActivity
import io.belvinor.android.box.ui.bluetooth.BluetoothHeadsetActivity
import io.belvinor.android.box.ui.charging.LorlaZaUploadActivity
import io.belvinor.android.box.ui.folder.FolderSettingActivity
import io.belvinor.android.box.ui.invocation.InvocationImageSettingActivity
import io.belvinor.android.box.ui.invocation.InvocationTempleSettingActivity
import io.belvinor.android.box.ui.invocation.InvocationTextSettingActivity
import io.belvinor.android.box.ui.subsidy.SubsidySettingActivity
import io.belvinor.android.box.ui.sysinfo.SystemInfoWidgetSettingActivity
import kotlin.jvm.internal.Ref
import app.util7.AppHelper
import app.admin.DeviceAdminAction
import app.lambda.ActivityLambda as ActivityAction
import app.island.CallbackAdapter
import app.birth.action.ExploreActionHandler
import app.birth.ui.ActionHandler
import app.birth.util.getDrawableRes
import app.bundle.bundleOf
import app.client.ApiClient
import app.debug.SettingsState
import app.debug2.DebugClickAction
import org.greenrobot.eventbus.EventBus as WidgetEvents
import app.headers.HttpClients
import app.links.WebUrls
import app.onboarding.WidgetOnboarding
import app.panel.DebugPanelAction
import app.data.store.PermissionDialogHelper
import app.photo.setting.WatermarkWidgetFragment
import app.lanvino.PreferenceKeys
import app.push.core.BuildFlags
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.remote.DelegatingAdapter
import app.flags.FeatureFlags as Destinations
import task.PermissionRequestBuilder
import app.ui.binding.ButtonGridBinding
import app.user.UserManager
import app.widget.WidgetListener
import app.widget.gif.GifWidgetEditFragment
import app.widget4.AppSettings
import app.widget4.DeviceUtils
import app.widget4.launchActivity
import app.widget4.setClickAction
import app.widget4.WidgetHelper.launchApp
import app.widget4.WidgetHelper.openWebView
import app.widget4.WidgetHelper.showEditEvent
import app.widget4.WidgetHelper.requestOverlayPermission
import app.widget4.WidgetHelper.showZenteNix
import app.widget4.WidgetHelper.startFloatingVideoWindow

/**
 * Implements (Any) -> Unit so an instance can be handed straight to setClickAction. The caseId
 * fixed at construction chooses the branch, and fragment is the host shared by every instance that
 * case 0 creates.
 */
class WidgetSettingsClickHandler(
    private val fragment: SharePresenter,
    private val caseId: Int,
) : (Any) -> Unit {

    /**
     * engine and pool are read on every call, whichever case runs.
     */
    override fun invoke(p1: Any) {
        // Of these, engine is used only by cases 3 and 28 as the picker's image engine, and pool
        // only by cases 14, 15 and 27.
        val engine = DeviceUtils.lock
        val pool = UserManager.Companion
        when (caseId) {
            // Binds every entry of the debug settings page
            0 -> {
                // Case 0 requires a ButtonGridBinding as its argument; any other type makes this
                // cast throw ClassCastException.
                val binding = p1 as ButtonGridBinding
                val settingSwitch = binding.switchView2
                val flagSwitch = binding.switchView1
                binding.toolbar.apply {
                    // The back icon is tinted black, and the navigation tap finishes the host
                    // activity rather than popping a fragment.
                    navigationIcon = DeviceUtils.tintDrawable(
                        fragment.rootContext.getDrawableRes(R.drawable.ic_navbar_back),
                        Color.BLACK
                    )
                    setNavigationOnClickListener { fragment.requireActivity().finish() }
                }
                // This manager and the admin receiver component are used only by the
                // DeviceAdminAction attached to keyButton6 below.
                val devicePolicyManager: DevicePolicyManager =
                    fragment.requireContext().getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                val adminComponent = ComponentName(
                    "com.bradalor.birth",
                    "io.belvinor.android.box.admin.BoxAdminReceiver"
                )
                binding.apply {
                    // Both views are hidden outside debug builds, but keyButton31 still gets its
                    // click action on the next line.
                    keyButton31.visibility = if (BuildFlags.isDebug()) View.VISIBLE else View.GONE
                    numberInput.visibility = if (BuildFlags.isDebug()) View.VISIBLE else View.GONE
                    // From here to the end of the block, each case id from 1 to 28 is attached to
                    // exactly one view, so a new branch needs a new id and a view bound here.
                    keyButton31.setClickAction(DebugPanelAction(binding, 28))
                    keyButton32.setClickAction(WidgetSettingsClickHandler(fragment, 9))
                    // The stored preference is cast to Boolean, so a value of any other type makes
                    // binding throw.
                    settingSwitch.setOpened(PreferenceKeys.admobDebug.read() as Boolean)
                    settingSwitch.setOnClickListener(SwitchClickHandler(binding, 1))
                    keyButton6.setClickAction(DeviceAdminAction(devicePolicyManager, adminComponent, 22, fragment))
                    keyButton4.setClickAction(WidgetSettingsClickHandler(fragment, 19))
                    keyButton5.setClickAction(WidgetSettingsClickHandler(fragment, 20))
                    keyButton1.setClickAction(WidgetSettingsClickHandler(fragment, 21))
                    keyButton3.setClickAction(WidgetSettingsClickHandler(fragment, 22))
                    keyButton2.setClickAction(WidgetSettingsClickHandler(fragment, 23))
                    keyButton29.setClickAction(WidgetSettingsClickHandler(fragment, 16))
                    keyButton22.setClickAction(WidgetSettingsClickHandler(fragment, 24))
                    keyButton21.setClickAction(WidgetSettingsClickHandler(fragment, 25))
                    keyButton14.setClickAction(WidgetSettingsClickHandler(fragment, 26))

                    val title = titleText
                    // The label is computed once, at bind time, from the same beta flag that case
                    // 27 flips.
                    val isEnvironment = if (AppSettings.isNetworkBetaEnabled()) {
                        "BETA"
                    } else {
                        "正式"
                    }
                    title.text = "当前环境：$isEnvironment"

                    panelLayout.setClickAction(WidgetSettingsClickHandler(fragment, 27))
                    keyButton15.setClickAction(DebugClickAction(23))
                    keyButton30.setClickAction(WidgetSettingsClickHandler(fragment, 28))
                    keyButton17.setClickAction(DebugClickAction(24))
                    keyButton12.setClickAction(WidgetSettingsClickHandler(fragment, 1))
                    keyButton19.setClickAction(WidgetSettingsClickHandler(fragment, 2))

                    // Both handlers share the same string holder
                    val pathRef = Ref.ObjectRef<String>()
                    pathRef.element = ""
                    // Modes 0 and 1 receive the same holder, so a value one handler stores is what
                    // the other reads. The holder starts as an empty string.
                    keyButton28.setClickAction(PathActionHandler(fragment, pathRef, 0))
                    keyButton7.setClickAction(PathActionHandler(fragment, pathRef, 1))

                    keyButton27.setClickAction(WidgetSettingsClickHandler(fragment, 3))
                    keyButton13.setClickAction(WidgetSettingsClickHandler(fragment, 4))
                    keyButton33.setClickAction(WidgetSettingsClickHandler(fragment, 5))
                    keyButton24.setClickAction(WidgetSettingsClickHandler(fragment, 6))
                    keyButton18.setClickAction(WidgetSettingsClickHandler(fragment, 7))
                    keyButton20.setClickAction(WidgetSettingsClickHandler(fragment, 8))
                    flagSwitch.setClickAction(DebugClickAction(21))
                    // This switch gets both a DebugClickAction and a SwitchClickHandler listener,
                    // and its initial state comes from SettingsState.firstLaunch.
                    flagSwitch.setOpened(SettingsState.firstLaunch)
                    flagSwitch.setOnClickListener(SwitchClickHandler(binding, 0))
                    keyButton25.setClickAction(WidgetSettingsClickHandler(fragment, 10))
                    keyButton23.setClickAction(WidgetSettingsClickHandler(fragment, 11))
                    keyButton16.setClickAction(WidgetSettingsClickHandler(fragment, 12))
                    keyButton26.setClickAction(WidgetSettingsClickHandler(fragment, 13))
                    keyButton8.setClickAction(WidgetSettingsClickHandler(fragment, 14))
                    keyButton11.setClickAction(WidgetSettingsClickHandler(fragment, 15))
                    keyButton10.setClickAction(WidgetSettingsClickHandler(fragment, 17))
                    keyButton9.setClickAction(WidgetSettingsClickHandler(fragment, 18))
                }
            }

            1 -> {
                // In cases 1 to 28 the cast to View only checks the argument type; the view itself
                // is not used afterwards.
                p1 as View
                fragment.requireContext().launchActivity(BirthSettingActivity::class, null)
            }

            2 -> {
                p1 as View
                // The item describes a small Gif widget, and its config carries a title and a
                // preview image address for the editor.
                val data = ExploreItemData<Parcelable>(
                    "",
                    "",
                    "Gif",
                    "gif",
                    "small",
                    ExploreItemConfig(
                        "Gif",
                        "http://images.example/ipic/2022-04-15-ill_widget_photo_preview.png"
                    )
                )
                val context = fragment.requireContext()
                // The hub bundle holds the fragment class under "fragment_hub", and the widget
                // data is merged into it. FragHubActivity therefore gets both extras in a single
                // intent.
                val bundle = bundleOf("widget_data" to data)
                val intent = Intent(context, FragHubActivity::class.java)
                val hubBundle = bundleOf("fragment_hub" to GifWidgetEditFragment::class.java)
                hubBundle.putAll(bundle)
                context.startActivity(intent.putExtras(hubBundle))
            }

            3 -> {
                p1 as View
                // Opens the gallery for videos only, with the camera entry hidden. The result goes
                // to ShareVoiceResultCallback in mode 1, whereas case 28 uses audio and mode 0.
                PictureSelector.create(fragment)
                    .openGallery(SelectMimeType.ofVideo())
                    .isDisplayCamera(false)
                    .setImageEngine(engine)
                    .forResult(
                        ShareVoiceResultCallback(
                            fragment,
                            1
                        )
                    )
            }

            4 -> {
                p1 as View
                fragment.requireContext().launchActivity(BluetoothHeadsetActivity::class, null)
            }

            5 -> {
                p1 as View
                // All arguments are passed by position. The window type string and the trailing
                // mask value select the window's behaviour inside startFloatingVideoWindow.
                startFloatingVideoWindow(
                    fragment.rootContext, null, null, 0, 0, 0, 0, 0, "window_type_without_vip",
                    null, null, null, null, 0, null, 0x5F7F
                )
            }

            // Opens the vendor's earphone companion app
            6 -> {
                p1 as View
                // The flags are checked in order and the first enabled one wins; if none is
                // enabled, the tap does nothing.
                if (Destinations.isEpsilonEnabled()) {
                    launchApp(fragment.rootContext, "com.android.vivo.tws.vivotws")
                } else if (Destinations.isBetaEnabled()) {
                    launchApp(fragment.rootContext, "com.xiaomi.bluetooth")
                } else if (Destinations.isDeltaEnabled()) {
                    launchApp(fragment.rootContext, "com.oplus.melody")
                }
            }

            7 -> {
                p1 as View
                showZenteNix(fragment.rootContext, 30)
            }

            8 -> {
                p1 as View
                // This branch uses the nullable context, so a tap with no context does nothing,
                // where other branches would throw from requireContext.
                val context = fragment.context
                if (context != null) {
                    openWebView(context, WebUrls.webPageUrl, false, false, false, 510)
                }
            }

            9 -> {
                p1 as View
                fragment.rootContext.launchActivity(PyramidWithdrawActivity::class, null)
            }

            10 -> {
                p1 as View
                WidgetOnboarding.startWidgetOnboard(fragment.requireContext())
            }

            11 -> {
                p1 as View
                val activity = fragment.requireActivity()
                // Shows a permission dialog with a test title and a location label. The outcome
                // goes to PermissionCallback in mode 0.
                PermissionDialogHelper.requestPermission(
                    activity,
                    "测试",
                    "定位权限",
                    PermissionCallback(fragment, 0)
                )
            }

            12 -> {
                p1 as View
                fragment.requireContext().launchActivity(LorlaZaUploadActivity::class, null)
            }

            // Posts a notification with the subsidy widget layout
            13 -> {
                p1 as View
                val requireContext = fragment.requireContext()
                // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT. The channel must exist
                // before notify on Android 8 and later, and creating it again with the same id on
                // later taps is allowed.
                val channel = NotificationChannelCompat.Builder("subsidy", 3)
                    .setName("生活服务")
                    .setShowBadge(false)
                    .setLightsEnabled(false)
                    .setVibrationEnabled(false)
                    .build()
                NotificationManagerCompat.from(requireContext)
                    .createNotificationChannel(channel)
                val remoteViews = RemoteViews(requireContext.packageName, R.layout.app_widget_subsidy)
                // All three PendingIntents use request code 0, but their intents target different
                // activities. Android therefore treats them as distinct, and each area opens its
                // own screen.
                remoteViews.setOnClickPendingIntent(
                    R.id.layHistory,
                    PendingIntent.getActivity(
                        requireContext,
                        0,
                        Intent(
                            requireContext,
                            SubsidySettingActivity::class.java
                        ),
                        PendingIntent.FLAG_IMMUTABLE,
                        null
                    )
                )
                remoteViews.setOnClickPendingIntent(
                    R.id.layTakeout,
                    PendingIntent.getActivity(
                        requireContext,
                        0,
                        Intent(
                            requireContext,
                            FolderSettingActivity::class.java
                        ),
                        PendingIntent.FLAG_IMMUTABLE,
                        null
                    )
                )
                remoteViews.setOnClickPendingIntent(
                    R.id.layMovie,
                    PendingIntent.getActivity(
                        requireContext,
                        0,
                        Intent(
                            requireContext,
                            AdvanceSettingActivity::class.java
                        ),
                        PendingIntent.FLAG_IMMUTABLE,
                        null
                    )
                )
                val notification =
                    NotificationCompat.Builder(requireContext, "subsidy")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContent(remoteViews)
                        .build()
                // The fixed id 0 means each tap replaces the notification posted earlier instead
                // of adding another.
                NotificationManagerCompat.from(requireContext).notify(0, notification)
            }

            14 -> {
                p1 as View
                // The instance returned here is not kept; the branch goes on to read settings
                // directly.
                pool.getInstance()
                // The request is sent only if three checks pass: the stored login flag is true, a
                // user is found, and the token is non-empty. For example, a true flag with an
                // empty token falls through to the login toast.
                if (AppSettings.get(false, "key_user_wechat_is_login") as Boolean) {
                    var user = AppHelper.currentUser
                    if (user == null) {
                        // If no current user is held, the user is parsed from stored JSON.
                        // runCatching turns a parse failure or a failed cast into null.
                        user = runCatching {
                            val json = AppSettings.get("", "key_user_data") as String
                            JsonParser.getInstance().fromJson(User::class.java, json) as User?
                        }.getOrNull()
                    }
                    if (user != null && ApiClient.getCredentials().token.length > 0) {
                        val activity = fragment.requireActivity()
                        // The request flow is mapped through PermissionRequestBuilder with a
                        // DelegatingAdapter. Each emitted item then goes to an ActivityAction
                        // bound to the activity, and the flow is decorated with that activity
                        // before subscribing. The return skips the toast.
                        val request = ApiClient.getRequest(
                            PyramidTpwdResponse::class.java,
                            "/1.0/widget-pyramid/user/bindTpwd/get"
                        ).asFlow()
                        val mapper = DelegatingAdapter(ExploreActionHandler(21), 11)
                        val mapped = PermissionRequestBuilder(request, mapper, 1)
                        val onResult = CallbackAdapter(ActivityAction(activity, 2), 20)
                        val decorated = DeviceUtils.decorateFlow(
                            mapped.doOnNext(onResult),
                            activity
                        )
                        decorated.subscribe()
                        return
                    }
                }
                ToastUtils.show("请先登录")
            }

            15 -> {
                p1 as View
                // Case 15 repeats case 14's login checks and shows the same toast when any of them
                // fails.
                pool.getInstance()
                if (AppSettings.get(false, "key_user_wechat_is_login") as Boolean) {
                    var user = AppHelper.currentUser
                    if (user == null) {
                        user = runCatching {
                            val json = AppSettings.get("", "key_user_data") as String
                            JsonParser.getInstance().fromJson(User::class.java, json) as User?
                        }.getOrNull()
                    }
                    if (user != null && ApiClient.getCredentials().token.length > 0) {
                        val context = fragment.requireContext()
                        val request = ApiClient.getRequest(
                            SuccessResponse::class.java,
                            "/1.0/widget-pyramid/user/taobao/unbind"
                        ).asFlow()
                        val nextHandler = ActionHandler(11)
                        // Unlike case 14, the flow goes straight to callbacks. doOnEach hands
                        // every notification to ActionHandler 11, then doOnNext hands items to
                        // ActionHandler 12, and the decoration uses the context instead of an
                        // activity.
                        val observed = request.doOnEach(CallbackAdapter(nextHandler, 21))
                        val resultHandler = ActionHandler(12)
                        val onResult = CallbackAdapter(resultHandler, 22)
                        DeviceUtils.decorateFlow(
                            observed.doOnNext(onResult),
                            context
                        ).subscribe()
                        return
                    }
                }
                ToastUtils.show("请先登录")
            }

            16 -> {
                p1 as View
                // Cases 16, 17, 19, 24 and 25 only start an activity, passing null as the second
                // argument.
                fragment.requireContext().launchActivity(InvocationTempleSettingActivity::class, null)
            }

            17 -> {
                p1 as View
                fragment.requireContext().launchActivity(PyramidSettingActivity::class, null)
            }

            18 -> {
                p1 as View
                val context = fragment.requireContext()
                // The beta or production page is chosen at tap time from the same flag that case
                // 27 toggles.
                openWebView(
                    context,
                    if (AppSettings.isNetworkBetaEnabled()) {
                        "https://h5-beta.app.example/618-2023/productDetail"
                    } else {
                        "https://h5.app.example/618-2023/productDetail"
                    },
                    false, false, false, 510
                )
            }

            19 -> {
                p1 as View
                fragment.requireContext().launchActivity(SystemInfoWidgetSettingActivity::class, null)
            }

            20 -> {
                p1 as View
                val context = fragment.requireContext()
                // Same hub pattern as case 2, but with named arguments, a medium photo item, no
                // entry, and the watermark fragment as the hosted screen.
                val data = ExploreItemData<Parcelable>(
                    "widget",
                    "photo",
                    "photo",
                    "medium",
                    config = ExploreItemConfig("在桌面自动轮播希望展示的照片"),
                    entry = null
                )
                // The widget data is merged into the hub bundle, so both extras travel with the
                // intent.
                val bundle = bundleOf("widget_data" to data)
                val intent = Intent(context, FragHubActivity::class.java)
                val hubBundle = bundleOf("fragment_hub" to WatermarkWidgetFragment::class.java)
                hubBundle.putAll(bundle)
                context.startActivity(intent.putExtras(hubBundle))
            }

            21 -> {
                p1 as View
                // Cases 21, 22, 23 and 26 differ only in the item's type and name, which pick the
                // small widget that showEditEvent opens.
                showEditEvent(fragment.requireContext(),
                    ExploreItemData<Parcelable>(
                        "widget",
                        "hitokoto-dark",
                        "hitokoto-dark",
                        "small",
                        config = ExploreItemConfig("古诗")
                    )
                )
            }

            22 -> {
                p1 as View
                showEditEvent(fragment.requireContext(),
                    ExploreItemData<Parcelable>(
                        "widget",
                        "hitokoto-light",
                        "hitokoto-light",
                        "small",
                        config = ExploreItemConfig("古诗")
                    )
                )
            }

            23 -> {
                p1 as View
                showEditEvent(fragment.requireContext(),
                    ExploreItemData<Parcelable>(
                        "widget",
                        "hitokoto-red",
                        "hitokoto-red",
                        "small",
                        config = ExploreItemConfig("古诗")
                    )
                )
            }

            24 -> {
                p1 as View
                fragment.requireContext().launchActivity(InvocationTextSettingActivity::class, null)
            }

            25 -> {
                p1 as View
                fragment.requireContext().launchActivity(InvocationImageSettingActivity::class, null)
            }

            26 -> {
                p1 as View
                showEditEvent(fragment.requireContext(),
                    ExploreItemData<Parcelable>(
                        "widget",
                        "invocation-burn-joss-sticks",
                        "invocation-burn-joss-sticks",
                        "small",
                        config = ExploreItemConfig("烧香")
                    )
                )
            }

            // Toggles the beta network environment and logs the user out
            27 -> {
                p1 as View
                // The flag is flipped first and then read again, so serviceName holds the new
                // value. For example, if beta was off, it is stored as true and serviceName
                // becomes "apiUseBeta:true".
                AppSettings.put("key_network_use_beta", !AppSettings.isNetworkBetaEnabled())
                val context = fragment.rootContext
                val serviceName = "apiUseBeta:" + AppSettings.isNetworkBetaEnabled()
                val service = ApiClient.getService(serviceName)
                val provider = HttpClients.createProvider(context)
                // A provider is built on every tap but is assigned only when the service has none
                // yet, so an existing provider is kept.
                if (service.provider == null) {
                    service.provider = provider
                }
                // The global service is replaced only after the provider step, so requests after
                // the switch go to the service for the new environment.
                ApiClient.service = ApiClient.getService(serviceName)
                ToastUtils.show("切换成功，退出登录")
                // After the switch, an event is posted, the user is logged out, and the fragment
                // is notified, in that order.
                WidgetEvents.getDefault().post(WidgetListener())
                pool.getInstance().logout()
                fragment.onEnvironmentSwitched()
            }

            28 -> {
                p1 as View
                // Same picker setup as case 3, restricted to audio files, with results going to
                // ShareVoiceResultCallback in mode 0.
                PictureSelector.create(fragment)
                    .openGallery(SelectMimeType.ofAudio())
                    .isDisplayCamera(false)
                    .setImageEngine(engine)
                    .forResult(
                        ShareVoiceResultCallback(
                            fragment,
                            0
                        )
                    )
            }

            else -> {
                // This branch runs for any case id outside 0 to 28, and p1 must be a String path.
                // An empty path does nothing.
                val newAudioPath = p1 as String
                if (newAudioPath.length > 0) {
                    val appContext = fragment.rootContext
                    // Without overlay permission, the user is sent to request it, and this path is
                    // not used afterwards; a later call with the path is needed to open the
                    // window.
                    if (!Settings.canDrawOverlays(appContext)) {
                        requestOverlayPermission(fragment.rootContext)
                    } else {
                        // Arguments are named here, unlike case 5. The window uses the given path
                        // as its video, a fixed title, width 90 and zeros for the other position
                        // and size fields.
                        startFloatingVideoWindow(
                            fragment.rootContext,
                            videoPath = newAudioPath,
                            title = "蓝牙耳机已连接",
                            width = 90,
                            windowType = "window_type_video",
                            gifWindowTheme = "gif_window_theme_default",
                            positionX = 0, positionY = 0, sourceX = 0, height = 0, sourceY = 0,
                            gifImagePath = null, gifAudioPath = null, content = null, source = null, mask = 0x4B7C
                        )
                    }
                }
            }
        }
    }
}
