package io.belvinor.android.box.widget.clock

import android.content.Context
import android.widget.RemoteViews
import com.bradalor.birth.R
import app.widget.dao.NormalWidgetDaoImpl
import app.digitalclock.ChristmasClockBackground
import app.digitalclock.TimeImageRenderer
import app.data.repository.WidgetRepository
import app.errors.homeTabPendingIntent
import app.widget.data.NormalWidgetDbData
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData

/**
 * The "christmas-clock" key is shared by the 2x2 and 4x2 variants; the background picks its image
 * by family.
 */
class ChristmasClock2x2Widget(
    context: Context
) : Base2x2Widget<NormalWidgetDbData>(
    context, R.layout.app_widget_christmas_clock_2x2, "christmas-clock"
) {

    override val defaultBackgroundBitmapFactory: CanvasOperation =
        ChristmasClockBackground(context, "small")

    private val render = TimeImageRenderer(context)

    override val isSupportWidgetAppearance: Boolean
        get() = true

    override suspend fun onRenderContent(views: RemoteViews, data: WidgetRenderData) {
        render.updateTime(views, 24)
        views.setOnClickPendingIntent(
            R.id.content, homeTabPendingIntent(
                this, data.widgetId,
                (data.setting as NormalWidgetDbData?)?.id, 4
            )
        )
    }

    override suspend fun queryWidgetData(widgetId: Int): NormalWidgetDbData? {
        return (WidgetRepository.getInstance().db.normalWidgetDao() as NormalWidgetDaoImpl)
            .findNormalWidgetById(widgetId)
    }
}
