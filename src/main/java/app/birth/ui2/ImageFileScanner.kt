/*
 * Copies an image file into a new picture file and announces the copy to the media scanner, as an
 * RxJava source that emits it. subscribe reads only the image header to learn its type and takes
 * the copy's extension from it. It then copies the bytes, triggers a scan and emits the copy. The
 * same class also serves as an AgeCallback, exposing its two constructor values under other names.
 */
package app.birth.ui2

import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import app.bootstrap.AppContextHolder
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import app.widget4.DeviceUtils
import app.widget4.GlideImageEngine as WidgetJob
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.File
import java.io.FileInputStream

class ImageFileScanner(
    val src: Any,
    val toCache: Boolean
) : AgeCallback, ObservableOnSubscribe<File> {
    override fun subscribe(emitter: ObservableEmitter<File>) {
        // src must be a File here; any other type fails this cast.
        val file = src as File
        val path = file.absolutePath
        // inJustDecodeBounds makes decodeFile fill only the size and MIME type, without allocating
        // pixels.
        val opt = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, opt)

        var extension = "";
        // The extension is the part after the last separator of the MIME type, so image/png gives
        // png. A null type, or one without the separator, leaves the extension empty.
        opt.outMimeType?.let{
            val sep = File.separator
            extension = if(it.contains(sep))
                it.substring(it.lastIndexOf(sep) + 1)
            else ""
        }

        val pic = WidgetJob.createPicFile(extension,toCache)
        DeviceUtils.copyStream(SentryFileInputStream.Factory.create(FileInputStream(file), file), pic)

        // Below Android 10 a scan broadcast is sent. From Android 10 on,
        // MediaScannerConnection.scanFile is used with no MIME types and no callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val photoUri = Uri.fromFile(pic)
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            mediaScanIntent.data = photoUri
            AppContextHolder.context.sendBroadcast(mediaScanIntent)
        } else {
            MediaScannerConnection.scanFile(
                AppContextHolder.context,
                arrayOf(pic.absolutePath),
                null,  null
            )
        }

        // Emits the copy once then completes.
        emitter.onNext(pic)
        emitter.onComplete()
    }

    /** As the death-age picker's callback, src is the DeathView that takes the picked age. */
    val deathView: Any
        get() = src

    /** As the death-age picker's callback, toCache tells whether the death content animates in. */
    val animated: Boolean
        get() = toCache
}
