package io.belvinor.android.box.widget.weather

import io.belvinor.android.box.widget.base.BaseWidgetProvider

/**
 * Only widgetClass differs; everything else is inherited from BaseWidgetProvider.
 */
class MiuiWeatherWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = MiuiWeatherWidget::class
}
