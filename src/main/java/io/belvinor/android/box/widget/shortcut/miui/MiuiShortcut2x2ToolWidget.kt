/*
 * Renders the MIUI-styled 2x2 shortcut-tool widget into RemoteViews. With a saved
 * ShortcutToolDbData setting it hides the placeholder, lets shortcutToolWidgetRender draw the
 * "small" content, then picks a light or dark background and weekday colour from selectedStyle.
 * Without one it shows the placeholder on a white rounded shape. In both states the background
 * opens ShortcutToolSettingActivity for this widget.
 */
package io.belvinor.android.box.widget.shortcut.miui

import android.app.PendingIntent
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.ui.shortcut.ShortcutToolSettingActivity
import io.belvinor.android.box.widget.health.MiuiNucleicAcidWidgetProvider
import io.belvinor.android.box.widget.shortcut.BaseShortcutToolWidget
import app.widget4.setRemoteViewBackgroundResource
import app.widget.data.ShortcutToolDbData
import app.widget6.WidgetRenderData

/**
 * 小米桌面样式的 2x2 快捷工具小组件
 */
class MiuiShortcut2x2ToolWidget(context: Context) :
    BaseShortcutToolWidget(
        context, MiuiNucleicAcidWidgetProvider::class, R.layout.app_widget_new_shortcut_miui
    ) {

    companion object {
        /**
         * Sent unchanged as the "widget_data" extra on every background tap; its "small" family
         * matches widgetFamily().
         */
        private val defaultNewShortcut2x2Explore = ExploreItemData<ExploreItemDefaultEntry>(
            type = "widget",
            name = "快捷工具",
            widgetType = "shortcut-tool",
            widgetFamily = "small",
        )

    }

    /**
     * Placeholder state: white rounded background with zero padding, and the content layout set to
     * GONE so it takes no space.
     */
    private suspend fun showUnauthorized(views: RemoteViews, widgetId: Int) {
        views.setRemoteViewBackgroundResource(
            android.R.id.background,
            R.drawable.shape_rounded_widget_white
        )
        views.setViewPadding(
            android.R.id.background, 0, 0, 0, 0
        )
        views.setViewVisibility(R.id.ivDefaultView, View.VISIBLE)
        views.setViewVisibility(R.id.layContent, View.GONE)
    }


    override suspend fun onRenderContent(views: RemoteViews, renderData: WidgetRenderData) {
        // A null setting means nothing is saved for this widget and selects the placeholder path;
        // a non-null value of another type would throw ClassCastException.
        val setting = renderData.setting as ShortcutToolDbData?
        val widgetId = renderData.widgetId
        if (setting != null) {
            views.setViewVisibility(R.id.ivDefaultView, View.GONE)
            views.setViewVisibility(R.id.layContent, View.VISIBLE)
            shortcutToolWidgetRender.render(
                context = context,
                views = views,
                size = getWidgetSize(widgetId),
                widgetFamily = widgetFamily(),
                appearance = renderData.appearance?.foreground
            )
            // selectedStyle 为 0 时使用浅色样式
            if (setting.selectedStyle == 0) {
                views.setRemoteViewBackgroundResource(android.R.id.background, R.color.white)
                views.setTextColor(R.id.tvDayOfWeek, this@MiuiShortcut2x2ToolWidget.context.getColor(R.color.dark_brown))
            } else {
                // Any selectedStyle other than 0, such as 1 or -1, lands here and gets the dark
                // look.
                views.setRemoteViewBackgroundResource(android.R.id.background, R.color.miui_widget_dark)
                views.setTextColor(R.id.tvDayOfWeek, this@MiuiShortcut2x2ToolWidget.context.getColor(R.color.color_cccccc))
            }
        } else {
            showUnauthorized(views, widgetId)
        }
        // Attached in both states, so a tap always reaches the settings screen. For example,
        // widget 7 with setting id 3 passes requestCode 7 and widgetDataId 3; with no setting,
        // widgetDataId becomes -1.
        views.setClickAction(
            android.R.id.background,
            targetActivity = ShortcutToolSettingActivity::class.java,
            appWidgetId = widgetId,
            flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            requestCode = widgetId,
            widgetDataId = setting?.id ?: -1,
            extras = bundleOf("widget_data" to defaultNewShortcut2x2Explore))
    }

    override val isSupportWidgetAppearance: Boolean get() {
        return false
    }

    override fun widgetFamily(): String {
        return "small"
    }

    override fun isMiui(): Boolean {
        return true
    }
}
