/*
 * Dispatches one of many small UI, Bluetooth, notification and account actions, chosen by the
 * integer branch, and applies it to the two untyped values the runner was built with. Each arm
 * casts first and second to the types it expects and then calls into views, view models,
 * preferences, permission requests or network requests. Action arms return Unit, while others
 * build and return a String, a Pair or an Int for the caller to use. The three local variables
 * declared at the top of invoke are scratch space that the arms reuse for nullable text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.accessibility

import android.app.Activity
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.bradalor.birth.R

import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.data.NotificationData
import io.belvinor.android.box.data.PyramidTpwdResponse
import io.belvinor.android.box.data.SuccessResponse
import io.belvinor.android.box.data.User
import io.belvinor.android.box.service.NotificationMusicListenerService
import io.belvinor.android.box.ui.velroza.VelroZaPreviewActivity
import io.belvinor.android.box.ui.base.VipPurchaseMaskView
import io.belvinor.android.box.ui.bluetooth.BluetoothAdvancedSettingActivity
import io.belvinor.android.box.ui.bluetooth.BluetoothWidgetActivity
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth

import app.push.core.BuildFlags
import app.push.core.JsonParser
import app.push.core.ToastUtils

import app.ui.binding.TabPagerBinding2
import app.ui.binding.LoginFormBinding
import app.ui.binding.ProfileFormBinding
import app.ui.binding.AvatarStackBinding
import app.ui.binding.SettingsBinding

import app.home.HomeFragment
import app.home.MainTab
import app.home.HomeTabFragment

import app.album.publish.AlbumLoginFragment
import app.island.CallbackAdapter
import app.album.publish.FriendActionHandler
import app.album.publish.FriendListCallback
import app.album.publish.AlbumPublishFragment

import app.debug2.ThunkAction

import app.bluetooth.BluetoothDevicesFragment
import app.bluetooth.FlagSetAction
import app.bluetooth.SwitchLambda

import app.widget4.AppSettings
import app.widget4.WidgetHelper
import app.widget4.DeviceUtils
import app.widget4.DialogUtils

import app.bluetooth.ui.BluetoothSettingUiState

import app.enums.AnalyticsEvents
import app.enums.ClickActionHandler

import app.carcontrol.CarLoginFragment
import app.carcontrol.CarSettingFragment

import app.bluetooth.popup.BluetoothHeadsetViewModel
import app.bluetooth.popup.CarSettingViewModel
import app.bluetooth.popup.BluetoothWidgetViewModel

import app.velroza.PreviewSetupLambda

import app.lifeservice.ui.ActionRunnable

import app.lanvino.PreferenceKeys

import app.settings.AdvancedSettingsFragment
import app.settings.CallbackUnitAction

import app.music.notification.MusicSessionCallback

import app.widget.data.BluetoothAnimationDbData

import app.widget2.WidgetFragment

import app.birth.action.ExploreActionHandler
import app.birth.action.ExploreItemProvider

import app.remote.ExploreLoader
import app.remote.DelegatingAdapter

import app.locale.LanguageOption

import app.gallefen.ActionDispatcher

import app.links.WebUrls

import app.widget5.WidgetRegistry

import app.client.ApiClient

import app.util7.AppHelper

import app.analytics.WidgetUtils

import app.errors.failure

import app.prefs2.AppUtils as LogUtils

import airpods.scanner.AirPodsScanCallback
import airpods.scanner.AppHelper as AirPodsScanFilters

import app.util3.CommonUtils as PackageUtils

import androidx.core.os.bundleOf
import dimens.dipIntToPx

import app.navigation.CommonUtils

import core.locator.PermissionRequester as PermissionHelper

import app.user.UserManager

import app.lambda.ActivityLambda

import schedulers.SchedulerPool as BackgroundSchedulers

import app.tasks.TerminateTask

import core.locator.PermissionRequester

import task.PermissionRequestBuilder

import io.reactivex.internal.operators.observable.ObservableFromCallable as ActionTask
import app.dispatch.ObservableWrapper

/**
 * Runs one of several bound actions, selected by [branch], on the two captured values.
 */
