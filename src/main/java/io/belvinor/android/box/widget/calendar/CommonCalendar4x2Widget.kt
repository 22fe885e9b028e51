package io.belvinor.android.box.widget.calendar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.RemoteViews
import app.alive.WidgetRenderer
import app.bundle.BaseHelper
import app.bundle.bundleOf
import app.data.repository.WidgetRepository
import app.util7.AppHelper
import app.widget.dao.CalendarWidgetDao
import app.widget.data.CalendarWidgetDbData
import app.widget4.AppSettings
import app.widget5.BaseWidget
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData
import com.bun.miitmdid.R as MiitR
import com.bradalor.birth.R
import io.belvinor.android.box.ui.CalendarDetailActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import java.util.Date

/**
 * The medium "calendar" widget: the same calendar view as the 2x2 one, drawn at 329x155 dp.
 */
class CommonCalendar4x2Widget(context: Context) : BaseWidget<CalendarWidgetDbData>(
    context,
    Common4x2WidgetProvider::class,
    R.layout.app_common_widget_calendar_4x2,
    "calendar"
) {

    override suspend fun onRequest(rid: Int?) {
    }

    /**
     * Render key built from style and theme. A missing row gives "0-0".
     */
    override fun pattern(widgetId: Int): String {
        val widget = calendarDao().findById(widgetId)
        return "${widget?.style ?: 0}-${widget?.theme ?: 0}"
    }

    override suspend fun queryWidgetData(widgetId: Int): CalendarWidgetDbData? {
        return calendarDao().findById(widgetId)
    }

    private fun calendarDao() =
        WidgetRepository.getInstance().db.calendarWidgetDao() as CalendarWidgetDao

    override suspend fun onRenderDefault(views: RemoteViews, index: Int) {
    }

    /**
     * Nothing is drawn when setting is null.
     */
    override suspend fun onRenderContent(views: RemoteViews, data: WidgetRenderData) {
        val setting = data.setting
        if (setting != null) {
            val widgetData = setting as CalendarWidgetDbData
            val calendarView =
                AppHelper.createCalendarView(context, Date(), widgetData.theme, widgetData.style)
            calendarView.measure(
                View.MeasureSpec.makeMeasureSpec(BaseHelper.dipIntToPx(context, 329), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(BaseHelper.dipIntToPx(context, 155), View.MeasureSpec.EXACTLY)
            )
            calendarView.layout(0, 0, calendarView.measuredWidth, calendarView.measuredHeight)
            val bitmap = Bitmap.createBitmap(
                calendarView.width,
                calendarView.height,
                Bitmap.Config.ARGB_8888
            )
            calendarView.draw(Canvas(bitmap))
            views.setImageViewBitmap(MiitR.id.content, bitmap)

            val calendarUrl = if (AppSettings.isNetworkBetaEnabled()) {
                "https://h5-beta.host.example/calendar?displayHeader=false"
            } else "https://h5.host.example/calendar?displayHeader=false"
            val params = bundleOf(
                "url" to calendarUrl,
                "web_share" to false,
                "web_tool_bar" to false,
                "web_hybrid" to true
            )
            views.setClickAction(
                MiitR.id.content,
                CalendarDetailActivity::class.java,
                appWidgetId = data.widgetId,
                widgetDataId = widgetData.id,
                extras = params
            )
        }
    }

    override fun widgetFamily(): String {
        return "medium"
    }

    override fun widgetType(): String {
        return "calendar"
    }

    /**
     * The 4x2 calendar has no type constant of its own in WidgetRenderer; it takes the else branch.
     */
    override val defaultBackgroundBitmapFactory: CanvasOperation = WidgetRenderer(context, this, -1)

    override val isSupportWidgetAppearance: Boolean = true

    override val cachedData: CalendarWidgetDbData? = null

    override suspend fun onRenderData(
        views: RemoteViews,
        data: CalendarWidgetDbData,
        index: Int
    ) {
    }
}
