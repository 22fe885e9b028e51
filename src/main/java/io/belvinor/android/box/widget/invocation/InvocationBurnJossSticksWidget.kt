/*
 * Shows a fixed 2x2 layout that has no data of its own. Both the default and data render paths
 * only attach a background click, which opens the advanced settings screen tagged with the widget
 * id.
 */
package io.belvinor.android.box.widget.invocation

import android.content.Context
import android.widget.RemoteViews
import com.bradalor.birth.R
import io.belvinor.android.box.ui.AdvanceSettingActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import app.widget5.BaseWidget

class InvocationBurnJossSticksWidget(context: Context) : BaseWidget<String>(
    context,
    Common2x2WidgetProvider::class,
    R.layout.app_widget_invocation_burn_joss_sticks,
    "invocation-burn-joss-sticks"
) {

    /**
     * This is a val set to null, so there is never cached text to render.
     */
    override val cachedData: String? = null

    override fun widgetFamily(): String {
        return "small"
    }

    override suspend fun onRenderDefault(views: RemoteViews, id: Int) {
        render(views, id)
    }

    override suspend fun onRenderData(views: RemoteViews, text: String, id: Int) {
        render(views, id)
    }

    /**
     * There is nothing to fetch, so a request does no work.
     */
    override suspend fun onRequest(id: Int?) {}

    override fun widgetType(): String {
        return "invocation-burn-joss-sticks"
    }

    private fun render(views: RemoteViews, id: Int) {
        views.setClickAction(
            android.R.id.background,
            AdvanceSettingActivity::class.java,
            requestCode = id,
            appWidgetId = id
        )
    }
}
