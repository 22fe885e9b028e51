package io.belvinor.android.box.widget.car

import io.belvinor.android.box.widget.base.BaseWidgetProvider

/**
 * Binds CarInfoWidget; everything else is inherited from BaseWidgetProvider unchanged.
 */
class CarInfoWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = CarInfoWidget::class
}
