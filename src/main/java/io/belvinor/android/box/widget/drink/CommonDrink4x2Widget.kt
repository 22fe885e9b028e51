/*
 * Draws the medium drink widget from a stored JalteRioDbData record and wires its taps.
 * requestCachedData finds the record through the desktop widget entry. onRenderData and
 * onRenderDefault both call render, the latter with null. render paints only when data exists,
 * then always sets a settings click plus separate plus and minus broadcasts to the provider, each
 * carrying the app widget id.
 */
package io.belvinor.android.box.widget.drink

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import app.widget5.BaseWidget
import com.bradalor.birth.R
import app.data.repository.WidgetRepository
import app.jalterio.JalteRioRenderer
import io.belvinor.android.box.db.AppDb
import io.belvinor.android.box.ui.drink.DrinkSettingActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import app.widget.data.JalteRioDbData
import app.widget4.setRemoteViewBackgroundResource

class CommonDrink4x2Widget(context: Context) :
    BaseWidget<JalteRioDbData>(context, Common4x2WidgetProvider::class, R.layout.app_widget_drink_4x2, "drink") {

    private val jalteRioRenderHelper by lazy {
        JalteRioRenderer
    }

    override var cachedData: JalteRioDbData? = null

    override suspend fun onRequest(widgetId: Int?) {
    }

    override suspend fun onRenderData(
        remoteViews: RemoteViews,
        data: JalteRioDbData,
        widgetId: Int
    ) {
        render(remoteViews, widgetId, data)
    }

    override suspend fun onRenderDefault(remoteViews: RemoteViews, widgetId: Int) {
        render(remoteViews, widgetId, null)
    }

    override fun widgetFamily(): String = "medium"

    override fun widgetType(): String = "drink"


    /**
     * Returns null without a drink query when the desktop widget row or its sizeLevel is missing.
     */
    override fun requestCachedData(widgetId: Int): JalteRioDbData? {
        val db: AppDb = WidgetRepository.getInstance().db
        // the desktop widget entry points at the drink data it shows
        val dataId = db.desktopWidgetDao().getByAppWidgetId(widgetId)?.sizeLevel
        if (dataId != null) {
            return db.jalteRioDao().getById(dataId)
        }
        return null
    }

    override fun pattern(appWidgetId: Int): String {
        val data = WidgetRepository.getInstance().db.jalteRioDao().getById(appWidgetId)
        return data?.selectedStyle.toString()
    }

    /**
     * With null data the layout's own background and content stay, yet all three click actions are
     * still attached.
     */
    suspend fun render(remoteViews: RemoteViews, widgetId: Int, data: JalteRioDbData?) {
        if (data != null) {
            val renderData = jalteRioRenderHelper.refreshState(data)
            // The theme comes from the refreshed state: 0 picks the white background, and any
            // other value, say 1, picks the dark 333 one.
            remoteViews.setRemoteViewBackgroundResource(
                android.R.id.background,
                if (renderData.selectedTheme == 0) R.drawable.bg_widget_white else R.drawable.bg_widget_333
            )
            remoteViews.setImageViewBitmap(
                com.bun.miitmdid.R.id.content,
                jalteRioRenderHelper.renderBitmap(context, renderData)
            )
        }

        // set click action
        val widgetDataId = data?.id
        // On a default render widgetDataId is null, and the extras tell the settings screen this
        // is the "medium" family.
        remoteViews.setClickAction(
            android.R.id.background,
            DrinkSettingActivity::class.java, widgetId,
            appWidgetId = widgetId,
            widgetDataId = widgetDataId,
            extras = bundleOf("widget_family" to widgetFamily()),
            fromSettingPage = false
        )

        // Using widgetId as the request code gives each widget its own PendingIntent, so
        // FLAG_UPDATE_CURRENT for one widget does not replace another widget's widget_id extra.
        val actionPlus = Intent(context, provider())
        actionPlus.action = "io.belvinor.android.box.widget.drink.ACTION_WIDGET_DRINK_PLUS"
        actionPlus.putExtra("widget_id", widgetId)
        remoteViews.setOnClickPendingIntent(
            R.id.layPlus,
            PendingIntent.getBroadcast(
                context,
                widgetId,
                actionPlus,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        // This intent has the same component and request code as the plus intent, but its
        // different action makes the two intents unequal, so the minus PendingIntent does not
        // replace the plus one.
        val actionMinus = Intent(context, provider())
        actionMinus.action = "io.belvinor.android.box.widget.drink.ACTION_WIDGET_DRINK_MINUS"
        actionMinus.putExtra("widget_id", widgetId)
        remoteViews.setOnClickPendingIntent(
            R.id.layMinus,
            PendingIntent.getBroadcast(
                context,
                widgetId,
                actionMinus,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }
}
