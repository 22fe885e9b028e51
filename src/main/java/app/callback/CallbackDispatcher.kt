/*
 * Adapts one integer type code to several callback interfaces: Sentry before-send, window insets,
 * device info, media query filtering, activity results and audio-record interception. One instance
 * can therefore be registered wherever any of these is expected. The type field is fixed at
 * construction and picks the branch in the inset and filter callbacks. No mutable state is kept
 * between calls.
 */
package app.callback

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Layout
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.accessibility.StringLogMessage
import app.bootstrap.SentryLogger
import app.functions.ResultCallback
import parcelable.Listener
import app.push.core.ToastUtils
import app.util6.IntArrayView
import app.widget4.AppUtils
import com.anythink.core.api.DeviceInfoCallback
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryFilterListener
import com.luck.picture.lib.interfaces.OnRecordAudioInterceptListener
import io.belvinor.android.box.ui.bluetooth.BluetoothAdvancedSettingActivity
import io.sentry.Hint
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import java.util.Collections
import java.util.Locale

class CallbackDispatcher(@JvmField val type: Int) :
    Listener,
    SentryOptions.BeforeSendCallback,
    OnApplyWindowInsetsListener,
    DeviceInfoCallback,
    OnQueryFilterListener,
    ActivityResultCallback<Any?>,
    OnRecordAudioInterceptListener {

    /**
     * Returns false regardless of its five arguments.
     */
    override fun shouldIntercept(
        first: Int,
        second: Int,
        third: Int,
        fourth: Int,
        fifth: Int
    ): Boolean {
        return false
    }

    override fun deviceInfo(info: String?) {
        // Passes the possibly null info string to AppUtils.setLogTag, wrapped in a
        // StringLogMessage with 9, and uses null as the first argument.
        AppUtils.setLogTag(null, StringLogMessage(info, 9))
    }

    override fun execute(event: SentryEvent, hint: Hint): SentryEvent? {
        // Returning null from a Sentry BeforeSendCallback drops the event. While
        // SentryLogger.logDisabled is true nothing is sent; otherwise the event passes through
        // unchanged.
        return if (SentryLogger.logDisabled) {
            null
        } else {
            event
        }
    }

    override fun onActivityResult(result: Any?) {
        // The cast is nullable, so a null result skips invoke. A non-null result of another type
        // throws ClassCastException.
        val callback = result as ResultCallback?
        when (type) {
            15 -> {
                callback?.invoke()
            }
            else -> {
                callback?.invoke()
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (type) {
            // Type 7 adds the system bar height as bottom padding and returns the insets
            // untouched, so children still receive them. For example, a 48px navigation bar gives
            // bottom padding 48, replacing any earlier value.
            7 -> {
                val bottom = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                ).bottom
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                insets
            }
            else -> {
                // All other types pad the top by the status bar height and return CONSUMED, so the
                // insets stop here.
                val top = insets.getInsets(
                    WindowInsetsCompat.Type.statusBars()
                ).top
                v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onFilter(result: LocalMedia): Boolean {
        return when (type) {
            // The suffix checks are case-sensitive: "a.jpg" and "a.JPG" pass, but "a.Jpg" fails.
            // Unlike the default branch, this one also rejects ".png".
            14 -> {
                val path = result.realPath
                path.endsWith(".mp3") || path.endsWith(".wav")
                        || path.endsWith(".jpeg") || path.endsWith(".jpg") ||
                        path.endsWith(".webp") || path.endsWith(".JPG")
            }
            19 -> {
                // Lowercasing with Locale.ROOT keeps the check independent of the device language.
                !AppUtils.isGifUrl(result.realPath.lowercase(Locale.ROOT))
            }
            21 -> {
                // "clip.GIF" lowercases to "clip.gif" and is rejected. Any path ending in "gif"
                // matches, with or without a dot.
                !result.realPath.lowercase(Locale.ROOT).endsWith("gif")
            }
            else -> {
                val path = result.realPath
                path.endsWith(".mp3") || path.endsWith(".wav")
                        || path.endsWith(".jpeg") || path.endsWith(".jpg") ||
                        path.endsWith(".png") || path.endsWith(".webp") || path.endsWith(".JPG")
            }
        }
    }

    override fun onRecordAudio(fragment: Fragment, requestCode: Int) {
        // Only shows a fixed toast message.
        ToastUtils.show("暂不支持录音哦")
    }

    override fun release() {}
}
