package io.belvinor.android.box.widget

import io.belvinor.android.box.widget.base.BaseWidgetProvider
import io.belvinor.android.box.widget.hitokoto.HitokotoRedWidget

/**
 * Only widgetClass differs; everything else is inherited from BaseWidgetProvider.
 */
class HitokotoRedWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = HitokotoRedWidget::class
}
