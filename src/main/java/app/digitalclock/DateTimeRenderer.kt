/*
 * Renders the current time as a white bitmap in the bundled font with a translucent black shadow,
 * then writes the month, day and weekday as plain text. Both the time and the date text are
 * formatted from one Date, so they always describe the same moment.
 */
package app.digitalclock

import android.content.Context
import android.graphics.Color
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.analytics.WidgetUtils
import app.bundle.BaseHelper
import app.widget5.TextShadowConfig
import com.bradalor.birth.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// 渲染日期信息
class DateTimeRenderer(val context: Context) {
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * Locale.getDefault is read once at construction, so a later locale change only shows up in a
     * new renderer.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("MMMd EEE", Locale.getDefault())

    fun updateDateTime(remoteViews: RemoteViews, size: Int) {
        val date = Date()
        val time = timeFormat.format(date)
        val dateText = dateFormat.format(date)
        // The size argument goes through BaseHelper.dipIntToFloat and becomes the text size used
        // to draw the time into the bitmap.
        val bitmap = WidgetUtils.createMultilineTextBitmap(
            context = context,
            text = time,
            textSize = BaseHelper.dipIntToFloat(context, size),
            color = Color.WHITE,
            typeface = ResourcesCompat.getFont(context, R.font.hugmate),
            shadow = TextShadowConfig(
                ContextCompat.getColor(context, R.color.black_ar20),
            ),
        )
        remoteViews.setImageViewBitmap(R.id.ivTime, bitmap)

        remoteViews.setTextViewText(R.id.tvDate, dateText)
    }
}
