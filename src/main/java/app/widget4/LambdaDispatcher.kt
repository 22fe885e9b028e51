/*
 * Packs one argument and a numeric case into a no-argument function, letting one class serve as
 * many small callbacks. Calling it casts the argument to the type that case expects. It then
 * either performs a side effect and returns Unit, or builds a text message and returns it. Some
 * cases start screens or request permissions through the argument's context, and case 13 builds a
 * second dispatcher for case 14. An argument of the wrong type for its case makes the cast throw
 * ClassCastException.
 */
package app.widget4

import android.app.WallpaperManager
import android.app.usage.UsageStats
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.util.Size
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.bootstrap.ValueProvider
import androidx.core.os.bundleOf
import app.callback.ClockAnimator
import app.garnonix.GarnoNixSettingHandler
import app.dialog.IntValue
import app.download.CallbackRouter
import app.prefs2.AppUtils
import org.greenrobot.eventbus.EventBus
import app.flags.FeatureFlags
import app.hybrid.handler.HybridActionHandler
import io.belvinor.android.permission.IfPer as PermissionHelper
import app.photo.setting.CommonWidgetFragment
import app.socket.ConnectionState
import app.ui.callback.MultiActionCallback
import app.util3.CommonUtils
import app.widget.fishwork.WidgetScheduleTask
import app.widget5.WorkPhase
import core.locator.PermissionRequester
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.service.livewapper.BoxWallpaperService
import io.belvinor.android.box.data.CatWeatherEntry
import io.belvinor.android.box.data.HitokotoData
import io.belvinor.android.box.ui.bluetooth.BluetoothUploadActivity
import io.belvinor.android.box.ui.charging.LorlaZaUploadActivity
import io.belvinor.android.box.ui.search.ExploreSearchActivity
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadOpenPhotoLibraryPicker
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadStartRecord
import io.belvinor.android.box.util.widget.web.WebCameraCallbackActivity
import io.belvinor.android.box.view.videotrim.VideoTrimmerView
import io.belvinor.android.box.widget.car.CarInfoWidget
import io.belvinor.android.box.widget.car.CommonCarInfoWidget
import io.belvinor.android.box.widget.fish.CommonFishWorkCountdownWidget
import io.belvinor.android.box.widget.hitokoto.BaseHitokotoRedWidget
import io.belvinor.android.box.widget.hitokoto.BaseHitokotoWhiteWidget
import io.belvinor.android.box.widget.hitokoto.BaseHitokotoWidget
import io.belvinor.android.box.widget.photo.VipBasePhotoWidget
import io.belvinor.android.box.widget.weather.BaseWeatherWidget
import io.belvinor.android.webview.hybrid.method.HybridAction
import java.util.Date
import kotlin.reflect.KClass

/**
 * argument is stored unchanged and read only when invoked; caseIndex selects the branch and is not
 * range-checked.
 */
