/*
 * Points widgetClass at MiuiFishWorkCountdownWidget as a KClass reference, not an instance; the
 * rest is inherited.
 */
package io.belvinor.android.box.widget

import io.belvinor.android.box.widget.base.BaseWidgetProvider
import io.belvinor.android.box.widget.fish.MiuiFishWorkCountdownWidget

class MiuiFishWorkCountdownWidgetProvider : BaseWidgetProvider() {
    override val widgetClass = MiuiFishWorkCountdownWidget::class
}
