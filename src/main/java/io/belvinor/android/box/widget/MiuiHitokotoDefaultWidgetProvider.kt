/*
 * Overrides only widgetClass, giving BaseWidgetProvider the MiuiHitokotoDefaultWidget class; no
 * other member is changed here.
 */
package io.belvinor.android.box.widget

import io.belvinor.android.box.widget.base.BaseWidgetProvider
import io.belvinor.android.box.widget.hitokoto.MiuiHitokotoDefaultWidget

class MiuiHitokotoDefaultWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = MiuiHitokotoDefaultWidget::class
}
