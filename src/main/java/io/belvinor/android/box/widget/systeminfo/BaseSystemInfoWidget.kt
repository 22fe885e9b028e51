/*
 * Shared base for system-info widgets that draw through a SystemInfoViewUpdater created on first
 * use. Both the default and the data render callbacks call onRender and ignore any data. The
 * request, app-destroy and foreground hooks do nothing, and cachedData is always null, so each
 * render uses only the current settings and flags. onRender either hides the tips image and lets
 * the updater fill the views, or shows a rounded tips bitmap instead. Subclasses supply isDark(),
 * which is read when the updater is built, and a broadcast receiver.
 */
package io.belvinor.android.box.widget.systeminfo

import android.content.BroadcastReceiver
import android.content.Context
import android.util.Size
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import app.bundle.BaseHelper
import app.bundle.bundleOf
import app.flags.FeatureFlags
import android.appwidget.AppWidgetProvider
import kotlin.reflect.KClass
import app.widget.sysinfo.SystemInfoViewUpdater
import app.widget.data.WidgetThemeType
import app.widget.util.WidgetUtil
import app.widget4.AppSettings
import app.widget5.BaseWidget
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.ui.obrenia.ObreNiaActivity

abstract class BaseSystemInfoWidget(
    context: Context,
    provider: KClass<out AppWidgetProvider>,
    @LayoutRes rootLayout: Int,
    widgetName: String,
) : BaseWidget<Any?>(context, provider, rootLayout, widgetName) {
    /**
     * Built through a lazy delegate rather than in the constructor, so createSystemInfoRender
     * calls isDark() on a fully constructed subclass. The delegate keeps the instance, so later
     * changes to isDark() do not reach it.
     */
    private val systemInfoRender by WidgetUtil.createSynchronizedLazy {
        createSystemInfoRender(context, this)
    }

    override fun widgetFamily(): String = "medium"

    override fun needInsertToDb(): Boolean = true

    override suspend fun onRequest(widgetIds: Int?) {

    }

    override suspend fun onRenderDefault(views: RemoteViews, widgetId: Int) {
        onRender(views, widgetId)
    }

    override suspend fun onRenderData(views: RemoteViews, data: Any?, widgetId: Int) {
        onRender(views, widgetId)
    }

    override val cachedData: Any? get() = null

    override fun onAppDestroy() {

    }

    override fun onAppForeground() {

    }

    abstract fun broadcastReceiver(): BroadcastReceiver?

    open suspend fun onRender(views: RemoteViews, widgetId: Int, isIconMiui: Boolean = true) {
        // Reads a stored boolean and falls back to false when nothing is stored.
        val isTipShown = AppSettings.get(
            false, "key_system_widget_widget_new_update_tips_is_shown_2023"
        )

        // Any one of the three conditions selects the updater path. The tips image appears only
        // when the tip is unshown, the flag is off and isIconMiui is true. Because isIconMiui
        // defaults to true, callers pass false to force the updater path.
        if (isTipShown || FeatureFlags.isEpsilonEnabled() || isIconMiui.not()) {
            views.setViewVisibility(R.id.ivImage, View.GONE)
            val extra = bundleOf(
                "home_main_tab_type" to "home_main_tab_type_system_info",
                "system_info_index" to 0,
            )

            // The supplier adds the background click to whatever RemoteViews the updater hands it
            // and returns that same instance. The click uses widgetId as its request code, so each
            // widget keeps its own pending action.
            systemInfoRender.updateViews(
                views = views,
                style = getWidgetStyle(widgetId),
                size = getWidgetSize(widgetId),
                skipScale = isMiui(),
                supplier = { rmv: RemoteViews ->
                    rmv.setClickAction(
                        android.R.id.background,
                        AgreementActivity::class.java,
                        appWidgetId = widgetId,
                        requestCode = widgetId,
                        extras = extra)
                    rmv
                },
                isUsingLightVariant = false,
                isUsingDarkVariant = false
            )
        } else {
            // Target size for the tips bitmap is 329 x 155 dp, converted to pixels for the current
            // density.
            val widgetWidth = BaseHelper.dipIntToPx(context, 329)
            val widgetHeight = BaseHelper.dipIntToPx(context, 155)

            val bitmap = loadRoundedBitmap(
                R.drawable.ill_annual_summary_system_info_widget_tips,
                Size(widgetWidth, widgetHeight),
                radius = BaseHelper.dimenPx(
                    context,
                    R.dimen.app_widget_radius
                ),
                fitCenter = true,
            )
            views.setImageViewBitmap(R.id.ivImage, bitmap)

            // The bitmap is set before the view is made visible, because the updater path hides
            // this same view.
            views.setViewVisibility(R.id.ivImage, View.VISIBLE)
            views.setClickAction(R.id.ivImage, ObreNiaActivity::class.java, appWidgetId = widgetId, requestCode = widgetId)
        }
    }

    open fun isDark(): Boolean = false

    /**
     * These extensions let subclasses style their own RemoteViews. The background call goes
     * through the shared updater, so calling it creates the updater if it does not exist yet.
     */
    fun RemoteViews.renderBackground(style: WidgetThemeType, isDarkMiui: Boolean = false) {
        systemInfoRender.setBackground(this, style, isDarkMiui)
    }

    fun RemoteViews.renderFontColor(@ColorInt fontColor: Int) {
        SystemInfoViewUpdater.setTextColors(this, fontColor)
    }

    companion object {
        /**
         * Scaling is enabled at construction, but onRender can still skip it per update with
         * skipScale.
         */
        internal fun createSystemInfoRender(
            context: Context,
            widget: BaseSystemInfoWidget,
        ) = SystemInfoViewUpdater(context, widget.isDark(), enableScale = true)
    }
}
