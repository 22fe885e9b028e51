/*
 * Binds this provider to DarkSystemInfoWidget through widgetClass; every other behaviour comes
 * unchanged from BaseWidgetProvider.
 */
package io.belvinor.android.box.widget

import io.belvinor.android.box.widget.base.BaseWidgetProvider
import io.belvinor.android.box.widget.systeminfo.DarkSystemInfoWidget

class LargeDarkSystemInfoWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = DarkSystemInfoWidget::class
}
