package io.belvinor.android.box.widget.clock

import app.data.repository.WidgetRepository

import android.content.Context
import android.widget.RemoteViews
import com.bradalor.birth.R
import app.digitalclock.ClockDigitsBinder
import app.widget.data.DigitalClockWidgetDbData
import app.widget6.WidgetRenderData
import io.belvinor.android.box.ui.setting.WidgetSettingActivity

/**
 * The "digital-clock" key is shared by the 2x2 and 4x2 variants. The digit images follow the
 * stored theme and the foreground color of the appearance.
 */
class DigitalClock2x2Widget(
    context: Context
) : Base2x2Widget<DigitalClockWidgetDbData>(
    context, R.layout.app_widget_digital_clock_2x2, "digital-clock"
) {

    override val isSupportWidgetAppearance: Boolean
        get() = true

    override suspend fun onRenderContent(views: RemoteViews, data: WidgetRenderData) {
        ClockDigitsBinder.bindDigits(views, data)
        views.setClickAction(
            R.id.content,
            WidgetSettingActivity::class.java,
            requestCode = data.widgetId,
            appWidgetId = data.widgetId,
            widgetDataId = (data.setting as DigitalClockWidgetDbData?)?.id
        )
    }

    override suspend fun queryWidgetData(widgetId: Int): DigitalClockWidgetDbData? {
        return WidgetRepository.getInstance().db.digitalClockWidgetDao().query(widgetId)
    }
}
