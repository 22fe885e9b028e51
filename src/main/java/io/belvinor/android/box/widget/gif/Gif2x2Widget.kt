/*
 * Renders a small GIF widget by filling a view flipper with one image per stored file path, then
 * setting what a tap on the background opens. The desktop widget record is looked up by
 * appWidgetId, and its sizeLevel serves as the id of the GIF record. Both render entry points lead
 * to the same private onRender, so any supplied data string is ignored. The tap opens the VIP
 * purchase screen when the payment item reports a free trial, and the GIF settings screen
 * otherwise.
 */
package io.belvinor.android.box.widget.gif

import app.data.repository.WidgetRepository

import android.content.Context
import android.util.Size
import android.widget.RemoteViews
import app.widget5.BaseWidget
import app.bootstrap.LazyServices
import com.bradalor.birth.R
import app.widget.dao.DesktopWidgetDaoImpl
import app.widget.dao.GifWidgetDaoImpl
import app.birth.action.ExploreRepository
import io.belvinor.android.box.ui.GifWidgetSettingActivity
import io.belvinor.android.box.ui.vip.PurchaseVipActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import java.io.File
import app.data.store.PermissionDialogHelper
import app.analytics.WidgetUtils

class Gif2x2Widget(context: Context) :
    BaseWidget<String>(
        context,
        Common2x2WidgetProvider::class,
        R.layout.app_widget_gif,
        "gif"
    ) {

    override fun widgetType(): String {
        return "gif"
    }

    override fun widgetFamily(): String {
        return "small"
    }

    /**
     * Starts as null, and nothing in this class assigns it.
     */
    override var cachedData: String? = null

    /**
     * Fetches nothing, because onRender reads everything it needs from the database.
     */
    override suspend fun onRequest(appWidgetId: Int?) {
    }

    override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
        onRender(views, appWidgetId)
    }

    /**
     * The data argument is not read, so this draws exactly what onRenderDefault draws.
     */
    override suspend fun onRenderData(views: RemoteViews, data: String, appWidgetId: Int) {
        onRender(views, appWidgetId)
    }

    private suspend fun onRender(views: RemoteViews, widgetId: Int) {
        val size = getWidgetSize(widgetId)
        val size2 = Size(size.width, size.width)
        val wDao = WidgetRepository.getInstance()
        val db = WidgetRepository.getInstance().db
        val itemDao = db.desktopWidgetDao()
        // The record's sizeLevel holds the GIF record id here. The same value is passed on as
        // widgetDataId for the click.
        val desktopItem = (itemDao as DesktopWidgetDaoImpl).getByAppWidgetId(widgetId)
        val sizeLevel = desktopItem?.sizeLevel
        val gif = sizeLevel?.let {
            val gifDao = db.gifWidgetDao()
            (gifDao as GifWidgetDaoImpl).findById(it)
        }
        // Each path becomes a flipper child, in list order. If there is no desktop record, no GIF
        // record or no path list, nothing is added.
        gif?.imagePaths?.forEach { path ->
            val itemViews = RemoteViews(context.packageName, R.layout.view_gif_widget_item)
            itemViews.setImageViewUri(R.id.ivImage, WidgetUtils.getFileUri(context, File(path)))
            views.addView(R.id.viewFlipper, itemViews)
        }

        // A missing payment item or config makes vipFreeTrial null. That null is not true, so it
        // selects the settings screen.
        val paymentItem = ExploreRepository.getInstance().findItem(widgetType(), widgetFamily(), "")
        val vipFreeTrial = paymentItem?.config?.isFreeTrialed()
        val clz = if (vipFreeTrial == true) {
            LazyServices.getSecondService()
            PurchaseVipActivity::class.java
        } else {
            GifWidgetSettingActivity::class.java
        }
        // Passing widgetId as the request code gives each widget instance its own code.
        views.setClickAction(
            android.R.id.background,
            clz,
            requestCode = widgetId,
            appWidgetId = widgetId,
            widgetDataId = desktopItem?.sizeLevel
        )
    }
}
