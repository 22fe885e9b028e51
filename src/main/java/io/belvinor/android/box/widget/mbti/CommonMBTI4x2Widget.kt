/*
 * Renders the 4x2 MBTI widget on layout app_widget_mbti_4x2 with the "mbti" tag. Settings and
 * style are read from the MBTI widget DAO by widget id. The default background bitmap comes from
 * MbtiAvatarDrawer, and TimeWidgetRenderer paints the time. Every content render updates the time
 * and then makes the content view open WidgetSettingActivity for this widget.
 */
package io.belvinor.android.box.widget.mbti

import app.widget6.CanvasOperation
import android.content.Context
import android.widget.RemoteViews

import com.bradalor.birth.R

import io.belvinor.android.box.ui.setting.WidgetSettingActivity
import io.belvinor.android.box.widget.clock.Base4x2Widget

import app.data.repository.WidgetRepository
import app.widget.dao.MbtiWidgetDaoImpl
import app.widget.data.MBTIWidgetDbData
import app.widget6.WidgetRenderData
import app.mbti.image.MbtiAvatarDrawer
import app.mbti.image.TimeWidgetRenderer

class CommonMBTI4x2Widget(context: Context) :
    Base4x2Widget<MBTIWidgetDbData>(context, R.layout.app_widget_mbti_4x2, "mbti") {

    override val isSupportWidgetAppearance: Boolean = true
    override val defaultBackgroundBitmapFactory: CanvasOperation = MbtiAvatarDrawer(context, isSmallWidget())

    override suspend fun onRenderContent(
        remoteView: RemoteViews,
        data: WidgetRenderData
    ) {
        foreground.updateTime(remoteView, data)
        val widgetId = data.widgetId
        // The request id and appWidgetId are both the widget id, with the stored record's id
        // added. A null setting passes a null widgetDataId, and a setting of another non-null type
        // makes the cast fail.
        remoteView.setClickAction(
            R.id.content,
            WidgetSettingActivity::class.java,
            widgetId,
            appWidgetId = widgetId,
            widgetDataId = (data.setting as MBTIWidgetDbData?)?.id
        )
    }

    /**
     * Receives the same isSmallWidget() flag as the background drawer.
     */
    private val foreground: TimeWidgetRenderer = TimeWidgetRenderer(context, isSmallWidget())

    override suspend fun queryWidgetData(widgetId: Int) =
        (WidgetRepository.getInstance().db.mbtiWidgetDao() as MbtiWidgetDaoImpl).findMbtiWidgetById(widgetId)

    /**
     * This queries the DAO again rather than using queryWidgetData's result. When no row exists,
     * toString on the null style returns "null".
     */
    override fun pattern(widgetId: Int) =
        (WidgetRepository.getInstance().db.mbtiWidgetDao() as MbtiWidgetDaoImpl).findMbtiWidgetById(widgetId)?.style.toString()

}
