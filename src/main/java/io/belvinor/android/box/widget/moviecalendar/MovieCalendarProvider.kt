package io.belvinor.android.box.widget.moviecalendar

import io.belvinor.android.box.widget.base.BaseWidgetProvider

/**
 * Only widgetClass differs; everything else is inherited from BaseWidgetProvider.
 */
class MovieCalendarProvider : BaseWidgetProvider() {
    override val widgetClass = MovieCalendarWidget::class
}
