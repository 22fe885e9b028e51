/*
 * Renders the shortcut tool in a 2x2 widget on Common2x2WidgetProvider, using the shared rendering
 * and click helpers from BaseShortcutToolWidget. onRenderContent draws the time bitmap and lets
 * the renderer fill the views for the widget's size and "small" family. It then colors the
 * day-of-week text from the foreground appearance and the selected style, and opens
 * ShortcutToolSettingActivity when the detail area is tapped.
 */
package io.belvinor.android.box.widget.shortcut

import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import com.bradalor.birth.R
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance
import io.belvinor.android.box.ui.shortcut.ShortcutToolSettingActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import app.widget.data.ShortcutToolDbData
import app.widget6.WidgetRenderData

class CommonShortcut2x2ToolWidget(context: Context) : BaseShortcutToolWidget(
    context,
    Common2x2WidgetProvider::class,
    R.layout.app_widget_new_shortcut_2x2
) {
    
    override fun widgetFamily(): String {
        return "small"
    }

    override suspend fun onRenderContent(
        setting: RemoteViews,
        renderData: WidgetRenderData
    ) {

        // The appearance may be null; its foreground goes to both renderers and to the color
        // choice below.
        val appearance = renderData.appearance
        setting.setImageViewBitmap(
            R.id.ivTime,
            shortcutToolWidgetRender.renderTime(context, widgetFamily(), appearance?.foreground)
        )

        // getWidgetSize reads the current size, so the layout follows resizes on each render.
        shortcutToolWidgetRender.renderWidget(
            context,
            setting,
            getWidgetSize(renderData.widgetId),
            widgetFamily(),
            appearance?.foreground
        )
        // Unlike the share-music widgets, missing data does not stop rendering; the time and
        // widget body are drawn anyway.
        val data = (renderData.setting as ShortcutToolDbData?)
        val foreground = appearance?.foreground


        // Common and Solid use their own color. Default, Miui and null depend on the style:
        // selectedStyle 0 gives dark_brown, while any other style, or missing data (null is never
        // equal to 0), gives color_cccccc.
        val color = when (foreground) {
            is WidgetForegroundAppearance.Default -> {
                if (data?.selectedStyle == 0) context.getColor(R.color.dark_brown) else context.getColor(
                    R.color.color_cccccc
                )
            }
            is WidgetForegroundAppearance.Common -> {
                foreground.color
            }
            is WidgetForegroundAppearance.Solid -> {
                foreground.color
            }
            is WidgetForegroundAppearance.Miui -> {
                 if (data?.selectedStyle == 0) context.getColor(R.color.dark_brown) else context.getColor(
                    R.color.color_cccccc
                )
            }
            null -> {
                if(data?.selectedStyle == 0) context.getColor(R.color.dark_brown) else context.getColor(R.color.color_cccccc)
            }
        }

        setting.setTextColor(R.id.tvDayOfWeek, color)
        // With no record the id falls back to 0, so the tap still opens the settings screen.
        setting.setClickAction(
            R.id.layDetail, ShortcutToolSettingActivity::class.java, renderData.widgetId,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE, renderData.widgetId, data?.id ?: 0
        )

    }
}
