/*
 * Renders the 2x2 calendar home-screen widget from the CalendarWidgetDbData record stored for each
 * widget id. onRenderContent turns that record into a bitmap of a calendar view, plus a click
 * action that opens a web calendar page in CalendarDetailActivity. pattern builds a key from the
 * stored style and theme.
 */
package io.belvinor.android.box.widget.calendar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.RemoteViews
import app.bundle.bundleOf
import dimens.dipIntToPx
import app.alive.WidgetRenderer
import app.data.repository.WidgetRepository
import app.widget.dao.CalendarWidgetDao
import app.util7.AppHelper
import app.widget.data.CalendarWidgetDbData
import app.widget4.AppSettings
import app.widget5.BaseWidget
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData
import com.bun.miitmdid.R as MiitR
import com.bradalor.birth.R
import io.belvinor.android.box.ui.CalendarDetailActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import java.util.Date

class CommonCalendar2x2Widget(context: Context) : BaseWidget<CalendarWidgetDbData>(
    context,
    Common2x2WidgetProvider::class,
    R.layout.app_common_widget_calendar_2x2,
    "calendar"
) {

    override suspend fun onRequest(rid: Int?) {

    }

    /**
     * The key is "style-theme", with 0 for a missing record or field; style 2 with theme 1 gives
     * "2-1", and no record gives "0-0".
     */
    override fun pattern(widgetId: Int): String {
        val widget = (WidgetRepository.getInstance().db.calendarWidgetDao() as CalendarWidgetDao).findById(widgetId)
        return "${widget?.style ?: 0}-${widget?.theme ?: 0}"
    }

    override suspend fun queryWidgetData(widgetId: Int): CalendarWidgetDbData? {
        return (WidgetRepository.getInstance().db.calendarWidgetDao() as CalendarWidgetDao).findById(widgetId)
    }

    override suspend fun onRenderDefault(views: RemoteViews, index: Int) {

    }

    override suspend fun onRenderContent(views: RemoteViews, data: WidgetRenderData) {
        val setting = data.setting
        // When no stored setting is present, nothing is drawn and no click action is set.
        if (setting != null) {
            val widgetData = setting as CalendarWidgetDbData
            val calendarView =
                AppHelper.createCalendarView(context, Date(), widgetData.theme, widgetData.style)
            val heightSize = context.dipIntToPx(155)
            // The view is measured at exactly 155dp by 155dp and laid out before the bitmap is
            // made, because its width and height stay zero until layout and Bitmap.createBitmap
            // rejects a zero size.
            calendarView.measure(
                View.MeasureSpec.makeMeasureSpec(context.dipIntToPx(155), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY)
            )
            calendarView.layout(
                0,
                0,
                calendarView.measuredWidth,
                calendarView.measuredHeight
            )
            val bitmap =
                Bitmap.createBitmap(
                    calendarView.width,
                    calendarView.height,
                    Bitmap.Config.ARGB_8888
                )
            calendarView.draw(
                Canvas(bitmap)
            )
            views.setImageViewBitmap(MiitR.id.content, bitmap)

            // The beta host is used when the network beta setting is on, and the production host
            // otherwise; both page addresses turn off the page header.
            val calendarUrl = if (AppSettings.isNetworkBetaEnabled()) {
                "https://h5-beta.host.example/calendar?displayHeader=false"
            } else "https://h5.host.example/calendar?displayHeader=false"
            // The page address and three web flags travel as extras, with sharing and the toolbar
            // off and hybrid mode on.
            val params = bundleOf(
                "url" to calendarUrl,
                "web_share" to false,
                "web_tool_bar" to false,
                "web_hybrid" to true
            )
            // A click carries both the launcher's widget id and the stored record's id to the
            // activity.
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
        return "small"
    }

    override fun widgetType(): String {
        return "calendar"
    }

    override val defaultBackgroundBitmapFactory: CanvasOperation =
        WidgetRenderer(context, this, WidgetRenderer.WIDGET_TYPE_CALENDAR_SMALL)

    override val isSupportWidgetAppearance: Boolean get() {
        return true
    }

    /**
     * No cached record is kept here.
     */
    override val cachedData: CalendarWidgetDbData? = null

    override suspend fun onRenderData(
        views: RemoteViews,
        data: CalendarWidgetDbData,
        index: Int
    ) {

    }
}
