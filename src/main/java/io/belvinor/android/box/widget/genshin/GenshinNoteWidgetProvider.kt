package io.belvinor.android.box.widget.genshin

import io.belvinor.android.box.widget.base.BaseWidgetProvider

/**
 * Binds GenshinNoteWidget; everything else is inherited from BaseWidgetProvider unchanged.
 */
class GenshinNoteWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = GenshinNoteWidget::class
}
