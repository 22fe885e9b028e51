/*
 * Scales each picked image and re-encodes it as a Base64 PNG string, giving one string per media
 * entry in the input order.
 */
package app.hybrid.handler

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.luck.picture.lib.entity.LocalMedia
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadOpenPhotoLibraryPicker
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Compress images and convert to Base64
 */
suspend fun compressImagesToBase64(
	imagesList: ArrayList<LocalMedia>?,
	data: HybridPayloadOpenPhotoLibraryPicker,
): List<String> {
	return ArrayList<String>().apply {
		imagesList?.forEach { image ->
			var scale = 0.5f
			val file = File(image?.realPath ?: "")
			// Files of 2 MiB (2,097,152 bytes) or more use the payload's scaleFactor when it is
			// set, and smaller files keep 0.5. For example, a 1 MB 4000x3000 photo becomes
			// 2000x1500.
			if (file.length() >= (1024 * 1024 * 2)) {
				scale = data.scaleFactor ?: scale
			}
			val bitmap = BitmapFactory.decodeFile(file.absolutePath)!!
			val w: Int = bitmap.width
			val h: Int = bitmap.height
			val newWidth = Math.round(w.toFloat() * scale)
			val newHeight = Math.round(h.toFloat() * scale)
			val resizedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
			val baos = ByteArrayOutputStream()
			// PNG is lossless, so Android ignores the quality value of 100 here.
			resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
			val base64Image = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
			add(base64Image)
		}
	}
}
