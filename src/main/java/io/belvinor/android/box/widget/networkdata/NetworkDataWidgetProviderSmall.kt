package io.belvinor.android.box.widget.networkdata

import io.belvinor.android.box.widget.base.BaseWidgetProvider

/**
 * Only widgetClass differs; everything else is inherited from BaseWidgetProvider.
 */
class NetworkDataWidgetProviderSmall : BaseWidgetProvider() {
    override val widgetClass = NetworkDataWidgetSmall::class
}
