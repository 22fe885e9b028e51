/*
 * Draws the current time as a bitmap into the ivTime image of a widget's RemoteViews. The image
 * shows only when the MBTI setting has style 1 and its result has a colour in
 * MbtiImageTable.COLORS; otherwise it is made invisible and nothing is drawn.
 */
package app.mbti.image

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.res.ResourcesCompat
import app.analytics.WidgetUtils
import app.bundle.BaseHelper
import app.widget.data.MBTIWidgetDbData
import app.widget6.WidgetRenderData
import com.bradalor.birth.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeWidgetRenderer(
    val context: Context,
    val small: Boolean
) {

    /**
     * 24-hour pattern, so 9:05 pm renders as 21:05.
     */
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    fun updateTime(remoteViews: RemoteViews, data: WidgetRenderData) {
        val setting = data.setting as MBTIWidgetDbData?
        val style = setting?.style == 1
        // Null when the setting is missing or its result has no colour entry, which hides the
        // view.
        val textColor = (MbtiImageTable.COLORS as Map<String?, Int>)[setting?.result]
        remoteViews.setViewVisibility(
            R.id.ivTime,
            if (style && textColor != null) View.VISIBLE else View.INVISIBLE
        )
        if (textColor == null || !(style && textColor != null)) return
        // Text size in dp, 26 for the small layout and 40 otherwise.
        val size = if (small) 26 else 40
        val time = timeFormat.format(Date())
        remoteViews.setImageViewBitmap(
            R.id.ivTime,
            WidgetUtils.createMultilineTextBitmap(
                context,
                time,
                BaseHelper.dipIntToFloat(context, size),
                textColor,
                ResourcesCompat.getFont(context, R.font.hugmate),
                null
            )
        )
    }
}
