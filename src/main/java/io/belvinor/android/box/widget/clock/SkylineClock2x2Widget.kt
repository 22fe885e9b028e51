/*
 * Skyline clock widget at the 2x2 size. Base2x2Widget receives the layout and the "skyline-clock"
 * tag. This class supplies six time-of-day backgrounds, writes the date and time through
 * DateTimeRenderer, and makes the content area clickable with the intent from
 * homeTabPendingIntent. Stored settings are read by widget id from the normal-widget DAO.
 */
package io.belvinor.android.box.widget.clock

import android.content.Context
import android.widget.RemoteViews
import com.bradalor.birth.R
import app.widget.dao.NormalWidgetDaoImpl
import app.digitalclock.DateTimeRenderer
import app.digitalclock.DayPeriodDrawable
import app.data.repository.WidgetRepository
import app.errors.homeTabPendingIntent
import app.widget.data.NormalWidgetDbData
import app.widget6.WidgetRenderData

class SkylineClock2x2Widget(
    context: Context
) : Base2x2Widget<NormalWidgetDbData>(
    context, R.layout.app_widget_skyline_clock_2x2, "skyline-clock"
) {

    /**
     * Six small backgrounds, from before dawn to late at night, are handed to DayPeriodDrawable in
     * that order.
     */
    override val defaultBackgroundBitmapFactory: DayPeriodDrawable =
        DayPeriodDrawable(
            context,
            listOf(
                R.drawable.ill_skyline_clock_bg_small_01_before_dawn,
                R.drawable.ill_skyline_clock_bg_small_02_morning,
                R.drawable.ill_skyline_clock_bg_small_03_noon,
                R.drawable.ill_skyline_clock_bg_small_04_afternoon,
                R.drawable.ill_skyline_clock_bg_small_05_evening,
                R.drawable.ill_skyline_clock_bg_small_06_late_at_night,
            )
        )

    private val render = DateTimeRenderer(context)

    override val isSupportWidgetAppearance: Boolean
        get() = true

    override suspend fun onRenderContent(views: RemoteViews, data: WidgetRenderData) {
        // The 4x2 variant passes 32 here in place of 24.
        render.updateDateTime(views, 24)
        // The cast is to a nullable type, so a null setting gives a null id. A setting of any
        // other type throws ClassCastException.
        views.setOnClickPendingIntent(
            R.id.content, homeTabPendingIntent(
                this, data.widgetId,
                (data.setting as NormalWidgetDbData?)?.id, 4
            )
        )
    }

    override suspend fun queryWidgetData(widgetId: Int): NormalWidgetDbData? {
        val databaseLazy = WidgetRepository.valueProviderLazy
        // The cast throws if the repository's DAO is not a NormalWidgetDaoImpl.
        return (WidgetRepository.getInstance().db.normalWidgetDao() as NormalWidgetDaoImpl)
            .findNormalWidgetById(widgetId)
    }

}
