/*
 * Chooses MiuiLightSystemInfoWidget as widgetClass; this subclass declares nothing else beyond
 * that one override.
 */
package io.belvinor.android.box.widget

import io.belvinor.android.box.widget.base.BaseWidgetProvider
import io.belvinor.android.box.widget.systeminfo.MiuiLightSystemInfoWidget

class MiuiLargeSystemInfoWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = MiuiLightSystemInfoWidget::class
}
