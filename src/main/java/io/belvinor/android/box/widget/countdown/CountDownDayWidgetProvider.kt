/*
 * Ties CountDownDayWidget to the app-widget provider. When the first instance is enabled, it asks
 * WidgetUtils to create its service intent, and skips this when the context is null.
 */
package io.belvinor.android.box.widget.countdown

import android.content.Context
import app.analytics.WidgetUtils
import io.belvinor.android.box.widget.base.BaseWidgetProvider
import kotlin.reflect.KClass

class CountDownDayWidgetProvider : BaseWidgetProvider() {
    override val widgetClass: KClass<*>
        get() = CountDownDayWidget::class

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        context?.let {
            WidgetUtils.createServiceIntent(it)
        }
    }
}
