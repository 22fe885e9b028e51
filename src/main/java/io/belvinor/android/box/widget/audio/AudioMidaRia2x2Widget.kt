/*
 * Draws a 2x2 widget showing one image, picked by the style saved in the widget's stored row, and
 * wires two tap areas on it. queryWidgetData and pattern both load that row by widget id through
 * InvocationTempleDaoImpl. onRenderContent reads the row from the render data, maps its
 * selectedStyle to a drawable through blockImageIds, and passes the drawable and the row id to
 * onRender. The bottom tap area broadcasts to the class from provider() with the widget id and
 * drawable. The top tap area opens AudioMidaRiaDetailActivity unless hideTop is set.
 */
package io.belvinor.android.box.widget.audio

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.data.repository.WidgetRepository
import app.widget.dao.InvocationTempleDaoImpl
import app.widget.data.InvocationTempleDbData
import app.widget5.BaseWidget
import app.widget6.WidgetRenderData
import com.bradalor.birth.R
import io.belvinor.android.box.ui.AudioMidaRiaDetailActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider

class AudioMidaRia2x2Widget(context: Context) : BaseWidget<InvocationTempleDbData>(
    context,
    Common2x2WidgetProvider::class,
    R.layout.app_widget_audio_temple_block,
    "audio-temple-block"
) {


    /**************************************************** Render Functions ****************************************************/

    fun onRender(views: RemoteViews, widgetId: Int, hideTop: Boolean = false, templeResource: Int, blockId: Int?) {
        views.setImageViewResource(R.id.ivImage, templeResource)
        val intent = Intent(context, provider())
        intent.action = "io.belvinor.android.box.widget.audioMidaRia.MUSIC_PLAY_CLICK"
        intent.putExtra("widget_id", widgetId)
        intent.putExtra("temple_resource", templeResource)
        // Using widgetId as the request code gives each widget its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the extras when one already exists, for example after a
        // style change alters temple_resource.
        views.setOnClickPendingIntent(
            R.id.tvBottomClick,
            PendingIntent.getBroadcast(
                context, widgetId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // onRenderContent never passes hideTop, so on that path the top tap area is always wired.
        if (!hideTop) {
            views.setClickAction(
                R.id.tvTopClick,
                AudioMidaRiaDetailActivity::class.java,
                requestCode = widgetId,
                appWidgetId = widgetId,
                widgetDataId = blockId
            )
        }
    }


    override fun widgetType(): String {
        return "audio-temple-block"
    }

    override fun widgetFamily(): String {
        return "small"
    }

    override fun pattern(widgetId: Int): String {
        val data = (WidgetRepository.getInstance().db.invocationTempleDao() as InvocationTempleDaoImpl)
            .findById(widgetId)
        // When no row exists, the safe call gives null and toString() returns the text "null"
        // rather than a Kotlin null.
        return data?.selectedStyle.toString()
    }

    override suspend fun onRequest(id: Int?) {

    }

    override suspend fun onRenderData(views: RemoteViews, data: InvocationTempleDbData, widgetId: Int) {

    }

    override suspend fun onRenderDefault(views: RemoteViews, widgetId: Int) {

    }

    override suspend fun onRenderContent(views: RemoteViews, renderData: WidgetRenderData) {
        // Nothing is drawn while setting is null; the casts below expect the setting to be an
        // InvocationTempleDbData.
        renderData.setting?.run {
            val widgetId = renderData.widgetId
            val templeResource = InvocationTempleDbData.blockImageIds[(renderData.setting as InvocationTempleDbData).selectedStyle]
            val blockId = (renderData.setting as InvocationTempleDbData).id

            onRender(views, widgetId, templeResource = templeResource, blockId = blockId)
        }

    }

    override var cachedData: InvocationTempleDbData? = null

    override suspend fun queryWidgetData(widgetId: Int): InvocationTempleDbData? {
        return (WidgetRepository.getInstance().db.invocationTempleDao() as InvocationTempleDaoImpl)
            .findById(widgetId)
    }


}
