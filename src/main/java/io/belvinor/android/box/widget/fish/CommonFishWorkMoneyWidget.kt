/*
 * Renders a small work-earnings widget. onRenderContent colours the title and the earnings text
 * from the foreground appearance and starts the widget service on every render. It then makes the
 * root open AgreementActivity on the fish settings tab. No text is written into tvTitle or
 * tvEarnings in this class, only their colours. cachedData is always null, so nothing is cached
 * between renders.
 */
package io.belvinor.android.box.widget.fish

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.compose.runtime.internal.StabilityInferred
import com.bradalor.birth.R
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import app.bundle.bundleOf
import app.draw.CanvasBackgroundDrawer
import app.analytics.WidgetUtils
import app.widget5.BaseWidget
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData

@StabilityInferred(parameters = 0)
class CommonFishWorkMoneyWidget(context: Context) :
    BaseWidget<Any>(
        context,
        Common2x2WidgetProvider::class,
        R.layout.app_widget_fish_work_money,
        "fiwomo"
    ) {
    override val cachedData: Any? get() {
        return null
    }

    private var mTimerIntent: Intent? = null

    /**
     * Built once per instance and returned by defaultBackgroundBitmapFactory on each render.
     */
    private val backgroundFactory: CanvasOperation =
        CanvasBackgroundDrawer(
            1
        )

    override val defaultBackgroundBitmapFactory: CanvasOperation? get() {
        return backgroundFactory
    }

    override suspend fun onRenderData(
        setRemoteViews: RemoteViews,
        data: Any,
        configType: Int
    ) {

    }

    private fun bindService() {
        WidgetUtils.startWidgetServiceIntent(context)
    }

    override suspend fun onRenderContent(
        setRemoteViews: RemoteViews,
        data: WidgetRenderData
    ) {
        //获取到最新的外观配置
        val appearance = data.appearance

        // Unlike the countdown widget, the Default and fallback branches take the earnings colour
        // from the dark_brown resource. Common and Solid use their one colour for both views.
        val (textColor, roundColor) = when (val foreground = appearance?.foreground) {
            is WidgetForegroundAppearance.Default -> Pair(
                context.getColor(R.color.color_87807D),
                context.getColor(R.color.dark_brown)
            )
            is WidgetForegroundAppearance.Common -> {
                Pair(foreground.color, foreground.color)
            }
            is WidgetForegroundAppearance.Solid -> {
                Pair(foreground.color, foreground.color)
            }
            else -> {
                Pair(
                    context.getColor(R.color.color_87807D),
                    context.getColor(R.color.dark_brown)
                )
            }
        }
        setRemoteViews.setTextColor(R.id.tvTitle, textColor)
        // The second colour of the pair goes to the earnings text rather than to image tints.
        setRemoteViews.setTextColor(R.id.tvEarnings, roundColor)

        // The service starts unconditionally here, while the countdown widget starts it only once
        // a time is set.
        bindService()
        //设置跳转交互
        setRemoteViews.setClickAction(
            R.id.root,
            AgreementActivity::class.java,
            appWidgetId = data.widgetId,
            requestCode = data.widgetId,
            extras = bundleOf(
                "home_main_tab_type" to "home_main_tab_type_fish_setting",
            )
        )
    }

    override suspend fun onRenderDefault(setRemoteViews: RemoteViews, configType: Int) {
    }
    override suspend fun onRequest(widgetId: Int?) {
    }

    override fun widgetFamily(): String {
        return "small"
    }

    override val isSupportWidgetAppearance: Boolean get() {
        return true
    }

    override fun widgetType(): String {
        return "fiwomo" // 摸鱼-工资
    }
}
