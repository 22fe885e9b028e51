package io.belvinor.android.box.widget.shortcut

import io.belvinor.android.box.widget.base.BaseWidgetProvider

/**
 * Only widgetClass differs; everything else is inherited from BaseWidgetProvider.
 */
class ShortcutWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = ShortcutWidget::class
}
