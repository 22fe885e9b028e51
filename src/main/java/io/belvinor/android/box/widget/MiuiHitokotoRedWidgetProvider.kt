/*
 * Sets widgetClass to the MiuiHitokotoRedWidget class; all remaining provider behaviour comes from
 * BaseWidgetProvider.
 */
package io.belvinor.android.box.widget

import io.belvinor.android.box.widget.base.BaseWidgetProvider
import io.belvinor.android.box.widget.hitokoto.MiuiHitokotoRedWidget

class MiuiHitokotoRedWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = MiuiHitokotoRedWidget::class
}
