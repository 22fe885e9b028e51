/*
 * Builds the RemoteViews for one app widget and pushes them to the host's manager. The host
 * prepares the render data, and one renderer path is chosen from the slot check and flags. A
 * single name label is then rebuilt inside the result before the widget is updated. The host cache
 * is cleared only after that update succeeds; any failure is logged and passed to the host with
 * this widget id.
 */
package app.widget5

import android.view.View
import android.widget.RemoteViews
import com.bradalor.birth.R
import app.home.ExploreActionLambda
import app.prefs2.AppUtils
import app.widget6.WidgetRenderer
import app.widget6.WidgetViewsBuilder

class WidgetAppearanceRenderer(
    private val host: BaseWidget<*>,
    private val appWidgetId: Int,
    private val primaryRenderer: WidgetRenderer,
    private val hasPrimary: Boolean,
    private val secondaryRenderer: WidgetRenderer,
    private val hasSecondary: Boolean,
    private val tertiaryRenderer: WidgetRenderer,
    private val appearanceStrategy: WidgetViewsBuilder,
    private val appearanceRenderer: WidgetRenderer,
    private val miuiRenderer: WidgetRenderer,
) {
    suspend fun renderAppearance() {
        val appearanceId = appWidgetId
        try {
            val dispatchCommand = host.prepareRenderData(appearanceId)
            // The first true case wins: a required slot uses the primary renderer, the hasPrimary
            // flag selects the secondary renderer, and hasSecondary selects the tertiary one.
            val dispatchData = when {
                host.requireWidgetSlot(appearanceId) -> host.combineViews(primaryRenderer.renderWidget(dispatchCommand))
                hasPrimary -> host.combineViews(secondaryRenderer.renderWidget(dispatchCommand))
                hasSecondary -> host.combineViews(tertiaryRenderer.renderWidget(dispatchCommand))
                // With appearance support, the builder's views and the appearance renderer's views
                // are both passed to combineViews.
                host.isSupportWidgetAppearance -> host.combineViews(
                    appearanceStrategy.buildRemoteViews(dispatchCommand),
                    appearanceRenderer.renderWidget(dispatchCommand)
                )

                // On MIUI the appearance renderer's output is used as is, without combineViews.
                host.isMiui() -> appearanceRenderer.renderWidget(dispatchCommand)
                else -> host.combineViews(appearanceRenderer.renderWidget(dispatchCommand))
            }
            val layWidgetNameId = R.id.layWidgetName
            // Emptying the container first means it holds exactly one name view, whatever the
            // chosen renderer put there.
            dispatchData.removeAllViews(layWidgetNameId)
            val nameViews = RemoteViews(
                miuiRenderer.context.packageName,
                R.layout.app_widget_appearance_name
            )
            // The name label keeps its space even when there is no name to show
            val widgetName = dispatchCommand.appearance?.widgetName
            if (widgetName == null) {
                nameViews.setViewVisibility(R.id.tvWidgetName, View.INVISIBLE)
            } else {
                nameViews.setViewVisibility(R.id.tvWidgetName, View.VISIBLE)
                nameViews.setTextViewText(R.id.tvWidgetName, widgetName)
            }
            dispatchData.addView(layWidgetNameId, nameViews)
            // The host decides whether this widget id gets a partial or a full update.
            if (host.needPartiallyUpdateAppWidget()) {
                host.manager.partiallyUpdateAppWidget(appearanceId, dispatchData)
            } else {
                host.manager.updateAppWidget(appearanceId, dispatchData)
            }
            // Reached only after the update call returns, so a failed render leaves the cache
            // untouched.
            host.clearCache()
        } catch (renderError: Throwable) {
            // Unlike the request loop's handler, this one reports the failing widget id to the
            // host.
            AppUtils.logWarnDefaults(3, null, null, ExploreActionLambda(host, appearanceId, 12))
            host.onRenderException(appearanceId, renderError)
            return
        }
    }
}
