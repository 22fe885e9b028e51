package permission

import android.content.Context
import android.widget.RemoteViews
import app.content.fillWidgetContent
import app.widget5.BaseWidget
import app.widget6.WidgetRenderData

/** Render steps the Christmas 4x2 system-info widget hands its views to. */
object PermissionHelper {

    /** Same last step as the 2x2 Christmas widget: the system-info tap on R.id.content. */
    @JvmStatic
    fun applyRenderData(widget: BaseWidget<*>, views: RemoteViews, context: Context, renderData: WidgetRenderData) {
        widget.fillWidgetContent(views, context, renderData)
    }
}
