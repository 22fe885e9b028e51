package io.belvinor.android.box.widget

import io.belvinor.android.box.widget.base.BaseWidgetProvider
import io.belvinor.android.box.widget.mao.Talmevel3Widget

/**
 * Binds Talmevel3Widget; everything else is inherited from BaseWidgetProvider unchanged.
 */
class Talmevel3WidgetProvider : BaseWidgetProvider() {
    override val widgetClass = Talmevel3Widget::class
}
