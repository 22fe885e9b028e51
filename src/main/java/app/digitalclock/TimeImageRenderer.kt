/*
 * Draws the current time as a red bitmap in the bundled font with a translucent black shadow and
 * puts it into the ivTime image view. Unlike DateTimeRenderer, it writes no date text.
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

// 时间图像渲染组件
class TimeImageRenderer(val context: Context) {
    /**
     * HH gives 24-hour time with leading zeros, so 7:05 pm renders as 19:05.
     */
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * The time is read fresh on each call, so the image shows the time of the latest call until
     * this runs again.
     */
    fun updateTime(remoteViews: RemoteViews, size: Int) {
        val bitmap = WidgetUtils.createMultilineTextBitmap(
            context = context,
            text = timeFormat.format(Date()),
            textSize = BaseHelper.dipIntToFloat(context, size),
            color = Color.parseColor("#E14242"),
            typeface = ResourcesCompat.getFont(context, R.font.hugmate),
            shadow = TextShadowConfig(
                ContextCompat.getColor(context, R.color.black_ar20),
            )
        )
        remoteViews.setImageViewBitmap(R.id.ivTime, bitmap)
    }
}
