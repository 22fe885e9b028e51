package shortcutrender

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import android.widget.RemoteViews
import app.analytics.WidgetUtils
import app.widget4.DeviceInfo
import com.bradalor.birth.R
import dimens.dipIntToFloat
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The clock part of the shortcut-tool widgets (BaseShortcutToolWidget and its 2x2 / 4x2 / MIUI
 * forms): the current time drawn as a picture for R.id.ivTime, the way the standby time widgets
 * draw theirs (BaseStandbyTimeWidget: "HH:mm" through WidgetUtils.createMultilineTextBitmap), and
 * the weekday in R.id.tvDayOfWeek. The widgets colour the weekday and the tiles themselves.
 * INFERENCE from the view ids and that sibling: the text size (28dp, the standby clock's) and the
 * colour of the default appearance (dark_brown, the light style's text colour) are not readable
 * from the callers.
 */
class ShortcutToolWidgetRender {

    /** The 4x2 widget's clock picture. */
    fun getClock(context: Context, widgetFamily: String, foreground: WidgetForegroundAppearance?): Bitmap =
        timeBitmap(context, foreground)

    /** The 2x2 widget's clock picture. */
    fun renderTime(context: Context, widgetFamily: String, foreground: WidgetForegroundAppearance?): Bitmap =
        timeBitmap(context, foreground)

    /** The 4x2 widget's weekday. */
    fun getWeek(context: Context, views: RemoteViews, size: Size, widgetFamily: String, foreground: WidgetForegroundAppearance?) {
        renderWeekday(context, views)
    }

    /** The 2x2 widget's weekday. */
    fun renderWidget(context: Context, views: RemoteViews, size: Size, widgetFamily: String, foreground: WidgetForegroundAppearance?) {
        renderWeekday(context, views)
    }

    /** The MIUI widgets' weekday (their layouts have no clock picture). */
    fun render(context: Context, views: RemoteViews, size: Size, widgetFamily: String, appearance: WidgetForegroundAppearance?) {
        renderWeekday(context, views)
    }

    private fun renderWeekday(context: Context, views: RemoteViews) {
        views.setTextViewText(R.id.tvDayOfWeek, DeviceInfo.getWeekday(context))
    }

    @SuppressLint("SimpleDateFormat")
    private fun timeBitmap(context: Context, foreground: WidgetForegroundAppearance?): Bitmap {
        // A chosen single colour wins; the default appearance draws in the light style's colour.
        val color = when (foreground) {
            is WidgetForegroundAppearance.Common -> foreground.color
            is WidgetForegroundAppearance.Solid -> foreground.color
            else -> context.getColor(R.color.dark_brown)
        }
        // 24-hour clock in the default time zone, for example "09:05".
        val time = SimpleDateFormat("HH:mm").format(Date())
        return WidgetUtils.createMultilineTextBitmap(context, time, context.dipIntToFloat(28), color, null, null)
    }
}
