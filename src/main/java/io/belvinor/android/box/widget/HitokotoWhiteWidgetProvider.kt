package io.belvinor.android.box.widget

import io.belvinor.android.box.widget.base.BaseWidgetProvider
import io.belvinor.android.box.widget.hitokoto.HitokotoWhiteWidget

/**
 * Only widgetClass differs; everything else is inherited from BaseWidgetProvider.
 */
class HitokotoWhiteWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = HitokotoWhiteWidget::class
}
