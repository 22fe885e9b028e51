/*
 * Renders the MIUI-styled 4x2 shortcut-tool widget: a "medium" layout with a divider and four
 * tiles for screen lock, scan code, pay code and riding code. With a saved ShortcutToolDbData
 * setting it shows the content, lets shortcutToolWidgetRender draw it, then styles the background,
 * divider, weekday text, tile backgrounds and tile labels as one light or dark set chosen by
 * selectedStyle. It also binds each tile's own click handler. Without a setting it shows only the
 * placeholder. In both states the background opens ShortcutToolSettingActivity.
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
import io.belvinor.android.box.widget.health.MiuiNucleicAcid2WidgetProvider
import io.belvinor.android.box.widget.shortcut.BaseShortcutToolWidget
import app.widget4.setRemoteViewBackgroundResource
import app.widget.data.ShortcutToolDbData
import app.widget6.WidgetRenderData

/**
 * 小米桌面样式的 4x2 快捷工具小组件
 */
class MiuiShortcut4x2ToolWidget(context: Context) :
    BaseShortcutToolWidget(
        context, MiuiNucleicAcid2WidgetProvider::class, R.layout.app_widget_new_shortcut_4x2_miui
    ) {

    companion object {
        /**
         * Fixed "widget_data" extra for background taps; its "medium" family matches
         * widgetFamily() and what render receives.
         */
        private val defaultNewShortcut4x2Explore = ExploreItemData<ExploreItemDefaultEntry>(
            type = "widget",
            name = "快捷工具",
            widgetType = "shortcut-tool",
            widgetFamily = "medium",
        )
    }

    /**
     * Unlike the 2x2 variant, this sets no background resource; it only zeroes the padding and
     * swaps placeholder for content. The background therefore keeps whatever was applied before.
     */
    private fun showUnauthorized(views: RemoteViews, widgetId: Int) {
        views.setViewPadding(android.R.id.background, 0, 0, 0, 0)
        views.setViewVisibility(R.id.ivDefaultView, View.VISIBLE)
        views.setViewVisibility(R.id.layContent, View.GONE)
    }

    override suspend fun onRenderContent(views: RemoteViews, renderData: WidgetRenderData) {
        // A null setting selects the placeholder path; a non-null value of another type would
        // throw ClassCastException.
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
                // Light set: white background, the color_F2F2F2 divider, dark_brown weekday text,
                // light 8-radius tile shapes and color_87807D labels.
                views.setRemoteViewBackgroundResource(android.R.id.background, R.color.white)
                views.setRemoteViewBackgroundResource(R.id.divider, R.color.color_F2F2F2)
                views.setTextColor(
                    R.id.tvDayOfWeek,
                    this@MiuiShortcut4x2ToolWidget.context.getColor(R.color.dark_brown)
                )

                views.setRemoteViewBackgroundResource(
                    R.id.layScreenLock,
                    R.drawable.shape_rounded_8_short_cut_light_bg
                )
                views.setRemoteViewBackgroundResource(
                    R.id.layScanCode,
                    R.drawable.shape_rounded_8_short_cut_light_bg
                )
                views.setRemoteViewBackgroundResource(
                    R.id.layPayCode,
                    R.drawable.shape_rounded_8_short_cut_light_bg
                )
                views.setRemoteViewBackgroundResource(
                    R.id.layRidingCode,
                    R.drawable.shape_rounded_8_short_cut_light_bg
                )
                views.setTextColor(
                    R.id.tvScreenLock,
                    this@MiuiShortcut4x2ToolWidget.context.getColor(R.color.color_87807D)
                )
                views.setTextColor(
                    R.id.tvScanCode,
                    this@MiuiShortcut4x2ToolWidget.context.getColor(R.color.color_87807D)
                )
                views.setTextColor(
                    R.id.tvPayCode,
                    this@MiuiShortcut4x2ToolWidget.context.getColor(R.color.color_87807D)
                )
                views.setTextColor(
                    R.id.tvRidingCode,
                    this@MiuiShortcut4x2ToolWidget.context.getColor(R.color.color_87807D)
                )

            } else {
                // Dark set for every selectedStyle other than 0: every element that the light
                // branch touches gets its counterpart here, so switching styles leaves nothing
                // from the other look.
                views.setRemoteViewBackgroundResource(
                    android.R.id.background,
                    R.color.miui_widget_dark
                )
                // The dark divider uses the color_F2F2F2_ar20 resource instead of plain
                // color_F2F2F2.
                views.setRemoteViewBackgroundResource(R.id.divider, R.color.color_F2F2F2_ar20)
                views.setTextColor(
                    R.id.tvDayOfWeek,
                    this@MiuiShortcut4x2ToolWidget.context.getColor(R.color.color_cccccc)
                )
                views.setRemoteViewBackgroundResource(
                    R.id.layScreenLock,
                    R.drawable.shape_rounded_8_short_cut_dark_bg
                )
                views.setRemoteViewBackgroundResource(
                    R.id.layScanCode,
                    R.drawable.shape_rounded_8_short_cut_dark_bg
                )
                views.setRemoteViewBackgroundResource(
                    R.id.layPayCode,
                    R.drawable.shape_rounded_8_short_cut_dark_bg
                )
                views.setRemoteViewBackgroundResource(
                    R.id.layRidingCode,
                    R.drawable.shape_rounded_8_short_cut_dark_bg
                )
                views.setTextColor(
                    R.id.tvScreenLock,
                    this@MiuiShortcut4x2ToolWidget.context.getColor(R.color.light_brown)
                )
                views.setTextColor(
                    R.id.tvScanCode,
                    this@MiuiShortcut4x2ToolWidget.context.getColor(R.color.light_brown)
                )
                views.setTextColor(
                    R.id.tvPayCode,
                    this@MiuiShortcut4x2ToolWidget.context.getColor(R.color.light_brown)
                )
                views.setTextColor(
                    R.id.tvRidingCode,
                    this@MiuiShortcut4x2ToolWidget.context.getColor(R.color.light_brown)
                )
            }

            // Tile handlers are bound only when a setting exists, so the placeholder offers just
            // the background tap. Only the lock tile also receives setting.id. For example, widget
            // 12 with setting 5 calls setLockClick(12, 5, …), while the other three tiles get only
            // 12.
            views.setLockClick(widgetId, setting.id, R.id.layScreenLock)
            views.setSiteCodeClick(widgetId, R.id.layScanCode)
            views.setPayCodeClick(widgetId, R.id.layPayCode)
            views.setVehicleCodeClick(widgetId, R.id.layRidingCode)
        } else {
            showUnauthorized(views, widgetId)
        }

        // Applied after either branch, so the background tap exists in every state. The widget id
        // serves as request code, and widgetDataId falls back to -1 when no setting is saved.
        views.setClickAction(
            android.R.id.background,
            targetActivity = ShortcutToolSettingActivity::class.java,
            appWidgetId = widgetId,
            flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            requestCode = widgetId,
            widgetDataId = setting?.id ?: -1,
            extras = bundleOf("widget_data" to defaultNewShortcut4x2Explore))
    }

    /**
     * Reports no appearance support, though render still gets renderData.appearance?.foreground,
     * which is null when no appearance is present.
     */
    override val isSupportWidgetAppearance: Boolean get() {
        return false
    }

    override fun widgetFamily(): String {
        return "medium"
    }

    override fun isMiui(): Boolean {
        return true
    }
}
