package actions

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.util.Base64
import app.bootstrap.ContextHolder
import app.push.core.ToastUtils
import app.widget4.GlideImageEngine
import com.bradalor.birth.R
import com.bumptech.glide.Glide
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Runs once the photo permission is held; [kind] picks the body. Kind 8 saves the image [image]
 * to the pictures folder: with [isBase64] it holds the picture's base64 data (the data-URL header
 * already stripped), else its URL. The saved file is handed to the media scanner and its folder
 * told in a toast; a failure shows the save error toast.
 * Then [onResult] hears whether the image was saved.
 */
class PhotoPermissionGrantedAction(
    private val image: String?,
    private val isBase64: Boolean,
    private val kind: Int,
    private val onResult: ((Boolean) -> Unit)? = null,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            8 -> {
                Single.fromCallable { loadBitmap() }
                    .subscribeOn(Schedulers.io())
                    .flatMap { GlideImageEngine.saveBitmapDefault(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ file -> onSaved(file); onResult?.invoke(true) }, { ToastUtils.show(R.string.save_image_error); onResult?.invoke(false) })
            }
            else -> throw IllegalArgumentException("PhotoPermissionGrantedAction has no case $kind")
        }
    }

    private fun loadBitmap(): Bitmap {
        val source = image.orEmpty()
        if (isBase64) {
            val bytes = Base64.decode(source, Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: error("Cannot decode image data")
        }
        return Glide.with(ContextHolder.context).asBitmap().load(source).submit().get()
    }

    private fun onSaved(file: File) {
        val context = ContextHolder.context
        if (Build.VERSION.SDK_INT < 29) {
            context.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE").setData(Uri.fromFile(file)))
        } else {
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
        }
        ToastUtils.show(context.getString(R.string.save_image_location, file.parent))
    }
}
