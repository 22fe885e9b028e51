/*
 * Names MiuiFishWorkMoneyWidget as this provider's widgetClass and adds nothing else to
 * BaseWidgetProvider.
 */
package io.belvinor.android.box.widget

import io.belvinor.android.box.widget.base.BaseWidgetProvider
import io.belvinor.android.box.widget.fish.MiuiFishWorkMoneyWidget

class MiuiFishWorkMoneyWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = MiuiFishWorkMoneyWidget::class
}
