/*
 * Works as a zero-argument function whose behaviour is picked by switchId, with each case casting
 * target to the type it needs and returning a value or Unit. Some cases resolve a
 * ViewModelStoreOwner, either from a Function0 or by invoking another LambdaDispatcher, so
 * dispatchers can be chained. Others run side effects such as stopping a preview, clearing a
 * running flag or finishing an activity, or build log text. A target of the wrong type fails with
 * ClassCastException only when invoked, never at construction.
 */
package app.picker2

import action.PendingAction
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModelStoreOwner
import app.core2.ResultCallback
import pridefen.RequestState
import com.bun.miitmdid.interfaces.IdSupplier
import com.google.protobuf.MessageLite
import core.locator.PermissionFragment
import core.locator.PermissionRequester
import hub.ResultHub
import io.belvinor.android.sdk.watcher.http.domain.HttpCapture
import io.belvinor.android.sso.login.qq.QQOAuthActivity
import io.belvinor.android.widget.layoutmanager.SquareLayoutManager
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Lambda
import kotlin.math.ceil
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import okio.openZip
import okhttp3.Request
import org.json.JSONObject
import payload.ResultPayload
import app.sso.qq.QqSsoSession
import app.sso.createErrorException
import state.RunState
import app.camera.fragment.CameraController as CallbackTask
import app.uploadlog.json.MessageJsonWriter

class LambdaDispatcher(
    val target: Any,
    val switchId: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (switchId) {
            // Calls the function and casts its result, so a non-owner result throws here.
            0 -> {
                val key = target as Function0<*>
                key.invoke() as ViewModelStoreOwner
            }

            // Cases 1, 3, 5, 7 and 22 return the target unchanged.
            1 -> target

            // Cases 2, 4, 6, 8 and 23 expect a nested dispatcher, typically one of the
            // owner-returning cases, and recast its result.
            2 -> {
                val key = target as LambdaDispatcher
                key() as ViewModelStoreOwner
            }

            3 -> target

            4 -> {
                val key = target as LambdaDispatcher
                key() as ViewModelStoreOwner
            }

            5 -> target

            6 -> {
                val key = target as LambdaDispatcher
                key() as ViewModelStoreOwner
            }

            7 -> target

            8 -> {
                val key = target as LambdaDispatcher
                key() as ViewModelStoreOwner
            }

            9 -> {
                val key = target as PendingAction
                key.perform()
                Unit
            }

            10 -> {
                val key = target as CallbackTask
                key.stopPreview()
                Unit
            }

            11 -> {
                val key = target as Function0<*>
                key.invoke()
                Unit
            }

            // Returns a message string only; nothing is refreshed here.
            12 -> {
                val key = target as Request
                "start refresh, because 401 of ${key.url}"
            }

            13 -> {
                val key = target as RunState
                (key.running as AtomicBoolean).set(false)
                Unit
            }

            // Reuses the tagged PermissionFragment if present. Otherwise it adds a new one and
            // commits it synchronously, so a later call finds it by tag instead of adding a second
            // fragment.
            14 -> {
                val key = target as PermissionRequester
                val fm = key.fragmentManager
                val fragment = fm.findFragmentByTag(PermissionRequester.TAG) as? PermissionFragment
                    ?: PermissionFragment().also {
                        key.fragmentManager.beginTransaction()
                            .add(it, PermissionRequester.TAG)
                            .commitNowAllowingStateLoss()
                    }
                fragment
            }

            // True only while the capture's status is Requested.
            15 -> {
                val key = target as HttpCapture
                key.status == RequestState.Requested
            }

            16 -> {
                val registration = QqSsoSession.listener
                // The error reaches the listener only if one is registered, but the activity is
                // finished either way.
                if (registration != null) {
                    val error = QqSsoSession.instance.createErrorException(
                        "数据错误"
                    )
                    registration.onError(error)
                }

                val activity = target as QQOAuthActivity
                activity.finish()
            }

            17 -> {
                val supplier = target as IdSupplier
                "identifier support=${supplier.isSupported} limit=${supplier.isLimited}"
            }

            18 -> {
                val trackedEvent = target as MessageLite
                val value = JSONObject()

                MessageJsonWriter.writeMessage(trackedEvent, value)

                "Drop event: $value"
            }

            // With no listener set, the payload is not delivered anywhere.
            19 -> {
                ResultHub.listener?.onReceive(target as ResultPayload)
                Unit
            }

            // Returns the rotation as an Int, or null when the format lacks the "rotation-degrees"
            // key.
            20 -> {
                val format = target as MediaFormat

                (if (format.containsKey("rotation-degrees")) format.getInteger("rotation-degrees") else null).let {
                    val value = it
                    value
                }
            }

            // Null when the metadata is absent or is not a whole number, for example "29.97".
            21 -> {
                val key = target as MediaMetadataRetriever

                key.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)
                    ?.let { it.toIntOrNull() }
            }

            22 -> target

            23 -> {
                val key = target as LambdaDispatcher
                key() as ViewModelStoreOwner
            }

            // Rows needed to hold all items. For example, 10 items with spanCount 3 gives
            // ceil(3.33) = 4, and 0 items gives 0.
            24 -> {
                val key = target as SquareLayoutManager
                ceil(key.getItemCount().toFloat() / key.spanCount).toInt()
            }

            else -> {
                // Every switchId outside 0 to 24, negatives included, lands here. It expects a
                // State holding a zero-argument lambda, runs it and discards its result.
                val holder = target as State<*>
                @Suppress("UNCHECKED_CAST")
                val key = holder.value as () -> Any?
                key()
                Unit
            }
        }
    }
}
