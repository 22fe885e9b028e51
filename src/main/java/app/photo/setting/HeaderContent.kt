/*
 * Bundles several RxJava and activity-result callback roles into one class, which forwards each
 * call to a target chosen by an integer kind. accept and apply cast the target to the handler type
 * that matches the kind and invoke it. onActivityResult loads a picked image into a picker
 * fragment's preview. subscribe renders a copy of a photo with a text strip below it and emits
 * that copy once. Each method relies on the target's runtime type matching what it casts to,
 * otherwise the cast throws ClassCastException.
 */
package app.photo.setting

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.text.TextPaint
import androidx.activity.result.ActivityResultCallback
import androidx.core.graphics.createBitmap
import androidx.exifinterface.media.ExifInterface
import app.birth.action.ActionHandler
import app.bluetooth.SwitchLambda
import app.exif.PhotoExif
import app.fliptime.FlipTimeLambda
import app.fliptime.PhotoPickerFragment
import app.island.LoginResultHandler
import app.picker2.CancelUserDialogCallback
import app.picker2.ProfilePageHandler
import app.prefs2.AppUtils
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import app.shortcut.ShortcutActionHandler
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Function
import io.reactivex.Observable
import app.ui.callback.CallbackLambda
import app.ui.callback.CategoryResponseMapper
import app.ui.callback.MultiActionCallback
import app.widget.gif.PhotoActionHandler
import app.widget4.AppSettings
import app.widget4.ImageUtils
import com.bradalor.birth.R
import app.ui.binding.StandbyEditBinding
import io.belvinor.android.box.ui.photo.domain.VelroZaShareOrImportDialogView
import io.belvinor.android.box.ui.photo.domain.ContributeTypeSelectDialogView
import io.belvinor.android.box.ui.user.CancelUserDialogView
import java.text.SimpleDateFormat

/**
 * target is the object each method casts and calls. kind picks the cast and the call in accept and
 * apply, and the other two methods ignore it.
 */
