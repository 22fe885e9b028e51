package io.belvinor.android.box.widget.genshin

import io.belvinor.android.box.widget.base.BaseWidgetProvider

/**
 * Binds GenshinResinWidget; everything else is inherited from BaseWidgetProvider unchanged.
 */
class GenshinResinWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = GenshinResinWidget::class
}
