package io.belvinor.android.box.widget

import io.belvinor.android.box.widget.base.BaseWidgetProvider
import io.belvinor.android.box.widget.hitokoto.HitokotoDefaultWidget

/**
 * Only widgetClass differs; everything else is inherited from BaseWidgetProvider.
 */
class HitokotoDefaultWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = HitokotoDefaultWidget::class
}
