/*
 * Bundles many unrelated one-argument callbacks into one class. Each instance holds a captured
 * object and a case number. invoke casts the argument and the captured object to the types that
 * case expects, then runs that case's body. The cases cover camera parameter setup, HTTP client
 * and response handling, tearing down hybrid web handlers, moving a pull-to-refresh indicator,
 * rendering collections and maps as text, resuming a coroutine and opening the app's store page. A
 * target or argument of the wrong type for the chosen case throws ClassCastException, and any
 * caseIndex outside 0 to 17 calls release on the target.
 */
package app.dispatch

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.hardware.Camera
import android.hardware.SensorManager
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.camera.CameraPreview
import app.camera.FocusCallback
import app.camera.MotionDetector
import app.camera.fragment.CameraController
import app.dialog2.DialogClickListener
import app.markread.callback.RefreshHelper
import app.network.RestClient
import app.util4.MultiTypeWrapper
import app.web.BaseHybridHost
import app.widget4.DialogDismissListener
import adapter.ViewVisibility
import dns.ResolverChain
import app.webview.bridge.HybridActionBase
import httpexception.RequestException2
import io.belvinor.android.update.R
import io.belvinor.android.update.activity.RequestPermissionActivity
import app.album.publish.LottieProgressHelper
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import lifecycle.Releasable
import net.sydalor.CallResult
import okhttp3.OkHttpClient
import io.reactivex.Observable
import request.BaseRequest2
import textutil.IndexMapper

// One-argument function whose body is chosen by caseIndex; target is the captured value of that body.
class SwitchLambda(val target: Any?, val caseIndex: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Cases 4, 5, 6 and 11 to 15 return the value they compute. The other cases return Unit.
     */
    override operator fun invoke(arg0: Any?): Any? = when (caseIndex) {
        0 -> { (target as LogBuffer).failed = true; Unit }
        1 -> {
            val p = arg0 as Camera.Parameters
            val t = target as CameraPreview
            p.maxZoom
            // Preview and picture sizes are copied from the sizes the preview object already
            // holds.
            p.setPreviewSize(t.currentPreviewSize.width, t.currentPreviewSize.height)
            p.setPictureSize(t.currentPictureSize.width, t.currentPictureSize.height)
            // Continuous-picture focus is chosen only when the device lists it among its supported
            // focus modes. Otherwise a MotionDetector is stored on the preview as
            // orientationDetector and registered for accelerometer events at normal delay.
            if (p.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                p.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            } else {
                // No continuous autofocus: fall back to sensor-driven refocusing
                val detector = MotionDetector(t.context)
                t.orientationDetector = detector
                // Cleared before registration, so the first sensor callback sees it as false.
                detector.wasMoving = false
                detector.sensorManager.registerListener(detector, detector.accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
            }
            Unit
        }
        2 -> (arg0 as Camera.Parameters).setFocusMode((target as FocusCallback).tag)
        3 -> { (arg0 as Number).toFloat(); target as CameraController; Unit }
        // Wraps the resolver chain in MultiTypeWrapper with case 9 and installs it as the client's
        // DNS. The builder is returned so calls can be chained.
        4 -> (arg0 as OkHttpClient.Builder).dns(MultiTypeWrapper(target as ResolverChain, 9))
        5 -> run {
            val result = arg0 as CallResult
            // There are three outcomes. A non-null tag emits one item. A null tag with HTTP 204
            // completes with no items. Any other null tag errors with RequestException2 carrying
            // the request url, and a missing response counts as code 0. Example: tag null with
            // code 200 gives the error.
            val data = result.tag
            if (data != null) Observable.just(data)
            else if ((result.response?.code ?: 0) == 204) Observable.empty<Any>()
            else Observable.error<Any>(RequestException2("data is null\nurl: " + (target as BaseRequest2<*>).url))
        }
        // The string argument is passed to a String-typed request, and the result of execute2 is
        // returned.
        6 -> (target as RestClient).newRequestOf(arg0 as String, String::class).execute2()
        // Writes the string held in the captured ObjectRef under the key uuid. Nothing here calls
        // apply or commit, so the caller must do that to persist the value.
        7 -> { (arg0 as SharedPreferences.Editor).putString("uuid", (target as Ref.ObjectRef<*>).element as String); Unit }
        // Calls onDestroy on every handler in the host's handlers map.
        8 -> (target as BaseHybridHost).handlers.values.forEach(HybridActionBase::onDestroy)
        9 -> {
            val offset = (arg0 as Number).toInt()
            // When the indicator is null, the offset is ignored.
            val indicator: LottieProgressHelper? = (target as RefreshHelper).calculate
            if (indicator != null) {
                indicator.offset = offset
                val view = indicator.view
                val height = view.height
                // Follow the finger until fully shown, then move at half speed
                view.translationY = (if (offset < height) offset - height else (offset - height) / 2).toFloat()
                indicator.update()
            }
            Unit
        }
        10 -> { arg0 as Boolean; target as ViewVisibility; Unit }
        // Renders one element for a collection's text form. It prints (this Collection) instead of
        // recursing when the collection contains itself, and a null element gives null.
        11 -> if (arg0 === target) "(this Collection)" else arg0.toString()
        // Applies the same self-reference guard separately to the key and the value, and joins
        // them as key=value.
        12 -> (arg0 as Map.Entry<*, *>).let { e -> (if (e.key === target) "(this Map)" else e.key.toString()) + "=" + (if (e.value === target) "(this Map)" else e.value.toString()) }
        // Calls the captured zero-argument function and returns its result. arg0 is ignored.
        13 -> (target as () -> Any?).invoke()
        14 -> (target as IndexMapper).mapIndex(((arg0 as Number).toInt()))
        // Returns the part of the captured text covered by the range, including its last index. A
        // range outside the text throws.
        15 -> (target as CharSequence).substring(arg0 as IntRange)
        // Resumes the captured continuation successfully with Unit. arg0 is ignored.
        16 -> (target as Continuation<Unit>).resumeWith(Result.success(Unit))
        17 -> {
            arg0 as DialogInterface
            val context: Context = target as RequestPermissionActivity
            try {
                // Opens the market details page for this app's package. If startActivity throws,
                // for example because no activity handles the market URI, a dialog is shown
                // instead.
                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.packageName)))
            } catch (e: Exception) {
                val confirm = context.getString(R.string.update_confirm)
                // The fallback dialog has a confirm button whose click action is empty. Its
                // dismiss listener is built from the activity with case 2.
                AlertDialog.Builder(context).setMessage("\u6253\u5f00\u5e94\u7528\u5546\u5e97\u5931\u8d25")
                    .setPositiveButton(confirm, DialogClickListener({ }, 2))
                    .setOnDismissListener(DialogDismissListener(context, 2)).show()
            }
            Unit
        }
        else -> { (target as Releasable).release(); Unit }
    }
}
