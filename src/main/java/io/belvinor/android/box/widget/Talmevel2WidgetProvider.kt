package io.belvinor.android.box.widget

import io.belvinor.android.box.widget.base.BaseWidgetProvider
import io.belvinor.android.box.widget.mao.Talmevel2Widget

/**
 * Binds Talmevel2Widget; everything else is inherited from BaseWidgetProvider unchanged.
 */
class Talmevel2WidgetProvider : BaseWidgetProvider() {
    override val widgetClass = Talmevel2Widget::class
}
