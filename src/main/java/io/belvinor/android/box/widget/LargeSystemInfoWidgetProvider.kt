/*
 * Supplies the LightSystemInfoWidget class as widgetClass; everything else is inherited from
 * BaseWidgetProvider.
 */
package io.belvinor.android.box.widget

import io.belvinor.android.box.widget.base.BaseWidgetProvider
import io.belvinor.android.box.widget.systeminfo.LightSystemInfoWidget

class LargeSystemInfoWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = LightSystemInfoWidget::class
}
