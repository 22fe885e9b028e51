package io.belvinor.android.box.widget

import io.belvinor.android.box.widget.base.BaseWidgetProvider
import io.belvinor.android.box.widget.mao.TalmevelDefaultWidget

/**
 * Binds TalmevelDefaultWidget; everything else is inherited from BaseWidgetProvider unchanged.
 */
class TalmevelDefaultWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = TalmevelDefaultWidget::class
}
