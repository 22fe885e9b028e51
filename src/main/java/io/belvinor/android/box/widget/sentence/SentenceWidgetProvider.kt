package io.belvinor.android.box.widget.sentence

import io.belvinor.android.box.widget.base.BaseWidgetProvider

/**
 * Only widgetClass differs; everything else is inherited from BaseWidgetProvider.
 */
class SentenceWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = SentenceWidget::class
}
