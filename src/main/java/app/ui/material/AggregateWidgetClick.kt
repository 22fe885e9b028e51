package app.ui.material

import android.content.Context
import app.track.WidgetInfoProvider
import app.widget4.WidgetHelper
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry

/**
 * A tap on a widget of the aggregate landing page: the card click is tracked first, then the
 * widget's settings open (as a material widget item does, see [MaterialItemClickAction2] branch 0).
 */
fun WidgetInfoProvider.onWidgetClick(data: ExploreItemData<*>, context: Context) {
    val pattern = (data.entry as? ExploreItemDefaultEntry)?.pattern.orEmpty()
    trackCardClick("widget", data.id, data.widgetFamily, pattern)
    WidgetHelper.startWidgetSettings(context, data, "")
}
