/*
 * Shows a share-music record in a medium 4x2 widget, attached to Common4x2WidgetProvider through
 * BaseWidget. A ShareMusicWidgetRenderer is created on first use. It loads records by id for
 * queryWidgetData and, in onRenderContent, fills the RemoteViews for the "medium" family. A tap on
 * the content view is then wired to ShareMusicFlowActivity with the widget id and record id. The
 * request, default and data hooks are left empty, so rendering only happens in onRenderContent.
 */
package io.belvinor.android.box.widget.sharemusic

import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import com.bradalor.birth.R
import io.belvinor.android.box.ui.sharemusic.ShareMusicFlowActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import app.image.glide.ShareMusicWidgetRenderer
import app.alive.WidgetRenderer
import app.widget5.BaseWidget
import app.widget.data.ShareMusicWidgetDbData
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData

class CommonShareMusic4x2Widget(context: Context) :
    BaseWidget<ShareMusicWidgetDbData>(
        context,
        Common4x2WidgetProvider::class,
        R.layout.app_widget_share_music,
        "share-music"
    ) {

    /**
     * One instance serves both loading and drawing for this widget object.
     */
    val renderHelper: ShareMusicWidgetRenderer by lazy { ShareMusicWidgetRenderer() }

    override val isSupportWidgetAppearance: Boolean get() {
        return true
    }

    override val defaultBackgroundBitmapFactory: CanvasOperation = WidgetRenderer(
        this,
        context,
        10
    )

    /**
     * Passed to the renderer in onRenderContent; this value separates this widget from the 2x2
     * variant, which shares the same layout.
     */
    override fun widgetFamily(): String {
        return "medium"
    }

    override fun widgetType(): String {
        return "share-music"
    }

    override suspend fun queryWidgetData(targetId: Int): ShareMusicWidgetDbData? {
        return renderHelper.loadShareMusic(targetId)
    }

    override var cachedData: ShareMusicWidgetDbData? = null

    override suspend fun onRequest(data: Int?) {

    }

    override suspend fun onRenderDefault(setting: RemoteViews, widgetId: Int) {

    }

    override suspend fun onRenderData(setting: RemoteViews, data: ShareMusicWidgetDbData, widgetId: Int) {

    }

    override suspend fun onRenderContent(
        setting: RemoteViews,
        renderData: WidgetRenderData
    ) {
        // A missing setting returns early without drawing; a setting of another type throws
        // ClassCastException.
        val data = renderData.setting as ShareMusicWidgetDbData? ?: return

        renderHelper.updateRemoteViews(
            context,
            data,
            setting,
            widgetFamily()
        )
        // The record id is passed so the opened screen can show this record. FLAG_UPDATE_CURRENT
        // refreshes the extras of an existing matching PendingIntent.
        setting.setClickAction(R.id.content, ShareMusicFlowActivity::class.java, renderData.widgetId,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE, renderData.widgetId, data.id)
    }
}
