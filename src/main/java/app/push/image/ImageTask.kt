package app.push.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.media.MediaFormat
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import app.socket.ConnectionState
import app.socket.NamespaceSocket
import app.socket.SocketImpl
import async.Launcher
import camera.TaskRunnable
import cameraview.CameraView
import capture.BitmapCallbackBlock
import com.google.gson.Gson
import failure.InstallError
import imaging.BitmapTransforms
import installer.InstallState
import io.belvinor.android.push.notification.PushMessage
import io.belvinor.android.update.download.DownloadService
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File
import java.io.FileNotFoundException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import list.ItemAdapter
import observers.ItemObserver
import core.lifecycle.PushManager2
import stream.Streams
import threading.MainThread
import video.VideoMetadata

/**
 * Deferred action selected by [kind]; [first] and [second] hold the values it works on.
 */
class ImageTask(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val decoderRef = Ref.ObjectRef<ImageDecoder?>()
                val imageDecoder = first as DrawableDecoder
                var source0: DecodeSource = imageDecoder.source
                val header = source0.source()
                // Sources starting with either animation header are re-read through a rewriting source
                if (header.rangeEquals(0L, AnimationHeaders.CURRENT) ||
                    header.rangeEquals(0L, AnimationHeaders.PREVIOUS)
                ) {
                    val rewritten = Streams.buffer(HeaderRewritingSource(source0.source()))
                    val context = imageDecoder.options.context
                    source0 = BufferedImageSource(rewritten, ContextTask(context, 0), null)
                }
                // A source that was rewritten replaces source0, so the finally block closes the
                // replacement.
                val drawable = try {
                    val headerSource = DrawableDecoder.toDecoderSource(imageDecoder, source0)
                    ImageDecoder.decodeDrawable(
                        headerSource,
                        HeaderDecodedListener(decoderRef, imageDecoder, second as kotlin.jvm.internal.OooOoo_2)
                    )
                } finally {
                    // decoderRef is filled in by the listener during decoding, so it may still be
                    // null here if decoding failed first. The decoder and source are closed
                    // whether or not decoding throws.
                    decoderRef.element?.close()
                    source0.close()
                }
                drawable
            }
            1 -> {
                val target = (first as ImageTask).first as CameraView
                target.stopPreview()
                val pending = target.pendingCapture
                if (pending != null) {
                    val bitmap = (second as Ref.ObjectRef<*>).element as Bitmap
                    val callback = pending.callback
                    if (callback != null) {
                        Launcher.launch(
                            Launcher.defaultScope(),
                            null,
                            0,
                            BitmapCallbackBlock(bitmap, callback, null),
                            3
                        )
                    }
                }
                // The pending capture is cleared even without a callback, so each capture is
                // handled at most once.
                target.pendingCapture = null
                Unit
            }
            2 -> {
                val cfg = first as CameraView
                val bytes = second as ByteArray
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                val bitmapRef = Ref.ObjectRef<Bitmap>()
                // Front and back cameras rotate in opposite directions: facing 1 turns +90°, any
                // other value turns -90°.
                bitmapRef.element = if (cfg.facing == 1) {
                    BitmapTransforms.rotate(bitmap, 90.0f, 12)
                } else {
                    BitmapTransforms.rotate(bitmap, -90.0f, 8)
                }
                // cropRateRectF holds fractions of the rotated bitmap. For example, (0.1, 0.2,
                // 0.9, 0.8) on a 1000x500 bitmap gives x 100, y 100, width 800 and height 300.
                if (!cfg.cropRateRectF.isEmpty) {
                    val src = bitmapRef.element
                    val r = cfg.cropRateRectF
                    val left = r.left * src.width
                    val top = r.top * src.height
                    bitmapRef.element = Bitmap.createBitmap(
                        src, left.toInt(), top.toInt(),
                        (r.right * src.width - left).toInt(),
                        (r.bottom * src.height - top).toInt(),
                        null, true
                    )
                }
                // Delivery runs on cfg.handler. Kind 1 reads first.first, so passing this task
                // gives it the CameraView.
                val deliver = ImageTask(1, this, bitmapRef)
                cfg.handler.post(TaskRunnable(deliver, 0))
                Unit
            }
            3 -> {
                // Without a client, the message is dropped without logging.
                val client = PushManager2.listener
                if (client != null) {
                    val context = first as Context
                    val json = second as String
                    // Null or empty content is logged and ignored.
                    if (TextUtils.isEmpty(json)) {
                        SentryLogcatAdapter.w("ifpush", "content is null")
                    } else {
                        Log.d("ifpush", "content ".plus(json))
                        try {
                            val message = client.gson.fromJson(json, PushMessage::class.java)
                            client.handleMessage(context, message)
                        } catch (e: com.google.gson.JsonParseException) {
                            SentryLogcatAdapter.e("ifpush", "", e)
                        }
                    }
                }
                Unit
            }
            4 -> {
                val moduleId = first as String
                PushManager2.onRegistered(moduleId, second as String)
                Unit
            }
            5 -> {
                val showDone = first as DownloadService
                val imagePart = second as File
                // The install check runs on the main thread. stopForeground(false) leaves the
                // notification showing.
                MainThread.run(ImageTask(6, showDone, imagePart))
                showDone.stopForeground(false)
                Unit
            }
            6 -> {
                val sdkInt = first as Context
                val apkFile = second as File
                try {
                    val authority = sdkInt.contentResolver
                    val uri = Uri.fromFile(apkFile)
                    // Opening the descriptor checks that the file is readable. Each exception type
                    // maps to its own error code.
                    val descriptor = authority.openFileDescriptor(uri, "r")
                    descriptor?.close()
                    InstallState.callback?.onComplete(apkFile)
                } catch (e: FileNotFoundException) {
                    InstallState.callback?.onError(InstallError(3, e))
                } catch (e: SecurityException) {
                    InstallState.callback?.onError(InstallError(4, e))
                }
                Unit
            }
            7 -> {
                val data = second as VideoMetadata
                val ptr = first as MediaFormat
                ptr.setInteger("rotation-degrees", data.rotationDegrees)
                Unit
            }
            8 -> {
                val action = first as SocketImpl
                val exception = second as ConnectionState
                // A handler failure is swallowed so it does not reach the caller.
                runCatching { (action.uri as (Any) -> Any?).invoke(exception) }
                Unit
            }
            9 -> {
                val item = first as NamespaceSocket
                val callback = item.deserializer
                @Suppress("UNCHECKED_CAST")
                val result = runCatching { callback.parseJson(second as Array<Any?>, item.callback) }
                // onResult runs only when the call succeeds and returns non-null.
                result.getOrNull()?.let { item.onEvent.invoke(it) }
                Unit
            }
            else -> {
                val updateId = second as ItemObserver
                (first as ItemAdapter).unregisterAdapterDataObserver(updateId)
                Unit
            }
        }
    }
}
