/*
 * Hands BaseWidgetProvider the MiuiDarkSystemInfoWidget class through widgetClass; the type is
 * inferred as a KClass reference.
 */
package io.belvinor.android.box.widget

import io.belvinor.android.box.widget.base.BaseWidgetProvider
import io.belvinor.android.box.widget.systeminfo.MiuiDarkSystemInfoWidget

class MiuiLargeDarkSystemInfoWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = MiuiDarkSystemInfoWidget::class
}
