/*
 * Packs several unrelated deferred actions into one zero-argument function object, so a caller can
 * pass one object to a handler or thread and run it later through invoke. The integer kind picks
 * the branch, and first and second are cast to the types that branch needs, so arguments that do
 * not match the kind make invoke fail with a cast exception. Kind 5 chains into kind 6 by building
 * a new task and posting it to the main thread.
 */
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
import com.google.gson.Gson
import app.error.DownloadError as InstallError
import installer.InstallState
import io.belvinor.android.push.notification.PushMessage
import io.belvinor.android.update.download.DownloadService
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File
import java.io.FileNotFoundException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import list.ItemAdapter
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver as ItemObserver
import core.lifecycle.PushManager2
import app.client.ApiClient

/**
 * Deferred action selected by [kind]; [first] and [second] hold the values it works on.
 */
class ImageTask(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            3 -> {
                // With no listener set, the message is dropped without any log.
                val client = PushManager2.listener
                if (client != null) {
                    val context = first as Context
                    val json = second as String
                    // A null or empty string is only logged as a warning and never parsed.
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
                // The kind 6 check runs later on the main thread, while stopForeground runs right
                // away on the current thread; passing false keeps the notification shown.
                ApiClient.postOnMain { ImageTask(6, showDone, imagePart)() }
                showDone.stopForeground(false)
                Unit
            }
            6 -> {
                val sdkInt = first as Context
                val apkFile = second as File
                try {
                    val authority = sdkInt.contentResolver
                    val uri = Uri.fromFile(apkFile)
                    // The descriptor is opened only to prove the file can be read and is closed at
                    // once; a missing file reports code 3 and a denied one code 4.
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
            8 -> {
                val action = first as SocketImpl
                val exception = second as ConnectionState
                // Any exception from the call is discarded.
                runCatching { (action.uri as (Any) -> Any?).invoke(exception) }
                Unit
            }
            9 -> {
                val item = first as NamespaceSocket
                val callback = item.deserializer
                @Suppress("UNCHECKED_CAST")
                val result = runCatching { callback.parseJson(second as Array<Any?>, item.callback) }
                // onEvent runs only when parsing succeeds with a non-null result.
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
