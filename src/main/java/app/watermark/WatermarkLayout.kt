package app.watermark

import android.content.Context
import android.media.ExifInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bradalor.birth.R
import com.bumptech.glide.Glide
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The watermarked photo view (layout_widget_watermark_image): the photo in ivImage, [author] as
 * the title line, the device [model] (hidden when null or empty), the time the photo was taken
 * (EXIF date, else the file's last change) and the [sign] (a drawable id or a picture path).
 */
fun createWatermarkLayout(context: Context, imagePath: String, author: String, model: String?, sign: Any): View {
    val root = LayoutInflater.from(context).inflate(R.layout.layout_widget_watermark_image, null, false)
    val ivImage = root.findViewById<ImageView>(R.id.ivImage)
    val tvTitle = root.findViewById<TextView>(R.id.tvPhotoTitle)
    val tvInfo = root.findViewById<TextView>(R.id.tvWatermarkInfo)
    val tvTime = root.findViewById<TextView>(R.id.tvWatermarkTime)
    val ivSign = root.findViewById<ImageView>(R.id.ivWatermark)
    Glide.with(context).load(imagePath).into(ivImage)
    tvTitle.text = author
    tvInfo.text = model.orEmpty()
    tvInfo.visibility = if (model.isNullOrEmpty()) View.GONE else View.VISIBLE
    tvTime.text = photoTime(imagePath)
    Glide.with(context).load(sign).into(ivSign)
    return root
}

private fun photoTime(imagePath: String): String {
    val taken = runCatching {
        ExifInterface(imagePath).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL)?.let {
            SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(it)
        }
    }.getOrNull()
    val file = File(imagePath)
    val date = taken ?: if (file.exists()) Date(file.lastModified()) else Date()
    return SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(date)
}