class ActionRunner(
    val branch: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any {

    /**
     * Builds its result only from branch, first and second. The casts are unchecked, so a caller
     * that pairs a branch with values of other types gets a ClassCastException at the first cast.
     * Generic casts such as List or State element types are not verified at runtime.
     */
    override fun invoke(): Any {
        // Scratch values shared by the arms: text carries a nullable string, and textOrNull
        // mirrors it so the arm can test for null before calling text!!. resolved starts empty and
        // stays empty unless an arm fills it.
        var resolved = ""
        var text: String? = null
        var textOrNull: Any? = null

        val unitValue = Unit

        // Each arm returns directly, so no arm falls through into another. Any branch value not
        // listed, 27 among them, reaches the else arm.
        when (branch) {
            // Passes the language option's locale code to the callback that was captured as first.
            // The callback's own return value is dropped.
            1 -> {
                (first as (Any?) -> Any?)
                    .invoke((second as LanguageOption).localeCode)
                return unitValue
            }

            2 -> {
                // Selects the fragment's square tab on the bound tab layout.
                val tabLayout = (first as TabPagerBinding2).tabLayout
                val tab = (second as HomeFragment).tabSquare
                tabLayout.selectTab(tab)
                return unitValue
            }

            3 -> {
                // Appends an event tab, using a localized title, to the caller's tab list, which
                // is mutated in place.
                val list = first as ArrayList<Any?>
                val context = (second as HomeTabFragment).requireContext()
                val string = context.getString(R.string.my_count_down_event)
                list.add(MainTab(string, "home_main_tab_type_event"))
                return unitValue
            }

            4 -> {
                val provider = first as ExploreItemProvider
                val data = second as ExploreItemData<*>
                // The click is tracked only when a tracking activity can be resolved from the
                // provider's context, but widget settings are opened in both cases.
                val trackingInfo = WidgetUtils.getTrackingActivity(provider.context)
                if (trackingInfo != null) {
                    val widgetType = data.widgetType
                    val sizeType = data.trackWidgetSizeType()
                    val entry = data.entry as ExploreItemDefaultEntry?
                    if (entry != null) {
                        text = entry.pattern
                        textOrNull = text
                    }
                    // Covers two cases: an entry that is null and an entry whose pattern is null.
                    // Both leave an empty string as the tracked text.
                    if (textOrNull == null) {
                        text = ""
                        textOrNull = text
                    }
                    val local = AnalyticsEvents.LocalAnalyticsTracker
                    WidgetUtils.trackEventWithPage(
                        "card_click",
                        trackingInfo,
                        ClickActionHandler(widgetType, false, sizeType, text.orEmpty())
                    )
                }
                WidgetHelper.startWidgetSettings(provider.context, data, "")
                return unitValue
            }

            5 -> {
                val fragment = first as WidgetFragment
                val list = second as List<*>
                // Returns a log line, for example "MyWidgetListFragment <family> 3" when the list
                // holds three items.
                return "MyWidgetListFragment " + fragment.family + " " + list.size
            }

            6 -> {
                val service = first as NotificationMusicListenerService
                val callback = second as MusicSessionCallback
                val packageName = service.packageName
                // The current instance and the service package are read, but only the package name
                // and the music check go into the returned string.
                val currentService = NotificationMusicListenerService.currentInstance
                val packageName1 = callback.controller.packageName
                val isMusic = PackageUtils.isMusicPackage(packageName1)
                // The flag printed here is the inverse of the music-package check, so a controller
                // from a music package prints false.
                return "registerSessionCallbacks 3 $packageName ${!isMusic}  "
            }

            // Returns a log string that joins the message in first with the service's singer name.
            7 -> return "registerSessionCallbacks error:同一首歌 " + (first as String) + " " +
                    (second as NotificationMusicListenerService).singerName

            8 -> {
                val binding = first as SettingsBinding
                val fragment = second as AdvancedSettingsFragment
                // The loader is wrapped in a callable-based observable and subscribed on the io
                // scheduler without waiting for it. The row text is cleared and the success toast
                // is shown immediately, before the background work finishes.
                val loader = ExploreLoader(2)
                ActionTask(loader).subscribeOn(BackgroundSchedulers.io).subscribe()
                binding.item1.setRightText("")
                ToastUtils.show(fragment.getString(R.string.toast_clear_cache_success))
                return unitValue
            }

            9 -> {
                val state = first as LazyStaggeredGridState
                val state1 = second as MutableState<Boolean>
                // Returns a snapshot pair of the grid's scroll-in-progress flag and the current
                // value of the boolean state.
                val b = state.isScrollInProgress
                val value = state1.value
                return Pair(b, value)
            }

            10 -> {
                val state = first as LazyListState
                val state1 = second as State<List<Number>>
                var i1 = -1
                // Takes the first visible item whose offset is at or after the viewport start,
                // which skips an item partly scrolled out above the top. If there is no such item
                // the index stays -1.
                val visibleItems = state.layoutInfo.visibleItemsInfo
                var info: LazyListItemInfo? = null
                for (item in visibleItems) {
                    if (item.offset >= state.layoutInfo.viewportStartOffset) {
                        info = item
                        break
                    }
                }
                val i2 = if (info != null) info.index else -1
                val value = state1.value
                // Walks the number list backwards from the end and stops at the last entry that is
                // less than or equal to the found index. Calling nextIndex() after previous()
                // gives that entry's own position. For example, with [0, 5, 9] and index 7, 9 is
                // skipped and 5 matches, so 1 is returned.
                val iterator1 = value.listIterator(value.size)
                while (iterator1.hasPrevious()) {
                    if ((iterator1.previous() as Number).toInt() <= i2) {
                        i1 = iterator1.nextIndex()
                        break
                    }
                }
                // Stays -1 when no entry is at or below the index, and also when no qualifying
                // item was visible, provided the stored values are not negative.
                return i1
            }

            11 -> {
                val s2 = first as String
                val data = second as NotificationData
                // Formats a posted notification's id, title and content into one log line.
                val title = data.title
                val content = data.content
                return "onNotificationPosted id=$s2 title=$title content=$content"
            }

            // Joins the message in first with the list's toString form.
            12 -> return "NotificationMusicListenerService->" +
                    (first as String) + " ---- " + (second as List<*>)

            13 -> {
                val binding = first as LoginFormBinding
                val fragment = second as AlbumLoginFragment
                // Gathers the form height, 300 dp converted to pixels for this activity, and the
                // screen height, and returns them as a log string.
                val height = binding.formLayout.height
                val activity = fragment.requireActivity()
                val i2 = dipIntToPx(activity, 300)
                val i3 = BuildFlags.screenHeight()
                return "AlbumLoginFragment $height $i2 $i3"
            }

            14 -> {
                val binding = first as AlbumPublishFragment
                val avatar = second as AvatarStackBinding
                // Requests the camera permission for the fragment and routes the result through
                // the dispatcher into a friend-list callback. The subscription is handed to the
                // fragment with addDisposable, so it is disposed together with the fragment's
                // other disposables.
                val friendCallback = FriendListCallback(avatar, binding, 0)
                val s2 = PermissionRequester.TAG
                val request = PermissionHelper
                    .withFragment(binding)
                    .request("android.permission.CAMERA")
                val dispatch = ActionDispatcher(friendCallback, 24)
                binding.addDisposable(request.subscribe(CallbackAdapter(dispatch, 4)))
                return unitValue
            }

            15 -> {
                val user = first as User
                val view = second as TextView
                val id = user.id
                val gson = ApiClient.gson
                // Posts a friend-removal request that sends the user's id as the userId parameter.
                // Each response is passed to a handler that holds the text view and the user.
                val request = ApiClient.post(
                    "/v1/friends/remove",
                    SuccessResponse::class
                )
                request.addParam(id, "userId")
                val flow = request.asFlow()
                val handler = FriendActionHandler(view, user)
                val callback = CallbackAdapter(handler, 10)
                val disposable = flow.doOnNext(callback).subscribe()
                val context = view.context
                // Ties the subscription to the activity behind the view's context. That context
                // must be an AppCompatActivity, or the cast throws.
                DeviceUtils.bindAutoDisposeToActivity(disposable, context as AppCompatActivity)
                return unitValue
            }

            16 -> {
                val activity = first as VelroZaPreviewActivity
                val data = second as MaterialData?
                val i2 = VelroZaPreviewActivity.DEFAULT_FLAG
                // Records the detail click before navigating.
                WidgetUtils.trackEventWithPage(
                    "view_detail_click",
                    activity,
                    PreviewSetupLambda(activity, 0)
                )
                val s2 = WebUrls.membershipAgreementUrl
                // The id is copied into resolved only when both the material and its id are
                // non-null, so a missing id leaves an empty id query value.
                if (data != null) {
                    text = data.id
                    textOrNull = text
                }
                if (textOrNull != null) {
                    resolved = text!!
                }
                // Picks one of two detail page bases depending on whether network beta is enabled,
                // then appends the resolved id.
                val localizedUrl = if (AppSettings.isNetworkBetaEnabled())
                    "https://h5-beta.app.example/widgetbox-h5/voice/detail?id=" + resolved
                else
                    "https://h5.app.example/widgetbox-h5/voice/detail?id=" + resolved
                WidgetHelper.openWebView(activity, localizedUrl, false, false, false, 510)
                return unitValue
            }

            17 -> {
                val context = first as Context
                val view = second as VipPurchaseMaskView
                val i2 = VipPurchaseMaskView.STABILITY_FLAG
                UserManager.getInstance()
                val settings = AppSettings.mmkvLazy
                // The entry is shown only when the login flag is set, a user is available and the
                // stored token is non-empty. Every other path opens the login page.
                if (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) {
                    var currentUser = AppHelper.currentUser
                    if (currentUser == null) {
                        // Falls back to parsing the user stored as JSON in settings when no
                        // current user is cached. If the parse throws, the error goes through
                        // failure, and a Result.Failure outcome counts as no user.
                        val o3: Any? = try {
                            val s2 = AppSettings.getSetting("", "key_user_data") as String
                            JsonParser.getInstance().fromJson(User::class.java, s2)
                        } catch (e: Throwable) {
                            failure(e)
                        }
                        currentUser = if (o3 is Result.Failure) null else o3 as User?
                    }
                    val userData = currentUser
                    // A present user with an empty token still falls through to the login page.
                    if (userData != null && ApiClient.getCredentials().token.length > 0) {
                        view.requestWidgetEntry(true)
                        return unitValue
                    }
                }
                WidgetHelper.openLoginPage(context, null)
                return unitValue
            }

            18 -> {
                val activity = first as Activity
                val callback = second as () -> Any?
                val request = ApiClient.getRequest(
                    PyramidTpwdResponse::class.java,
                    "/1.0/widget-pyramid/user/bindTpwd/get"
                ).asFlow()
                val exploreHandler = ExploreActionHandler(21)
                val delegating = DelegatingAdapter(exploreHandler, 11)
                val permissionBuilder = PermissionRequestBuilder(request, delegating, 1)
                val activityLambda = ActivityLambda(activity, 2)
                val adapterCallback = CallbackAdapter(activityLambda, 20)
                val task = permissionBuilder.doOnNext(adapterCallback)
                val bound = DeviceUtils.bindToLifecycle(task, activity)
                val wrapped = ObservableWrapper(bound)
                val action = ActionRunnable(callback, 1)
                // Runs the wrapped observable, with the caller's callback wrapped as the
                // terminating action.
                TerminateTask(wrapped, action, 0).execute()
                return unitValue
            }

            19 -> {
                val activity = first as BluetoothAdvancedSettingActivity
                val flagAction = second as FlagSetAction
                // Launches the activity's result launcher with the flag action.
                try {
                    activity.resultLauncher.launch(flagAction)
                } catch (e: SecurityException) {
                    val s2 = PermissionRequester.TAG
                    val builder = PermissionHelper
                        .withActivity(activity)
                        .request("android.permission.BLUETOOTH")
                    val switchLambda = SwitchLambda(0, activity, flagAction)
                    val callback = CallbackAdapter(switchLambda, 27)
                    DeviceUtils.bindAutoDisposeToActivity(
                        builder.doOnNext(callback).subscribe(),
                        activity
                    )
                }
                return unitValue
            }

            20 -> {
                val fragment = first as BluetoothDevicesFragment
                val callback = second as () -> Any?
                fragment.connectPermissionLauncher.launch(CallbackUnitAction(callback, 19))
                return unitValue
            }

            21 -> {
                val viewModel = first as BluetoothWidgetViewModel
                val activity = second as BluetoothWidgetActivity
                // Enables the widget in the view model before closing the activity.
                viewModel.setWidgetEnabled(true)
                activity.finish()
                return unitValue
            }

            22 -> {
                val dialog = first as AlertDialog
                val viewModel = second as BluetoothHeadsetViewModel
                // Dismisses the dialog first, then schedules a delayed scan on the view model.
                DialogUtils.dismissSafely(dialog)
                viewModel.startScanDelayed()
                return unitValue
            }

            23 -> {
                val state = first as BluetoothSettingUiState
                val callback = second as () -> Any?
                if (!state.hasAllPermission) {
                    callback.invoke()
                }
                return unitValue
            }

            24 -> {
                val state = first as BluetoothSettingUiState
                val context = second as Context
                // When the state is not enabled, a toast is shown and no window is started.
                if (state.enable) {
                    LogUtils.logInfo(ThunkAction(state, 12))
                    val videoPath = state.videoPath
                    val customName = state.customDeviceName
                    // An empty custom device name falls back to the device's own name.
                    val deviceName2 = if (customName.length == 0) state.deviceName else customName
                    val enhanced = state.isEnhancedModeEnable
                    // The five offsets swap between -1 and 100 with enhanced mode. When it is
                    // enabled, A and E are -1 and B, C and D are 100. When it is disabled, A and E
                    // are 100 and B, C and D are -1.
                    val offsetA = if (enhanced) -1 else 100
                    val offsetB = if (enhanced) 100 else -1
                    val offsetC = if (enhanced) 100 else -1
                    val offsetD = if (enhanced) 100 else -1
                    val offsetE = if (enhanced) -1 else 100
                    val windowType = state.windowType
                    val imagePath = state.imagePath
                    val audioPath = state.audioPath
                    val theme = state.theme
                    val dismissDelay = state.dismissDelay
                    val bluetooth = state.selectedBluetoothDevice
                    // The address passed along is the selected device's address, or an empty
                    // string when no device is selected.
                    if (bluetooth != null) {
                        text = bluetooth.address
                        textOrNull = text
                    }
                    WidgetHelper.startFloatingVideoWindow(
                        context,
                        videoPath,
                        deviceName2,
                        offsetA,
                        offsetB,
                        offsetC,
                        offsetD,
                        offsetE,
                        windowType,
                        imagePath,
                        audioPath,
                        theme,
                        if (textOrNull == null) "" else text!!,
                        dismissDelay,
                        null,
                        24576
                    )
                } else {
                    ToastUtils.show("请打开耳机弹窗权限")
                }
                return unitValue
            }

            25 -> {
                val scanner = first as BluetoothLeScanner
                val callback = second as AirPodsScanCallback
                // Scan mode 2 comes from the platform's ScanSettings constants. A non-zero report
                // delay asks the scanner to deliver results in batches where the hardware supports
                // it.
                val settings = ScanSettings.Builder()
                    .setScanMode(2)
                    .setReportDelay(1L)
                    .build()
                val flags = AirPodsScanCallback.defaultFlags
                // Starts a BLE scan with the filter list built by AirPodsScanFilters. The
                // defaultFlags value read just above is not passed in.
                scanner.startScan(AirPodsScanFilters.createScanFilters(), settings, callback)
                return unitValue
            }

            26 -> {
                (first as (Any?) -> Any?).invoke(second as Bluetooth)
                return unitValue
            }

            28 -> {
                val binding = first as ProfileFormBinding
                val fragment = second as CarLoginFragment
                // The phone and the name field are kept only when the checkbox is ticked, and are
                // blanked otherwise. The email field and the vouchers flag are written in both
                // cases.
                if (binding.checkBox2.isChecked) {
                    PreferenceKeys.carLoginPhone.write(binding.phoneEdit.text.toString())
                    PreferenceKeys.carLoginPwd.write(binding.nameEdit.text.toString())
                } else {
                    PreferenceKeys.carLoginPhone.write("")
                    PreferenceKeys.carLoginPwd.write("")
                }
                PreferenceKeys.carLoginVouchers.write(binding.emailEdit.text.toString())
                PreferenceKeys.carLoginWithVouchers.write(java.lang.Boolean.TRUE)
                ToastUtils.show("登录成功，刷新组件中，请查看")
                // The success flag is written only after all credential keys are stored.
                PreferenceKeys.carLoginSuccess.write(java.lang.Boolean.TRUE)
                val context = fragment.rootContext
                val intent = Intent(context, FragHubActivity::class.java)
                // Starts the hub activity with the car setting fragment class in the extras, then
                // closes the current activity and asks for a delayed car widget refresh.
                CommonUtils.startActivityWithExtras(
                    intent,
                    bundleOf(Pair("fragment_hub", CarSettingFragment::class.java)),
                    intent,
                    context,
                    intent
                )
                fragment.closeActivity()
                WidgetRegistry.requestCarWidgetsWithDelay()
                return unitValue
            }

            else -> {
                val info = first as BluetoothAnimationDbData
                // Reads the view model's selected device. A null device throws here, because the
                // address is read without a check.
                val bluetooth = (second as CarSettingViewModel).selectedDevice
                val address = bluetooth.address
                // Returns a log line with the animation data's toString form and the device
                // address.
                return "updatePopupEnable=" + info + "  " + address
            }
        }
    }
}
