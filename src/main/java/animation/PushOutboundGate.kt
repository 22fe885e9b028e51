/*
 * Serves two roles from one context. As an outbound judge it logs each request, lets
 * content-provider access through only for the settings provider package, and lets every other
 * outbound type through only when it targets this app's own package. As a single source it queries
 * external images and videos, newest first, and emits the path of the first row. Disposing the
 * subscriber cancels the query through a shared CancellationSignal. A null or empty cursor makes
 * subscribe throw instead of emitting.
 */
package animation

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Log

import com.oasisfeng.condom.OutboundJudge
import com.oasisfeng.condom.OutboundType

import app.disposables.SubscribeCallback as CancellableHandle
import app.disposables.DisposedState

import function.Cancellable

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe as ValueSource

class PushOutboundGate
constructor(val context: Context) : ValueSource<String?>, OutboundJudge {

  override fun shouldAllow(type: OutboundType, intent: Intent?, packageName: String?): Boolean {
    // The context passed in must be the Application itself, or this cast throws.
    val application = context as Application

    Log.d("ifpush", "intercept from jpush process ${type.name} ${application.packageName} $packageName")

    return when {
      // Example: a CONTENT request for com.android.providers.settings returns true, while a
      // CONTENT request for this app's own package returns false.
      type === OutboundType.CONTENT -> "com.android.providers.settings" == packageName
      else -> application.packageName == packageName
    }
  }

  override fun subscribe(emitter: SingleEmitter<String?>) {

    val signal = CancellationSignal()
    val cancellable = Cancellable { signal.cancel() }
    // Cancel the pending query once the subscriber goes away.
    emitter.setDisposable(CancellableHandle(cancellable))

    val projection =
        arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATA)

    context
        .contentResolver
        .query(
            MediaStore.Files.getContentUri("external"),
            projection,
            "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} OR " +
                "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}",
            null,
            "${MediaStore.Files.FileColumns.DATE_ADDED} DESC",
            signal)
        ?.use { cursor ->
          if (cursor.moveToFirst()) {
            val mediaType = cursor.getInt(cursor.getColumnIndexOrThrow(projection[1]))
            val imagePath = cursor.getString(cursor.getColumnIndexOrThrow(projection[2]))
            val videoPath = cursor.getString(cursor.getColumnIndexOrThrow(projection[3]))
            emitter.onSuccess(
                if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) videoPath else imagePath)
            return
          }
        }
    throw IllegalStateException("not found recent media thumbnail")
  }
}