class LambdaDispatcher(
    val argument: Any?,
    val caseIndex: Int
) : () -> Any? {

    override fun invoke(): Any? {
        val arg = argument
        // Indexes 12, 16, 17 and 18 have no branch of their own; they and any other unlisted index
        // reach the else branch and are cast to CatWeatherEntry.
        return when (caseIndex) {
            // Cases 0 and 1 only return text naming the flags object; nothing is queried.
            0 -> "getApplicationInfo ${arg as PackageManager.ApplicationInfoFlags}"
            1 -> "getPackageInfo ${arg as PackageManager.PackageInfoFlags}"
            2 -> {
                val clockAnimator = arg as ClockAnimator
                // The service comes from the activity, but the capture intent is started from the
                // fragment with request code 1000, so the consent result is delivered to that
                // fragment.
                val mediaProjectionManager = (clockAnimator.activity as FragmentActivity).getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                val intent = mediaProjectionManager.createScreenCaptureIntent()
                (clockAnimator.fragment as Fragment).startActivityForResult(intent, 1000)
                Unit
            }
            3 -> {
                val usageStats = arg as UsageStats
                val sb = StringBuilder()
                // The message is the Date form of firstTimeStamp, the raw milliseconds, the
                // package name and the foreground time, separated by spaces.
                sb.append(Date(usageStats.firstTimeStamp))
                sb.append(" getYearAppUsageState ")
                sb.append(usageStats.firstTimeStamp)
                sb.append(" ")
                sb.append(usageStats.packageName)
                sb.append(" ")
                sb.append(usageStats.totalTimeInForeground)
                sb.toString()
            }
            4 -> {
                val fragmentActivity = arg as FragmentActivity
                val packageName = fragmentActivity.packageName
                // Uses the activity's own package name as the target.
                WidgetHelper.openAppDetailSettings(fragmentActivity, packageName)
                Unit
            }
            5 -> {
                val valueProvider = arg as ValueProvider
                valueProvider.invoke()
                Unit
            }
            6 -> {
                val exploreSearchActivity = arg as ExploreSearchActivity
                exploreSearchActivity.finish()
            }
            7 -> {
                val hybridActionHandler = arg as HybridActionHandler
                val context = hybridActionHandler.host.context
                // The widget type and family are copied into the extras that already name
                // CommonWidgetFragment, so one bundle carries all three keys.
                val widgetArgs = bundleOf("widget_type" to "audio-photo", "widget_family" to "small")
                val intent = Intent(context, FragHubActivity::class.java)
                val extras = bundleOf("fragment_hub" to CommonWidgetFragment::class.java)
                widgetArgs?.let { extras.putAll(it) }
                app.navigation.CommonUtils.startActivityWithExtras(intent, extras, intent, context, intent)
                Unit
            }
            8 -> {
                val hybridActionHandler = arg as HybridActionHandler
                val context = hybridActionHandler.host.context
                // Cases 8 and 10 differ only in the activity class handed to AppUtils.startPage,
                // with no extra arguments.
                val clzLike: KClass<BluetoothUploadActivity> = BluetoothUploadActivity::class
                app.widget4.AppUtils.startPage(context, clzLike, null)
                Unit
            }
            9 -> {
                // Unchecked cast: any no-argument function is accepted, and its result is
                // discarded.
                val task = arg as () -> Any?
                task.invoke()
                Unit
            }
            10 -> {
                val hybridActionHandler = arg as HybridActionHandler
                val context = hybridActionHandler.host.context
                val clzLike: KClass<LorlaZaUploadActivity> = LorlaZaUploadActivity::class
                app.widget4.AppUtils.startPage(context, clzLike, null)
                Unit
            }
            11 -> {
                // A null payload is allowed here and yields the text "ifweb->null null".
                val hybridPayload = arg as HybridPayloadOpenPhotoLibraryPicker?
                val count = hybridPayload?.count
                val compression = hybridPayload?.compression
                "ifweb->${count} ${compression}"
            }
            13 -> {
                val hybridAction = arg as HybridAction
                val hybridPayload = hybridAction.payload
                // The generic payload is serialized to JSON and parsed back as
                // HybridPayloadStartRecord so its typed fields can be read.
                val json = JsonUtils.toJson2(hybridPayload)
                val hybridPayload2 = JsonUtils.fromJson(HybridPayloadStartRecord::class.java, json)
                // The nested dispatcher, run as case 14, yields the text reporting the delay; here
                // it is only handed to AppUtils.setLogTag.
                AppUtils.setLogTag(null, LambdaDispatcher(hybridPayload2, 14))
                // With no payload or no delayTime, the posted delay is 2500. Otherwise the given
                // value is wrapped in IntValue and posted on the default EventBus.
                val delayTime = hybridPayload2?.delayTime ?: 2500
                val intValue = IntValue(delayTime)
                EventBus.getDefault().post(intValue)
                Unit
            }
            14 -> {
                val hybridPayload2 = arg as HybridPayloadStartRecord?
                val delayTime = hybridPayload2?.delayTime
                "JsHandlerStartScreenRecord ${delayTime}"
            }
            15 -> {
                val activity = arg as WebCameraCallbackActivity
                val capturedCallback = WebCameraCallbackActivity.filePathCallback
                val permissionTag = PermissionRequester.TAG
                val checker = PermissionHelper.with(activity)
                // The camera permission result goes through CallbackRouter (case 8) into
                // MultiActionCallback (case 18) for this activity. The request is then bound to
                // the activity by DeviceUtils.bindAutoDisposeToActivity.
                val request = checker.request("android.permission.CAMERA")
                val callback = MultiActionCallback(activity, 18)
                val single = request.onResult(CallbackRouter(callback, 8))
                DeviceUtils.bindAutoDisposeToActivity(single, activity)
                Unit
            }
            19 -> {
                val trimmer = arg as VideoTrimmerView
                val start = trimmer.seekTime
                // Reports the trimmer's seek and end times in whatever units those properties
                // hold.
                val end = trimmer.endTime
                "VideoTrimmerView $start $end"
            }
            20 -> {
                val size = arg as Size
                // Only the width goes into the message; the height is ignored.
                val width = size.width
                "Common4x2WidgetProvider loadCircleBitmap $width"
            }
            21 -> {
                val phase = arg as WorkPhase
                "updateWorkState $phase"
            }
            22 -> {
                val task = arg as WidgetScheduleTask
                // Runs the scheduled task and discards its result.
                task.invoke()
                Unit
            }
            23 -> {
                val state = arg as ConnectionState
                "connectionState被设置为$state"
            }
            24 -> {
                val handler = arg as GarnoNixSettingHandler
                val emptyLabel = ""
                // Clears the handler's folderName by assigning an empty string to its value.
                handler.folderName.value = emptyLabel
                Unit
            }
            else -> {
                val entry = arg as CatWeatherEntry
                // Returns whatever BaseWeatherWidget.describeRenderEntry yields for the entry.
                BaseWeatherWidget.describeRenderEntry(entry)
            }
        }
    }
}