class HeaderContent(
    val target: Any?,
    val kind: Int,
) : Consumer<Any?>, Function<Any?, Any?>, ObservableOnSubscribe<Any?>, ActivityResultCallback<Any?> {
    override fun accept(value: Any?) {
        // Kinds without a branch here, namely 3, 4, 6, 8, 20 and 24, fall to the else branch and
        // need a ShortcutActionHandler target.
        when (kind) {
            0 -> (target as (Any?) -> Any?).invoke(value)
            1, 5 -> (target as PhotoActionHandler).invoke(value)
            2 -> (target as (Any?) -> Any?).invoke(value)
            7, 9 -> (target as SwitchLambda).invoke(value)
            10 -> {
                VelroZaShareOrImportDialogView::class
                (target as CallbackLambda).invoke(value)
            }
            // Kind 11 asserts that the value is non-null, so a null value throws
            // NullPointerException before the handler runs.
            11 -> {
                VelroZaShareOrImportDialogView::class
                (target as ActionHandler).invoke(value!!)
            }
            12 -> {
                VelroZaShareOrImportDialogView::class
                (target as (Any?) -> Any?).invoke(value)
            }
            13, 14, 15, 16 -> {
                ContributeTypeSelectDialogView::class
                (target as CategoryResponseMapper).invoke(value)
            }
            17, 21, 22 -> (target as MultiActionCallback).invoke(value)
            18 -> {
                CancelUserDialogView::class
                (target as CancelUserDialogCallback).invoke(value)
            }
            19 -> (target as ProfilePageHandler).invoke(value)
            23 -> (target as FlipTimeLambda).invoke(value)
            25 -> (target as CallbackLambda).invoke(value)
            26 -> (target as LoginResultHandler).invoke(value)
            else -> (target as ShortcutActionHandler).invoke(value)
        }
    }

    /**
     * Kinds 6 and 8 must return a String and every other kind an Observable, or the cast after
     * invoke throws.
     */
    override fun apply(value: Any): Any {
        // Kind 4 and kinds 6 and 8 share the PhotoActionHandler target type, while every other
        // kind goes to ProfilePageHandler.
        return when (kind) {
            4 -> (target as PhotoActionHandler).invoke(value) as Observable<*>
            6, 8 -> (target as PhotoActionHandler).invoke(value) as String
            else -> (target as ProfilePageHandler).invoke(value) as Observable<*>
        }
    }

    override fun onActivityResult(value: Any?) {
        val fragment = target as PhotoPickerFragment
        val uri = value as Uri?
        if (uri != null) {
            AppUtils.loadImage((fragment.binding as StandbyEditBinding).image, uri, null)
        }
    }

    // Draws the photo above a white strip with the model, author, exif values, date and signature.
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val fragment = target as WatermarkFragment
        val context = fragment.rootContext
        val photoPath = fragment.imagePath
        // An empty saved signature falls back to the built-in signature drawable. Any other saved
        // string is decoded as an image path.
        val savedSign = AppSettings.getSetting("", "key_water_photo_widget_sign") as String
        val sign: Any = if (savedSign.isEmpty()) R.drawable.ic_watermark_photo_box_sign else savedSign
        val author = fragment.getAuthor()
        var model: String? = WatermarkFragment.getWatermarkModel()
        // An empty model becomes null, so the first strip line falls back to
        // PhotoExif.upperCaseName().
        if (model?.isEmpty() == true) model = null
        val bitmap = ImageUtils.decodeWithExifRotation(photoPath)
        // A path signature is decoded the same way as the photo. A drawable signature is
        // rasterized at its intrinsic size, and btSign stays null if the drawable cannot be
        // loaded, in which case no signature is drawn.
        val btSign = when (sign) {
            is String -> ImageUtils.decodeWithExifRotation(sign)
            else -> (context.getDrawable(sign as? Int ?: R.drawable.ic_watermark_photo_box_sign))?.run {
                createBitmap(intrinsicWidth, intrinsicHeight).apply {
                    Canvas(this).run {
                        setBounds(0, 0, width, height)
                        draw(this)
                    }
                }
            }
        }
        val photoExif = PhotoExif(photoPath)
        val exif = photoExif.exifInterface as ExifInterface?
        val scale = (if (bitmap.height >= bitmap.width) {
            bitmap.width * 0.12
        } else {
            bitmap.height * 0.18
        })
        // toInt truncates a fractional strip height, so a 360.0 px strip gives a 3000x4360 canvas.
        val newBt = createBitmap(bitmap.width, (bitmap.height + scale).toInt())
        // Every position and size in the strip is a multiple of unit, which is one forty-sixth of
        // the strip height. With a 360 px strip, unit is about 7.83, so the 10-unit title text
        // gets a text size of about 78 px.
        val unit = scale / 46
        TextPaint().apply {
            isAntiAlias = true
            isSubpixelText = true
            style = Paint.Style.FILL
            color = Color.BLACK
            textSize = (10 * unit).toFloat()
            textAlign = Paint.Align.LEFT
            isFakeBoldText = true
        }.let {
            Canvas(newBt).run {
                // The white fill shows only in the strip, because the photo is drawn over the top
                // bitmap.height rows.
                drawColor(Color.WHITE)
                drawBitmap(bitmap, 0f, 0f, null)
                // marginX is 15 units. It serves as the left margin of the model and author lines,
                // the right margin of the exif line and the length of the divider.
                val marginX = (15 * unit).toFloat()
                drawText(
                    model ?: PhotoExif.upperCaseName(),
                    marginX,
                    (bitmap.height.toFloat() + 20 * unit).toFloat(), it
                )
                // The author and date lines use grey, 8-unit, regular text. The steps after the
                // author line switch back to the 10-unit bold black style for the exif line.
                it.color = context.getColor(R.color.color_818181)
                it.textSize = (8 * unit).toFloat()
                it.isFakeBoldText = false
                drawText(
                    author,
                    marginX,
                    bitmap.height.toFloat() + (32 * unit).toFloat(), it
                )
                it.color = context.getColor(R.color.black)
                it.textSize = (10 * unit).toFloat()
                it.isFakeBoldText = true

                // When exif is present, missing tags fall back to defaults: 50.0 for focal length,
                // 1.9 for aperture and 50 for ISO. When exif is null, every part is empty.
                val focalLength = exif?.let { exifInterface ->
                    "${exifInterface.getAttributeDouble(ExifInterface.TAG_FOCAL_LENGTH, 50.0)}mm"
                } ?: ""
                val aperture = exif?.let { exifInterface ->
                    "\ud835\udc53/${exifInterface.getAttribute(ExifInterface.TAG_F_NUMBER) ?: 1.9}"
                } ?: ""
                val iso = exif?.let { exifInterface ->
                    "ISO${
                        exifInterface.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS)
                            ?: exifInterface.getAttribute(ExifInterface.TAG_ISO_SPEED)
                            ?: "50"
                    }"
                }

                // The parts are joined by single spaces, so without exif the line is just two
                // spaces and draws nothing visible.
                val command = "$focalLength $aperture ${iso ?: ""}"
                val commandWidth = it.measureText(command)
                // The exif line is right-aligned. A 3000 px wide photo with 600 px of text and a
                // 117.4 px margin gives x = 3000 - 717.4 = 2282.6.
                val commandExifDrawX = bitmap.width - (commandWidth + marginX)
                drawText(
                    command, commandExifDrawX,
                    bitmap.height.toFloat() + (20 * unit).toFloat(), it
                )

                it.color = context.getColor(R.color.color_818181)
                it.textSize = (8 * unit).toFloat()
                it.isFakeBoldText = false
                // The date starts at the exif line's x, so its left edge lines up with the exif
                // text above it. Without exif, an empty string is drawn.
                val dateTime = exif?.let { exifInterface ->
                    photoExif.dateFormat
                        .format(photoExif.dateTaken(exifInterface))
                }
                drawText(
                    dateTime ?: "",
                    commandExifDrawX,
                    bitmap.height.toFloat() + (32 * unit).toFloat(), it
                )

                // The vertical divider sits 9 units left of the exif column and runs from 16 units
                // to 31 units below the photo.
                val startX = (commandExifDrawX - 9 * unit).toFloat()
                val topY = bitmap.height.toFloat() + (16 * unit).toFloat()
                val bottomY = bitmap.height.toFloat() + (16 * unit).toFloat() + marginX
                drawLine(startX, topY, startX, bottomY, Paint().apply {
                    color = context.getColor(R.color.light_brown)
                    strokeWidth = (unit * 0.5).toFloat()
                })

                // The sign is scaled to 20 units high with its aspect ratio kept. A 200x100 sign
                // at a unit of 7.83 becomes about 313x157 px, with both scale factors about 1.57.
                btSign?.let { btSign ->
                    val btSignDrawX = 16 * unit
                    val signRatio = btSign.width.toFloat() / btSign.height
                    val signDesWidth = 20 * unit * signRatio
                    val scaleW = signDesWidth.toFloat() / btSign.width
                    val scaleH = (20 * unit).toFloat() / btSign.height
                    val matrix = Matrix().apply {
                        postScale(scaleW, scaleH)
                    }
                    // The scaled sign is painted at the top-left of a transparent, canvas-sized
                    // bitmap. That bitmap is then placed so the sign's right edge ends 16 units
                    // left of the exif column and its top sits 13 units below the photo.
                    val signBmp = createBitmap(bitmap.width, (bitmap.height + scale).toInt()).apply {
                        Canvas(this).drawBitmap(btSign, matrix, null)
                    }
                    drawBitmap(
                        signBmp,
                        (commandExifDrawX - btSignDrawX - signDesWidth).toFloat(),
                        bitmap.height.toFloat() + (unit * 13).toFloat(), null
                    )
                }
            }
        }
        val createEmitter = emitter
        // Emits the finished bitmap as the only item, then completes.
        createEmitter.onNext(newBt)
        createEmitter.onComplete()
    }
}
