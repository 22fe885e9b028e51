/*
 * Supplies the shared base for the count-down widgets. It loads a widget's settings row by id from
 * the count-down widget table and reports that appearance customization is supported. It keeps no
 * cached data and leaves default, data and request rendering empty, so the subclasses do all their
 * drawing in onRenderContent.
 */
package io.belvinor.android.box.widget.countdown

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import countdown2.CountDownItemFactory
import app.widget.data.CountDownWidgetDbData
import app.data.repository.WidgetRepository
import app.widget5.BaseWidget
import kotlin.reflect.KClass

/**
 * 各个尺寸 Widget 的公共实现部分
 */
internal abstract class CommonBaseCountDownDayWidget(
    context: Context,
    provider: KClass<out AppWidgetProvider>,
    layoutFileId: Int,
    widgetName: String,
) : BaseWidget<CountDownWidgetDbData>(context, provider, layoutFileId, widgetName) {

    /**
     * Shared helper whose colorTheme and highlightColor the subclasses set on each render before
     * they call buildDisplayEvent, so those values carry over between renders.
     */
    val countDownWidgetHelper = CountDownItemFactory(context)

    override val isSupportWidgetAppearance: Boolean get() = true

    override suspend fun queryWidgetData(widgetId: Int): CountDownWidgetDbData? {
        return WidgetRepository.getInstance().db
            .countDownWidgetDao()
            .getById(widgetId)
    }

    override val cachedData: CountDownWidgetDbData? get() = null

    override suspend fun onRenderDefault(views: RemoteViews, widgetId: Int) {}

    override suspend fun onRenderData(
        views: RemoteViews,
        data: CountDownWidgetDbData,
        colorAttr: Int
    ) {
    }

    override suspend fun onRequest(integer: Int?) {}

    override fun pattern(widgetId: Int): String {
        // A missing row yields the text "null", because the nullable theme is converted with
        // toString.
        return WidgetRepository.getInstance().db.countDownWidgetDao().getById(widgetId)?.theme.toString()
    }
}
