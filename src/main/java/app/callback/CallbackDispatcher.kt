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
import app.media.Album2
import app.push.BundleParser
import app.push.ParsedArgs
import app.render.RenderParams
import upgrade.SelectionEntry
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

/**
 * One object serves several callback interfaces, and type picks the branch in the methods that
 * switch on it. The other methods ignore it.
 */
class CallbackDispatcher(@JvmField val type: Int) : BundleParser,
    Listener,
    SentryOptions.BeforeSendCallback,
    OnApplyWindowInsetsListener,
    DeviceInfoCallback,
    OnQueryFilterListener,
    ActivityResultCallback<Any?>,
    OnRecordAudioInterceptListener {

    override fun fromBundle(bundle: Bundle): ParsedArgs {
        return when (type) {
            0 -> {
                val text = bundle.getCharSequence(BitmapTransform.KEY_TEXT)
                val alignment = bundle.getSerializable(BitmapTransform.KEY_ALIGNMENT) as Layout.Alignment?
                val alignment2 = bundle.getSerializable(BitmapTransform.KEY_ALIGNMENT_2) as Layout.Alignment?
                val bitmap = bundle.getParcelable<Bitmap?>(BitmapTransform.KEY_BITMAP)
                val float1: Float;
                val int1: Int
                // float1 and int1 are read only when both keys are present. If either is missing,
                // both fall back to the sentinels, so one is never set without the other.
                if (bundle.containsKey(BitmapTransform.KEY_FLOAT_1)) {
                    if (bundle.containsKey(BitmapTransform.KEY_INT_1)) {
                        float1 = bundle.getFloat(BitmapTransform.KEY_FLOAT_1)
                        int1 = bundle.getInt(BitmapTransform.KEY_INT_1)
                    } else {
                        // -Float.MAX_VALUE and Integer.MIN_VALUE mark a value as unset. Unlike a 0
                        // default, they cannot be confused with a real value.
                        float1 = -Float.MAX_VALUE
                        int1 = Integer.MIN_VALUE
                    }
                } else {
                    float1 = -Float.MAX_VALUE
                    int1 = Integer.MIN_VALUE
                }
                val int2 = if (bundle.containsKey(BitmapTransform.KEY_INT_2)) {
                    bundle.getInt(BitmapTransform.KEY_INT_2)
                } else {
                    Integer.MIN_VALUE
                }
                val float2 = if (bundle.containsKey(BitmapTransform.KEY_FLOAT_2)) {
                    bundle.getFloat(BitmapTransform.KEY_FLOAT_2)
                } else {
                    -Float.MAX_VALUE
                }
                val int3 = if (bundle.containsKey(BitmapTransform.KEY_INT_3)) {
                    bundle.getInt(BitmapTransform.KEY_INT_3)
                } else {
                    Integer.MIN_VALUE
                }
                val float3: Float;
                val int4: Int
                // Same paired rule as float1/int1, but here KEY_FLOAT_3 goes with KEY_INT_4.
                if (bundle.containsKey(BitmapTransform.KEY_FLOAT_3)) {
                    if (bundle.containsKey(BitmapTransform.KEY_INT_4)) {
                        float3 = bundle.getFloat(BitmapTransform.KEY_FLOAT_3)
                        int4 = bundle.getInt(BitmapTransform.KEY_INT_4)
                    } else {
                        float3 = -Float.MAX_VALUE
                        int4 = Integer.MIN_VALUE
                    }
                } else {
                    float3 = -Float.MAX_VALUE
                    int4 = Integer.MIN_VALUE
                }
                val float4 = if (bundle.containsKey(BitmapTransform.KEY_FLOAT_4)) {
                    bundle.getFloat(BitmapTransform.KEY_FLOAT_4)
                } else {
                    -Float.MAX_VALUE
                }
                val float5 = if (bundle.containsKey(BitmapTransform.KEY_FLOAT_5)) {
                    bundle.getFloat(BitmapTransform.KEY_FLOAT_5)
                } else {
                    -Float.MAX_VALUE
                }
                val containsColor = bundle.containsKey(BitmapTransform.KEY_COLOR)
                val color: Int
                val flag4: Boolean
                if (containsColor) {
                    color = bundle.getInt(BitmapTransform.KEY_COLOR)
                    flag4 = true
                } else {
                    // opaque black
                    color = -16777216
                    flag4 = false
                }
                // flag5 is true only when KEY_FLAG is true and a color was supplied. Without a
                // color the flag is dropped.
                val flag5 = bundle.getBoolean(BitmapTransform.KEY_FLAG, false) && flag4
                val int5 = if (bundle.containsKey(BitmapTransform.KEY_INT_5)) {
                    bundle.getInt(BitmapTransform.KEY_INT_5)
                } else {
                    Integer.MIN_VALUE
                }
                // float6 defaults to 0 rather than a sentinel.
                val float6 = if (bundle.containsKey(BitmapTransform.KEY_FLOAT_6)) {
                    bundle.getFloat(BitmapTransform.KEY_FLOAT_6)
                } else {
                    0F
                }
                // Arguments are positional and must follow the constructor's order. Note int4
                // comes before float3, and flag5 comes before color.
                BitmapTransform(
                    text,
                    alignment,
                    alignment2,
                    bitmap,
                    float1,
                    int1,
                    int2,
                    float2,
                    int3,
                    int4,
                    float3,
                    float4,
                    float5,
                    flag5,
                    color,
                    int5,
                    float6
                )
            }
            1 -> {
                // Both the album bundle and the index array are required. A missing key throws
                // NullPointerException here.
                val album = Album2.CREATOR.fromBundle(bundle.getBundle(SelectionEntry.KEY_ALBUM)!!) as Album2
                val indices = bundle.getIntArray(SelectionEntry.KEY_INDICES)!!
                SelectionEntry(
                    album,
                    if (indices.isEmpty()) {
                        Collections.emptyList()
                    } else {
                        IntArrayView(indices, 0, indices.size)
                    }
                )
            }
            else -> {
                // A missing int key yields -1. The byte array may be null.
                RenderParams(
                    bundle.getInt(RenderParams.KEY_INT_A, -1),
                    bundle.getInt(RenderParams.KEY_INT_B, -1),
                    bundle.getInt(RenderParams.KEY_INT_C, -1),
                    bundle.getByteArray(RenderParams.KEY_BYTES)
                )
            }
        }
    }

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
        AppUtils.setLogTag(null, StringLogMessage(info, 9))
    }

    /**
     * Returning null makes Sentry drop the event, so nothing is sent while logging is disabled.
     */
    override fun execute(event: SentryEvent, hint: Hint): SentryEvent? {
        return if (SentryLogger.logDisabled) {
            null
        } else {
            event
        }
    }

    override fun onActivityResult(result: Any?) {
        // A null result skips the callback. A non-null result of another type throws
        // ClassCastException.
        val callback = result as ResultCallback?
        when (type) {
            15 -> {
                // For type 15, stable is read before the callback runs.
                BluetoothAdvancedSettingActivity.stable
                callback?.invoke()
            }
            else -> {
                callback?.invoke()
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (type) {
            // The system bar bottom inset becomes bottom padding. The insets are returned
            // unchanged, so child views still receive them.
            7 -> {
                val bottom = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                ).bottom
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                insets
            }
            else -> {
                val top = insets.getInsets(
                    WindowInsetsCompat.Type.statusBars()
                ).top
                // The status bar top inset becomes top padding, and the insets are consumed so
                // child views get none.
                v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onFilter(result: LocalMedia): Boolean {
        return when (type) {
            14 -> {
                // Matching is case-sensitive apart from the extra ".JPG". Unlike the default
                // branch, ".png" is not accepted.
                val path = result.realPath
                path.endsWith(".mp3") || path.endsWith(".wav")
                        || path.endsWith(".jpeg") || path.endsWith(".jpg") ||
                        path.endsWith(".webp") || path.endsWith(".JPG")
            }
            19 -> {
                !AppUtils.isGifUrl(result.realPath.lowercase(Locale.ROOT))
            }
            21 -> {
                // There is no dot before "gif", so any path ending in those letters is rejected.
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
        // Only a toast is shown. No recording starts.
        ToastUtils.show("暂不支持录音哦")
    }

    override fun release() {}
}
