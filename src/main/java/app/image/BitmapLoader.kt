/*
 * Runs one of many zero-argument computations, chosen by key, over a single captured value. Most
 * keys cast that value to a page type, or invoke a nested BitmapLoader and cast its result to
 * ViewModelStoreOwner. Key 2 decodes an image in stages: a bounds-only BitmapFactory pass, an
 * optional EXIF read, then a full decode with sampling and density scaling, and finally a Canvas
 * redraw for rotation or mirroring. Key 5 picks a snap target among a lazy list's visible items.
 * Key 6 hashes the app's signing certificates and schedules SignatureMismatchTask when a hash
 * differs from the expected one.
 */
package app.image

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build

import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelStoreOwner

import io.belvinor.android.box.MainApplication

import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale

import kotlin.experimental.and
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

import action.PendingTask
import anim.ValueState
import bitmaps.BitmapConfigs
import bufferio.BufferFactory
import bufferio.SourceInputStream
import decode.BitmapPaint
import decode.DecodedImage
import decode.EnumOrdinal
import decode.ErrorCapturingSource
import decode.ExifInfo
import decode.ExifStream
import decode.ExifSupport
import decode.ResourceSourceMetadata
import decode.StreamBitmapDecoder
import dimension.Dimensions
import discover.DiscoverPage
import factory.FactoryInput
import factory.InputFactory
import guard.SignatureMismatchTask
import home.HomeListPage
import home.HomePage
import model.TargetItem
import request.DecodeOptions
import request.RequestHandle
import schema.FieldSpec
import signature.SignatureCheck
import size.ImageSize
import snap.SnapLayoutInfo
import snap.ToSnapItem
import tools.ToolDetailPage
import tools.ToolEditPage
import tools.ToolListPage
import tools.ToolPage
import tools.ToolPreviewPage
import tools.ToolSettingsPage
import widget.WidgetEditPage
import widget.WidgetPage

/**
 * Several no-argument lambda bodies in one class: [key] selects the body, [getValue] is the captured value.
 */
