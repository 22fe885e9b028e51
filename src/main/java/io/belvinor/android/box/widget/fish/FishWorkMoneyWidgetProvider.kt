package io.belvinor.android.box.widget.fish

import io.belvinor.android.box.widget.base.BaseWidgetProvider

/**
 * Only widgetClass differs; everything else is inherited from BaseWidgetProvider.
 */
class FishWorkMoneyWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = FishWorkMoneyWidget::class
}
