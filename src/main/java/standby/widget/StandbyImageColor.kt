package standby.widget

import android.widget.RemoteViews
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import app.widget.util.WidgetUtil

/**
 * Fills the image view [viewId] of [views] with the colour resource [color], the way
 * WidgetUtil.setBatteryWidgetImage sets its layer images on app_widget_image_fitxy's ivBg.
 * StandbyWidgetProvider uses it for the coloured background layer of some standby styles.
 */
fun WidgetUtil.Companion.setImageColor(views: RemoteViews, @IdRes viewId: Int, @ColorRes color: Int) {
    views.setImageViewResource(viewId, color)
}