class BitmapLoader(val getValue: Any?, val key: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The result type depends on key, and any key above 28 falls to the last branch. A captured
     * value of the wrong type for its key throws ClassCastException.
     */
    override fun invoke(): Any? =
        when (key) {
            0 -> (getValue as Function0<*>).invoke()
            // Reading lazyValue.value computes the Lazy on first access, and later calls reuse
            // that value.
            1 -> (getValue as LazyImageHolder).lazyValue.value as RequestHandle
            2 -> {
                // Decodes the source with BitmapFactory, applying sampling, scaling and EXIF orientation
                val decoder = getValue as StreamBitmapDecoder
                val options = BitmapFactory.Options()
                val decodeOptions: DecodeOptions = decoder.options
                val decodeSource = decoder.source
                // Read errors are kept on safeSource.exception and rethrown after each pass, so a
                // broken stream surfaces as its own exception rather than only as a bad decode.
                val safeSource = ErrorCapturingSource(decodeSource.source())
                val buffered = BufferFactory.buffer(safeSource)
                options.inJustDecodeBounds = true
                // With inJustDecodeBounds set, this pass only fills outWidth, outHeight,
                // outMimeType and outConfig. This pass and the EXIF read go through
                // buffered.peek(), and only the final decode reads buffered itself.
                BitmapFactory.decodeStream(SourceInputStream(buffered.peek(), 1), null, options)
                safeSource.exception?.let { throw it }
                options.inJustDecodeBounds = false
                val mimeType = options.outMimeType
                // Branch 0 never reads EXIF, branch 1 reads it only for MIME types listed in
                // ExifSupport.supportedMimeTypes, and branch 2 always reads it.
                val readsExif = when (EnumOrdinal.ordinal(2)) {
                    0 -> false
                    1 -> mimeType != null && ExifSupport.supportedMimeTypes.contains(mimeType)
                    2 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
                val exifInfo = if (readsExif) {
                    val exif = ExifInterface(ExifStream(SourceInputStream(buffered.peek(), 1)))
                    ExifInfo(exif.isFlipped, exif.rotationDegrees)
                } else {
                    ExifInfo.NONE
                }
                val rotationDegrees = exifInfo.rotationDegrees
                val isFlipped = exifInfo.isFlipped
                safeSource.exception?.let { throw it }
                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val size = decodeOptions.size
                options.inPremultiplied = decodeOptions.premultipliedAlpha
                var config = decodeOptions.config
                // The transform below draws the decoded bitmap onto a software Canvas, so a null
                // or hardware config is replaced with ARGB_8888 whenever a flip or rotation is
                // pending.
                if ((isFlipped || rotationDegrees > 0) && (config == null || BitmapConfigs.isHardware(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // JPEG carries no alpha, so when allowed, RGB_565 stores each pixel in 2 bytes
                // instead of the 4 that ARGB_8888 needs.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // On API 26 and up, a source whose own config is RGBA_F16 keeps it unless HARDWARE
                // was chosen. Otherwise the config picked above is used.
                options.inPreferredConfig =
                    if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }
                val metadata = decodeSource.metadata()
                // Resources at original size are scaled by BitmapFactory from the resource density
                // to the screen density. For example, a 160 dpi drawable on a 480 dpi screen
                // decodes three times larger.
                if (metadata is ResourceSourceMetadata && size == ImageSize.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = decodeOptions.context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    if (outWidth > 0 && outHeight > 0) {
                        // For 90 or 270 degree rotations, width and height are swapped so the
                        // source is measured in its displayed orientation.
                        val srcWidth = if (rotationDegrees == 90 || rotationDegrees == 270) outHeight else outWidth
                        val srcHeight = if (rotationDegrees == 90 || rotationDegrees == 270) outWidth else outHeight
                        val scale = decodeOptions.scale
                        val dstWidth = if (size == ImageSize.ORIGINAL) srcWidth else Dimensions.toPx(size.width, scale)
                        val dstHeight = if (size == ImageSize.ORIGINAL) srcHeight else Dimensions.toPx(size.height, scale)
                        // highestOneBit rounds each ratio down to a power of two. For a 4000x3000
                        // source and a 1000x1000 target, the width gives 4 and the height gives 2.
                        // Branch 0 then takes 2 and branch 1 takes 4.
                        val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                        var sampleSize = when (EnumOrdinal.ordinal(scale)) {
                            0 -> Math.min(widthSample, heightSample)
                            1 -> Math.max(widthSample, heightSample)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // A target larger than the source gives a ratio of 0, and highestOneBit(0)
                        // is 0, so the sample is raised to 1.
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize
                        val sample = sampleSize.toDouble()
                        // These are the scale factors still needed after sampling. With sample 4
                        // in the example above, the sampled size is 1000x750, so widthPercent is
                        // 1.0 and heightPercent is about 1.33. Branch 1 takes the minimum, 1.0,
                        // and the decode is exact.
                        val widthPercent = dstWidth / (srcWidth / sample)
                        val heightPercent = dstHeight / (srcHeight / sample)
                        var multiplier = when (EnumOrdinal.ordinal(scale)) {
                            0 -> Math.max(widthPercent, heightPercent)
                            1 -> Math.min(widthPercent, heightPercent)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // With allowInexactSize, the image is never enlarged beyond its sampled
                        // size.
                        if (decodeOptions.allowInexactSize && multiplier > 1.0) {
                            multiplier = 1.0
                        }
                        val isExact = multiplier == 1.0
                        options.inScaled = !isExact
                        if (!isExact) {
                            if (multiplier > 1.0) {
                                // BitmapFactory scales by inTargetDensity/inDensity. Pinning one
                                // side to Int.MAX_VALUE keeps the ratio precise; a multiplier of
                                // 0.5, for example, gives a target of about half of Int.MAX_VALUE.
                                options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                            }
                        }
                    } else {
                        // When the bounds pass reports no usable size, the image is decoded
                        // unsampled and unscaled.
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                // use closes buffered once the full decode finishes, including when it throws.
                var bitmap = buffered.use { BitmapFactory.decodeStream(SourceInputStream(it, 1), null, options) }
                safeSource.exception?.let { throw it }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // This matches the density that BitmapDrawable reads from the same resources, so
                // drawing does not rescale the pixels.
                bitmap.density = decodeOptions.context.resources.displayMetrics.densityDpi
                if (isFlipped || rotationDegrees > 0) {
                    // The image is mirrored first and then rotated, both about its center, and the
                    // result is shifted back to the origin. Rotating a 400x300 bitmap by 90
                    // degrees maps its rect to left 50, top -50, so it is translated by (-50, 50)
                    // to fill a 300x400 target.
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    if (rect.left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    val transformed = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, BitmapPaint.paint)
                    // The source bitmap is recycled only after it has been drawn into transformed,
                    // which replaces it.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val drawable = BitmapDrawable(decodeOptions.context.resources, bitmap)
                // The flag is true when sampling or density scaling changed the size. On the
                // resource branch it is always true, because inScaled is set there.
                DecodedImage(drawable, options.inSampleSize > 1 || options.inScaled)
            }
            3 -> ((getValue as ValueState).value as Number).toFloat()
            4 -> {
                (getValue as PendingTask).execute()
                Unit
            }
            5 -> {
                // Last visible item whose offset is not past its snap offset
                val layoutInfo = getValue as SnapLayoutInfo
                // Each visible item is mapped through ToSnapItem.instance, and the result is null
                // when no item qualifies.
                layoutInfo.lazyListState.layoutInfo.visibleItemsInfo.asSequence()
                    .map(ToSnapItem.instance)
                    .lastOrNull { it.lazyItem.offset <= layoutInfo.snapOffsetForItem(layoutInfo, it) }
            }
            6 -> {
                // Compares the SHA1 of the signing certificate with the expected one
                val context: Context = getValue as MainApplication
                val packageManager = context.packageManager
                val packageName = context.packageName
                val sdkInt = Build.VERSION.SDK_INT
                // API 28 and up requests GET_SIGNING_CERTIFICATES and reads signingInfo. Older
                // versions read the GET_SIGNATURES array.
                val packageInfo = packageManager.getPackageInfo(
                    packageName,
                    if (sdkInt >= 28) PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES
                )
                val signatures = if (sdkInt >= 28) {
                    val signingInfo = packageInfo.signingInfo
                    if (signingInfo.hasMultipleSigners()) signingInfo.apkContentsSigners else signingInfo.signingCertificateHistory
                } else {
                    packageInfo.signatures
                }
                for (signature in signatures) {
                    // If any certificate fails to parse or hash, the loop stops without posting
                    // anything.
                    val certificate = runCatching {
                        val stream = ByteArrayInputStream(signature.toByteArray())
                        val x509 = CertificateFactory.getInstance("X509").generateCertificate(stream) as X509Certificate
                        stream.close()
                        x509
                    }.getOrNull() ?: break
                    val hash = runCatching {
                        val digest = MessageDigest.getInstance("SHA1").digest(certificate.encoded)
                        val builder = StringBuilder(digest.size * 2)
                        for (byte in digest) {
                            // Each byte becomes two lowercase hex digits, so a SHA1 digest gives a
                            // 40-character string.
                            builder.append(String.format("%02x", byte and 0xff.toByte()))
                        }
                        builder.toString()
                    }.getOrNull() ?: break
                    // Colons are removed and the text is lowercased so it has the same form as
                    // hash.
                    val expected = "47:9F:0D:A4:B9:33:C5:4B:50:71:16:A2:3C:B4:27:66:AB:C8:DA:E0"
                        .replace(":", "")
                        .lowercase(Locale.getDefault())
                    val matches = hash == expected
                    // Every non-matching certificate checked before a match posts the task with a
                    // 3000 ms delay. The first match ends the loop.
                    if (!matches) {
                        SignatureCheck.signatureMainHandler.postDelayed(SignatureMismatchTask.instance, 3000L)
                    }
                    if (matches) {
                        break
                    }
                }
                Unit
            }
            7 -> getValue as HomePage
            // The even keys from 8 to 28 invoke another BitmapLoader. The cast succeeds only if
            // that loader's result implements ViewModelStoreOwner.
            8 -> (getValue as BitmapLoader).invoke() as ViewModelStoreOwner
            9 -> getValue as HomeListPage
            10 -> (getValue as BitmapLoader).invoke() as ViewModelStoreOwner
            11 -> getValue as DiscoverPage
            12 -> (getValue as BitmapLoader).invoke() as ViewModelStoreOwner
            13 -> InputFactory(getValue as FactoryInput)
            14 -> getValue as WidgetPage
            15 -> (getValue as BitmapLoader).invoke() as ViewModelStoreOwner
            16 -> getValue as WidgetEditPage
            17 -> (getValue as BitmapLoader).invoke() as ViewModelStoreOwner
            // The array has one slot per FieldSpec, and every slot starts as null.
            18 -> arrayOfNulls<TargetItem>((getValue as Array<FieldSpec>).size)
            19 -> getValue as ToolPage
            20 -> (getValue as BitmapLoader).invoke() as ViewModelStoreOwner
            21 -> getValue as ToolListPage
            22 -> (getValue as BitmapLoader).invoke() as ViewModelStoreOwner
            23 -> getValue as ToolDetailPage
            24 -> (getValue as BitmapLoader).invoke() as ViewModelStoreOwner
            25 -> getValue as ToolEditPage
            26 -> (getValue as BitmapLoader).invoke() as ViewModelStoreOwner
            27 -> getValue as ToolSettingsPage
            28 -> (getValue as BitmapLoader).invoke() as ViewModelStoreOwner
            else -> getValue as ToolPreviewPage
        }

}
