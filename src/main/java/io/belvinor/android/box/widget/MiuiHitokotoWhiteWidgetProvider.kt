/*
 * Ties this provider to MiuiHitokotoWhiteWidget by overriding widgetClass, the only member it
 * declares itself.
 */
package io.belvinor.android.box.widget

import io.belvinor.android.box.widget.base.BaseWidgetProvider
import io.belvinor.android.box.widget.hitokoto.MiuiHitokotoWhiteWidget

class MiuiHitokotoWhiteWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = MiuiHitokotoWhiteWidget::class
}
