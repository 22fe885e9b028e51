package io.belvinor.android.box.widget.systeminfo

import android.os.Bundle
import android.widget.RemoteViews
import io.belvinor.android.box.main.AgreementActivity

/**
 * The views supplier of [BaseSystemInfoWidget.onRender]: a tap anywhere on the widget opens
 * AgreementActivity with [extras] (the system-info tab), using [widgetId] as the request code.
 * Returns the same [views].
 */
fun BaseSystemInfoWidget.Companion.UpsellWixBasedClickAction(
    widget: BaseSystemInfoWidget,
    widgetId: Int,
    extras: Bundle,
    views: RemoteViews,
): RemoteViews {
    with(widget) {
        views.setClickAction(
            android.R.id.background,
            AgreementActivity::class.java,
            appWidgetId = widgetId,
            requestCode = widgetId,
            extras = extras,
        )
    }
    return views
}
